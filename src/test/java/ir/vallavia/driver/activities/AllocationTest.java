/*
 * Robolectric tests that drive the allocation, residual-goods and bidding screens against a local
 * DriverServer. Each test starts the server, points the app's requests at it and logs in a driver
 * with a national code. It then reaches its screen from MainActivity and works through clicks and
 * dialogs. Results are checked on the server's own objects (allocations, turns, wallet), polled
 * with waitFor because answers arrive on network threads.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import ir.vallavia.driver.R;
import server.AllocationDesk;
import server.DriverServer;
import server.TurnDesk;
import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.CityRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A tall screen lets lists lay out more rows, which row() needs because it only accepts a view
 * that is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AllocationTest {
    private DriverServer server;
    private DriverServer.Driver driver;
    private AllocationDesk desk;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        // Every request goes to this server with the written path and query, whatever host baseUrl
        // names.
        System.setProperty("driver.server", server.url());
        AppConfig.baseUrl = "https://api.driverapp.example/apiDriver/";
        driver = logIn(server, "09121234567");
        // The server's driver and the local profile row get the same national code, so requests
        // built from the profile match this driver.
        driver.melliCode = "0012345678";
        driver.activeOrg = true;
        ContentValues profile = new ContentValues();
        profile.put("MelliCode", driver.melliCode);
        new AllocationPresenterFactory().updateUserInfo(driver.mobile, profile);
        desk = server.allocations;
    }

    @After
    public void stopServer() {
        // Stopped after each test, so every test starts with a fresh server and fresh desks.
        server.stop();
    }

    /** The main screen's menu entry (NewHomeActivity) and its button, once the account counts as authenticated. */
    private static Activity fromHome(int button) throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu is clicked only after the main screen has stored isAuth, which it does once the
        // server's answer arrives.
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
        main.findViewById(R.id.cv_changing_room).performClick();
        Activity home = next(main);
        home.findViewById(button).performClick();
        return next(home);
    }

    private static View row(Activity screen, String text) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        waitFor(() -> {
            ArrayList<View> views = new ArrayList<>();
            // Matches views whose text contains the given text, ignoring case, and takes the first
            // one found.
            screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            found[0] = views.isEmpty() ? null : views.get(0);
            // A view that exists but is not yet shown keeps the wait going, until waitFor's limit
            // fails the test.
            return found[0] != null && found[0].isShown();
        });
        return found[0];
    }

    /** Clicks the list row that shows the text. */
    private static void tap(Activity screen, String text) throws InterruptedException {
        View view = row(screen, text);
        // The matched view is usually a TextView without a listener, so the climb stops at the
        // first ancestor that has one, such as the row's root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs what the click posted, such as a dialog or a new fragment, before the test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myAllocationIsCancelRequestedAndAccepted() throws Exception {
        AllocationDesk.Allocation allocation = desk.addAllocation(driver, desk.residualGoods.get(0));
        Activity screen = fromHome(R.id.btnMyAllocatioons);
        screen.findViewById(R.id.btnMyAllocation).performClick();
        row(screen, "سیمان فله");
        // The first yes has an empty reason, so it only puts an error on the text field; the
        // reason is sent only on the second yes, and the server stores its text as cancelRequest.
        screen.findViewById(R.id.btn_cancel_allocation).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        click(reason, R.id.btn_yes);
        assertTrue(((EditText) reason.findViewById(R.id.edt_desc)).getError() != null);
        ((EditText) reason.findViewById(R.id.edt_desc)).setText("بار آماده نیست");
        click(reason, R.id.btn_yes);
        waitFor(() -> "بار آماده نیست".equals(allocation.cancelRequest));

        tap(screen, "سیمان فله");
        // Accepting from the allocation's details page is what makes the server mark it verified.
        screen.findViewById(R.id.btnAccept).performClick();
        waitFor(() -> allocation.verified);
    }

    @Test
    public void allocationIsFoundByItsTurn() throws Exception {
        // The allocation is tied to a turn in salon 1, so another allocation's login uses that
        // turn's id and password.
        TurnDesk.Turn turn = server.turns.addTurn(server.turns.salons.get(1), driver, driver, false);
        desk.addAllocation(driver, desk.residualGoods.get(0)).turn = turn;
        Activity screen = fromHome(R.id.btnMyAllocatioons);
        screen.findViewById(R.id.btnOtherAllocation).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.txtUsername)).setText(String.valueOf(turn.id));
        ((EditText) login.findViewById(R.id.txtPassword)).setText("wrong");
        // A wrong password must bring back the WrongInfoAllocation text on the dialog; the right
        // one lists the row that shows the turn id.
        click(login, R.id.btnLogin);
        TextView error = login.findViewById(R.id.lblError);
        waitFor(() -> error.getText().toString().equals(screen.getString(R.string.WrongInfoAllocation)));
        ((EditText) login.findViewById(R.id.txtPassword)).setText(turn.password);
        click(login, R.id.btnLogin);
        row(screen, String.valueOf(turn.id));
    }

    @Test
    public void salonAllocationsAreListedByState() throws Exception {
        // Another driver's allocation on residual good 1 should appear under the city and salon,
        // listed by that driver's name.
        desk.addAllocation(server.addDriver("09350000000", "Reza", "Karimi"), desk.residualGoods.get(1));
        Activity screen = fromHome(R.id.btnMyAllocatioons);
        screen.findViewById(R.id.btnAllAllocation).performClick();
        Activity salons = next(screen);
        tap(salons, "تهران");
        tap(salons, "سالن مرکزی");
        row(salons, "REZA KARIMI");
    }

    @Test
    public void turnFacilitiesListASalonsLoads() throws Exception {
        ContentValues vehicle = new ContentValues();
        vehicle.put("Selected", 1);
        // Only the Selected column is set on the stored row before the turn screen opens.
        new CityRepository().insert(vehicle);
        desk.addAllocation(server.addDriver("09350000000", "Reza", "Karimi"), desk.residualGoods.get(1));
        Activity turns = fromHome(R.id.btnGetTurn);
        turns.findViewById(R.id.btnFacillity).performClick();
        tap(turns, "تهران");
        tap(turns, "سالن مرکزی");
        row(turns, "REZA KARIMI");
        // The facilities list opens under the ResidualGoods title, even though it is reached from
        // the turn screen.
        assertEquals(turns.getString(R.string.ResidualGoods), ((TextView) turns.findViewById(R.id.title)).getText().toString());
    }

    /** The residual loads' filter: plus on an emptied weight field counts up from 0, minus stays at 0. */
    @Test
    public void residualFilterWeightStepsFromAnEmptyField() throws Exception {
        Activity screen = fromHome(R.id.btnResidualGoods);
        tap(screen, "تهران");
        tap(screen, "سالن مرکزی");
        row(screen, "سیمان فله");
        screen.findViewById(R.id.btnFilterResidualGoods).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        EditText weight = filter.findViewById(R.id.txtMaxWeight);
        // Emptied rather than set to 0: minus must leave it empty, and plus treats empty as 0,
        // giving 1.
        weight.setText("");
        click(filter, R.id.imgMinus);
        assertEquals("", weight.getText().toString());
        click(filter, R.id.imgPlus);
        assertEquals("1", weight.getText().toString());
    }

    @Test
    public void wonBiddingIsCancelledWithAReason() throws Exception {
        AllocationDesk.Allocation allocation = desk.addAllocation(driver, desk.residualGoods.get(0));
        // allocationType 1 puts the allocation in the bidding wins list instead of the plain
        // allocations.
        allocation.allocationType = 1;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_bidding).performClick();
        // Idling lets the bidding tab attach before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnOpenBidding).performClick();
        Activity menu = next(main);
        menu.findViewById(R.id.btnFacilities).performClick();
        Activity wins = next(menu);
        tap(wins, "سیمان فله");
        Activity cancel = next(wins);
        tap(cancel, "انصراف راننده");
        cancel.findViewById(R.id.btnSubmit).performClick();
        // The second submit is the confirm dialog's button; the screen finishes once the server
        // has answered.
        click(ShadowDialog.getLatestDialog(), R.id.btnSubmit);
        waitFor(cancel::isFinishing);
        // The picked reason reaches the server as the code "2", not as its text, and the
        // allocation's status becomes 1.
        assertEquals(1, allocation.status);
        assertEquals("2", allocation.cancelRequest);
    }

    /** Residual goods: Tehran, its salon, the load, then the permit's dialog. */
    private static Dialog permitDialog(String load) throws InterruptedException {
        Activity screen = fromHome(R.id.btnResidualGoods);
        tap(screen, "تهران");
        tap(screen, "سالن مرکزی");
        tap(screen, load);
        screen.findViewById(R.id.btnSubmit).performClick();
        // The latest dialog may still be null or another dialog at first, so the wait holds until
        // the one with the allocation choices is up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rbMyAllocation) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void issue(Dialog dialog) throws InterruptedException {
        click(dialog, R.id.btnNext);
        // After btnNext the dialog shows the server's answer in lblResponce, which must be the
        // issued-permit message.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lblResponce) != null);
        assertEquals("مجوز بارگیری صادر شد", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblResponce)).getText().toString());
    }

    @Test
    public void residualLoadIsAllocatedToMyVehicle() throws Exception {
        driver.wallet = 60000;
        Dialog dialog = permitDialog("برنج");
        click(dialog, R.id.rbMyAllocation);
        click(dialog, R.id.btnSubmit);
        TextView error = dialog.findViewById(R.id.lblError);
        // With no turn under this national code, the server refuses and the dialog shows
        // MelliNotTurn.
        waitFor(() -> error.getText().toString().equals(dialog.getContext().getString(R.string.MelliNotTurn)));

        // Giving the driver a turn in salon 1 lets the same submit go through.
        server.turns.addTurn(server.turns.salons.get(1), driver, driver, false);
        click(dialog, R.id.btnSubmit);
        waitFor(() -> dialog.findViewById(R.id.btnNext) != null);
        ((EditText) dialog.findViewById(R.id.txtWeight)).setText("5");
        issue(dialog);
        // 60000 falls to 10000, so issuing this permit charged 50000 from the wallet.
        assertEquals(10000, driver.wallet);
        // The load picked here is checked through residualGoods index 1, whose remaining amount
        // must be 15 after a weight of 5.
        assertEquals(15, desk.residualGoods.get(1).remain);
    }

    @Test
    public void shortWalletCannotAskForAPermit() throws Exception {
        driver.wallet = 1000;
        Dialog dialog = permitDialog("سیمان فله");
        // With 1000 in the wallet, the dialog disables submit and shows its error as soon as it
        // opens, before any click.
        assertFalse(dialog.findViewById(R.id.btnSubmit).isEnabled());
        assertTrue(dialog.findViewById(R.id.lblError).isShown());
    }

    @Test
    public void residualLoadIsAllocatedToAnotherDriversTurn() throws Exception {
        driver.wallet = 60000;
        DriverServer.Driver other = server.addDriver("09350000000", "Reza", "Karimi");
        TurnDesk.Turn turn = server.turns.addTurn(server.turns.salons.get(1), other, other, false);
        Dialog dialog = permitDialog("سیمان فله");
        click(dialog, R.id.rbOtherAllocation);
        click(dialog, R.id.btnSubmit);
        ((EditText) dialog.findViewById(R.id.txtUsername)).setText(turn.username);
        ((EditText) dialog.findViewById(R.id.txtPassword)).setText("wrong");
        click(dialog, R.id.btnLogin);
        TextView error = dialog.findViewById(R.id.lblError);
        // Any non-empty error text counts here; only the right password goes on to the weight
        // step.
        waitFor(() -> error.getText().length() > 0);
        ((EditText) dialog.findViewById(R.id.txtPassword)).setText(turn.password);
        click(dialog, R.id.btnLogin);
        waitFor(() -> dialog.findViewById(R.id.btnNext) != null);
        issue(dialog);
        // The permit goes to the other driver's turn, and that turn's status becomes 3.
        assertEquals(other, desk.allocations.get(0).driver);
        assertEquals(3, turn.status);
    }

    @Test
    public void residualLoadIsAllocatedBySmartNumbers() throws Exception {
        driver.wallet = 60000;
        DriverServer.Driver other = server.addDriver("09350000000", "Reza", "Karimi");
        // The driver's smart number points to the other driver, and the vehicle's smart number is
        // registered separately.
        desk.driverSmartNumbers.put("1234567", other);
        server.turns.addVehicle("7654321");
        Dialog dialog = permitDialog("سیمان فله");
        click(dialog, R.id.rbOtherAllocation);
        click(dialog, R.id.btnSubmit);
        ((EditText) dialog.findViewById(R.id.txtDSmartNumber)).setText("1234567");
        ((EditText) dialog.findViewById(R.id.txtVSmartNumber)).setText("7654321");
        click(dialog, R.id.btnSubmit);
        // Both numbers found shows the smart-info section, and lstLoader is tagged with the
        // vehicle's loader type, 8.
        waitFor(() -> dialog.findViewById(R.id.lyShowSmartInfo).isShown());
        assertEquals(8, dialog.findViewById(R.id.lstLoader).getTag());
        ((EditText) dialog.findViewById(R.id.txtMobileDriver)).setText(other.mobile);
        // Submitting the other driver's mobile finishes the check; the allocation then carries
        // that driver and the vehicle's smart number.
        click(dialog, R.id.btnSubmit);
        waitFor(() -> dialog.findViewById(R.id.btnNext) != null);
        issue(dialog);
        assertEquals(other, desk.allocations.get(0).driver);
        assertEquals("7654321", desk.allocations.get(0).vehicleSmartNumber);
    }
}
