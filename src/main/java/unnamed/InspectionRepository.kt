package unnamed

import ir.vallavia.driver.fragments.inspection.model.database.InspectionDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Response
import java.math.BigDecimal

/**
 * The inspection data layer: the inspection service and the local inspection database.
 * MainActivity keeps the service's technical components here; the inspection screens keep their
 * processes (inspection_status rows) here and send the check list, the photos and the wallet
 * request through it.
 */
class InspectionRepository(
    private val api: TransportApi,
    private val database: InspectionDatabase
) {
    /**
     * Room refuses the main thread, so the insert runs on the IO dispatcher.
     */
    suspend fun saveComponents(items: List<TechnicalComponent>) {
        withContext(Dispatchers.IO) {
            database.inspectionListDao().insertAll(items)
        }
    }

    /**
     * The technical components MainActivity stored from the inspection service.
     */
    fun getComponents(): Flow<List<TechnicalComponent>> = flow {
        emit(database.inspectionListDao().getAll())
    }.flowOn(Dispatchers.IO)

    suspend fun getProcessById(id: Int): VehicleInfo? = withContext(Dispatchers.IO) {
        database.inspectionStatusDao().getById(id)
    }

    suspend fun getProcesses(): List<VehicleInfo> = withContext(Dispatchers.IO) {
        database.inspectionStatusDao().getAll()
    }

    /**
     * Stores a new process at the given step and returns its id.
     */
    suspend fun addProcess(
        status: String,
        vehicleName: String,
        checkList: List<Int>,
        vehicleSmartNumber: String,
        vehiclePlaqueFirst: String,
        vehiclePlaqueAlphabet: String,
        vehiclePlaqueSecond: String,
        vehiclePlaqueSerial: String,
        vehicleCapacityId: String,
        vehicleLoadType: String,
        technicalComponentId: Int,
        price: BigDecimal,
    ): Long = withContext(Dispatchers.IO) {
        database.inspectionStatusDao().insert(
            VehicleInfo(
                ListingStep.valueOf(status), vehicleName, 0, checkList, vehicleSmartNumber,
                vehiclePlaqueFirst, vehiclePlaqueAlphabet, vehiclePlaqueSecond, vehiclePlaqueSerial,
                vehicleCapacityId, vehicleLoadType, technicalComponentId, price
            )
        )
    }

    /**
     * Rewrites the process with the given id; returns the number of rows changed.
     */
    suspend fun updateProcessById(
        id: Int,
        status: String,
        vehicleName: String,
        checkList: List<Int>,
        vehicleSmartNumber: String,
        vehiclePlaqueFirst: String,
        vehiclePlaqueAlphabet: String,
        vehiclePlaqueSecond: String,
        vehiclePlaqueSerial: String,
        vehicleCapacityId: String,
        vehicleLoadType: String,
        technicalComponentId: Int,
        price: BigDecimal,
    ): Int = withContext(Dispatchers.IO) {
        database.inspectionStatusDao().update(
            VehicleInfo(
                ListingStep.valueOf(status), vehicleName, id, checkList, vehicleSmartNumber,
                vehiclePlaqueFirst, vehiclePlaqueAlphabet, vehiclePlaqueSecond, vehiclePlaqueSerial,
                vehicleCapacityId, vehicleLoadType, technicalComponentId, price
            )
        )
    }

    suspend fun deleteProcessById(id: Int) {
        withContext(Dispatchers.IO) {
            database.inspectionStatusDao().deleteById(id)
        }
    }

    /**
     * Sends the ticked components with the driver and vehicle (api/vehicleTechnicalComponent).
     */
    suspend fun sendVehicleTechnicalComponents(
        token: String,
        mobile: String?,
        firstName: String?,
        lastName: String?,
        nationalCode: String?,
        smartCar: String?,
        carTag: String?,
        carTagSeries: String?,
        technicalComponentIds: ArrayList<Int>,
        vehicleLoaderTypeEn: String,
        vehicleCapacityTypeEn: String
    ): Response<VehicleTechnicalComponentResponse> = api.uploadVehicleTechnicalComponents(
        token, mobile, firstName, lastName, nationalCode, smartCar, carTag, carTagSeries,
        technicalComponentIds, vehicleLoaderTypeEn, vehicleCapacityTypeEn
    )

    /**
     * Uploads one photo of the vehicle (api/vehicleImage).
     */
    suspend fun uploadPicture(
        token: String,
        componentId: MultipartBody.Part,
        image: MultipartBody.Part
    ): Response<SendImageResponse> = api.uploadVehicleImage(token, componentId, image)

    suspend fun getWallet(
        username: String,
        token: String,
        offset: Int,
        max: Int,
        mobile: String,
        deviceToken: String
    ): Response<WalletResponse> = api.getWalletDriver(username, token, offset, max, mobile, deviceToken)
}
