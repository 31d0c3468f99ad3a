/*
 * Keeps a form's entries as LiveData for the UI and forwards saves and deletes to
 * InspectionRepository. Each setX call writes one private MutableLiveData through value, and the
 * matching read-only property below exposes that same holder to observers. updateProcessById and
 * deleteProcessById run their repository call in viewModelScope on Dispatchers.IO, so they are
 * cancelled when the ViewModel is cleared. setItems saves on the scope's default main dispatcher
 * instead.
 */
package ir.vallavia.driver.fragments.inspection.viewmodel

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import unnamed.DriverInfo
import unnamed.InspectionRepository
import unnamed.RemoteInspectionDataSource
import unnamed.TechnicalComponent
import unnamed.VehicleInfo

class InspectionViewModel(
    application: Application,
    private val repository: InspectionRepository,
    private val naverRepository: RemoteInspectionDataSource
) : AndroidViewModel(application) {
    private val _capacity = MutableLiveData<String>()
    private val _date = MutableLiveData<Long>()
    private val _updateStatus = MutableLiveData<Int>()
    private var _step = MutableLiveData(0)
    private val _user = MutableLiveData<DriverInfo>()
    private val _inspectionList = MutableLiveData<TechnicalComponent>()
    private val _price = MutableLiveData<BigDecimal>()
    private val _status = MutableLiveData<Int>()
    private val _loading = MutableLiveData(true)
    private val loading: LiveData<Boolean> = _loading
    private val _inspectionResult = MutableLiveData<VehicleInfo>()
    /**
     * This is an ObservableInt for data binding rather than LiveData. It starts at 0 and has no
     * setter here, so callers change it through vehicleType.set.
     */
    private val _vehicleType = ObservableInt(0)
    private val _carNumber = MutableLiveData<String>()
    private val _nationalCode = MutableLiveData<String>()
    private val _name = MutableLiveData<String>()
    private val _lastName = MutableLiveData<String>()
    private val _phone = MutableLiveData<String>()
    private val _plaqueSerial = MutableLiveData<String>()
    private val _firsThreePlaque = MutableLiveData<String>()
    private val _lastTwoPlaque = MutableLiveData<String>()
    /**
     * Starts with a preset letter, so plaqueAlphabet has a value before setPlaqueAlphabet is ever
     * called, while the other text entries start as null.
     */
    private val _letterPlaque = MutableLiveData<String>("ع")
    private val _loader = MutableLiveData<String>()
    /**
     * Because this is lateinit, it must be assigned from outside before any read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titlesMap: ObservableMap<Int, String>

    /**
     * Like the setters below, this assigns through value, which LiveData only allows on the main
     * thread.
     */
    fun setVehicleCapacity(vehicleCapacity: String) {
        _capacity.value = vehicleCapacity
    }

    fun setLastName(lastName: String) {
        _lastName.value = lastName
    }

    fun setLoadType(loader: String) {
        _loader.value = loader
    }

    fun setName(name: String) {
        _name.value = name
    }

    fun setNationalCode(nationalCode: String) {
        _nationalCode.value = nationalCode
    }

    fun setPhone(phone: String) {
        _phone.value = phone
    }

    fun setPlaqueAlphabet(plaqueAlphabet: String) {
        _letterPlaque.value = plaqueAlphabet
    }

    fun setPlaqueFirst(plaqueFirst: String) {
        _firsThreePlaque.value = plaqueFirst
    }

    fun setPlaqueSecond(plaqueSecond: String) {
        _lastTwoPlaque.value = plaqueSecond
    }

    fun setPlaqueSerial(plaqueSerial: String) {
        _plaqueSerial.value = plaqueSerial
    }

    fun setSmartNumber(smartNumber: String) {
        _carNumber.value = smartNumber
    }

    fun setUser(user: DriverInfo) {
        _user.value = user
    }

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
        // The repository call runs on the IO pool, and its return value is delivered with
        // postValue because value may only be set on the main thread. If several updates finish
        // before the main thread runs, observers see only the last result.
        viewModelScope.launch(Dispatchers.IO) {
            _updateStatus.postValue(repository.updateProcessById(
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
            ))
        }
    }

    /**
     * Keeps the technical components that the inspection service sent (MainActivity's first-launch
     * fetch) for the check list screen.
     */
    fun setItems(items: List<TechnicalComponent>) {
        // No dispatcher is given, so saveComponents starts on viewModelScope's main dispatcher,
        // unlike the IO launches around it. The save is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            repository.saveComponents(items)
        }
    }

    fun deleteProcessById(id: Int) {
        // Nothing is posted back, so callers cannot observe when or whether the delete finished.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteProcessById(id)
        }
    }

    val vehicleType: ObservableInt
        get() = _vehicleType
    val lastName: LiveData<String>
        get() = _lastName
    val date: LiveData<Long>
        get() = _date
    val loadType: LiveData<String>
        get() = _loader
    val name: LiveData<String>
        get() = _name
    val nationalCode: LiveData<String>
        get() = _nationalCode
    val phone: LiveData<String>
        get() = _phone
    val plaqueAlphabet: LiveData<String>
        get() = _letterPlaque
    val plaqueSecond: LiveData<String>
        get() = _lastTwoPlaque
    val plaqueSerial: LiveData<String>
        get() = _plaqueSerial
    val price: LiveData<BigDecimal>
        get() = _price
    val smartNumber: LiveData<String>
        get() = _carNumber
    val status: LiveData<Int>
        get() = _status
    /**
     * Unlike the other properties, step is exposed as MutableLiveData, so views can write the
     * current step directly; it starts at 0.
     */
    val step: MutableLiveData<Int>
        get() = _step
    val user: LiveData<DriverInfo>
        get() = _user
}
