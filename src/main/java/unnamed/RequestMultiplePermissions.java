/*
 * Activity result contract that asks for several runtime permissions and reports, per permission
 * name, whether it was granted. createIntent wraps the names in a request-permissions intent;
 * getSynchronousResult skips the request when every permission is already granted; parseResult
 * pairs the returned names with their grant codes. Names go out and come back under the same
 * PERMISSIONS extra key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    
    /**
     * Created through the marker constructor, which only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    
    @Override
    public Intent createIntent(Context context, String[] input) {
        // These Kotlin checks throw NullPointerException for a null argument.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return Companion.createIntent(input);
    }
    
    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request finishes at once with an empty map, so nothing is launched.
        if (input.length == 0) {
            return new ActivityResultContract.SynchronousResult<>(MapsKt.emptyMap());
        }
        ActivityResultContract.SynchronousResult result;
        for (String permission : input) {
            // 0 is the platform's granted code; one ungranted permission returns null, which means
            // no immediate result, so the request must be launched.
            if (ContextCompat.checkSelfPermission(context, permission)
                    != 0) {
                result = null;
                return result;
            }
        }
        // The capacity is floored at 16, so a request for 3 permissions still uses 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
        // A LinkedHashMap keeps the input order, and repeated names collapse into one key.
        Map map = new LinkedHashMap(capacity);
        for (String permission : input) {
            Pair pair = TuplesKt.to(permission, Boolean.TRUE);
            map.put(pair.getFirst(), pair.getSecond());
        }
        result = new ActivityResultContract.SynchronousResult<>(map);
        return result;
    }
    
    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled or failed request gives an empty map rather than a map of denials.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent
                .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent
                .getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra != null && stringArrayExtra != null) {
            Collection collection = new ArrayList(intArrayExtra.length);
            // Code 0 (granted) becomes true and any other code becomes false.
            for (int grantResult : intArrayExtra) {
                collection.add(
                        grantResult == 0);
            }
            // Null names are dropped, then names and results are paired by position, stopping at
            // the shorter list: 3 names and 2 results give 2 entries.
            return MapsKt
                    .toMap((Iterable) CollectionsKt.zip((Iterable) ArraysKt.filterNotNull(stringArrayExtra), collection));
        }
        return MapsKt.emptyMap();
    }
    
    public static final class Companion {
        
        private Companion() {}
        
        /**
         * Stores the array under the same PERMISSIONS key that parseResult later reads back.
         */
        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intent intent = new Intent(
                    "androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
                    "androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }
        
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        
    }
    
}
