/*
 * Immutable value object for one vehicle, holding its identity, plate parts, capacity, load type,
 * technical component, inspection checks, price and status, all set once in the constructor. Every
 * reference argument is null-checked there, so the accessors, equals and hashCode can treat every
 * field as non-null. equals and hashCode cover all thirteen fields in the same order, so equal
 * objects always have equal hashes; toString gives only the name.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleInfo {

    private final ListingStep status;

    private final String vehicleName;
    private final int id;

    /**
     * Holds the caller's list object itself, not a copy, so later changes to that list show up in
     * equals and hashCode.
     */
    private final List<Integer> inspectionChecks;

    private final String vehicleSmartNumber;

    private final String plaqueFirst;

    private final String plaqueAlphabet;

    private final String plaqueSecond;

    private final String plaqueSerial;

    private final String capacityId;

    private final String loadType;
    private final int technicalComponentId;

    private final BigDecimal price;

    public VehicleInfo(ListingStep status, String vehicleName,
                       int id, List<Integer> inspectionCheckList, String vehicleSmartNumber,
                       String vehiclePlaqueFirst, String vehiclePlaqueAlphabet,
                       String vehiclePlaqueSecond, String vehiclePlaqueSerial, String vehicleCapacityId,
                       String vehicleLoadType, int technicalComponentId, BigDecimal price) {
        // The checks run in parameter order before any field is set, and the first null argument
        // throws an exception naming that parameter; the two int arguments need no check.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(vehicleName, "vehicleName");
        Intrinsics.checkNotNullParameter(inspectionCheckList, "inspectionCheckList");
        Intrinsics.checkNotNullParameter(vehicleSmartNumber, "vehicleSmartNumber");
        Intrinsics.checkNotNullParameter(vehiclePlaqueFirst, "vehiclePlaqueFirst");
        Intrinsics.checkNotNullParameter(vehiclePlaqueAlphabet, "vehiclePlaqueAlphabet");
        Intrinsics.checkNotNullParameter(vehiclePlaqueSecond, "vehiclePlaqueSecond");
        Intrinsics.checkNotNullParameter(vehiclePlaqueSerial, "vehiclePlaqueSerial");
        Intrinsics.checkNotNullParameter(vehicleCapacityId, "vehicleCapacityId");
        Intrinsics.checkNotNullParameter(vehicleLoadType, "vehicleLoadType");
        Intrinsics.checkNotNullParameter(price, "price");
        this.status = status;
        this.vehicleName = vehicleName;
        this.id = id;
        this.inspectionChecks = inspectionCheckList;
        this.vehicleSmartNumber = vehicleSmartNumber;
        this.plaqueFirst = vehiclePlaqueFirst;
        this.plaqueAlphabet = vehiclePlaqueAlphabet;
        this.plaqueSecond = vehiclePlaqueSecond;
        this.plaqueSerial = vehiclePlaqueSerial;
        this.capacityId = vehicleCapacityId;
        this.loadType = vehicleLoadType;
        this.technicalComponentId = technicalComponentId;
        this.price = price;
    }

    public final int getId() {
        return this.id;
    }

    public final List<Integer> getInspectionChecks() {
        return this.inspectionChecks;
    }

    public final BigDecimal getPrice() {
        return this.price;
    }

    public final ListingStep getStatus() {
        return this.status;
    }

    public final int getTechnicalComponentId() {
        return this.technicalComponentId;
    }

    public final String getCapacityId() {
        return this.capacityId;
    }

    @Override
    public boolean equals(Object object) {
        // The same instance returns true before any field comparison.
        if(this == object) {
            return true;
        }
        // instanceof rejects null and every other type, and because the class is final, only
        // VehicleInfo instances go on to the field checks.
        if(!(object instanceof VehicleInfo)) {
            return false;
        }
        VehicleInfo vehicleInfo = (VehicleInfo)object;
        // Status is compared by reference, not through equals.
        if(this.status != vehicleInfo.status) {
            return false;
        }
        // Intrinsics.areEqual is a null-tolerant equals; since these fields are never null, it
        // acts here as plain equals.
        if(!Intrinsics.areEqual(this.vehicleName, vehicleInfo.vehicleName)) {
            return false;
        }
        if(this.id != vehicleInfo.id) {
            return false;
        }
        if(!Intrinsics.areEqual(this.inspectionChecks, vehicleInfo.inspectionChecks)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.vehicleSmartNumber, vehicleInfo.vehicleSmartNumber)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.plaqueFirst, vehicleInfo.plaqueFirst)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.plaqueAlphabet, vehicleInfo.plaqueAlphabet)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.plaqueSecond, vehicleInfo.plaqueSecond)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.plaqueSerial, vehicleInfo.plaqueSerial)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.capacityId, vehicleInfo.capacityId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.loadType, vehicleInfo.loadType)) {
            return false;
        }
        if(this.technicalComponentId != vehicleInfo.technicalComponentId) {
            return false;
        }
        // BigDecimal.equals counts scale, so prices of 1.0 and 1.00 make two vehicles unequal.
        // hashCode uses BigDecimal.hashCode, which also depends on scale, so the two stay
        // consistent.
        if(!Intrinsics.areEqual(this.price, vehicleInfo.price)) {
            return false;
        }
        return true;
    }

    public final String getLoadType() {
        return this.loadType;
    }

    public final String getVehicleName() {
        return this.vehicleName;
    }

    public final String getPlaqueAlphabet() {
        return this.plaqueAlphabet;
    }

    @Override
    public int hashCode() {
        // Folds the fields left to right as h = h * 31 + next, in the same order as equals, and
        // lets int overflow wrap. For example, a status hash of 1 followed by a name hash of 2
        // gives 1 * 31 + 2 = 33 before the id is folded in. Each hashCode can be called directly
        // because the constructor rejected nulls.
        return (((((((((((this.status.hashCode() * 0x1F + this.vehicleName.hashCode()) * 0x1F + this.id) * 0x1F + this.inspectionChecks.hashCode()) * 0x1F + this.vehicleSmartNumber.hashCode()) * 0x1F + this.plaqueFirst.hashCode()) * 0x1F + this.plaqueAlphabet.hashCode()) * 0x1F + this.plaqueSecond.hashCode()) * 0x1F + this.plaqueSerial.hashCode()) * 0x1F + this.capacityId.hashCode()) * 0x1F + this.loadType.hashCode()) * 0x1F + this.technicalComponentId) * 0x1F + this.price.hashCode();
    }

    public final String getPlaqueFirst() {
        return this.plaqueFirst;
    }

    public final String getPlaqueSecond() {
        return this.plaqueSecond;
    }

    public final String getPlaqueSerial() {
        return this.plaqueSerial;
    }

    public final String getSmartNumber() {
        return this.vehicleSmartNumber;
    }

    @Override
    public String toString() {
        // Only the name is returned, so two unequal vehicles with the same name print alike.
        return this.vehicleName;
    }
}
