/*
 * Covers the vehicle market under Robolectric against a local DriverServer with a logged-in
 * driver. Ads are seeded on the server through offer, and market builds MainActivity and opens the
 * market screen from the dashboard card. From there, the tests follow started activities through
 * next to browse, filter and call, to list the driver's own ads, and to run the sale wizard.
 * Results are checked in the lists' adapters, in started intents, and in the exhibitions the
 * server records. One test also saves and restores the wizard around a camera result.
 */
package ir.vallavia.driver.vehicles;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.TestSupport;
import ir.vallavia.driver.activities.AddVehicleActivity;
import ir.vallavia.driver.activities.MainActivity;
import server.DriverServer;
import unnamed.AppConfig;
import unnamed.AvImageFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The vehicle market, opened from the dashboard's card: browse and call, my ads, the sale wizard. */
@RunWith(RobolectricTestRunner.class)
public class VehicleMarketTest {
    private DriverServer server;
    private DriverServer.Driver driver;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
        AppConfig.baseUrl = "https://api.driverapp.example/apiDriver/"; // as the start's Status sets it
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Seeds an ad under the seller with a fixed price and last-repair text; model, type and phone
     * vary per call.
     */
    private void offer(String seller, String model, String type, String phone) {
        Map<String, String> ad = new HashMap<>();
        ad.put("Model", model);
        ad.put("Type", type);
        ad.put("Phone", phone);
        ad.put("Price", "800000000");
        ad.put("LastFix", "3 سال پیش");
        server.vehicles.offer(seller, ad);
    }

    private static Activity market() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears activities MainActivity started on its own, so next returns the screen the card
        // opens.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.cv_exhibition).performClick();
        return next(main);
    }

    private static RecyclerView list(Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rvExhibitionList);
        // Waits for exactly count rows, then lays the list out so its view holders exist.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void browseFilterAndCallTheSeller() throws Exception {
        offer("09350000000", "Volvo FH", "1", "09350000000");
        offer("09360000000", "Benz 1921", "2", "09360000000");
        Activity market = market();
        market.findViewById(R.id.btnVehicleList).performClick();
        Activity browse = next(market);
        list(browse, 2);

        shadowOf(browse).clickMenuItem(R.id.mnuFilter);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.lstType)).setSelection(1);
        filter.findViewById(R.id.btnExhibitionFilterSubmit).performClick();
        RecyclerView list = list(browse, 1);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity show = next(browse);
        assertTrue(((TextView) show.findViewById(R.id.txtModel)).getText().toString().contains("Volvo FH"));
        // The last-repair text is shown after a fixed prefix.
        assertEquals("آخرین تاریخ تعمیر: 3 سال پیش", ((TextView) show.findViewById(R.id.txtLastFix)).getText().toString());
        show.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(show).getNextStartedActivity();
        // The call button starts an intent with a tel: URI built from the ad's phone.
        assertEquals("tel:09350000000", call.getDataString());
    }

    @Test
    public void myAdsAreFilteredToMe() throws Exception {
        offer(driver.mobile, "Scania R", "1", driver.mobile);
        offer("09350000000", "Volvo FH", "1", "09350000000");
        Activity market = market();
        market.findViewById(R.id.btnMyVehicle).performClick();
        Activity mine = next(market);
        // Only the ad whose seller is the logged-in driver's mobile is listed.
        RecyclerView list = list(mine, 1);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblExhibitionModel)).getText().toString().contains("Scania R"));
    }

    private static ActivityController<AddVehicleActivity> openWizard() {
        Activity market = market();
        market.findViewById(R.id.btnAddNewVehicle).performClick();
        Activity category = next(market);
        category.findViewById(R.id.btnTrailer).performClick();
        // The trailer button's started intent is fed to buildActivity, so the caller gets a
        // controller that can drive the wizard's lifecycle.
        return Robolectric.buildActivity(AddVehicleActivity.class, shadowOf(category).getNextStartedActivity()).setup();
    }

    private static Activity wizard() {
        return openWizard().get();
    }

    private static void send(Activity wizard) {
        // Three Next clicks walk the wizard's pages, and the last one submits; the looper is idled
        // after each click.
        for (int page = 0; page < 3; page++) {
            wizard.findViewById(R.id.btnNextAddProduct).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void putVehicleUpForSaleThroughTheWizard() throws Exception {
        Activity wizard = wizard();
        ((TextView) wizard.findViewById(R.id.txtModel)).setText("Scania R");
        ((TextView) wizard.findViewById(R.id.txtPhone)).setText("09121234567");
        ((TextView) wizard.findViewById(R.id.txtPrice)).setText("900000000");
        send(wizard);
        waitFor(() -> server.vehicles.exhibitions.size() == 1 && wizard.isFinishing());
        // Going through the trailer category sends type 4 with the ad.
        assertEquals(4, server.vehicles.exhibitions.get(0).get("Type").getAsInt());
        assertEquals("Scania R", server.vehicles.exhibitions.get(0).get("Model").getAsString());
    }

    @Test
    public void wizardWithoutModelIsRefused() throws Exception {
        Activity wizard = wizard();
        send(wizard);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(wizard.getString(R.string.pleasefill), ShadowToast.getTextOfLatestToast());
        // A missing model is refused with a toast; the wizard stays open and nothing is sent.
        assertFalse(wizard.isFinishing());
        assertTrue(server.vehicles.exhibitions.isEmpty());
    }

    /** Android recreated the wizard while the camera was in front; the photo still fills its slot. */
    @Test
    public void aPhotoTakenWhileTheWizardWasRecreatedIsKept() throws Exception {
        TestSupport.installCamera();
        ActivityController<AddVehicleActivity> wizard = openWizard();
        // Two Next clicks reach the page that holds the photo slots.
        for (int page = 0; page < 2; page++) {
            wizard.get().findViewById(R.id.btnNextAddProduct).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        wizard.get().findViewById(R.id.img1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        TestSupport.takePictures(wizard.get());
        Bundle state = new Bundle();
        // Saves the state into the bundle and destroys the wizard while the camera result is still
        // pending.
        wizard.pause().stop().saveInstanceState(state).destroy();
        // The new wizard is built from the same intent and restored from the saved state.
        ActivityController<AddVehicleActivity> again = Robolectric.buildActivity(AddVehicleActivity.class, wizard.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state);
        // as Android does, the result comes before the new screen is resumed and laid out
        for (Fragment page : again.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof AvImageFragment) {
                // Delivers the camera result with request code 2 and no data to each restored
                // image page.
                page.onActivityResult(2, Activity.RESULT_OK, null);
            }
        }
        again.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // The first image preference no longer holds its default "0", so the photo was stored.
        assertNotEquals("0", AppConfig.preferences.getString("AV_IMAGE1", "0"));
    }
}
