package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * One fetch call yields one Transition for the given options.
 */
public interface Fetcher<R> {
    Transition<R> fetch(DataSource options, boolean loadingState);
}
