package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ir.vallavia.driver.R
import kotlinx.coroutines.launch

/**
 * The vehicle list's plate refresh: requestCarTag asks the server for the vehicle's current plate.
 * A found vehicle is posted as carTagResult with success true; otherwise success is false and
 * errorMessage says why (not found, or no connection).
 */
class VehicleViewModel(
    application: Application,
    private val remoteDataSource: RemoteDataSource
) : AndroidViewModel(application) {

    private val carTagResult = MutableLiveData<VehicleResponse>()
    private val success = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()

    fun getCarTagResult(): LiveData<VehicleResponse> = carTagResult

    fun getSuccess(): LiveData<Boolean> = success

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun requestCarTag(smartNumber: String) {
        viewModelScope.launch {
            try {
                val response = remoteDataSource.getVehicleBySmartNumber(smartNumber)
                if (response.status == 200 && response.plate != null) {
                    success.value = true
                    carTagResult.value = response
                } else {
                    errorMessage.value = getApplication<Application>().getString(R.string.vehicle_notfound)
                    success.value = false
                }
            } catch (e: Exception) {
                errorMessage.value = getApplication<Application>().getString(R.string.ConnectionError)
                success.value = false
            }
        }
    }
}
