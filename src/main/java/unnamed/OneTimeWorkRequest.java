package unnamed;

import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends i62 {
     public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * Overload whose argument is never used. It only calls the private constructor.
         */
        public Companion(cq marker) {
            this();
        }

        private Companion() {
        }

        public final OneTimeWorkRequest create(Class<? extends androidx.work.c> workerClass) {
            Intrinsics.f(workerClass, "workerClass");
            return new Builder(workerClass).a();
        }
    }

    public OneTimeWorkRequest(Builder builder) {
        // The builder's values are passed to the superclass before the builder is checked for
        // null.
        super(builder.d(), builder.g(), builder.e());
        Intrinsics.f(builder, "builder");
    }

    public static final OneTimeWorkRequest create(Class<? extends androidx.work.c> workerClass) {
        return Companion.create(workerClass);
    }

    public static final class Builder extends i62.a<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends androidx.work.c> workerClass) {
            super(workerClass);
            Intrinsics.f(workerClass, "workerClass");
            // Each new builder starts with OverwritingInputMerger as its input merger.
            g().d = OverwritingInputMerger.class.getName();
        }

        @Override
        public OneTimeWorkRequest b() {
            // When both conditions hold, building fails with IllegalArgumentException and no
            // request is made.
            if (c() && g().j.h()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job".toString());
            }
            return new OneTimeWorkRequest(this);
        }

        @Override
        public Builder f() {
            // Returns this builder so calls can be chained.
            return this;
        }
    }

}
