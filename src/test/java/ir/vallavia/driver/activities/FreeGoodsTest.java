/*
 * Exercises the free-loads screens against a fresh DriverServer whose FreeGoodsDesk holds loads,
 * salons, finished-load sets, claims, scores and comments. startServer logs a driver in, gives
 * them a national code and an active organisation, and opens MainActivity until the app stores
 * isAuth. hub opens FreeGoodsMainActivity from the dashboard card on a chosen tab, list finds a
 * tab's RecyclerView through the fragment manager, and row builds one row with the list's own
 * adapter so clicks reach rows never laid out. Requests finish asynchronously, so most steps act
 * and then waitFor a server field or an adapter count to change.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;
import java.util.Set;

import ir.vallavia.driver.R;
import server.DriverServer;
import server.FreeGoodsDesk;
import unnamed.AppConfig;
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
public class FreeGoodsTest {
    private DriverServer server;
    private DriverServer.Driver driver;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121111111");
        driver.melliCode = "0012345678";
        driver.activeOrg = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Authentication is fetched after MainActivity starts; waiting for the stored flag means
        // later screens see an authenticated driver.
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dashboard's free-loads card opens the hub on the given tab. */
    private FreeGoodsMainActivity hub(int tab) {
        main.findViewById(R.id.cv_free_loads).performClick();
        FreeGoodsMainActivity hub = (FreeGoodsMainActivity) next(main);
        ((TabLayout) hub.findViewById(R.id.tab_layout_main)).getTabAt(tab).select();
        // Selecting a tab posts fragment work; idling runs it so list can find the fragment's
        // view.
        shadowIdle();
        return hub;
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(FreeGoodsMainActivity hub, Class<? extends Fragment> tab) {
        // Only attached fragments are searched; if none is of the given class (for example the tab
        // was never selected), the AssertionError names that class.
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(tab);
    }

    /** Row `position` as the list's own adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The cast drops the adapter's own holder type; creating and binding directly gives the
        // row's views and listeners without measuring the RecyclerView.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void findReserveAndCancelALoad() throws Exception {
        // The last argument is the cars count that reserving lowers: 2 becomes 1 after one
        // reservation, and cancelling brings it back to 2.
        FreeGoodsDesk.Good rice = server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        server.freeGoods.addGood("Cement", "11", "Tehran", "31", "Isfahan", "Joft", 20000, 5000000, 1);
        FreeGoodsMainActivity hub = hub(3);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 3); // two loads and the footer
        row(loads, 0).findViewById(R.id.btn_show).performClick();
        DetailsGoodsActivity details = (DetailsGoodsActivity) next(hub);
        details.findViewById(R.id.btnReserve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> rice.cars == 1);
        details.findViewById(R.id.btnReserve).performClick(); // a second time: refused
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The refusal shows as a MessageDialog whose title carries the 409 status, and the count
        // stays at 1.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof unnamed.MessageDialog
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_title)).getText().toString().contains("409"));
        assertEquals(1, rice.cars);

        // My reservations: the load, its reservations, and cancelling it.
        RecyclerView reserved = list(hub(2), unnamed.ReservationFragment.class);
        waitFor(() -> reserved.getAdapter().getItemCount() == 1);
        row(reserved, 0).performClick();
        DetailsReserveGoodActivity reservation = (DetailsReserveGoodActivity) next(main);
        RecyclerView reservers = reservation.findViewById(R.id.rec_details_reserve);
        waitFor(() -> reservers.getAdapter().getItemCount() == 1);
        reservation.findViewById(R.id.btn_call).performClick();
        // The call button dials the load's phone through a tel: URI.
        assertEquals("tel:" + rice.phone, org.robolectric.Shadows.shadowOf(reservation).getNextStartedActivity().getDataString());
        // On the reservation screen the reserve button cancels, so cars goes back up to 2.
        reservation.findViewById(R.id.btnReserve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> rice.cars == 2);
    }

    @Test
    public void claimCompensationAndFollowIt() throws Exception {
        FreeGoodsDesk.Good rice = server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        // finished maps a driver's mobile to the ids of loads they completed; those loads fill the
        // completed tab.
        Set<Long> done = new HashSet<>();
        done.add(rice.id());
        server.freeGoods.finished.put(driver.mobile, done);
        RecyclerView completed = list(hub(1), unnamed.CompletedGoodsFragment.class);
        waitFor(() -> completed.getAdapter().getItemCount() == 1);
        row(completed, 0).findViewById(R.id.btn_action).performClick();
        Dialog claim = ShadowDialog.getLatestDialog();
        EditText text = claim.findViewById(R.id.edt_desc);
        text.setText("ok");
        claim.findViewById(R.id.btn_yes).performClick();
        assertNotNull(text.getError()); // too short: nothing is sent
        text.setText("The load arrived wet");
        claim.findViewById(R.id.btn_yes).performClick();

        // A MessageDialog after the longer text means the claim was accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof unnamed.MessageDialog);
        RecyclerView claims = list(hub(0), unnamed.DamageFragment.class);
        waitFor(() -> claims.getAdapter().getItemCount() == 1);
        // PAGE follow-ups fill exactly one page, so the details list shows PAGE entries before any
        // paging.
        for (int answer = 0; answer < FreeGoodsDesk.PAGE; answer++) {
            server.freeGoods.followUp(server.freeGoods.lastRedressId(), "Answer " + answer);
        }
        row(claims, 0).performClick();
        DetailsRedressActivity followUps = (DetailsRedressActivity) next(main);
        RecyclerView entries = followUps.findViewById(R.id.recyclerView);
        waitFor(() -> entries.getAdapter().getItemCount() == FreeGoodsDesk.PAGE);
        // The list has no size until it is measured; an exact 480 by 8000 spec lays out every row
        // of the page.
        entries.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 480, 8000); // the whole first page shows: the next one loads
        // One more item appears only because the end of the first page was reached.
        waitFor(() -> entries.getAdapter().getItemCount() == FreeGoodsDesk.PAGE + 1);
    }

    /** A company's user posts a load for one of its salons; the form shows only the salon's vehicles. */
    @Test
    public void postALoad() throws Exception {
        // The company and branch ids in preferences choose the salons the form asks for; addSalon
        // registers salon 7 of company 5, branch 1, allowing Tak and Joft.
        AppConfig.preferences.edit().putString("COMPANYID", "5").putString("BRANCHID", "1").commit();
        server.freeGoods.addSalon("5", "1", 7, "Salon Qom", "Tak", "Joft");
        SubmitFreeGoodActivity form = Robolectric.buildActivity(SubmitFreeGoodActivity.class).setup().get();
        // Once the single salon is listed, its vehicle types decide the checkboxes: Tak shows,
        // Tereily is hidden.
        waitFor(() -> ((android.widget.Spinner) form.findViewById(R.id.lstSalons)).getCount() == 1);
        shadowIdle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.chkTak).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.chkTereily).getVisibility());
        ((EditText) form.findViewById(R.id.txtGoodType)).setText("Wheat");
        ((android.widget.CheckBox) form.findViewById(R.id.chkTak)).setChecked(true);
        form.findViewById(R.id.btnSubmitNewFreeGood).performClick();
        // The server's refusal shows in the app as the ConnectionError toast.
        waitFor(() -> form.getString(R.string.ConnectionError).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.freeGoods.goods.isEmpty()); // no weight or wage: refused
        ((EditText) form.findViewById(R.id.txtGoodWeight)).setText("12000");
        ((EditText) form.findViewById(R.id.txtGoodWage)).setText("4000000");
        form.findViewById(R.id.btnSubmitNewFreeGood).performClick();
        waitFor(() -> server.freeGoods.goods.size() == 1);
        // The checked vehicle box is sent as the string "1" in the load's JSON.
        assertEquals("1", server.freeGoods.goods.get(0).json.get("Tak").getAsString());
    }

    /** The tile menu, the list/map screen and the location screen (nothing in the app starts them yet). */
    @Test
    public void olderScreensOpen() throws Exception {
        server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        MenuFreeGoods menu = Robolectric.buildActivity(MenuFreeGoods.class).setup().get();
        menu.findViewById(R.id.btnListOfLoads).performClick();
        FreeGoodActivity loads = (FreeGoodActivity) next(menu);
        RecyclerView list = loads.findViewById(R.id.rvFreegoods);
        // The one load plus one more item gives the count of 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        FreeGoodsActivity both = Robolectric.buildActivity(FreeGoodsActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) both.findViewById(R.id.bnvFreeGoodMenu)).setSelectedItemId(R.id.mnuFreeGoodsViewMap);
        // Idling commits the fragment transaction the menu selection started, so the "map" tag can
        // be found.
        shadowIdle();
        assertNotNull(both.getSupportFragmentManager().findFragmentByTag("map"));
        // The location screen only has to get through setup without throwing.
        Robolectric.buildActivity(ShowLocation.class).setup();
    }

    /** A tap on a carried load rates its owner; a second score for the same load is refused (HTTP 402). */
    @Test
    public void rateTheCargoOwner() throws Exception {
        FreeGoodsDesk.Good rice = server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        server.freeGoods.finished.put(driver.mobile, new HashSet<>(java.util.Collections.singleton(rice.id())));
        FreeGoodsMainActivity hub = hub(1);
        RecyclerView completed = list(hub, unnamed.CompletedGoodsFragment.class);
        waitFor(() -> completed.getAdapter().getItemCount() == 1);
        // Each submit yields one toast, so waiting for the toast count to reach the round number
        // shows that round's answer came back; the first score is stored and the second is
        // refused.
        for (int time = 1; time <= 2; time++) {
            row(completed, 0).performClick();
            ScoreActivity score = (ScoreActivity) next(hub);
            ((android.widget.RatingBar) score.findViewById(R.id.ratingBar)).setRating(4);
            score.findViewById(R.id.btn_submit).performClick();
            // Copied to an effectively final local because the lambda cannot capture the changing
            // loop variable.
            int toasts = time;
            waitFor(() -> ShadowToast.shownToastCount() == toasts);
        }
        assertEquals(1, server.freeGoods.scores.size());
        assertEquals(String.valueOf(rice.id()), server.freeGoods.scores.get(0).get("cargoId").getAsString());
        assertEquals("4.0", server.freeGoods.scores.get(0).get("score").getAsString());
        // The last toast is the second round's, and it carries the 402 status.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("402"));
    }

    /** Filter the loads by origin, save the filter, clear it, pick the saved one again, then delete it. */
    @Test
    public void filterAndSavedFilters() throws Exception {
        server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        server.freeGoods.addGood("Cement", "12", "Isfahan", "31", "Yazd", "Joft", 20000, 5000000, 1);
        FreeGoodsMainActivity hub = hub(3);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 3);
        hub.findViewById(R.id.txv_filter).performClick();
        // The test keeps this reference across reopenings, relying on each click of the filter
        // label showing the same dialog.
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.csOrigin).performClick();
        android.widget.ListView states = ShadowDialog.getLatestDialog().findViewById(R.id.lstSpinnerItems);
        states.performItemClick(null, 0, 0); // Tehran, state 11
        // The filter is saved before it is submitted; after submit only Tehran's load and the
        // footer remain.
        filter.findViewById(R.id.btn_add_favorite).performClick();
        filter.findViewById(R.id.btnAllGoodsFilterSubmit).performClick();
        waitFor(() -> loads.getAdapter().getItemCount() == 2);

        hub.findViewById(R.id.txv_filter).performClick();
        filter.findViewById(R.id.btnClearFilter).performClick();
        filter.findViewById(R.id.btnAllGoodsFilterSubmit).performClick();
        waitFor(() -> loads.getAdapter().getItemCount() == 3);
        hub.findViewById(R.id.txv_filter).performClick();
        // The saved filters open in their own dialog; clicking the row puts its origin back into
        // the filter.
        filter.findViewById(R.id.btn_old_filter).performClick();
        RecyclerView saved = ShadowDialog.getLatestDialog().findViewById(R.id.rec_old_filter);
        assertEquals(1, saved.getAdapter().getItemCount());
        row(saved, 0).performClick();
        filter.findViewById(R.id.btnAllGoodsFilterSubmit).performClick();
        waitFor(() -> loads.getAdapter().getItemCount() == 2);

        hub.findViewById(R.id.txv_filter).performClick();
        filter.findViewById(R.id.btn_old_filter).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rec_old_filter), 0).findViewById(R.id.img_close).performClick();
        // Deleting the only saved filter leaves the stored filterFreeGoods preference empty.
        assertTrue(AppPreferences.getInstance().getString("filterFreeGoods", "").isEmpty());
    }

    /** A load that names no loading time: its details still open. */
    @Test
    public void aLoadWithNoLoadingTimeOpens() throws Exception {
        server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        FreeGoodsMainActivity hub = hub(3);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 2);
        row(loads, 0).findViewById(R.id.btn_show).performClick();
        // The intent is read rather than launched, so the load's JSON extra can be edited before
        // DetailsGoodsActivity is built from it.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        com.google.gson.JsonObject load = com.google.gson.JsonParser.parseString(open.getStringExtra("data")).getAsJsonObject();
        load.remove("loadingTime");
        open.putExtra("data", load.toString());
        DetailsGoodsActivity details = Robolectric.buildActivity(DetailsGoodsActivity.class, open).setup().get();
        assertEquals("Tehran", ((android.widget.TextView) details.findViewById(R.id.text_start_city)).getText().toString());
    }

    /** A load that names no loading date is listed when any day is asked for. */
    @Test
    public void aLoadWithNoLoadingDateIsListed() throws Exception {
        FreeGoodsDesk.Good rice = server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        FreeGoodsMainActivity hub = hub(3);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 2);
        // Removed from the server's record after the first listing, so only the filtered request
        // returns a load without a date.
        rice.json.remove("LoadingDate");
        hub.findViewById(R.id.txv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.radio_other).performClick();
        filter.findViewById(R.id.btnAllGoodsFilterSubmit).performClick();
        waitFor(() -> loads.getAdapter().getItemCount() == 2);
        // The dateless load is still listed after filtering, with its origin city shown.
        assertEquals("Tehran", ((android.widget.TextView) row(loads, 0).findViewById(R.id.text_start_city)).getText().toString());
    }

    /** Two saved filters: deleting the first, then picking the one listed below it, applies that one. */
    @Test
    public void savedFilterBelowADeletedOneIsPicked() throws Exception {
        server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        server.freeGoods.addGood("Cement", "12", "Isfahan", "31", "Yazd", "Joft", 20000, 5000000, 1);
        server.freeGoods.addGood("Sugar", "12", "Isfahan", "21", "Qom", "Tak", 9000, 4000000, 1);
        FreeGoodsMainActivity hub = hub(3);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 4);
        hub.findViewById(R.id.txv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        for (int state = 0; state < 2; state++) { // Tehran (11), then Isfahan (12)
            filter.findViewById(R.id.csOrigin).performClick();
            ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstSpinnerItems)).performItemClick(null, state, state);
            filter.findViewById(R.id.btn_add_favorite).performClick();
        }
        filter.findViewById(R.id.btnClearFilter).performClick();

        filter.findViewById(R.id.btn_old_filter).performClick();
        RecyclerView saved = ShadowDialog.getLatestDialog().findViewById(R.id.rec_old_filter);
        assertEquals(2, saved.getAdapter().getItemCount());
        // Both rows are bound before the delete, so the isfahan view keeps the position-1 binding
        // it had; clicking it after the delete must still apply Isfahan.
        View tehran = row(saved, 0);
        View isfahan = row(saved, 1);
        tehran.findViewById(R.id.img_close).performClick();
        isfahan.performClick();
        filter.findViewById(R.id.btnAllGoodsFilterSubmit).performClick();
        waitFor(() -> loads.getAdapter().getItemCount() == 3); // the two Isfahan loads and the footer
    }

    /** A load's details: the owner's name and phone from getCompanyOfFreeGoods, and a 4-star comment. */
    @Test
    public void phoneAndCommentOnALoad() throws Exception {
        server.freeGoods.addGood("Rice", "11", "Tehran", "21", "Qom", "Tak", 8000, 3000000, 2);
        FreeGoodsMainActivity hub = hub(3);
        RecyclerView loads = hub.findViewById(R.id.rvFreegoods);
        waitFor(() -> loads.getAdapter().getItemCount() == 2);
        row(loads, 0).findViewById(R.id.btn_show).performClick();
        DetailsGoodsActivity details = (DetailsGoodsActivity) next(hub);
        details.findViewById(R.id.btn_comment).performClick();
        details.findViewById(R.id.radio_4).performClick();
        ((EditText) details.findViewById(R.id.edt_desc)).setText("Good owner");
        details.findViewById(R.id.btn_insert_comment).performClick();
        // The comment sheet's views exist only while it is open, so edt_desc vanishing from the
        // activity shows it closed after storing.
        waitFor(() -> details.findViewById(R.id.edt_desc) == null); // stored: the sheet closes
        details.findViewById(R.id.btn_call).performClick();
        // The company name view appears once the owner request has returned.
        waitFor(() -> details.findViewById(R.id.txv_company_name) != null);
        assertEquals("Barbari Alborz", ((android.widget.TextView) details.findViewById(R.id.txv_company_name)).getText().toString());
        // The server stores the chosen star rating in the comment's ErrorCode field, so radio_4 is
        // read back as "4".
        assertEquals("4", server.freeGoods.comments.get(0).get("ErrorCode").getAsString());
    }
}
