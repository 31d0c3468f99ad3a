/*
 * Activity-result contract that launches a caller-built Intent as is and hands back the raw result
 * code and data intent as an ActivityResult. The companion has only a private constructor and no
 * members.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentResultContract extends ActivityResultContract<Intent, ActivityResult> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @NotNull
    @Override
    public Intent createIntent(@NotNull Context context, @NotNull Intent input) {
        // The context is unused; the caller fully prepares the intent.
        return input;
    }

    @NotNull
    @Override
    public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
        // The intent is passed through even when null, so callers must check it along with the
        // result code.
        return new ActivityResult(resultCode, intent);
    }
}
