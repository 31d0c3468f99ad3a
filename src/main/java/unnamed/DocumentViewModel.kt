package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ir.vallavia.driver.App
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import java.io.IOException
import java.math.BigDecimal

/**
 * The saved inspection processes and the photos being added to one of them: the list screen shows
 * the processes, the photos screen uploads each picked photo and saves the process's step.
 */
class DocumentViewModel(
    application: Application,
    private val repository: InspectionRepository
) : AndroidViewModel(application) {

    /**
     * The photos screen gets its own instance from the fragment's default factory, which passes
     * only the application.
     */
    constructor(application: Application) : this(
        application,
        InspectionRepository(
            RetrofitClient.getClient().create(TransportApi::class.java),
            App.InspectionDbHolder.getDatabase(application)
        )
    )

    private val _processes = MutableLiveData<List<VehicleInfo>>()
    private val _pictureItems = MutableLiveData<List<PictureItem>>()
    private val _uploadState = MutableLiveData<SendImageResponse?>()

    val processes: LiveData<List<VehicleInfo>>
        get() = _processes
    val pictureItems: LiveData<List<PictureItem>>
        get() = _pictureItems
    val uploadState: LiveData<SendImageResponse?>
        get() = _uploadState

    /**
     * Reads the saved processes again.
     */
    fun load() {
        viewModelScope.launch {
            _processes.postValue(repository.getProcesses())
        }
    }

    fun addPictureItem(item: PictureItem) {
        _pictureItems.postValue(_pictureItems.value.orEmpty() + item)
    }

    fun removePictureItem(position: Int) {
        _pictureItems.postValue(_pictureItems.value.orEmpty().filterIndexed { index, _ -> index != position })
    }

    /**
     * Uploads one photo; the service's answer (null when it could not be reached or refused) is
     * posted as the upload state.
     */
    fun uploadPicture(token: String, componentId: MultipartBody.Part, image: MultipartBody.Part) {
        viewModelScope.launch {
            val response = try {
                repository.uploadPicture(token, componentId, image)
            } catch (e: IOException) {
                null
            }
            _uploadState.postValue(response?.body())
        }
    }

    /**
     * Rewrites the process with the given id at the given step, then reads the list again.
     */
    fun saveProcess(
        id: Int,
        step: String,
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
    ) {
        viewModelScope.launch {
            repository.updateProcessById(
                id, step, vehicleName, checkList, vehicleSmartNumber, vehiclePlaqueFirst,
                vehiclePlaqueAlphabet, vehiclePlaqueSecond, vehiclePlaqueSerial, vehicleCapacityId,
                vehicleLoadType, technicalComponentId, price
            )
            _processes.postValue(repository.getProcesses())
        }
    }
}
