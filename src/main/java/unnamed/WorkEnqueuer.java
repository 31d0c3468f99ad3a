/*
 * Single-method contract: enqueue takes a Context, a UUID and ForegroundInfo and returns a
 * ListenableFuture with no value.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;
import androidx.work.ForegroundInfo;
import com.google.common.util.concurrent.ListenableFuture;

public interface WorkEnqueuer {
    ListenableFuture<Void> enqueue(Context context, UUID uuid, ForegroundInfo foregroundInfo);
}
