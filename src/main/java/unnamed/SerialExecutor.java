/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. Each task is
 * wrapped so that when it finishes, normally or by throwing, the next queued task goes to the
 * delegate; the queue and activeTask are guarded by one lock. If A and B are submitted together, A
 * starts at once and B waits until A's wrapper calls scheduleNext.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks;
    private final Executor delegate;
    /**
     * Null exactly when nothing is queued or running, which is how execute knows to start the
     * chain.
     */
    private Runnable activeTask;
    private final Object lock;

    public SerialExecutor(Executor executor) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    private static final void runAndScheduleNext(Runnable command, SerialExecutor this$0) {
        Intrinsics.checkNotNullParameter(command, "$command");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            command.run();
        } finally {
            this$0.scheduleNext();
        }

    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable next = this.tasks.poll();
            this.activeTask = next;
            if (next != null) {
                this.delegate.execute(next);
            }

            Unit result = Unit.INSTANCE;
        }
    }

    @Override
    public void execute(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        synchronized (this.lock) {
            this.tasks.offer((Runnable) () -> runAndScheduleNext(command, this));
            if (this.activeTask == null) {
                this.scheduleNext();
            }

            Unit result = Unit.INSTANCE;
        }
    }

}
