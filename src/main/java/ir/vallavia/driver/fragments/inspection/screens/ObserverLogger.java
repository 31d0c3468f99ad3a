/*
 * Singleton function that writes each upload response to the debug log under the tag
 * "ContentValues" and returns Unit, for use with FunctionObserver.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.SendImageResponse;
import kotlin.Unit;

final class ObserverLogger extends Lambda implements Function1 {
        public static final ObserverLogger instance = new ObserverLogger();

        public final void logValue(SendImageResponse response) {
            Log.d("ContentValues", "setObservers:" + response + " ");
        }

        @Override
        public Object invoke(Object response) {
            // A value of any other type throws ClassCastException; a null passes the cast and logs
            // "null".
            logValue((SendImageResponse) response);
            return Unit.INSTANCE;
        }

        ObserverLogger() {
            super(1);
        }
    }
