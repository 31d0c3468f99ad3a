package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * MainActivity's inspection view model: it stores the technical components that the inspection
 * service sends, for the inspection screens to read.
 */
class InspectionViewModel(
    application: Application,
    private val repository: InspectionRepository
) : AndroidViewModel(application) {

    fun setItems(items: List<TechnicalComponent>) {
        viewModelScope.launch {
            repository.saveComponents(items)
        }
    }
}
