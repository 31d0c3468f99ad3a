package unnamed;

/**
 * The record the inspection service keeps for a submitted technical check: the driver and vehicle
 * it was sent for and the ids of the components checked.
 */
public final class VehicleTechnicalData {
    private Integer id;
    private String mobile;
    private String national_code;
    private String smart_car;
    private String cartag;
    private String cartag_series;
    private java.util.List<Integer> technical_component_ids;

    /**
     * The service's id of the submitted check list; the vehicle photos are sent against it.
     */
    public Integer getId() {
        return id;
    }
}
