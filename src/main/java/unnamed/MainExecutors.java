package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import androidx.core.util.Preconditions;

public final class MainExecutors {
  private static class HandlerExecutor implements Executor {
    private final Handler handler;

    HandlerExecutor(Handler handler) {
      this.handler = Preconditions.checkNotNull(handler);
    }

    @Override
    public void execute(Runnable command) {
      // Handler.post returns false while the looper is quitting. This is reported as the standard
      // Executor rejection so the task is not dropped silently.
      if (!handler.post(Preconditions.checkNotNull(command))) {
        throw new RejectedExecutionException(handler + " is shutting down");
      }
    }
  }

  /**
   * Creates an {@code Executor} that runs on the {@code Thread} for the {@code Handler}.
   *
   * @param handler the {@code Handler} to send events
   * @return an {@code Executor} object
   */
  public static Executor createExecutor(android.os.Handler handler) {
    return new HandlerExecutor(handler);
  }
}
