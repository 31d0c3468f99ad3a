/*
 * Exercises the international loads hub against a local DriverServer: listing, filtering,
 * reserving and cancelling a load, calling its shipper and posting comments. Setup sets the
 * logged-in driver's melliCode, activeOrg and a wallet of 5,000,000, takes the server's first
 * international good as tiles, and waits until the driver is marked authenticated. Tests reach
 * screens through hub, which clicks the dashboard card and selects a tab, then read lists with
 * list and row and follow started screens with next. Outcomes are checked on the server's own
 * records (tiles.cars, driver.wallet, freeGoods.comments) as well as on dialogs and toasts.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ir.vallavia.driver.R;
import server.DriverServer;
import server.InternationalDesk;
import unnamed.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternationalGoodsTest {
    private DriverServer server;
    private DriverServer.Driver driver;
    private MainActivity main;
    /**
     * Server-side record of the load the tests reserve; its cars count drops and rises as the
     * server handles reserve and cancel.
     */
    private InternationalDesk.Good tiles;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121111111");
        driver.melliCode = "0012345678";
        driver.activeOrg = true;
        // At 1,500,000 commission a car, one reservation leaves 5,000,000 − 1,500,000 = 3,500,000,
        // which the reserve test waits for.
        driver.wallet = 5000000;
        tiles = server.international.goods.get(0); // exported, 2 cars, commission 1,500,000 a car
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A false isAuth makes reserve stop at a toast, so tests start only once MainActivity's
        // startup has set it true.
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dashboard's international goods card opens the hub on the given tab (2: all loads). */
    private InternationalGoodsMainActivity hub(int tab) {
        // Each call opens a new hub from the dashboard; the filter test relies on a filter chosen
        // in one hub not carrying over to the next.
        main.findViewById(R.id.cv_world_goods).performClick();
        InternationalGoodsMainActivity hub = (InternationalGoodsMainActivity) next(main);
        ((TabLayout) hub.findViewById(R.id.tab_layout_main)).getTabAt(tab).select();
        // Lets the selected tab's fragment attach and run its first work before the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    /**
     * Returns the recyclerView of the first attached fragment of the given type, and fails the
     * test with the class as message when none is attached.
     */
    private static RecyclerView list(InternationalGoodsMainActivity hub, Class<? extends Fragment> tab) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(tab);
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // getAdapter is wildcard-typed, so it is cast to bind holders of any view type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Creating and binding a holder by hand yields a row's views even when the RecyclerView
        // has not laid that position out; the row is detached, but its click listeners are the
        // ones the adapter set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first load of the list as it opens (the exported loads), in its details screen. */
    private InternationalDetailsActivity firstLoad() throws Exception {
        InternationalGoodsMainActivity hub = hub(2);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 3); // two exported loads and the footer
        // Position 0 is tiles, the server's first good, so details and reservations below act on
        // it.
        row(loads, 0).findViewById(R.id.btn_show).performClick();
        return (InternationalDetailsActivity) next(hub);
    }

    @Test
    public void filterReserveAndCancelALoad() throws Exception {
        InternationalGoodsMainActivity hub = hub(2);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 3);
        // Once the list has loaded, the latest dialog is the filter dialog the hub shows.
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.radio_importation).performClick();
        filter.findViewById(R.id.btnAllGoodsFilterSubmit).performClick();
        waitFor(() -> loads.getAdapter().getItemCount() == 2); // the one imported load

        // firstLoad opens a fresh hub, whose list is back to the exported loads, and returns the
        // details screen for tiles.
        InternationalDetailsActivity details = firstLoad();
        details.findViewById(R.id.btnReserve).performClick();
        // Confirming makes the server take one car's commission from the wallet.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> tiles.cars == 1 && driver.wallet == 3500000); // one car's commission paid

        // Tab 1 of a new hub lists the reserved loads; its only row is tiles.
        RecyclerView reserved = list(hub(1), unnamed.ReservedGoodsFragment.class);
        waitFor(() -> reserved.getAdapter().getItemCount() == 1);
        row(reserved, 0).findViewById(R.id.btn_action).performClick();
        // The cancel screen is read from main's started activities, not the hub's.
        InternationalDetailsActivity cancel = (InternationalDetailsActivity) next(main);
        cancel.findViewById(R.id.btnReserve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Cancelling returns the car and refunds the commission: back to 2 cars and 5,000,000.
        waitFor(() -> tiles.cars == 2 && driver.wallet == 5000000); // and paid back
    }

    @Test
    public void shipperPhoneAndComment() throws Exception {
        InternationalDetailsActivity details = firstLoad();
        details.findViewById(R.id.btn_comment).performClick();
        comment(details);
        details.findViewById(R.id.btn_call).performClick();
        // The phone button is searched for in the details window's whole view tree and waited for
        // until it exists and shows the shipper phone held on the server.
        View root = details.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.btn_phone) != null
                && ((TextView) root.findViewById(R.id.btn_phone)).getText().toString().equals(tiles.companyPhone));
    }

    @Test
    public void reservedLoadDetailsCallAndComment() throws Exception {
        // Reserves one car of tiles for this driver on the server directly, so the reserved tab
        // has a row without going through the UI.
        server.international.reserveFor(driver.mobile, tiles, 1);
        RecyclerView reserved = list(hub(1), unnamed.ReservedGoodsFragment.class);
        waitFor(() -> reserved.getAdapter().getItemCount() == 1);
        // Clicking the row itself, unlike its btn_action, opens the reserved-load screen.
        row(reserved, 0).performClick();
        InternationalReserveGoodsActivity load = (InternationalReserveGoodsActivity) next(main);
        // The load code is IG- followed by the good's id, for example IG-7 for id 7.
        assertEquals("IG-" + tiles.id(), ((TextView) load.findViewById(R.id.text_load_code)).getText().toString());
        load.findViewById(R.id.btn_call).performClick();
        // Call starts an activity with a tel: URI; only its prefix is checked.
        assertTrue(shadowOf(load).getNextStartedActivity().getData().toString().startsWith("tel:0912"));
        load.findViewById(R.id.btn_comment).performClick();
        comment(load);
    }

    /**
     * Shared by both comment tests. The box and button are found in the screen's window tree, and
     * the server must record exactly one comment, which holds because each test posts once on a
     * fresh server. That comment's RefId must be the good's id.
     */
    private void comment(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.edt_desc)).setText("Good loading");
        root.findViewById(R.id.btn_insert_comment).performClick();
        waitFor(() -> server.freeGoods.comments.size() == 1);
        // The success toast text is compared verbatim.
        waitFor(() -> "نظر شما با موفقیت ثبت گردید.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(tiles.id()), server.freeGoods.comments.get(0).get("RefId").getAsString());
    }

    @Test
    public void reserveRefusedWithoutFunds() throws Exception {
        // With an empty wallet the server must refuse the commission.
        driver.wallet = 0;
        InternationalDetailsActivity details = firstLoad();
        details.findViewById(R.id.btnReserve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Until the refusal arrives the confirmation dialog is still the latest, so the wait is
        // for a MessageDialog in particular.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof unnamed.MessageDialog);
        // The title carries the status code 402, and the good keeps both cars.
        assertEquals(" خطا 402", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_title)).getText().toString());
        assertEquals(2, tiles.cars);
    }

    @Test
    public void reserveNeedsAuthentication() throws Exception {
        InternationalDetailsActivity details = firstLoad(); // the main screen's profile refreshes are in by then
        AppPreferences.getInstance().putBoolean("isAuth", false);
        // Reserve must stop at a toast here, with no confirmation dialog.
        details.findViewById(R.id.btnReserve).performClick();
        assertEquals("ابتدا باید احراز هویت کنید.", ShadowToast.getTextOfLatestToast());
    }
}
