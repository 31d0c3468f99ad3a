package unnamed

import ir.vallavia.driver.fragments.inspection.model.database.InspectionDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The inspection data layer: the inspection service and the local inspection database.
 * MainActivity keeps the service's technical components here.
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
}
