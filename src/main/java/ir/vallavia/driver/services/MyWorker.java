/*
 * Defines a WorkManager job that only writes a debug log line and reports success, so WorkManager
 * never retries it; the constructor just hands the context and parameters to Worker.
 */
package ir.vallavia.driver.services;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        // Indicate whether the task finished successfully with the Result
        return ListenableWorker.Result.success();
    }
}
