package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

/**
 * Maps a BackendRequest to a BackendResponse and normalizes EventInternal instances.
 */
public interface Transformer {
  public BackendResponse convert(BackendRequest state);
  public EventInternal normalize(EventInternal t);
}
