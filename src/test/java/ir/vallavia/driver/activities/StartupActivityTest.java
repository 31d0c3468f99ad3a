/*
 * Runs StartupActivity, the splash, against a per-test DriverServer. The server's service flag,
 * version numbers and the locally stored crash logs decide which dialog startup shows and where
 * btnStart leads. launch() builds the activity and advances the main looper past the intro, so the
 * status check begins. pressStart() waits until btnStart has a click listener, which the
 * forced-update test shows never happens when startup is stopped. It then clicks the button and
 * returns the started intent. Dialogs are found through ShadowDialog, either the latest one or by
 * scanning every shown dialog for a view id.
 */
package ir.vallavia.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import ir.vallavia.driver.R;
import server.DriverServer;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.DataLog;
import unnamed.DataLogStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
    private DriverServer server;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the splash and lets its 2.75 s intro run into the status check. */
    private StartupActivity launch() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // idleFor moves the looper's clock forward 2750 ms and runs every task due in that window.
        // A shorter span would leave the intro's delayed step unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
        return activity;
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the message view of a framework AlertDialog. On a dialog without
        // it, findViewById returns null and this line throws.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent pressStart(StartupActivity activity) throws InterruptedException {
        View start = activity.findViewById(R.id.btnStart);
        // The listener is attached only after the server's answer to the status check, so it is
        // polled.
        waitFor(start::hasOnClickListeners);
        start.performClick();
        // Returns null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newUserReachesLogIn() throws Exception {
        Intent next = pressStart(launch());
        // With no stored token, start leads to LogInActivity.
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        // a first start shows the changelog until it is acknowledged
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lstChangeLog) != null);
    }

    @Test
    public void storedTokenReachesMainAndSyncsTheProfile() throws Exception {
        DriverServer.Driver driver = server.addDriver("09121234567", "Ali", "Rezaei");
        // A token stored before launch is what routes start to MainActivity, unlike
        // newUserReachesLogIn.
        AppPreferences.getInstance().putString("token", driver.token);
        Intent next = pressStart(launch());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the very intent the splash started, so whatever the splash
        // put on it reaches the main screen. After setup, the token and the profile's name must be
        // in AppConfig and in the local UserInfo table.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(driver.token, AppConfig.token);
        assertEquals("Ali", queryName());
    }

    private static String queryName() {
        android.database.Cursor cursor = AppConfig.database.rawQuery("SELECT Name FROM UserInfo", null);
        // Expects at least one UserInfo row. On an empty table moveToFirst returns false and
        // getString throws.
        cursor.moveToFirst();
        String name = cursor.getString(0);
        cursor.close();
        return name;
    }

    @Test
    public void serviceSwitchedOffShowsItsRetryDialog() throws Exception {
        server.serviceEnabled = false;
        // The dialog's message must equal this text exactly.
        server.serviceMessage = "سرویس در حال به روز رسانی است";
        StartupActivity activity = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(server.serviceMessage, message(dialog));
        // The flag is turned back on before the positive button (button1) is pressed, so the
        // retried check passes and start leads to LogInActivity.
        server.serviceEnabled = true;
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(LogInActivity.class.getName(), pressStart(activity).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateShowsItsDialogAndStops() throws Exception {
        // Raising minimumVersion as well as latestVersion makes the server demand the update, and
        // the dialog shows update_force.
        server.minimumVersion = 1500;
        server.latestVersion = 1500;
        StartupActivity activity = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.update_force), message(ShadowDialog.getLatestDialog()));
        // A short real sleep and then an idle give any late response time to post and run.
        // btnStart must still have no listener and nothing may have started, so startup stops at
        // the dialog.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.btnStart).hasOnClickListeners());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateShowsItsDialogAndGoesOn() throws Exception {
        // Only latestVersion is raised, so the update is offered in a btnDownload dialog but start
        // still proceeds.
        server.latestVersion = 1500;
        StartupActivity activity = launch();
        Intent next = pressStart(activity);
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        boolean offered = false;
        // Every shown dialog is scanned, because the latest one can be another dialog, such as the
        // first-start changelog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            offered |= dialog.findViewById(R.id.btnDownload) != null;
        }
        assertTrue(offered);
    }

    @Test
    public void crashLogIsUploadedWhenTheDriverAgrees() throws Exception {
        // One stored crash log before launch makes startup show the dialog holding chSendLog.
        new DataLogStore().add(new DataLog("35", "Pixel", "java.lang.IllegalStateException", 1491));
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.chSendLog) != null));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.chSendLog) != null) {
                // btnLogin is the dialog's confirm button. With "send" left ticked, the log is
                // uploaded.
                dialog.findViewById(R.id.btnLogin).performClick();
            }
        }
        // Both conditions must hold: the server received the entry and the local store is empty
        // again.
        waitFor(() -> !server.appLogs.isEmpty() && new DataLogStore().getLogs().isEmpty());
        // The uploaded entry's ModelPhone field carries the DataLog's second constructor argument.
        assertEquals("Pixel", server.appLogs.get(0).get("ModelPhone").getAsString());
    }

    /** The driver unticks "send": nothing is uploaded and the log stays. */
    @Test
    public void crashLogStaysWhenTheDriverDeclines() throws Exception {
        new DataLogStore().add(new DataLog("35", "Pixel", "java.lang.IllegalStateException", 1491));
        launch();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.chSendLog) != null));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.chSendLog) != null) {
                dialog.findViewById(R.id.lblSubmitSendLog).performClick(); // unticks "send"
                dialog.findViewById(R.id.btnLogin).performClick();
            }
        }
        // A fixed sleep replaces waitFor because the expected outcome is that nothing happens.
        // Afterwards the server has no entry and the store still holds its one log.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.appLogs.isEmpty());
        assertEquals(1, new DataLogStore().getLogs().size());
    }
}
