/*
 * Holds the data for an inspection list screen. It streams technical components from the
 * repository, loads a stored process by id, and submits a vehicle's chosen components while
 * publishing loading, success or error. All work runs on Dispatchers.IO in viewModelScope, so
 * results reach observers through postValue. A submission relies on retrieveProcessById having
 * already delivered the process: on success it moves that process to the IMAGES step and posts the
 * process id.
 */
package ir.vallavia.driver.fragments.inspection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.InspectionRepository
import unnamed.ListingStep
import unnamed.NetworkResource
import unnamed.TechnicalComponent
import unnamed.VehicleInfo
import unnamed.VehicleTechnicalComponentResponse

class InspectionListViewModel(
    private val repository: InspectionRepository,
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Filled by retrieveProcessById and read back by sendVehicleTechnicalComponents when it
     * updates the process.
     */
    private val inspectionLiveDataInner: MutableLiveData<VehicleInfo?> = MutableLiveData()
    private val componentsLiveDataInner = MutableLiveData<List<TechnicalComponent>>()
    private val processIdLiveDataContentInner = MutableLiveData<Int>()
    /**
     * Each submission moves through Loading and then either Success or Error.
     */
    private var _vehicleResponseLiveData =
        MutableLiveData<NetworkResource<VehicleTechnicalComponentResponse>>()
    private var sendResponseLiveData: LiveData<NetworkResource<VehicleTechnicalComponentResponse>> =
        MutableLiveData()


    val inspectionLiveData: LiveData<VehicleInfo?>
        get() = inspectionLiveDataInner


    val componentsLiveData: LiveData<List<TechnicalComponent>>
        get() = componentsLiveDataInner

    fun getTechnicalComponents() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection lasts until the flow completes or viewModelScope is cancelled, and each
            // emitted list replaces the previous one.
            repository.getComponents()
                .collect(ComponentsCollector())
        }
    }

    fun retrieveProcessById(processId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getProcessById(processId)
            // postValue applies the value later on the main thread, so a read of value right after
            // this may still see the old process.
            inspectionLiveDataInner.postValue(result)
        }
    }

    val processIdLiveData: MutableLiveData<Int>
        get() = processIdLiveDataContentInner

    fun sendVehicleTechnicalComponents(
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
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue keeps only the latest pending value, so on a quick response observers may
            // see Success or Error without ever seeing Loading.
            _vehicleResponseLiveData.postValue(NetworkResource.Loading())
            val response = repository.sendVehicleTechnicalComponents(
                token,
                mobile,
                firstName,
                lastName,
                nationalCode,
                smartCar,
                carTag,
                carTagSeries,
                technicalComponentIds,
                vehicleLoaderTypeEn,
                vehicleCapacityTypeEn
            )
            if (response.isSuccessful) {
                _vehicleResponseLiveData.postValue(NetworkResource.Success(response.body()))
                // the process keeps its ticked components and the service's record id (the
                // photos are uploaded against it) and goes on to its photos
                val process = inspectionLiveDataInner.value
                if (process != null) {
                    repository.updateProcessById(
                        process.id, ListingStep.IMAGES.name, process.vehicleName, technicalComponentIds,
                        process.smartNumber, process.plaqueFirst, process.plaqueAlphabet, process.plaqueSecond,
                        process.plaqueSerial, process.capacityId, process.loadType,
                        response.body()?.data?.id ?: process.technicalComponentId, process.price
                    )
                }
                processIdLiveDataContentInner.postValue(process?.id)
            } else {
                // The error carries the response's message text.
                _vehicleResponseLiveData.postValue(NetworkResource.Error(response.message()))
            }
        }
    }

    val vehicleResponseLiveData: LiveData<NetworkResource<VehicleTechnicalComponentResponse>>
        get() = _vehicleResponseLiveData

    /**
     * Forwards each emitted list to componentsLiveDataInner, using postValue because emit runs on
     * the IO dispatcher.
     */
    private inner class ComponentsCollector : FlowCollector<List<TechnicalComponent>> {
        override suspend fun emit(value: List<TechnicalComponent>) {
            componentsLiveDataInner.postValue(value)
        }
    }
}
