package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Keeps each uncaught exception as a DataLog for the next start's upload offer, then hands it to
 * the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            new DataLogStore().add(new DataLog(String.valueOf(Build.VERSION.SDK_INT), Build.MODEL, Log.getStackTraceString(throwable), 1491));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
