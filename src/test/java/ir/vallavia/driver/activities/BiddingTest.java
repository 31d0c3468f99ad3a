/*
 * Drives the driver app's bidding screens under Robolectric against a local DriverServer that is
 * started before each test and stopped after it, and the app is pointed at that server through the
 * "driver.server" system property. Each test seeds the server's bidding desk with tenders and
 * bids. It then walks the UI from the dashboard's bidding tab through the bidding menu into the
 * new-bidding wizard or the my-bids list, and checks what the server recorded or what the app
 * showed. Shared helpers find list rows by their text, type an offer, press the question dialog's
 * positive button and read the transaction result dialog.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ir.vallavia.driver.R;
import server.BiddingDesk;
import server.DriverServer;
import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.CityRepository;
import unnamed.JalaliDate;
import unnamed.VolleyQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BiddingTest {
    /**
     * Computed once when the class loads; tenders are added with this date and the wizard taps the
     * row with the same text, so the two always match.
     */
    private static final String TODAY = new JalaliDate().getDate();
    private DriverServer server;
    private DriverServer.Driver driver;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        AppConfig.baseUrl = "https://api.driverapp.example/apiDriver/"; // as the start's Status sets it
        driver = logIn(server, "09121234567");
        driver.melliCode = "0012345678";
        // The national code is set on the server's driver record and also in the app's stored
        // profile, so both sides hold the same value.
        ContentValues profile = new ContentValues();
        profile.put("MelliCode", driver.melliCode);
        new AllocationPresenterFactory().updateUserInfo(driver.mobile, profile);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Stores a selected vehicle (capacity 1, loader type 2) in the app's local table;
     * newBiddingNeedsASelectedVehicle covers the case where none was stored.
     */
    private static void selectVehicle() {
        ContentValues vehicle = new ContentValues();
        vehicle.put("VehicleCapacityID", 1);
        vehicle.put("VehicleLoaderTypeID", 2);
        vehicle.put("Selected", 1);
        new CityRepository().insert(vehicle);
    }

    /**
     * Idling the main looper after switching tabs lets the bidding tab's views, including
     * btnOpenBidding, exist before the click; that click starts the bidding menu, which callers
     * pick up with next.
     */
    private static Activity mainOnBiddingTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_bidding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnOpenBidding).performClick();
        return main;
    }

    private static Activity menu() {
        return next(mainOnBiddingTab());
    }

    /** New bidding: Tehran, all its cities, today, trucks. */
    private static Activity tenderList() throws InterruptedException {
        selectVehicle();
        Activity menu = menu();
        menu.findViewById(R.id.btnNewBidding).performClick();
        Activity wizard = next(menu);
        tap(wizard, R.id.lstStates, "تهران");
        wizard.findViewById(R.id.chkAll).performClick();
        // Checking that submit is enabled after a state and all its cities are chosen fails early
        // instead of clicking a disabled button.
        assertTrue(wizard.findViewById(R.id.btnSubmit).isEnabled());
        wizard.findViewById(R.id.btnSubmit).performClick();
        // Idling runs the submit's posted work, so the wizard can move on to its date step before
        // that row is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        tap(wizard, R.id.lstStates, TODAY);
        tap(wizard, R.id.lstStates, "کامیون");
        return wizard;
    }

    private static Activity myBids() {
        Activity menu = menu();
        menu.findViewById(R.id.btnFreeGood).performClick();
        return next(menu);
    }

    /**
     * Adds an open tender from code 110001 for today with the fixed 9,000,000 and 7,000,000
     * prices; the target city set here is the text the tests later find rows by.
     */
    private BiddingDesk.Tender tender(String target) {
        BiddingDesk.Tender tender = server.bidding.addTender("110001", "شهریار", TODAY, 1, 9000000, 7000000);
        tender.targetCityName = target;
        return tender;
    }

    /**
     * Moves the tender's start back by its whole length plus one second, so it has ended; for
     * example, with lengthMinutes 30 the start becomes 1,801,000 ms ago. Tests use this to make
     * the driver's only bid the winning one.
     */
    private static void close(BiddingDesk.Tender tender) {
        tender.addedTime = System.currentTimeMillis() - tender.lengthMinutes * 60000L - 1000;
    }

    /**
     * The row is looked up again after the wait because the list may rebind its children between
     * polls; idling afterwards runs the work the click posted.
     */
    private static void tap(Activity activity, int listId, String text) throws InterruptedException {
        waitFor(() -> row(activity.findViewById(listId), text) != null);
        row(activity.findViewById(listId), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the RecyclerView's attached children are scanned, so rows outside the laid-out area are
     * not found; it returns the whole row, not the matching TextView, and null for a missing list
     * or no match.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types the price and presses the submit button. */
    private static void offer(Activity screen, int submitId, String price) {
        ((EditText) screen.findViewById(R.id.txtmPrice)).setText(price);
        screen.findViewById(submitId).performClick();
    }

    /** Accepts the question and waits for the server's answer. */
    private static String confirm() throws InterruptedException {
        // android.R.id.button1 is the positive button of the question dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> result() != null);
        return result();
    }

    /**
     * Returns the first dialog Robolectric has seen that is still showing and has the result
     * label; dismissed dialogs are skipped, so an earlier result does not answer a later question.
     */
    private static String result() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.lblTransactionResult) != null) {
                return ((TextView) dialog.findViewById(R.id.lblTransactionResult)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void menuOpensMyAndWonBiddings() {
        Activity menu = menu();
        menu.findViewById(R.id.btnFreeGood).performClick();
        // getNextStartedActivity removes the intent it returns, so the second assertion sees only
        // what the second button started.
        assertEquals(MyBiddingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnFacilities).performClick();
        assertEquals(CancelAllocationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newBiddingNeedsASelectedVehicle() {
        // No vehicle is selected in this test. The menu is built from the intent the dashboard
        // started, so the menu's finishing result can be delivered back to the dashboard, which is
        // expected to show the no-vehicle toast.
        Activity main = mainOnBiddingTab();
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(AllBiddingActivity.class, request).setup().get();
        menu.findViewById(R.id.btnNewBidding).performClick();
        assertTrue(menu.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        assertEquals(main.getString(R.string.bidding_no_vehicle), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newBiddingListsTheOpenTendersAndTakesABid() throws Exception {
        // Three tenders are added, but only the one made by tender() is expected to match the
        // wizard's state, date and vehicle choices, so the list holds exactly one row.
        BiddingDesk.Tender tender = tender("مشهد");
        server.bidding.addTender("120001", "کاشان", TODAY, 1, 9000000, 7000000);
        server.bidding.addTender("110002", "ورامین", TODAY, 2, 9000000, 7000000);
        Activity wizard = tenderList();
        waitFor(() -> row(wizard.findViewById(R.id.lstBiddings), "مشهد") != null);
        assertEquals(1, ((RecyclerView) wizard.findViewById(R.id.lstBiddings)).getAdapter().getItemCount());
        tap(wizard, R.id.lstBiddings, "مشهد");
        offer(wizard, R.id.btnSubmit, "8000000");
        assertEquals(wizard.getString(R.string.New_Tender_Accepted), confirm());
        // The server stores the bid under the driver record that logIn returned.
        assertEquals(8000000L, (long) tender.bids.get(driver));
        // After going back, the row is expected to show the driver's own price formatted with
        // thousands separators.
        wizard.findViewById(R.id.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(wizard.findViewById(R.id.lstBiddings), wizard.getString(R.string.bid_my_price, "8,000,000")) != null);
    }

    @Test
    public void aBidNotFarEnoughBelowTheOthersIsRefused() throws Exception {
        // Another driver already bids 7,800,000 with a 100,000 step; 7,750,000 is only 50,000
        // lower, so the offer is refused, the message names the step, and the tender still holds
        // one bid.
        BiddingDesk.Tender tender = tender("مشهد");
        tender.priceStep = 100000;
        tender.bids.put(server.addDriver("09120000000", "Reza", "Karimi"), 7800000L);
        Activity wizard = tenderList();
        tap(wizard, R.id.lstBiddings, "مشهد");
        offer(wizard, R.id.btnSubmit, "7750000");
        assertEquals(wizard.getString(R.string.NotEnoughPriceAdvance, "100,000"), confirm());
        assertEquals(1, tender.bids.size());
    }

    @Test
    public void aBannedDriverGetsNoTenders() throws Exception {
        // The ban ends one minute short of five hours from now; the toast is expected to mention
        // 5, and no tender rows are shown.
        driver.biddingBannedUntil = System.currentTimeMillis() + 5 * 3600000L - 60000;
        tender("مشهد");
        Activity wizard = tenderList();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("5"));
        assertEquals(0, ((RecyclerView) wizard.findViewById(R.id.lstBiddings)).getAdapter().getItemCount());
    }

    @Test
    public void myBiddingsListMyBidsAndWithdrawOne() throws Exception {
        // Only the second tender carries this driver's bid, so my-bids lists one row, and
        // withdrawing it removes the bid on the server.
        tender("مشهد");
        BiddingDesk.Tender mine = tender("یزد");
        mine.bids.put(driver, 8000000L);
        Activity screen = myBids();
        waitFor(() -> row(screen.findViewById(R.id.lstBiddings), "یزد") != null);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.lstBiddings)).getAdapter().getItemCount());
        tap(screen, R.id.lstBiddings, "یزد");
        screen.findViewById(R.id.imgDeleteMyPrice).performClick();
        assertEquals(screen.getString(R.string.delete_Tender_Accepted), confirm());
        assertTrue(mine.bids.isEmpty());
    }

    @Test
    public void theOfferIsCheckedBeforeItIsSent() throws Exception {
        tender("یزد").bids.put(driver, 8000000L);
        Activity screen = myBids();
        tap(screen, R.id.lstBiddings, "یزد");
        // An empty price and a comma-formatted price are each refused locally with a toast. The
        // next two offers lie above 9,000,000 and below 7,000,000, and result() is read without
        // waiting, so those refusals are expected without a server round trip.
        offer(screen, R.id.btnSubmittender_full, "");
        offer(screen, R.id.btnSubmittender_full, "8,000,000");
        assertEquals(2, ShadowToast.shownToastCount());
        offer(screen, R.id.btnSubmittender_full, "9500000");
        assertEquals(screen.getString(R.string.not_match_basePrice), result());
        offer(screen, R.id.btnSubmittender_full, "6500000");
        assertEquals(screen.getString(R.string.not_match_minPrice), result());
    }

    @Test
    public void aDriverWhoWonTodayCannotBidAgain() throws Exception {
        // The closed tender holds only this driver's bid, so the driver won it; a new 7,900,000
        // offer on the still-open tender is then refused with the won-today message.
        tender("مشهد").bids.put(driver, 8000000L);
        BiddingDesk.Tender won = tender("یزد");
        won.bids.put(driver, 7500000L);
        close(won);
        Activity screen = myBids();
        tap(screen, R.id.lstBiddings, "مشهد");
        offer(screen, R.id.btnSubmittender_full, "7900000");
        assertEquals(screen.getString(R.string.Today_Won_Tender), confirm());
    }

    @Test
    public void aWonTenderCannotBeWithdrawn() throws Exception {
        // Withdrawing from a closed, won tender is refused, and the server keeps the 7,500,000
        // bid.
        BiddingDesk.Tender won = tender("یزد");
        won.bids.put(driver, 7500000L);
        close(won);
        Activity screen = myBids();
        tap(screen, R.id.lstBiddings, "یزد");
        screen.findViewById(R.id.imgDeleteMyPrice).performClick();
        assertEquals(screen.getString(R.string.please_cancel_allocation_error), confirm());
        assertEquals(7500000L, (long) won.bids.get(driver));
    }

    @Test
    public void myBiddingsWaitWhileACancelledPermitIsReviewed() throws Exception {
        // While a cancellation is under review, the list stays empty and a toast explains why.
        driver.cancelUnderReview = true;
        tender("یزد").bids.put(driver, 8000000L);
        Activity screen = myBids();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("مجوز"));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.lstBiddings)).getAdapter().getItemCount());
    }

    /** The screen was closed (recreated) before the list came; the late answer finds no screen to fill. */
    @Test
    public void myBiddingsClosedBeforeTheListCame() throws Exception {
        tender("یزد").bids.put(driver, 8000000L);
        Activity menu = menu();
        menu.findViewById(R.id.btnFreeGood).performClick();
        // A one-element array lets the lambda record the answer; |= keeps it true once the list
        // request has finished, whatever finishes later.
        boolean[] answered = {false};
        VolleyQueue.getInstance(menu).getRequestQueue().addRequestFinishedListener(request -> answered[0] |= request.getUrl().contains("getMyBiddingList"));
        synchronized (server) { // the server answers once the screen is gone
            // The screen is created, paused, stopped and destroyed while the lock is held, so it
            // is already gone when the answer arrives; the test only waits for the request to
            // finish without a crash.
            Robolectric.buildActivity(MyBiddingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().pause().stop().destroy();
        }
        waitFor(() -> answered[0]);
    }
}
