/*
 * Runs the national-code registration screens under Robolectric against a fresh DriverServer for
 * each test, whose address reaches the app through the "driver.server" system property. checkMelli
 * opens the first screen and submits a code. register goes on through the second form (mobile,
 * phone and the first entry of both pickers), confirms the dialog and returns the activation
 * screen. From there, tests type the code the server texted, point the app at a dead address, run
 * the countdown service, or let a polling screen see a changed organisation record. The tests
 * share the server, the one person seeded in startServer, and static settings (AppConfig.baseUrl,
 * the RECEIVE_SMS grant) that setup writes again before each test.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static ir.vallavia.driver.activities.LogInActivityTest.typeCode;
import static ir.vallavia.driver.activities.LogInActivityTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import ir.vallavia.driver.R;
import ir.vallavia.driver.services.CountDownServiceSMS;
import server.DriverServer;
import server.LoginDesk;
import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older registration by national code: check, register the device, activate by SMS or wait for the record. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginActivityTest {
    /**
     * National code of the person seeded in startServer; a different code such as the one in
     * anUnknownNationalCodeIsRefused finds no record.
     */
    private static final String MELLI_CODE = "0012345678";
    /**
     * Mobile on the organisation's record; register types this same number, and both the texted
     * code and the created driver are looked up by it on the server.
     */
    private static final String MOBILE_ORG = "09121112233";
    private DriverServer server;
    /**
     * Kept so a test can edit the organisation record while a screen is polling, as the
     * wrong-number test does with mobileOrg.
     */
    private LoginDesk.Person person;

    @Before
    public void startServer() throws Exception {
        // The app builds its requests from this property, so the network-error test can repoint it
        // between two calls.
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        // Granted up front; register denies it again after the form is sent, so the activation
        // code is typed rather than received.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        // where the status check leaves the API's address
        AppConfig.baseUrl = "https://api.driverapp.example/apiDriver/";
        // The organisation record the national-code check looks up.
        person = server.login.addPerson(MELLI_CODE, "Reza", "Karimi", "Hasan", MOBILE_ORG);
    }

    @After
    public void stopServer() {
        // Only the countdown test sets this, and system properties live on across tests in the
        // same JVM, so it is cleared after every test.
        System.clearProperty("robolectric.validateReceiverExportFlags");
        server.stop();
    }

    /**
     * setup() runs create, start and resume before the code is typed; the lookup after Next is
     * asynchronous, so callers wait for the next screen or the error label.
     */
    private FirstLoginActivity checkMelli(String melliCode) {
        FirstLoginActivity first = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        ((TextView) first.findViewById(R.id.txtMelliCode)).setText(melliCode);
        first.findViewById(R.id.btnNext).performClick();
        return first;
    }

    /**
     * The custom spinner shows its choices in a dialog with a ListView; the row click must come
     * after the dialog opens, so it targets the latest dialog.
     */
    private static void pickFirst(Activity screen, int spinner) {
        screen.findViewById(spinner).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lstSpinnerItems);
        rows.performItemClick(null, 0, 0);
    }

    /**
     * Blocks until the fake server has recorded an SMS for the number, then strips every non-digit
     * so only the code is left.
     */
    private String sentCode(String mobile) throws InterruptedException {
        waitFor(() -> server.sms.containsKey(mobile));
        return server.sms.get(mobile).replaceAll("[^0-9]", "");
    }

    private NotActivedActivity register() throws Exception {
        FirstLoginActivity first = checkMelli(MELLI_CODE);
        waitForScreen(first, SecondLoginActivity.class);
        SecondLoginActivity form = (SecondLoginActivity) next(first);
        ((TextView) form.findViewById(R.id.txtMobile)).setText(MOBILE_ORG);
        ((TextView) form.findViewById(R.id.txtPhone)).setText("02122223333");
        pickFirst(form, R.id.lstBiddings);
        pickFirst(form, R.id.lstCities);
        form.findViewById(R.id.btnNext).performClick();
        // button1 is the positive button of the confirmation dialog that sending the form raises.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // the code is typed: no SMS receiver (a system broadcast, which Robolectric would not exempt)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECEIVE_SMS);
        waitForScreen(form, NotActivedActivity.class);
        return (NotActivedActivity) next(form);
    }

    @Test
    public void aNewDriverRegistersAndActivatesByTheTextedCode() throws Exception {
        NotActivedActivity activation = register();
        typeCode(activation, sentCode(MOBILE_ORG));
        waitForScreen(activation, MainActivity.class);
        // The server keys registered drivers by mobile; the stored token matching the issued one
        // shows the app saved it after activation.
        DriverServer.Driver driver = server.drivers.get(MOBILE_ORG);
        assertEquals(MELLI_CODE, driver.melliCode);
        assertEquals(driver.token, AppPreferences.getInstance().getString("token", ""));
    }

    /** A code check that met a network error is sent again when the driver retypes the last digit. */
    @Test
    public void theCodeCanBeCheckedAgainAfterANetworkError() throws Exception {
        NotActivedActivity activation = register();
        String code = sentCode(MOBILE_ORG);
        // Starting and stopping a second server gives an address where nothing listens any more,
        // so the code check fails with a connection error.
        DriverServer down = new DriverServer().start();
        String nobody = down.url();
        down.stop();
        System.setProperty("driver.server", nobody);
        typeCode(activation, code);
        waitFor(() -> activation.getString(R.string.ConnectionError).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The address is restored before retyping, so the re-sent check reaches the real server;
        // clearing then refilling the fourth box is what re-triggers it, and substring(3) of a
        // four-digit code is its last digit.
        System.setProperty("driver.server", server.url());
        TextView last = activation.findViewById(R.id.txtCode4);
        last.setText("");
        last.setText(code.substring(3));
        waitForScreen(activation, MainActivity.class);
    }

    @Test
    public void resendComesBackWhenTheCountdownEnds() throws Exception {
        System.setProperty("robolectric.validateReceiverExportFlags", "true"); // as Android 14 does
        NotActivedActivity activation = register();
        // Robolectric only records the service start, so the service is built from that recorded
        // intent and created by hand.
        Robolectric.buildService(CountDownServiceSMS.class, shadowOf(activation).getNextStartedService()).create();
        // Three minutes of main-looper time let the countdown run out, after which the resend
        // button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(activation.findViewById(R.id.btnGetCode).isEnabled());
    }

    @Test
    public void aWrongNumberWaitsForTheRecordThenTheNumberCanBeChanged() throws Exception {
        // A driver already holds this national code under a mobile that differs from the
        // organisation record, so the check leads to WrongNumberActivity.
        server.addDriver("09351112233", "Reza", "Karimi").melliCode = MELLI_CODE;
        FirstLoginActivity first = checkMelli(MELLI_CODE);
        waitForScreen(first, WrongNumberActivity.class);
        WrongNumberActivity waiting = (WrongNumberActivity) next(first);
        waitFor(waiting.statusRequest::hasHadResponseDelivered); // the first poll is answered before the change
        // an operator corrects the organisation's record; the next poll sees it
        person.mobileOrg = "09351112233";
        // Fifteen seconds of looper time bring the next poll, which now finds the record's mobile
        // matching the driver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitForScreen(waiting, NotActivedActivity.class);
        NotActivedActivity activation = (NotActivedActivity) next(waiting);
        // The change-number dialog sends the new mobile; the driver goes back to waiting, the
        // server holds a driver under the new number with the same national code, and the app's
        // stored user info carries the new mobile.
        activation.findViewById(R.id.btnChangePhoneNumber).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        ((TextView) change.findViewById(R.id.txtPhoneNumber)).setText("09127778899");
        change.findViewById(R.id.btnChangePhoneNumber).performClick();
        waitForScreen(activation, WrongNumberActivity.class);
        assertEquals(MELLI_CODE, server.drivers.get("09127778899").melliCode);
        assertEquals("09127778899", new AllocationPresenterFactory().getUserInfo().getMobile());
    }

    @Test
    public void anUnknownNationalCodeIsRefused() throws Exception {
        FirstLoginActivity first = checkMelli("0098765432");
        waitFor(() -> first.findViewById(R.id.lblError).getVisibility() == View.VISIBLE);
        // peekNextStartedActivity checks without consuming: a null result means the refused code
        // started no activity.
        assertEquals(null, shadowOf(first).peekNextStartedActivity());
    }
}
