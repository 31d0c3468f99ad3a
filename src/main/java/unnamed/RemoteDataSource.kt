package unnamed

/**
 * The vehicle list's server side: asks TransportApi for a vehicle by its smart number (its plate
 * as the national registry knows it).
 */
class RemoteDataSource(private val api: TransportApi) {

    suspend fun getVehicleBySmartNumber(smartNumber: String): VehicleResponse =
        api.getVehicleBySmartNumber("YOUR_API_USERNAME", "YOUR_API_TOKEN", AppUtils.getToken(), AppUtils.getMobile(), smartNumber)
}
