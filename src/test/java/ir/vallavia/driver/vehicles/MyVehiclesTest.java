/*
 * Exercises the my-vehicles list, its add and edit dialog, activation, deletion and plate refresh
 * under Robolectric against a local DriverServer. Tests seed the driver's vehicles on the server
 * through own, build MainActivity, open the list through the dashboard card, then drive the
 * dialogs that ShadowDialog returns. Results are checked on both sides: in the driver's vehicle
 * JSON on the server and in what CityRepository holds locally. The main looper is idled after
 * steps that post work, and waitFor covers the server's replies.
 */
package ir.vallavia.driver.vehicles;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.MainActivity;
import server.DriverServer;
import unnamed.CityRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My vehicles, opened from the dashboard's card: list, add, edit, activate, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyVehiclesTest {
    private DriverServer server;
    private DriverServer.Driver driver;
    private FragmentActivity main;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Adds a vehicle to the driver's list on the server, copying the plate and VIN that the
     * server's registry holds for that smart number.
     */
    private void own(String smartNumber, int selected) {
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("VehicleSmartNumber", smartNumber);
        vehicle.addProperty("CarTag", server.vehicles.registry.get(smartNumber).carTag);
        vehicle.addProperty("CarTagSeries", "67");
        vehicle.addProperty("Vin", server.vehicles.registry.get(smartNumber).vin);
        vehicle.addProperty("Width", "2.5");
        vehicle.addProperty("Height", "12");
        vehicle.addProperty("Capacity", "20");
        // Selected is 1 for the active vehicle and 0 otherwise; makeVehicleActive checks that it
        // flips to 1.
        vehicle.addProperty("Selected", selected);
        driver.vehicles.add(vehicle);
    }

    private RecyclerView myVehicles(int count) throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.cv_my_vehicles).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rvVehicle);
        // Waits for exactly count rows, so a test seeding two vehicles fails if the sync returns a
        // different number.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        idle();
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        // A manual measure and a 1000x2000 layout create the holder for the position before the
        // child view is looked up.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void pick(View spinner) {
        spinner.performClick();
        // The spinner opens a dialog with a list; the first item is clicked whatever it holds.
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lstSpinnerItems);
        items.performItemClick(null, 0, 0);
    }

    /** Picks the first row whose name holds the text typed into the list's search field. */
    private static void pick(View spinner, String name) {
        spinner.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ((TextView) list.findViewById(R.id.edtSpinnerSearch)).setText(name);
        ((ListView) list.findViewById(R.id.lstSpinnerItems)).performItemClick(null, 0, 0);
    }

    @Test
    public void listIsSyncedFromTheServer() throws Exception {
        own("1234567", 1);
        own("7654321", 0);
        myVehicles(2);
        // The synced list is stored locally in server order, so the second vehicle seeded is at
        // index 1.
        assertEquals(2, new CityRepository().getMyVehicle().size());
        assertEquals("7654321", new CityRepository().getMyVehicle().get(1).getVehicleSmartNumber());
    }

    @Test
    public void addVehicleBySmartNumber() throws Exception {
        myVehicles(0);
        main.findViewById(R.id.fabAddVehicle).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.txtSmartNumber)).setText("9999999");
        TextInputLayout smartNumber = form.findViewById(R.id.txtSmartNumberParent);
        // An unknown smart number gets an error on the field's layout once the lookup answers.
        waitFor(() -> smartNumber.getError() != null);
        assertEquals(main.getString(R.string.vehicle_notfound), smartNumber.getError().toString());

        ((TextView) form.findViewById(R.id.txtSmartNumber)).setText("1234567");
        // A known number shows the rest of the form.
        waitFor(() -> form.findViewById(R.id.lyContent).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.btnNext).performClick();
        // Next with the other fields empty writes the please-fill text into the dialog's response
        // label.
        assertEquals(main.getString(R.string.pleasefill), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblResponce)).getText().toString());

        pick(form.findViewById(R.id.lstCapacity));
        pick(form.findViewById(R.id.lstLoader));
        ((TextView) form.findViewById(R.id.txtCapacity)).setText("20");
        ((TextView) form.findViewById(R.id.txtWidth)).setText("2.5");
        ((TextView) form.findViewById(R.id.txtHeight)).setText("12");
        form.findViewById(R.id.btnNext).performClick();
        waitFor(() -> driver.vehicles.size() == 1);
        // Saving adds the vehicle on the server and makes it the local active vehicle.
        waitFor(() -> new CityRepository().getVehicle() != null);
        assertEquals("1234567", new CityRepository().getVehicle().getVehicleSmartNumber());
    }

    @Test
    public void jointTruckWithAFlatbedShowsItsExtraFields() throws Exception {
        myVehicles(0);
        main.findViewById(R.id.fabAddVehicle).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.txtSmartNumber)).setText("1234567");
        waitFor(() -> form.findViewById(R.id.lyContent).getVisibility() == View.VISIBLE);
        pick(form.findViewById(R.id.lstCapacity), "جفت");
        pick(form.findViewById(R.id.lstLoader), "کفی");
        // Picking the entries matched by these two searches shows the parent of the extra height
        // option.
        assertEquals(View.VISIBLE, form.findViewById(R.id.parent_chk_height_136).getVisibility());
    }

    @Test
    public void editVehicle() throws Exception {
        own("1234567", 1);
        RecyclerView list = myVehicles(1);
        row(list, 0, R.id.btnEdit).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.txtWidth)).setText("2.6");
        pick(form.findViewById(R.id.lstCapacity));
        pick(form.findViewById(R.id.lstLoader));
        form.findViewById(R.id.btnNext).performClick();
        waitFor(() -> driver.vehicles.get(0).get("Width").getAsString().equals("2.6"));
        // Width is held as a float locally, so the check compares with 2.6f; the double 2.6 would
        // not match.
        waitFor(() -> new CityRepository().getVehicle().getWidth() == 2.6f);
    }

    @Test
    public void makeVehicleActive() throws Exception {
        own("1234567", 1);
        own("7654321", 0);
        RecyclerView list = myVehicles(2);
        row(list, 1, R.id.btnEnableVehicle).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server marks the second vehicle selected, and the local active vehicle becomes that
        // one.
        waitFor(() -> driver.vehicles.get(1).get("Selected").getAsInt() == 1);
        waitFor(() -> new CityRepository().getVehicle().getVehicleSmartNumber().equals("7654321"));
    }

    @Test
    public void deleteVehicleAfterConfirming() throws Exception {
        own("1234567", 1);
        RecyclerView list = myVehicles(1);
        row(list, 0, R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting clears the vehicle on the server and empties the adapter; the local list is
        // then empty too.
        waitFor(() -> driver.vehicles.isEmpty() && list.getAdapter().getItemCount() == 0);
        assertEquals(0, new CityRepository().getMyVehicle().size());
    }

    @Test
    public void plateRefreshOfASecondRowLeavesTheFirstRowsPlate() throws Exception {
        own("1234567", 1);
        own("7654321", 0);
        // The second vehicle starts with a plate that differs from the registry's, so a refresh
        // from the server is visible.
        driver.vehicles.get(1).addProperty("CarTag", "11\u0627111");
        RecyclerView list = myVehicles(2);
        row(list, 0, R.id.btnEditPlate).performClick();
        // Waits until the first refresh's dialog has closed before refreshing the second row.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        row(list, 1, R.id.btnEditPlate).performClick();
        String plate = server.vehicles.registry.get("7654321").carTag;
        waitFor(() -> new CityRepository().getMyVehicle().get(1).getCarTag().equals(plate));
        // Refreshing the second row must leave the first row's plate at its registry value.
        assertEquals(server.vehicles.registry.get("1234567").carTag, new CityRepository().getMyVehicle().get(0).getCarTag());
    }

    @Test
    public void editIsSavedAfterTheAppWasInTheBackground() throws Exception {
        own("1234567", 1);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        idle();
        main.findViewById(R.id.cv_my_vehicles).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rvVehicle);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0, R.id.btnEdit).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // The activity goes through pause, stop, restart and resume while the edit dialog is open;
        // the same dialog object is then filled and submitted.
        app.pause().stop().restart().resume();
        idle();
        ((TextView) form.findViewById(R.id.txtWidth)).setText("2.6");
        pick(form.findViewById(R.id.lstCapacity));
        pick(form.findViewById(R.id.lstLoader));
        form.findViewById(R.id.btnNext).performClick();
        waitFor(() -> driver.vehicles.get(0).get("Width").getAsString().equals("2.6"));
    }
}
