/*
 * Tests logging in by mobile number and one-time code against a local DriverServer, whose sms map
 * holds the text last sent to each number. A test enters the number on LogInActivity and waits for
 * OtpActivity. It then supplies the code by typing it, by resending after the countdown, or
 * through the SMS consent flow, and expects MainActivity to be started with the token and mobile
 * stored. Other tests cover a short number, a blocked account, a wrong code and a disabled account
 * found at startup.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import java.time.Duration;

import ir.vallavia.driver.R;
import ir.vallavia.driver.TestSupport;
import ir.vallavia.driver.services.CountDownServiceSMS;
import server.DriverServer;
import unnamed.AllocationPresenterFactory;
import unnamed.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    private static final String MOBILE = "09121234567";
    private DriverServer server;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a fresh login screen, types the number into its txtMelliCode field and presses next;
     * callers wait for the outcome rather than reading it at once.
     */
    private LogInActivity enterMobile(String mobile) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.txtMelliCode)).setText(mobile);
        login.findViewById(R.id.btnNext).performClick();
        return login;
    }

    private OtpActivity openOtp() throws InterruptedException {
        LogInActivity login = enterMobile(MOBILE);
        // The OTP screen starts only after the server has answered, so it is polled for.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (OtpActivity) next(login);
    }

    /** The code in the text the stand-in sent to the phone. */
    private String sentCode() {
        // Keeps only the digits of the message, so a text such as Code: 1234 gives 1234; any other
        // digit in the message would be appended too.
        return server.sms.get(MOBILE).replaceAll("[^0-9]", "");
    }

    /**
     * Puts one character into each of the four boxes; the code needs at least four characters or
     * substring throws, and characters beyond the fourth are ignored.
     */
    static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.txtCode1, R.id.txtCode2, R.id.txtCode3, R.id.txtCode4};
        for (int i = 0; i < 4; i++) {
            ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so the second peek sees the same one and
     * it is still there for later checks.
     */
    static void waitForScreen(Activity from, Class<?> screen) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
    }

    private static String dialogMessage() throws InterruptedException {
        // Waits for a dialog that actually has txv_msg, since the latest dialog may at first be
        // another one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txv_msg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_msg)).getText().toString();
    }

    @Test
    public void theSentCodeLogsInAndOpensMain() throws Exception {
        OtpActivity otp = openOtp();
        typeCode(otp, sentCode());
        waitForScreen(otp, MainActivity.class);
        // The token stored in preferences must equal the one the server issued to this number.
        assertEquals(server.drivers.get(MOBILE).token, AppPreferences.getInstance().getString("token", ""));
        assertEquals(MOBILE, new AllocationPresenterFactory().getUserInfo().getMobile());
    }

    @Test
    public void aNumberNotOf11DigitsFrom09IsNotSent() throws Exception {
        // Ten digits, one short of the eleven required.
        LogInActivity login = enterMobile("0912123456");
        // Gives any request time to run and then drains the main looper, so the empty sms map and
        // the missing screen are not early readings.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.sms.isEmpty());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aBlockedAccountGetsTheBlockedDialog() throws Exception {
        // addDriver returns the server record; marking it inactive blocks this number.
        server.addDriver(MOBILE, "Ali", "Rezaei").active = false;
        LogInActivity login = enterMobile(MOBILE);
        // The blocked message is matched by a fragment of its text.
        assertTrue(dialogMessage().contains("مسدود"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        OtpActivity otp = openOtp();
        // A code the server did not send; its rejection message is shown as is and no token is
        // saved.
        typeCode(otp, "0000");
        assertEquals("کد وارد شده صحیح نیست", dialogMessage());
        assertFalse(AppPreferences.getInstance().contains("token"));
    }

    @Test
    public void aNewCodeCanBeAskedForWhenTheCountdownEnds() throws Exception {
        OtpActivity otp = openOtp();
        Button resend = otp.findViewById(R.id.btnGetCode);
        // Android runs the service that the screen started
        Robolectric.buildService(CountDownServiceSMS.class, shadowOf(otp).getNextStartedService()).create();
        // At 60 seconds of looper time the resend button is still disabled and its countdown text
        // contains 2:0. By 181 seconds it is enabled with the get-new-code label, so the countdown
        // ends between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().contains("2:0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(resend.isEnabled());
        assertEquals(otp.getString(R.string.GetNewCodeNP), resend.getText().toString());
        // Cleared so the wait below sees only the code sent by the resend.
        server.sms.clear();
        resend.performClick();
        // Resending must send a new text and disable the button again.
        waitFor(() -> server.sms.containsKey(MOBILE) && !resend.isEnabled());
        typeCode(otp, sentCode());
        waitForScreen(otp, MainActivity.class);
    }

    @Test
    public void theSharedSmsFillsTheCode() throws Exception {
        OtpActivity otp = openOtp();
        // Play services' consent prompt: the retrieved-SMS broadcast, sent with the permission that
        // Play services holds, then the driver's consent
        shadowOf(otp.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent consent = new Intent("consent");
        otp.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen first starts the consent intent it received; the result it then gets carries
        // the full SMS text.
        assertEquals("consent", shadowOf(otp).getNextStartedActivity().getAction());
        // The screen takes the code out of that text itself and logs in.
        shadowOf(otp).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.sms.get(MOBILE)));
        waitForScreen(otp, MainActivity.class);
    }

    @Test
    public void aDisabledAccountIsLoggedOutAtTheStart() throws Exception {
        // Logs in, then disables the account on the server, so the stored session belongs to a
        // disabled driver.
        TestSupport.logIn(server, MOBILE).active = false;
        StartupActivity start = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Runs 2,750 ms of main-looper time, then polls until btnStart has a click listener before
        // clicking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
        waitFor(start.findViewById(R.id.btnStart)::hasOnClickListeners);
        start.findViewById(R.id.btnStart).performClick();
        // A disabled account is sent to the login screen, and both its token and its stored mobile
        // are cleared.
        assertEquals(LogInActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().contains("token"));
        assertNull(new AllocationPresenterFactory().getUserInfo().getMobile());
    }
}
