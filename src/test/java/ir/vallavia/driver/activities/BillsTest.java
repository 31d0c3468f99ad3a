/*
 * Exercises the bills area of the driver app under Robolectric against a local DriverServer. This
 * covers waybill requests (new, reused, submitted, cancelled and given photos), the freight and
 * ton-kilometre fare calculators, and the waybill companies of a zone. Setup logs a driver in,
 * registers a vehicle smart number on the server and stores it as the selected vehicle locally,
 * then builds the dashboard twice so it starts authenticated. Requests are seeded directly into
 * the server's bill desk, and the UI is driven through dashboard cards, the floating menu and the
 * fragments or dialogs on top. Assertions read back the server's records or the latest dialog's
 * title.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import ir.vallavia.driver.R;
import ir.vallavia.driver.TestSupport;
import server.BillDesk;
import server.DriverServer;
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

@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * The same smart number is registered on the server and stored as the selected vehicle, and a
     * submitted request is expected to carry it as smart_number.
     */
    private static final String SMART = "2233445";
    private DriverServer server;
    private DriverServer.Driver driver;
    private MainActivity main;
    /**
     * Kept so a test can recreate the bills screen that bills() built.
     */
    private org.robolectric.android.controller.ActivityController<MainActivityRequest> billsScreen;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121111111");
        driver.melliCode = "0012345678";
        driver.activeOrg = true;
        server.turns.addVehicle(SMART);
        ContentValues vehicle = new ContentValues();
        vehicle.put("VehicleSmartNumber", SMART);
        vehicle.put("Selected", 1);
        AppConfig.database.insert("Vehicle", null, vehicle);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the first dashboard has stored isAuth in preferences.
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
        // The dashboard reads the stored authentication when it is built: the app opened again.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request the driver made before, complete enough to be sent again. */
    private BillDesk.Request seed(int status) {
        Map<String, String> f = new HashMap<>();
        // The list is split on ';' and each pair on '=', so no value may contain either character;
        // a pair without '=' throws ArrayIndexOutOfBoundsException.
        for (String pair : ("sender_name=Karimi;sender_mellicode=0011223344;sender_postalcode=1234567890;sender_address=Azadi;"
                + "sender_citycode=110000;sender_cityname=T;sender_statecode=11;sender_statename=T;receiver_name=Ahmadi;"
                + "receiver_mellicode=0099887766;receiver_postalcode=9876543210;receiver_address=Imam;receiver_citycode=120000;"
                + "receiver_cityname=I;receiver_statecode=12;receiver_statename=I;driver_mellicode1=0012345678;driver_fname1=Ali;"
                + "driver_lname1=Rezaei;driver_mobile1=09121111111;plaque=12345;plaque_serial=11;vehicle_type_id=2;goods_id=3;"
                + "goods_name=Rice;goods_weight=8000;packing_id=1;goods_cost=300000000").split(";")) {
            f.put(pair.split("=")[0], pair.split("=")[1]);
        }
        BillDesk.Request request = server.bills.addRequest(driver, f);
        // The status is set after addRequest, and it decides which tab or dialog lists the
        // request.
        request.status = status;
        return request;
    }

    /**
     * Builds the bills screen from the intent the dashboard card started, and keeps its controller
     * in billsScreen.
     */
    private MainActivityRequest bills() {
        main.findViewById(R.id.cv_new_home_frg).performClick();
        billsScreen = Robolectric.buildActivity(MainActivityRequest.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return billsScreen.get();
    }

    /**
     * Idling after each click lets the menu's views and the picked row's result exist before the
     * next step.
     */
    private static void menu(MainActivityRequest bills, int row) {
        bills.findViewById(R.id.floating).performClick();
        idle();
        bills.findViewById(row).performClick();
        idle();
    }

    /**
     * Treats the last fragment in the manager's list as the one on screen; an empty list throws.
     */
    private static View top(MainActivityRequest bills) {
        java.util.List<Fragment> shown = bills.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Searches the child fragments of each top-level fragment for a tab of the given class, then
     * waits until its list holds exactly one item, since each test seeds one request; if no tab
     * matches, the AssertionError names the class.
     */
    private static RecyclerView tab(MainActivityRequest bills, Class<? extends Fragment> tab) throws InterruptedException {
        for (Fragment host : bills.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                if (tab.isInstance(fragment)) {
                    RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
                    return list;
                }
            }
        }
        throw new AssertionError(tab);
    }

    /** The title of the dialog showing last ("" while none has one). */
    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d == null || !d.isShowing() ? null : d.findViewById(R.id.txv_title);
        return title == null ? "" : title.getText().toString();
    }

    /** The menu's "my requests" dialog, and the request picked from it. */
    private MainActivityRequest pickOpenRequest() throws InterruptedException {
        // Seeds one open request, opens the menu's my-requests dialog, waits for its single row
        // and clicks it, leaving the picked request's form on top.
        seed(BillDesk.OPEN);
        MainActivityRequest bills = bills();
        menu(bills, R.id.constraint2);
        RecyclerView open = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> open.getAdapter() != null && open.getAdapter().getItemCount() == 1);
        row(open, 0).performClick();
        idle();
        return bills;
    }

    @Test
    public void pickAnOpenRequestEditItsSenderAndSubmitIt() throws Exception {
        MainActivityRequest bills = pickOpenRequest();
        // The sender card opens its form; after the fields are replaced, submit is pressed twice:
        // first on the sender form, then, after idling, on the fragment that is now on top.
        top(bills).findViewById(R.id.crd_sender).performClick();
        idle();
        ((EditText) top(bills).findViewById(R.id.edt_name)).setText("Moradi");
        ((EditText) top(bills).findViewById(R.id.edt_mobile)).setText("09351234567");
        top(bills).findViewById(R.id.btn_submit).performClick();
        idle();
        top(bills).findViewById(R.id.btn_submit).performClick();
        // Submitting adds a second request beside the seeded one; index 1 is read as the sent
        // request, and the checks cover edited fields, the vehicle and an unedited field.
        waitFor(() -> server.bills.requests.size() == 2);
        BillDesk.Request sent = server.bills.requests.values().toArray(new BillDesk.Request[0])[1];
        assertEquals("Moradi", sent.fields.get("sender_name"));
        assertEquals("09351234567", sent.fields.get("sender_mobile"));
        assertEquals(SMART, sent.fields.get("smart_number"));
        assertEquals("300000000", sent.fields.get("goods_cost"));
        waitFor(() -> dialogTitle().contains("موفقیت"));
    }

    /** Android recreated the bills screen while a picked request was shown; it opens again at its start. */
    @Test
    public void theScreenOfAPickedRequestCanBeRecreated() throws Exception {
        pickOpenRequest();
        billsScreen.recreate();
        idle();
        // After recreation the top fragment is expected to be the starting one, with its floating
        // menu button.
        assertNotNull(top(billsScreen.get()).findViewById(R.id.floating));
    }

    @Test
    public void anEmptyRequestIsNotSent() throws Exception {
        MainActivityRequest bills = bills();
        // constraint1 opens a blank request; submitting it shows a warning dialog and nothing
        // reaches the server.
        menu(bills, R.id.constraint1);
        top(bills).findViewById(R.id.btn_submit).performClick();
        assertEquals("هشدار", dialogTitle());
        assertTrue(server.bills.requests.isEmpty());
    }

    @Test
    public void anUnregisteredVehicleIsRefused() throws Exception {
        // With no vehicle registered, the server answers 422 and stores no second request.
        server.turns.vehicles.clear();
        MainActivityRequest bills = pickOpenRequest();
        top(bills).findViewById(R.id.btn_submit).performClick();
        waitFor(() -> dialogTitle().contains("422"));
        assertEquals(1, server.bills.requests.size());
    }

    @Test
    public void addAPhotoToMyRequestThenCancelIt() throws Exception {
        BillDesk.Request request = seed(BillDesk.OPEN);
        MainActivityRequest bills = bills();
        // The seeded open request is the single row of the requests tab, and its upload button
        // starts the photo screen.
        RecyclerView mine = tab(bills, unnamed.RequestBillsFragment.class);
        row(mine, 0).findViewById(R.id.btn_upload).performClick();
        SendPhoto photos = (SendPhoto) next(bills);
        takePhoto(photos);
        // The camera wrote the file SendPhoto made (captureRequestCode 1) and returned.
        photos.onActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> request.files.size() == 1);

        // Cancelling asks for confirmation; the server then marks the request cancelled and a
        // success dialog follows.
        row(mine, 0).findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> request.canceled && dialogTitle().contains("موفقیت"));
    }

    /** A camera app is there and allowed; the photo screen's camera button is tapped and the camera writes its file. */
    private static void takePhoto(SendPhoto photos) throws Exception {
        // The camera app and permission are set up before the button is tapped so the capture can
        // start; takePictures then writes the file the camera would.
        TestSupport.installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        photos.findViewById(R.id.floating).performClick();
        idle();
        TestSupport.takePictures(photos);
    }

    /** Android recreated the photo screen while the camera was in front; the photo is still sent. */
    @Test
    public void aPhotoTakenWhileThePhotoScreenWasRecreatedIsSent() throws Exception {
        BillDesk.Request request = seed(BillDesk.OPEN);
        MainActivityRequest bills = bills();
        row(tab(bills, unnamed.RequestBillsFragment.class), 0).findViewById(R.id.btn_upload).performClick();
        // The controller is kept so the photo screen can be recreated after the capture started;
        // the result then reaches the new instance, which is expected to upload the file.
        org.robolectric.android.controller.ActivityController<SendPhoto> photos =
                Robolectric.buildActivity(SendPhoto.class, shadowOf(bills).getNextStartedActivity()).setup();
        takePhoto(photos.get());
        photos.recreate();
        photos.get().onActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> request.files.size() == 1);
    }

    @Test
    public void aRequestBeingIssuedCannotBeCancelled() throws Exception {
        // A request in ISSUING status is listed in the in-progress tab; cancelling it is refused
        // with 409, and the server leaves it uncancelled.
        BillDesk.Request request = seed(BillDesk.ISSUING);
        MainActivityRequest bills = bills();
        row(tab(bills, unnamed.InProgressBillsFragment.class), 0).findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> dialogTitle().contains("409"));
        assertFalse(request.canceled);
    }

    /**
     * Opens the freight calculator, types the freight and submits, then idles so the result views
     * exist.
     */
    private ComputeBillActivities calculator(String freight) {
        main.findViewById(R.id.cv_bill_of_lading_calculations).performClick();
        ComputeBillActivities calc = (ComputeBillActivities) next(main);
        ((EditText) calc.findViewById(R.id.edtFreight)).setText(freight);
        calc.findViewById(R.id.btnSubmit).performClick();
        idle();
        return calc;
    }

    @Test
    public void theFreightCalculatorTakesTheCompanysCommission() {
        // From 10,000,000 the driver share is 9,200,000, so 800,000 (8%) goes to the company; the
        // shown text keeps a trailing space after the currency word.
        ComputeBillActivities calc = calculator("10000000");
        calc.findViewById(R.id.btnPublicCompanyInput).performClick();
        idle();
        assertEquals("9,200,000 تومان ", ((TextView) calc.findViewById(R.id.txtDriverShare)).getText().toString());
    }

    @Test
    public void theFreightCalculatorNeedsAFare() {
        // With no freight, the field shows an error and the result step never appears, so its
        // company button is absent from the layout.
        ComputeBillActivities calc = calculator("");
        assertTrue(((EditText) calc.findViewById(R.id.edtFreight)).getError() != null);
        assertTrue(calc.findViewById(R.id.btnPublicCompanyInput) == null);
    }

    /**
     * Clicks the item equal to name in the latest spinner dialog; if the name is absent, the test
     * fails with the name as the message.
     */
    private static void pick(String name) {
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lstSpinnerItems);
        for (int i = 0; i < rows.getCount(); i++) {
            if (name.equals(rows.getItemAtPosition(i))) {
                rows.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Picks the origin state and city, the destination state and city, and the loader type, each
     * from its own spinner dialog, then waits for the result dialog's label.
     */
    private String tonKmFare() throws InterruptedException {
        main.findViewById(R.id.crd_3).performClick();
        ComputeTonKMActivity fare = (ComputeTonKMActivity) next(main);
        fare.findViewById(R.id.csStateOrigin).performClick();
        pick("تهران");
        pick("شهریار");
        fare.findViewById(R.id.csStateDestination).performClick();
        pick("اصفهان");
        pick("کاشان");
        fare.findViewById(R.id.csLoaderType).performClick();
        pick("کامیون");
        fare.findViewById(R.id.btnCompute).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lblResponce) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblResponce)).getText().toString();
    }

    @Test
    public void theFareOfARouteByLoaderType() throws Exception {
        // The key joins 110001, 120001 and 1 with '>', the same codes the bidding tests give to
        // the origin and destination cities picked here; the fare is shown with separators and the
        // currency word.
        server.bills.fares.put("110001>120001>1", 2500000L);
        assertEquals("2,500,000 تومان ", tonKmFare());
    }

    @Test
    public void aRouteWithNoFare() throws Exception {
        // With no fare stored for the route, the label shows the fixed no-fare message.
        assertEquals("کرایه ای برای این مسیر مشخص نگردیده است!", tonKmFare());
    }

    @Test
    public void theWaybillCompaniesOfAZone() throws Exception {
        // Zone 7 lies in state code 12 and holds one company. The dialog that opens with the
        // screen is used to pick the state, then the zone once its list is visible, and submitting
        // fills the company list with that single row.
        server.bills.addZone("12", 7, "Isfahan north");
        server.bills.addCompany(7, 31, "Sepahan Freight", "Kaveh St", "03132223344", 40);
        main.findViewById(R.id.crd_11).performClick();
        WaybillActivity waybill = (WaybillActivity) next(main);
        Dialog zoneDialog = ShadowDialog.getLatestDialog();
        zoneDialog.findViewById(R.id.lstBiddings).performClick();
        pick("اصفهان");
        waitFor(() -> zoneDialog.findViewById(R.id.lstZones).getVisibility() == View.VISIBLE);
        zoneDialog.findViewById(R.id.lstZones).performClick();
        pick("Isfahan north");
        zoneDialog.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = waybill.findViewById(R.id.CompanyshareRoot);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
