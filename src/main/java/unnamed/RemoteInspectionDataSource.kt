package unnamed

/**
 * The inspection service as the inspection view model holds it, beside its repository.
 */
class RemoteInspectionDataSource(val api: TransportApi)
