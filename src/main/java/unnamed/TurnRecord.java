/*
 * Gson model for one turn record as it arrives in JSON, mostly names, codes and timestamps for the
 * goods, driver, vehicle, terminal and the reserve, call, exit permission and cancel steps. Every
 * field uses a boxed or String type, so a key that is absent or null in the JSON leaves the field
 * null. Every field carries @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * maps the same keys as a plain one. Readers go through the getters at the end, none of which
 * convert or default any value.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TurnRecord {

	/**
	 * Each SerializedName must equal the JSON key exactly, including case.
	 */
	@SerializedName("Goods") @Expose
	private String goods;
	@SerializedName("DestinationCountryName") @Expose
	private String destinationCountryName;
	@SerializedName("OriginCountryName") @Expose
	private String originCountryName;
	@SerializedName("Plaque") @Expose
	private String plaque;
	/**
	 * The key is spelled "TeminalName" and must stay that way to match the JSON; the Java field
	 * uses the full spelling.
	 */
	@SerializedName("TeminalName") @Expose
	private String terminalName;
	/**
	 * Timestamps are kept as raw strings and are not parsed here.
	 */
	@SerializedName("ReservedAt") @Expose
	private String reservedAt;
	@SerializedName("TurnGroupName") @Expose
	private String turnGroupName;
	@SerializedName("UserUsername") @Expose
	private String userUsername;
	@SerializedName("VehicleCapacityName") @Expose
	private String vehicleCapacityName;
	@SerializedName("VehicleLoaderTypeName") @Expose
	private String vehicleLoaderTypeName;
	@SerializedName("DriverCountryName") @Expose
	private String driverCountryName;
	@SerializedName("DriverPhone") @Expose
	private String driverPhone;
	@SerializedName("DriverName") @Expose
	private String driverName;

	@SerializedName("DriverIdentificationNumber") @Expose
	private String driverIdentificationNumber;
	/**
	 * Weight and ReservedPrice are strings, so any numeric use needs parsing by the caller.
	 */
	@SerializedName("Weight") @Expose
	private String weight;
	@SerializedName("SuspensionId") @Expose
	private Integer suspensionId;
	@SerializedName("TurnGroupID") @Expose
	private Integer turnGroupId;
	@SerializedName("CalledUsername") @Expose
	private String calledUsername;
	@SerializedName("UserNationalID") @Expose
	private String userNationalId;
	@SerializedName("TerminalCode") @Expose
	private Integer terminalCode;
	/**
	 * Status fields such as IsCalled, IsReserved and IsExit are Integer values, not booleans, and
	 * may be null.
	 */
	@SerializedName("IsCalled") @Expose
	private Integer isCalled;
	@SerializedName("IsReserved") @Expose
	private Integer isReserved;
	/**
	 * This key uses an underscore, unlike the other keys.
	 */
	@SerializedName("Reserved_code") @Expose
	private Integer reservedCode;
	@SerializedName("ReservedPrice") @Expose
	private String reservedPrice;
	/**
	 * The only Boolean field; the other yes/no style values are stored as Integer.
	 */
	@SerializedName("VehicleIsEmpty") @Expose
	private Boolean vehicleIsEmpty;
	@SerializedName("VehicleLoaderTypeCode") @Expose
	private Integer vehicleLoaderTypeCode;
	@SerializedName("VehicleCapacityCode") @Expose
	private Integer vehicleCapacityCode;
	@SerializedName("VehicleCountryName") @Expose
	private String vehicleCountryName;
	@SerializedName("VehicleCountryCode") @Expose
	private Integer vehicleCountryCode;
	@SerializedName("IsExit") @Expose
	private Integer isExit;
	@SerializedName("ExitedAt") @Expose
	private String exitedAt;
	@SerializedName("ExitedUsername") @Expose
	private String exitedUsername;
	/**
	 * The key is spelled "TurnGroupIdUnic" and is separate from TurnGroupID and TurnGroupCode.
	 */
	@SerializedName("TurnGroupIdUnic") @Expose
	private Integer turnGroupIdUnic;
	@SerializedName("DestinationCountryCode") @Expose
	private Integer destinationCountryCode;
	@SerializedName("OriginCountryCode") @Expose
	private Integer originCountryCode;
	@SerializedName("DriverCountryCode") @Expose
	private Integer driverCountryCode;
	@SerializedName("TurnGroupCode") @Expose
	private Integer turnGroupCode;
	@SerializedName("CMR") @Expose
	private String cmr;
	/**
	 * Exit permission fields pair an Integer status and code with a string time and string user
	 * id.
	 */
	@SerializedName("ExitPermission") @Expose
	private Integer exitPermission;
	@SerializedName("ExitPermissionCode") @Expose
	private Integer exitPermissionCode;
	@SerializedName("ExitPermissionAt") @Expose
	private String exitPermissionAt;
	@SerializedName("ExitPermissionUsername") @Expose
	private String exitPermissionUsername;
	@SerializedName("ExitPermissionUserId") @Expose
	private String exitPermissionUserId;
	@SerializedName("ExitPermissionPrint") @Expose
	private Integer exitPermissionPrint;
	@SerializedName("ExitPermissionPrintAt") @Expose
	private String exitPermissionPrintAt;
	@SerializedName("ExitPermissionPrintUserId") @Expose
	private String exitPermissionPrintUserId;
	@SerializedName("PlateTypeCode") @Expose
	private Integer plateTypeCode;
	@SerializedName("PlateTypeTitle") @Expose
	private String plateTypeTitle;
	/**
	 * Cancellation data is a status plus time, user id and free-text description.
	 */
	@SerializedName("CanceledTurn") @Expose
	private Integer canceledTurn;
	@SerializedName("CanceledTurnAt") @Expose
	private String canceledTurnAt;
	@SerializedName("CanceledTurnUserId") @Expose
	private String canceledTurnUserId;
	@SerializedName("CanceledTurnDescription") @Expose
	private String canceledTurnDescription;
	@SerializedName("UpdatedAt") @Expose
	private String updatedAt;
	@SerializedName("CreatedAt") @Expose
	private String createdAt;
	@SerializedName("CalledAt") @Expose
	private String calledAt;
	@SerializedName("CallingForAt") @Expose
	private String callingForAt;

	public String getDestinationCountryName() {
		return destinationCountryName;
	}

	public String getDriverCountryName() {
		return driverCountryName;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public String getGoods() {
		return goods;
	}

	public String getOriginCountryName() {
		return originCountryName;
	}

	public String getPlaque() {
		return plaque;
	}

	public String getReservedAt() {
		return reservedAt;
	}

	/**
	 * The getter keeps the key's spelling while returning the terminalName field.
	 */
	public String getTeminalName() {
		return terminalName;
	}

	public String getTurnGroupName() {
		return turnGroupName;
	}

	public String getUserUsername() {
		return userUsername;
	}

	public String getVehicleCapacityName() {
		return vehicleCapacityName;
	}

	public String getVehicleLoaderTypeName() {
		return vehicleLoaderTypeName;
	}
}
