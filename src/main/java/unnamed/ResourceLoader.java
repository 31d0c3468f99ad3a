/*
 * Interface that returns a datatransport Transport for a given name, payload class and encoding,
 * with a transformer that turns payloads into bytes.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;

public interface ResourceLoader {
    <T> Transport<T> load(
            String resId,
            Class<T> clazz,
            Encoding downsampleStrategy,
            Transformer<T, byte[]> fallback);
}
