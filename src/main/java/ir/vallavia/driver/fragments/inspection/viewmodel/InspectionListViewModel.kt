package ir.vallavia.driver.fragments.inspection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.InspectionInfo
import unnamed.InspectionRepository
import unnamed.Resource
import unnamed.TechnicalComponent
import unnamed.VehicleTechnicalComponentResponse

class InspectionListViewModel(
    private val repository: InspectionRepository,
    application: Application,
) : AndroidViewModel(application) {
    private val inspectionLiveDataInner: MutableLiveData<InspectionInfo> = MutableLiveData()
    private val componentsLiveDataInner = MutableLiveData<List<TechnicalComponent>>()
    private val processIdLiveDataContentInner = MutableLiveData<Int>()
    private var _vehicleResponseLiveData =
        MutableLiveData<Resource<VehicleTechnicalComponentResponse>>()
    private var sendResponseLiveData: LiveData<Resource<VehicleTechnicalComponentResponse>> =
        MutableLiveData()


    val inspectionLiveData: LiveData<InspectionInfo>
        get() = inspectionLiveDataInner


    val componentsLiveData: LiveData<List<TechnicalComponent>>
        get() = componentsLiveDataInner

    fun getTechnicalComponents() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getComponents()
                .collect(ComponentsCollector())
        }
    }

    fun retrieveProcessById(processId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getProcessById(processId)
            inspectionLiveDataInner.postValue(result)
        }
    }

    val processIdLiveData: LiveData<Int>
        get() = processIdLiveDataContentInner

    fun sendVehicleTechnicalComponents(
        token: String,
        vehicleId: String?,
        inspectionCode: String?,
        vehicleTypes: String?,
        scheduleDate: String?,
        scheduleTime: String?,
        scheduleId: String?,
        vehicleSlots: String?,
        technicalComponentIds: ArrayList<Int>,
        vehicleLoaderTypeEn: String,
        vehicleCapacityTypeEn: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _vehicleResponseLiveData.postValue(Resource.Loading())
            val response = repository.sendVehicleTechnicalComponents(
                token,
                vehicleId,
                inspectionCode,
                vehicleTypes,
                scheduleDate,
                scheduleTime,
                scheduleId,
                vehicleSlots,
                technicalComponentIds,
                vehicleLoaderTypeEn,
                vehicleCapacityTypeEn
            )
            if (response.isSuccessful) {
                _vehicleResponseLiveData.postValue(Resource.Success(response.body()))
            } else {
                _vehicleResponseLiveData.postValue(Resource.Error(response.message()))
            }
        }
    }

    val vehicleResponseLiveData: LiveData<Resource<VehicleTechnicalComponentResponse>>
        get() = _vehicleResponseLiveData

    private inner class ComponentsCollector : FlowCollector<List<TechnicalComponent>> {
        override suspend fun emit(value: List<TechnicalComponent>) {
            componentsLiveDataInner.postValue(value)
        }
    }
}
