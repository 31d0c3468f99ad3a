package unnamed;

/**
 * A vehicle offered for sale in the vehicle market (ShowVehicleActivity shows the one in AppUtils.config).
 */
public class Exhibition {
}
