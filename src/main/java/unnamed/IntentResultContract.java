package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Launches the given intent unchanged and wraps the result code and data in an ActivityResult.
 */
public final class IntentResultContract extends b2<Intent, ActivityResult> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @NotNull
    @Override
    public Intent a(@NotNull Context context, @NotNull Intent input) {
        return input;
    }

    @NotNull
    @Override
    public ActivityResult c(int resultCode, @Nullable Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
