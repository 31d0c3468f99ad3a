/*
 * Holds two LiveData streams for the payment screen: fetchWallet runs the wallet request through
 * InspectionRepository and reports Loading, then Success or Error; refresh reloads the saved
 * processes, and pay rewrites one process at the DONE step before reloading that list. All work
 * runs in viewModelScope, so it stops when the view model is cleared.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ir.vallavia.driver.App
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * The payment screen's state: the driver's wallet (getWalletDriver) and the saved processes; a
 * paid process is saved at the DONE step.
 */
class ProcessViewModel(
    application: Application,
    private val repository: InspectionRepository
) : AndroidViewModel(application) {

    /**
     * The payment screen gets its instance from the fragment's default factory, which passes only
     * the application.
     */
    constructor(application: Application) : this(
        application,
        InspectionRepository(
            RetrofitClient.getClient().create(TransportApi::class.java),
            App.InspectionDbHolder.getDatabase(application)
        )
    )

    private val _walletLiveData = MutableLiveData<NetworkResource<WalletResponse>>()
    private val _processList = MutableLiveData<List<VehicleInfo>>()

    val walletLiveData: LiveData<NetworkResource<WalletResponse>>
        get() = _walletLiveData
    val processList: LiveData<List<VehicleInfo>>
        get() = _processList

    fun fetchWallet(username: String, token: String, offset: Int, max: Int, mobile: String, deviceToken: String) {
        viewModelScope.launch {
            // postValue keeps only the latest pending value, so if the reply arrives before the
            // main thread delivers Loading, observers may see only the final Success or Error.
            _walletLiveData.postValue(NetworkResource.Loading())
            try {
                val response = repository.getWallet(username, token, offset, max, mobile, deviceToken)
                if (response.isSuccessful) {
                    _walletLiveData.postValue(NetworkResource.Success(response.body()))
                } else {
                    // A reply outside the 2xx range ends here with the HTTP status message, and a
                    // network failure below ends with the exception's message; other exceptions
                    // are not caught.
                    _walletLiveData.postValue(NetworkResource.Error(response.message()))
                }
            } catch (e: IOException) {
                _walletLiveData.postValue(NetworkResource.Error(e.message))
            }
        }
    }

    /**
     * Reads the saved processes again.
     */
    fun refresh() {
        viewModelScope.launch {
            _processList.postValue(repository.getProcesses())
        }
    }

    /**
     * Saves the paid process at the DONE step.
     */
    fun pay(process: VehicleInfo) {
        viewModelScope.launch {
            // Every field of the process is passed back unchanged except the step, which becomes
            // the enum constant's name, "DONE".
            repository.updateProcessById(
                process.id, ListingStep.DONE.name, process.vehicleName, process.inspectionChecks,
                process.smartNumber, process.plaqueFirst, process.plaqueAlphabet, process.plaqueSecond,
                process.plaqueSerial, process.capacityId, process.loadType, process.technicalComponentId, process.price
            )
            // Read after the update finishes, so the list observers receive already carries the
            // new step.
            _processList.postValue(repository.getProcesses())
        }
    }
}
