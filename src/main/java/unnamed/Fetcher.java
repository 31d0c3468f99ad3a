package unnamed;

/**
 * One fetch call yields one CallResult for the given options.
 */
public interface Fetcher<R> {
    CallResult<R> fetch(FetchOptions options, boolean loadingState);
}
