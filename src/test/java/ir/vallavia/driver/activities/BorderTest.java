/*
 * Exercises the border-crossing turn screens under Robolectric against a local DriverServer. The
 * tests page through terminals, their queues and the allocations in a queue, reserve a turn
 * through a form that pays from the wallet, and list and cancel the driver's reservations. Each
 * test logs a driver in, builds the dashboard, waits for it to store isAuth and follows the border
 * card to the next screen. Helpers lay out RecyclerViews so row holders exist, pick spinner items
 * once their dialogs have loaded, and type into form fields. Assertions check the server's border
 * desk, the driver's wallet and what the rows show.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.installCamera;
import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.takePictures;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import ir.vallavia.driver.R;
import server.BorderDesk;
import server.DriverServer;
import unnamed.AppPreferences;
import unnamed.SuccessDialog;
import unnamed.TurnListCalledFragment;
import unnamed.TurnListReservedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BorderTest {
    private DriverServer server;
    private DriverServer.Driver driver;
    /**
     * The first terminal the server starts with; the tests add turns to its groups.
     */
    private BorderDesk.Terminal terminal;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
        driver.melliCode = "0012345678";
        driver.activeOrg = true;
        terminal = server.border.terminals.get(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dashboard's border card, after MainActivity has stored the driver's isAuth. */
    private static Activity border() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
        // The card is clicked only after isAuth is stored.
        main.findViewById(R.id.cv_scope_and_bill_of_lading).performClick();
        return next(main);
    }

    /**
     * Waits until the adapter holds exactly rows items, then measures and lays the list out at 480
     * by 300 so holders exist for the first positions that findViewHolderForAdapterPosition can
     * return.
     */
    private static RecyclerView list(View root, int rows) throws InterruptedException {
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.rec_border_turn)).getAdapter().getItemCount() == rows);
        RecyclerView list = root.findViewById(R.id.rec_border_turn);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Works only for positions the last layout bound; any other position gives a null holder
        // and a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pick(Activity form, int spinner, int position) throws InterruptedException {
        // Spinner items come from the server, so the click is repeated inside waitFor until a
        // showing dialog lists more than position items; only then is that item clicked.
        waitFor(() -> {
            form.findViewById(spinner).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && ((ListView) shown.findViewById(R.id.lstSpinnerItems)).getCount() > position;
        });
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lstSpinnerItems);
        items.performItemClick(null, position, position);
    }

    private static void type(Activity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    @Test
    public void terminalsQueuesAndAllocationsPageByPage() throws Exception {
        // Ten terminals join the server's initial ones. The list first shows 10, and scrolling far
        // down loads the rest up to 13, so the server starts with 3.
        for (int i = 4; i <= 13; i++) {
            BorderDesk.Terminal more = new BorderDesk.Terminal();
            more.id = String.valueOf(i);
            more.title = "پایانه " + i;
            server.border.terminals.add(more);
        }
        server.border.addGateTurn(terminal, terminal.groups.get(0), "12ع34567");
        Activity terminals = border();
        RecyclerView list = list(terminals.getWindow().getDecorView(), 10);
        list.scrollBy(0, 5000);
        // After paging, the list is scrolled back and laid out again, so row 0 has a holder to
        // click.
        list(terminals.getWindow().getDecorView(), 13).scrollToPosition(0);
        row(list(terminals.getWindow().getDecorView(), 13), 0).performClick();
        Activity queues = next(terminals);
        RecyclerView groups = list(queues.getWindow().getDecorView(), 2);
        // The terminal's two groups are listed, and the first one counts the single gate turn
        // added above.
        assertEquals("1", text(row(groups, 0), R.id.txv_total_turn));

        row(groups, 0).performClick();
        Activity allocations = next(queues);
        RecyclerView queue = list(allocations.getWindow().getDecorView(), 1);
        assertEquals("12ع34567", text(row(queue, 0), R.id.txv_pelak));
    }

    /** Android recreated the form while the camera was in front; the capture finds its photo. */
    @Test
    public void aPhotoTakenWhileTheFormWasRecreatedIsKept() throws Exception {
        Activity borderTurn = border();
        borderTurn.findViewById(R.id.card_1).performClick();
        // The controller is kept so the form can be recreated after the camera started;
        // firstImagePath, set when the capture began, must be the same after recreation and the
        // result for request code 2.
        ActivityController<AddTurnReserveActivity> form = Robolectric.buildActivity(AddTurnReserveActivity.class, shadowOf(borderTurn).getNextStartedActivity()).setup();
        installCamera();
        form.get().findViewById(R.id.layout_empty_images).performClick();
        form.get().findViewById(R.id.constraintLayout_camera_image).performClick();
        String photo = form.get().firstImagePath;
        form.recreate();
        form.get().onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(photo, form.get().firstImagePath);
    }

    /** Fills the form for an Iranian truck with weight and nationality: loaded (a travel id and a camera photo) or empty. */
    private Activity fillForm(boolean loaded) throws Exception {
        Activity borderTurn = border();
        borderTurn.findViewById(R.id.card_1).performClick();
        AddTurnReserveActivity form = (AddTurnReserveActivity) next(borderTurn);
        ((CheckBox) form.findViewById(R.id.chk_empty_load)).setChecked(!loaded);
        // Each spinner is filled by its position in the dialog; reserveTurnPaysFromTheWallet
        // checks the resulting countries by name.
        pick(form, R.id.spinner_country, 0);
        pick(form, R.id.spinner_turn_group, 0);
        pick(form, R.id.spn_source_country, 0);
        pick(form, R.id.spinner_country_des, 1);
        pick(form, R.id.spinner_load_capacity, 0);
        pick(form, R.id.spinner_load_type, 0);
        pick(form, R.id.spinner_Nacionalidad, 5);
        type(form, R.id.txtPlaqueFirst, "12");
        type(form, R.id.txtPlaqueAlphabet, "ع");
        type(form, R.id.txtPlaqueSecond, "345");
        type(form, R.id.txtPlaqueSerial, "67");
        type(form, R.id.edit_weight, "12");
        // After 12 is typed, the plus button raises the weight by one step, which the server
        // receives as 12.1.
        form.findViewById(R.id.lil_plus_weight2).performClick();
        type(form, R.id.edt_name, "Ali Rezaei");
        type(form, R.id.edt_number_national, "12345");
        type(form, R.id.edt_phone, "09121234567");

        if (!loaded) {
            form.findViewById(R.id.btn_submit).performClick();
            return form;
        }
        type(form, R.id.edt_trace_code, "J-1234");
        type(form, R.id.edt_goods, "سیب");
        installCamera();
        form.findViewById(R.id.layout_empty_images).performClick();
        form.findViewById(R.id.constraintLayout_camera_image).performClick();
        // The capture intent is taken before takePictures so its result can be delivered for it
        // afterwards.
        Intent shot = shadowOf(form).getNextStartedActivity();
        takePictures(form);
        shadowOf(form).receiveResult(shot, Activity.RESULT_OK, null);
        form.findViewById(R.id.btn_submit).performClick();
        return form;
    }

    @Test
    public void reserveTurnPaysFromTheWallet() throws Exception {
        // The wallet falls from 300,000 to 50,000, so the reservation costs 250,000, the amount
        // the short-wallet test sees as required; the form finishes once the success dialog is
        // dismissed.
        driver.wallet = 300000;
        Activity form = fillForm(true);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txv_required_amount) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);

        BorderDesk.Turn turn = server.border.turns.get(0);
        assertEquals("12.1", turn.fields.get("Weight").getAsString());
        assertEquals("افغانستان", turn.fields.get("DriverCountryName").getAsString());
        assertEquals("ایران", turn.fields.get("VehicleCountryName").getAsString());
        assertEquals(1, turn.photos.size());
        assertEquals(50000, driver.wallet);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void shortWalletReservesNothing() throws Exception {
        // 1,000 is below the 250,000 required, and confirming still leaves the server without a
        // turn.
        driver.wallet = 1000;
        fillForm(false);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txv_required_amount) != null);
        assertEquals("250000", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txv_required_amount));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.border.turns.isEmpty());
    }

    @Test
    public void emptyFormIsRefused() throws Exception {
        Activity borderTurn = border();
        borderTurn.findViewById(R.id.card_1).performClick();
        Activity form = next(borderTurn);
        // Submitting an untouched form shows a message naming the turn group and sends nothing.
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txv_msg).contains("گروه نوبت"));
        assertTrue(server.border.turns.isEmpty());
    }

    /**
     * Returns the view of the first fragment of the given type; if none exists, the AssertionError
     * names the type.
     */
    private static View tab(Activity tabs, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void myReservationsAndCancel() throws Exception {
        // Both turns are in group 1 and belong to the driver's mobile; calling the second moves it
        // to the called tab, so each tab lists one row.
        BorderDesk.Turn reserved = server.border.addGateTurn(terminal, terminal.groups.get(1), "11ب22233");
        reserved.mobile = driver.mobile;
        BorderDesk.Turn called = server.border.addGateTurn(terminal, terminal.groups.get(1), "44ج55566");
        called.mobile = driver.mobile;
        server.border.call(called);
        Activity borderTurn = border();
        borderTurn.findViewById(R.id.card_2).performClick();
        Activity tabs = next(borderTurn);
        RecyclerView reservations = list(tab(tabs, TurnListReservedFragment.class), 1);
        assertTrue(text(row(reservations, 0), R.id.txv_plaque).startsWith("11ب22233"));
        list(tab(tabs, TurnListCalledFragment.class), 1);

        // Confirming the cancel marks the turn cancelled on the server and empties the reserved
        // list.
        row(reservations, 0).findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> reserved.canceled && reservations.getAdapter().getItemCount() == 0);
    }

    /** Cancelling one reservation, then the one that was listed below it, cancels each of them. */
    @Test
    @SuppressWarnings("unchecked")
    public void reservationsAreCancelledOneAfterAnother() throws Exception {
        BorderDesk.Turn first = server.border.addGateTurn(terminal, terminal.groups.get(1), "11ب22233");
        first.mobile = driver.mobile;
        BorderDesk.Turn second = server.border.addGateTurn(terminal, terminal.groups.get(1), "44ج55566");
        second.mobile = driver.mobile;
        Activity borderTurn = border();
        borderTurn.findViewById(R.id.card_2).performClick();
        Activity tabs = next(borderTurn);
        RecyclerView reservations = list(tab(tabs, TurnListReservedFragment.class), 2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) reservations.getAdapter();
        // Holders for both rows are bound before any cancel, so the lower holder keeps its first
        // binding after the list shrinks, and each cancel is expected to hit a different
        // reservation.
        RecyclerView.ViewHolder top = adapter.createViewHolder(reservations, 0);
        adapter.bindViewHolder(top, 0);
        RecyclerView.ViewHolder below = adapter.createViewHolder(reservations, 0);
        adapter.bindViewHolder(below, 1);

        top.itemView.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Exactly one turn is cancelled at this point, without assuming which of them the adapter
        // listed first.
        waitFor(() -> first.canceled != second.canceled && adapter.getItemCount() == 1);
        below.itemView.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> first.canceled && second.canceled && adapter.getItemCount() == 0);
    }
}
