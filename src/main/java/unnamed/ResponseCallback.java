/*
 * Callback contract: register ForegroundInfo by filter, check type availability, receive JSON.
 */
package unnamed;

import androidx.work.ForegroundInfo;

public interface ResponseCallback {
    void register(String filter, ForegroundInfo callback);
    boolean isAvailable(String type);
    void notify(String json);
}
