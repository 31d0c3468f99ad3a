/*
 * Forwards the creation or rewrite of a process to InspectionRepository and reports the affected
 * id through processId. Both calls run in viewModelScope on Dispatchers.IO and post with
 * postValue, so observers receive the id on the main thread once the repository call returns.
 */
package ir.vallavia.driver.fragments.inspection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import unnamed.InspectionRepository

class UserInfoViewModel(
    private val repository: InspectionRepository,
    application: Application
) : AndroidViewModel(application) {
    private val _processId = MutableLiveData<Long>()
    private val _statusCode = MutableLiveData<Int>()

    /**
     * Posts the id the repository returns for the new process. An observer of processId cannot
     * tell whether an id came from an add or an update.
     */
    fun addProcess(
        status: String,
        vehicleName: String,
        checkList: List<Int> = listOf(),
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
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread. If addProcess throws, the
            // coroutine ends and nothing is posted.
            _processId.postValue(
                repository.addProcess(
                    status = status,
                    vehicleName = vehicleName,
                    checkList = checkList,
                    vehicleSmartNumber = vehicleSmartNumber,
                    vehiclePlaqueFirst = vehiclePlaqueFirst,
                    vehiclePlaqueAlphabet = vehiclePlaqueAlphabet,
                    vehiclePlaqueSecond = vehiclePlaqueSecond,
                    vehiclePlaqueSerial = vehiclePlaqueSerial,
                    vehicleCapacityId = vehicleCapacityId,
                    vehicleLoadType = vehicleLoadType,
                    technicalComponentId = technicalComponentId,
                    price = price,
                )
            )
        }
    }

    /**
     * Rewrites the process with the given id (a saved inspection being edited) and then posts that
     * id, as addProcess posts the id of a new one.
     */
    fun updateProcessById(
        id: Int,
        status: String,
        vehicleName: String,
        checkList: List<Int> = listOf(),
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
        // If this call throws, the line below is skipped and no id is posted.
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateProcessById(
                id = id,
                status = status,
                vehicleName = vehicleName,
                checkList = checkList,
                vehicleSmartNumber = vehicleSmartNumber,
                vehiclePlaqueFirst = vehiclePlaqueFirst,
                vehiclePlaqueAlphabet = vehiclePlaqueAlphabet,
                vehiclePlaqueSecond = vehiclePlaqueSecond,
                vehiclePlaqueSerial = vehiclePlaqueSerial,
                vehicleCapacityId = vehicleCapacityId,
                vehicleLoadType = vehicleLoadType,
                technicalComponentId = technicalComponentId,
                price = price,
            )
            // The id is posted only after updateProcessById returns, so an observer never sees it
            // before the write completes. The Int id is widened to Long to share the holder with
            // addProcess results.
            _processId.postValue(id.toLong())
        }
    }

    /**
     * Exposed as MutableLiveData, so callers can also overwrite or reset the last posted id.
     */
    val processId: MutableLiveData<Long>
        get() = _processId
}
