package kotlinx.coroutines;

import java.util.concurrent.Executor;

public final class ExecutorDispatchersKt
{
    public static final CoroutineDispatcher asCoroutineDispatcher(Executor executor) {
        // A DispatcherExecutor may already carry a dispatcher in its dispatcher field. That
        // dispatcher is reused.
        boolean isDispatcherExecutor = executor instanceof DispatcherExecutor;
        DispatcherExecutor dispatcherExecutor;
        CoroutineDispatcher result;
        if (isDispatcherExecutor) {
            dispatcherExecutor = (DispatcherExecutor) executor;
        } else {
            dispatcherExecutor = null;
        }

        // Falls back to a new ExecutorCoroutineDispatcherImpl wrapper when the executor is not a
        // DispatcherExecutor or has no dispatcher attached.
        if (dispatcherExecutor == null || (result = dispatcherExecutor.dispatcher) == null) {
            result = new ExecutorCoroutineDispatcherImpl(executor);
        }

        return result;
    }
}
