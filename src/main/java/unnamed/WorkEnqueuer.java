package unnamed;

import android.content.Context;

import java.util.UUID;

public interface WorkEnqueuer {
    /**
     * Enqueues foreground work for uuid; the future completes without a value.
     */
    OperationFuture<Void> enqueue(Context context, UUID uuid, ForegroundInfo foregroundInfo);
}
