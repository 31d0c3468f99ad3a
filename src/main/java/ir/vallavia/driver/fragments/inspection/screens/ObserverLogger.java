package ir.vallavia.driver.fragments.inspection.screens;

import android.util.Log;

import unnamed.ElementCallback;
import unnamed.Lambda;
import unnamed.SendImageResponse;
import unnamed.VoidValue;

/**
 * A single shared callback that logs each upload response under the tag "ContentValues". A value
 * that is not a SendImageResponse fails the cast in invoke.
 */
final class ObserverLogger extends Lambda implements ElementCallback {
        public static final ObserverLogger instance = new ObserverLogger();

        public final void logValue(SendImageResponse response) {
            Log.d("ContentValues", "setObservers:" + response + " ");
        }

        @Override
        public Object invoke(Object response) {
            logValue((SendImageResponse) response);
            return VoidValue.INSTANCE;
        }

        ObserverLogger() {
            super(1);
        }
    }
