/*
 * Runs the driver's main screen under Robolectric against a local DriverServer that each test
 * starts, with its URL published in the "driver.server" system property before a driver is logged
 * in. Tests build MainActivity through main() and switch bottom tabs through tab(). They click
 * dashboard cards through opens(), then check the started intents, dialogs, toasts and shown
 * fragments. Fields on the server's Driver record are set before the screen is built, so the
 * screen's server requests see them. main() and tab() are package-static so WalletTest reuses
 * them.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.inspection.VehicleInspectionActivity;
import ir.vallavia.driver.fragments.WalletFragment;
import server.DriverServer;
import unnamed.AppPreferences;
import unnamed.BiddingFragment;
import unnamed.HomeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private DriverServer server;
    /**
     * The record that logIn returns for the test phone; tests change its fields to shape what the
     * server answers.
     */
    private DriverServer.Driver driver;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        // Set before logIn and before any activity is built, so anything reading the property
        // during those steps gets this server's URL.
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
    }

    @After
    public void stopServer() {
        // Each test gets its own server, so state added by one test never reaches the next.
        server.stop();
    }

    static FragmentActivity main() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks that setup posted to the main looper, so the screen has finished starting
        // before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        // Emptying the queue means a test's later getNextStartedActivity sees only intents caused
        // by its own clicks.
        shadowOf(main).clearNextStartedActivities();   // the notification permission's request
        return main;
    }

    static void tab(FragmentActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling after the click lets posted work, such as a fragment transaction, run before the
        // caller looks at mainContainer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks each control and checks the screen it starts. */
    private static void opens(Activity from, int[] controls, Class<?>... screens) {
        // Controls and screens are paired by index, so screens needs at least as many entries as
        // controls. getNextStartedActivity removes one intent per call, so each assertion checks
        // the intent started by its own click. A control that starts nothing yields null and
        // throws.
        for (int i = 0; i < controls.length; i++) {
            from.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tabsSwitchAndTheProfileAndAuthenticationComeFromTheServer() throws Exception {
        // Set on the server record before main(), so the profile request that the screen sends
        // returns these values.
        driver.name = "Reza";
        driver.melliCode = "0012345678";
        FragmentActivity main = main();
        TextView name = main.findViewById(R.id.textView_name);
        // The profile arrives from the server asynchronously, so the label is polled rather than
        // read once.
        waitFor(() -> name.getText().toString().equals("Reza Rezaei"));
        // a national code that no one has verified yet: the label invites to authenticate
        assertEquals(View.VISIBLE, main.findViewById(R.id.txv_auth).getVisibility());
        // Tabs and expected fragment classes pair by index, for example navigation_freegood must
        // show WalletFragment.
        int[] tabs = {R.id.navigation_freegood, R.id.navigation_message, R.id.navigation_bidding};
        Class<?>[] fragments = {WalletFragment.class, HomeHelper.class, BiddingFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]);
            // findFragmentById returns the fragment currently shown in mainContainer after the
            // tab's transaction has run.
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getClass());
        }
        main.findViewById(R.id.txv_auth).performClick();
        // The latest dialog is the one opened by txv_auth, and its btnAuthNow must start
        // FormAuthActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAuthNow).performClick();
        assertEquals(FormAuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Turning activeOperator on and building a fresh screen makes the app store isAuth as true
        // once this new screen has read the profile.
        driver.activeOperator = true;
        main();
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
    }

    @Test
    public void dashboardCardsOpenTheirScreensAndShowTheCounts() throws Exception {
        // Two tenders are added, so the bidding badge must read "2".
        server.bidding.addTender("110000", "تهران", "1403/05/01", 1, 900000, 700000);
        server.bidding.addTender("110001", "شهریار", "1403/05/02", 1, 800000, 600000);
        FragmentActivity main = main();
        TextView biddings = main.findViewById(R.id.txv_bidding_count);
        // The badge only becomes visible once the count has come back from the server.
        waitFor(() -> biddings.getVisibility() == View.VISIBLE);
        assertEquals("2", biddings.getText().toString());
        opens(main, new int[]{R.id.cv_inquiry, R.id.cv_changing_room, R.id.cv_free_loads, R.id.cv_scope_and_bill_of_lading,
                        R.id.cv_bill_of_lading_calculations, R.id.crd_3, R.id.crd_11, R.id.cv_vehicle_inspection},
                InquiryActivity.class, NewHomeActivity.class, FreeGoodsMainActivity.class, BorderTurnActivity.class,
                ComputeBillActivities.class, ComputeTonKMActivity.class, WaybillActivity.class, VehicleInspectionActivity.class);
    }

    @Test
    public void requestCardRefusesADriverNotAuthenticated() {
        FragmentActivity main = main();
        // No authentication fields are set on this driver, so the card only shows the toast and
        // starts no activity.
        main.findViewById(R.id.cv_new_home_frg).performClick();
        assertEquals("لطفا ابتدا احراز هویت کنید.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newHomeTilesOpenTheirScreens() {
        // NewHomeActivity is built directly rather than through MainActivity, and each of its five
        // tiles pairs with one screen.
        opens(Robolectric.buildActivity(NewHomeActivity.class).setup().get(),
                new int[]{R.id.btnTurnsSalon, R.id.btnMyAllocatioons, R.id.btnGetTurn, R.id.btnResidualGoods, R.id.btnAcademy},
                TurnsActivity.class, MyAllocationsActivity.class, GetTurnActivity.class, ResidualGoodsActivity.class, VideoActivity.class);
    }

    @Test
    public void supportDialogShowsTheContactAndCallsIt() {
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // On the log-in screen, textView130 opens the support dialog.
        login.findViewById(R.id.textView130).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtSupportMessage);
        String phone = login.getString(R.string.support_phone);
        assertTrue(message.getText().toString().contains(phone));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCall).performClick();
        // The call button's intent data must be "tel:" followed by the support_phone string shown
        // in the message.
        assertEquals("tel:" + phone, shadowOf(login).getNextStartedActivity().getDataString());
    }
}
