/*
 * The start (README): runs the server stand-in, then, under Robolectric (the Android host), the App
 * and its launcher activity, following the app's own flow as a user would, and prints each screen it
 * reaches with the texts shown. Run it with
 *   mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        DriverServer server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        try {
            Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
            print(startup.getWindow().getDecorView(), startup.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
            View start = startup.findViewById(R.id.btnStart);
            for (int i = 0; i < 1000 && !start.hasOnClickListeners(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    print(dialog.getWindow().getDecorView(), "dialog");
                    View ok = dialog.findViewById(R.id.btnOKlog);
                    if (ok != null) {
                        ok.performClick();
                    }
                }
            }
            start.performClick();
            Intent next = shadowOf(startup).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }

    private static void print(View root, String title) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
