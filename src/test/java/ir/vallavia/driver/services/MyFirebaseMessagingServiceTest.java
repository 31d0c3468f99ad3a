/*
 * Checks the messaging service under Robolectric against a local DriverServer with a logged-in
 * driver. One test feeds a data message straight to onMessageReceived and inspects the
 * notification that gets posted. The other hands the service a new token and checks that the next
 * StartupActivity run delivers it to the server.
 */
package ir.vallavia.driver.services;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import ir.vallavia.driver.activities.MainActivity;
import ir.vallavia.driver.activities.StartupActivity;
import server.DriverServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private DriverServer server;
    private DriverServer.Driver driver;
    private MyFirebaseMessagingService service;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
        // setupService creates the service and runs its onCreate, so its callbacks can be called
        // directly.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aMessageBecomesANotificationThatOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Notification permission is granted first; the notification is then looked up by the
        // message's id field, 7.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service.onMessageReceived(new RemoteMessage.Builder("driver@fcm.googleapis.com")
                .addData("id", "7").addData("title", "بار جدید").addData("message", "بار تهران - مشهد").build());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("بار جدید", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the notification must open MainActivity, which is read from the saved intent of
        // its content PendingIntent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsSentToTheServerAtTheNextStart() throws Exception {
        service.onNewToken("fcm-token-2");
        Robolectric.buildActivity(StartupActivity.class).setup();
        // Advances the main looper clock by 2750 ms so that delayed startup work runs; the token
        // upload then arrives asynchronously, hence the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
        waitFor(() -> "fcm-token-2".equals(driver.fcmToken));
    }
}
