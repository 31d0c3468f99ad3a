package unnamed

/** The state a NetworkResource reports. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
