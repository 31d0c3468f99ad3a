/*
 * Covers the turn screens reached from MainActivity's cv_changing_room tile: looking up another
 * driver, listing and managing turns, paying a turn's activation from the wallet, and picking
 * goods inside a salon. Each test logs a driver in with a national code, activeOrg and
 * activeOperator set, adds a second driver, and works on salon 1 of the server's TurnDesk. home()
 * walks from the main screen through the turn menu to a tile. list() waits for a RecyclerView's
 * exact row count, and lay() gives the list fixed bounds so row holders exist to click. Static app
 * state is reset in @Before so values from an earlier test do not carry over.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import server.DriverServer;
import server.TurnDesk;
import unnamed.AppConfig;
import unnamed.UseTurnFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TurnsTest {
    private DriverServer server;
    private DriverServer.Driver driver;
    /**
     * A second registered driver, used as the looked-up driver and as the turn's other party.
     */
    private DriverServer.Driver other;
    private TurnDesk.Salon salon;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
        driver.melliCode = "0012345678";
        driver.activeOrg = true;
        driver.activeOperator = true;
        other = server.addDriver("09130000000", "Reza", "Ahmadi");
        other.melliCode = "0098765432";
        salon = server.turns.salons.get(1);
        // as the start's service check leaves it
        AppConfig.baseUrl = "https://api.driverapp.example/apiDriver/";
        // the destinations remembered by an earlier test's turn
        UseTurnFragment.selectedStateCodes.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main screen's turn tile (cv_changing_room), then the tile of the turn menu. */
    private static Activity home(int tile) {
        // Each step clicks one control, and next() yields the activity that click started, so the
        // returned activity is two screens past MainActivity.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_changing_room).performClick();
        Activity menu = next(main);
        menu.findViewById(tile).performClick();
        return next(menu);
    }

    private static void click(Activity activity, int id) {
        // Idling before the click as well makes posted work from the previous step finish before
        // the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id, int rows) throws InterruptedException {
        // The view is looked up again on every poll, because the list may not exist yet. The
        // adapter's count must match rows exactly, for example 11 and then 13 in the paging test.
        waitFor(() -> {
            RecyclerView found = activity.findViewById(id);
            return found != null && found.getAdapter() != null && found.getAdapter().getItemCount() == rows;
        });
        return lay(activity.findViewById(id));
    }

    private static RecyclerView lay(RecyclerView list) {
        // Exact 480×4000 bounds make the RecyclerView bind holders for the rows that fit.
        // findViewHolderForAdapterPosition returns null for a position without a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Throws when the position has no bound holder, for example a row that falls beyond the
        // 4000 px laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Dialog dialogWith(int id) throws InterruptedException {
        // The latest dialog must contain the id, so another dialog shown last keeps the wait
        // going.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void turnPanelOpensFromTheTurnMenu() throws Exception {
        Activity turns = home(R.id.btnGetTurn);
        // The online-turn button shows a dialog. Its btnOK must open WebviewActivity with a URL
        // extra ending in "/turnPanel".
        click(turns, R.id.btnGetOnlineTurn);
        dialogWith(R.id.btnOK).findViewById(R.id.btnOK).performClick();
        Activity panel = next(turns);
        assertTrue(panel instanceof WebviewActivity);
        assertTrue(panel.getIntent().getStringExtra("URL").endsWith("/turnPanel"));
    }

    private static Activity lookUp(String melliCode, String smartNumber) throws InterruptedException {
        Activity turns = home(R.id.btnGetTurn);
        // Opens the look-up form, fills its two fields and submits. The caller waits for the
        // result, since the server answers the look-up.
        click(turns, R.id.btnGetOtherTurn);
        ((TextView) turns.findViewById(R.id.txtDSmartNumber)).setText(melliCode);
        ((TextView) turns.findViewById(R.id.txtVSmartNumber)).setText(smartNumber);
        click(turns, R.id.btnSubmit);
        return turns;
    }

    @Test
    public void anotherDriverIsLookedUpAndTakesATurn() throws Exception {
        // The vehicle number is registered on the server, so looking up the other driver with it
        // succeeds.
        server.turns.addVehicle("5556667");
        Activity turns = lookUp(other.melliCode, "5556667");
        waitFor(() -> turns.findViewById(R.id.lblDriverName) != null);
        assertEquals("Reza Ahmadi", text(turns, R.id.lblDriverName));
        // A second submit on the same activity leads from the found driver to the register screen
        // titled GetTheTurn. Submitting there opens WebviewActivity.
        click(turns, R.id.btnSubmit);
        Activity register = next(turns);
        assertEquals(register.getString(R.string.GetTheTurn), text(register, R.id.title));
        click(register, R.id.btnSubmit);
        assertTrue(next(register) instanceof WebviewActivity);
    }

    /** The back key on the looked-up driver goes back one step, to the look-up form. */
    @Test
    public void theBackKeyStepsBackOneScreen() throws Exception {
        server.turns.addVehicle("5556667");
        Activity turns = lookUp(other.melliCode, "5556667");
        waitFor(() -> turns.findViewById(R.id.lblDriverName) != null);
        // The activity is not finished by back: the driver name label goes and the form field
        // returns within the same screen.
        turns.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turns.findViewById(R.id.lblDriverName) == null);
        assertTrue(turns.findViewById(R.id.txtDSmartNumber) != null);
    }

    @Test
    public void lookUpRefusesShortAndUnknownNumbers() throws Exception {
        Activity turns = lookUp("123", "5556667");
        // "123" is too short, so pleasefill is shown without a server request and can be checked
        // at once.
        assertEquals(turns.getString(R.string.pleasefill), text(turns, R.id.lblError));
        ((TextView) turns.findViewById(R.id.txtDSmartNumber)).setText("0011111111");
        click(turns, R.id.btnSubmit);
        waitFor(() -> text(turns, R.id.lblError).equals(turns.getString(R.string.errorMelliCode)));
    }

    @Test
    public void myTurnsAreListedPageByPage() throws Exception {
        // Twelve of the driver's own turns plus one for the other driver make 13. The first load
        // shows 11 rows, and scrolling to index 10, the last of them, brings in the rest.
        for (int i = 0; i < 12; i++) {
            server.turns.addTurn(salon, driver, driver, false);
        }
        server.turns.addTurn(salon, driver, other, true);
        Activity turns = home(R.id.btnTurnsSalon);
        RecyclerView list = list(turns, R.id.rvTurnList, 11);
        list.scrollToPosition(10);
        list(turns, R.id.rvTurnList, 13);
    }

    private RecyclerView managedTurns() throws InterruptedException {
        // One turn is added for the other driver, and the manage list must then show 2 rows.
        server.turns.addTurn(salon, driver, other, true);
        Activity turns = home(R.id.btnGetTurn);
        click(turns, R.id.btnManageTurn);
        return list(turns, R.id.rvAllTurn, 2);
    }

    @Test
    public void managedTurnIsCancelled() throws Exception {
        row(managedTurns(), 0, R.id.btn_cancel).performClick();
        dialogWith(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
        // Waits until the server records status 4 on the first turn after btn_cancel and the
        // btn_yes confirmation.
        waitFor(() -> server.turns.turns.get(0).status == 4);
    }

    @Test
    public void managedTurnShowsItsInfo() throws Exception {
        RecyclerView managed = managedTurns();
        row(managed, 0, R.id.btnShowTurn).performClick();
        // The list's context is the activity hosting it, which started the info screen showing the
        // other driver's full name.
        Activity info = next((Activity) managed.getContext());
        assertEquals("Reza Ahmadi", text(info, R.id.lblDriverName));
    }

    @Test
    public void managedTurnIsActivatedFromTheWallet() throws Exception {
        // With activation on for the salon and a 200000 wallet, btnPrice opens the dialog holding
        // btn_add_wallet. Its btn_yes pays, so the turn's username lands in paidTurns and the
        // wallet drops by exactly priceActiveTurn.
        salon.activation = true;
        driver.wallet = 200000;
        row(managedTurns(), 0, R.id.btnPrice).performClick();
        dialogWith(R.id.btn_add_wallet).findViewById(R.id.btn_yes).performClick();
        waitFor(() -> driver.paidTurns.contains(server.turns.turns.get(0).username));
        assertEquals(200000 - server.priceActiveTurn, driver.wallet);
    }

    /** My turn's use screen (TurnInfoActivity, RunType 2), opened from my turns list. */
    private Activity useTurn() throws InterruptedException {
        // One turn of the driver's own is added, and the salon list must then show 2 rows. Row 0's
        // btnShowTurn opens the use screen.
        server.turns.addTurn(salon, driver, driver, false);
        Activity turns = home(R.id.btnTurnsSalon);
        row(list(turns, R.id.rvTurnList, 2), 0, R.id.btnShowTurn).performClick();
        return next(turns);
    }

    @Test
    public void turnInSalonShowsItsGoodsQueueAndHours() throws Exception {
        // The other driver's turn is added before the driver's own, so the position dialog lists 2
        // entries. The one pick fills rvPrirityList with 1 row, and the hours dialog must list 5
        // rows.
        server.turns.addTurn(salon, other, other, false);
        TurnDesk.Turn turn = server.turns.addTurn(salon, driver, driver, false);
        turn.picks.add(new TurnDesk.Pick(5002, 1, 1, 1));
        Activity turns = home(R.id.btnTurnsSalon);
        row(list(turns, R.id.rvTurnList, 2), 0, R.id.btnShowTurn).performClick();
        Activity use = next(turns);
        list(use, R.id.rvPrirityList, 1);
        click(use, R.id.btnMyPosition);
        RecyclerView queue = dialogWith(R.id.rvPositions).findViewById(R.id.rvPositions);
        assertEquals(2, queue.getAdapter().getItemCount());
        click(use, R.id.btnShowTurnTimes);
        RecyclerView hours = dialogWith(R.id.rvNotificationHouer).findViewById(R.id.rvNotificationHouer);
        assertEquals(5, hours.getAdapter().getItemCount());
    }

    private void standAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location and feeds one GPS fix stamped with the current time. The salon's
        // centre is set afterwards, before useTurn(), so the server returns it when the screen
        // asks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // x holds the longitude and y the latitude. A stand at (35.7001, 51.4001) is 0.0001 degree
        // off on each axis, about 14 m from the centre. (35.8000, 51.4000) is about 11 km north,
        // outside a radius of 500.
        salon.x = "51.4000";
        salon.y = "35.7000";
        salon.radius = "500";
    }

    @Test
    public void goodsArePickedInTheSalonAndSubmitted() throws Exception {
        standAt(35.7001, 51.4001);
        Activity use = useTurn();
        // Inside the area, submit opens the destinations dialog. The row at position 2 is
        // selected, then confirmed, which opens the goods screen with 2 goods.
        click(use, R.id.btnSubmit);
        Dialog states = dialogWith(R.id.rvSelectedStates);
        lay(states.findViewById(R.id.rvSelectedStates)).findViewHolderForAdapterPosition(2).itemView.performClick();
        states.findViewById(R.id.btnSubmit).performClick();
        Activity allocation = next(use);
        RecyclerView goods = list(allocation, R.id.rvAllGood, 2);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        // btnSubmitGood is pressed twice before the server records the pick, whose goodId must be
        // 5001.
        click(allocation, R.id.btnSubmitGood);
        click(allocation, R.id.btnSubmitGood);
        waitFor(() -> server.turns.turns.get(0).picks.size() == 1);
        assertEquals(5001, server.turns.turns.get(0).picks.get(0).goodId);
    }

    @Test
    public void salonGateRefusesADriverOutsideIt() throws Exception {
        standAt(35.8000, 51.4000);
        Activity use = useTurn();
        click(use, R.id.btnSubmit);
        // Outside the radius, the submit shows a toast instead of the destinations dialog.
        waitFor(() -> use.getString(R.string.you_are_not_in_the_supported_area).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closedSalonRefusesToPickGoods() throws Exception {
        // With the salon closed, submit answers with the lblResponce dialog carrying TimeEscaped.
        salon.open = false;
        Activity use = useTurn();
        click(use, R.id.btnSubmit);
        TextView answer = dialogWith(R.id.lblResponce).findViewById(R.id.lblResponce);
        assertEquals(use.getString(R.string.TimeEscaped), answer.getText().toString());
    }
}
