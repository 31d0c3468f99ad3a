package unnamed

/**
 * The state of one request to the inspection service, as the inspection screens observe it:
 * Loading while it runs, then Success with the answer's body or Error with the failure's message.
 * (Glide's unrelated Resource keeps the name unnamed.Resource.)
 */
sealed class NetworkResource<T>(val status: Status, val data: T?, val message: String?) {
    class Success<T>(data: T?) : NetworkResource<T>(Status.SUCCESS, data, null)
    class Error<T>(message: String?) : NetworkResource<T>(Status.ERROR, null, message)
    class Loading<T> : NetworkResource<T>(Status.LOADING, null, null)
}
