/*
 * A WorkManager request that runs a worker once, built through a Builder that defaults the input
 * merger to OverwritingInputMerger. create(workerClass) builds one with every other setting left
 * at its default; building goes through buildInternal, which rejects backoff criteria combined
 * with a device-idle constraint.
 */
package unnamed;

import androidx.work.OverwritingInputMerger;
import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OneTimeWorkRequest extends WorkRequest {
     public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final OneTimeWorkRequest create(Class<? extends ListenableWorker> workerClass) {
            Intrinsics.checkNotNullParameter(workerClass, "workerClass");
            return new Builder(workerClass).build();
        }
    }

    public OneTimeWorkRequest(Builder builder) {
        // The id, work spec and tags come straight from the builder.
        super(builder.getId$work_runtime_release(), builder.getWorkSpec$work_runtime_release(), builder.getTags$work_runtime_release());
        Intrinsics.checkNotNullParameter(builder, "builder");
    }

    public static final OneTimeWorkRequest create(Class<? extends ListenableWorker> workerClass) {
        return Companion.create(workerClass);
    }

    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            Intrinsics.checkNotNullParameter(workerClass, "workerClass");
            // Set for each builder so that, when several inputs are merged, a later value for the
            // same key overwrites an earlier one.
            getWorkSpec$work_runtime_release().inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        public OneTimeWorkRequest buildInternal$work_runtime_release() {
            // Setting backoff criteria while the constraints require device idle is rejected here
            // with IllegalArgumentException, before any request is created.
            if (getBackoffCriteriaSet$work_runtime_release() && getWorkSpec$work_runtime_release().constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job".toString());
            }
            return new OneTimeWorkRequest(this);
        }

        @Override
        public Builder getThisObject$work_runtime_release() {
            return this;
        }
    }

}
