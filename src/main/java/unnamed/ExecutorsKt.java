package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorsKt
{
    public static final zm asCoroutineDispatcher(Executor executor) {
        // A ut executor may already carry a dispatcher in its d field. That dispatcher is reused.
        boolean isDispatcherExecutor = executor instanceof ut;
        ut dispatcherExecutor;
        zm result;
        if (isDispatcherExecutor) {
            dispatcherExecutor = (ut) executor;
        } else {
            dispatcherExecutor = null;
        }

        // Falls back to a new qy wrapper when the executor is not a ut or has no dispatcher
        // attached.
        if (dispatcherExecutor == null || (result = dispatcherExecutor.d) == null) {
            result = new qy(executor);
        }

        return result;
    }
}
