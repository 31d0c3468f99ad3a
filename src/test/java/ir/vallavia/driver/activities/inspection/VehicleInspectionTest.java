/*
 * Drives the vehicle-inspection screens end to end under Robolectric against a local DriverServer.
 * Before each test the server is started, a driver is logged in, MainActivity is built, and the
 * inspection_status table is emptied. Tests seed saved inspections through the Room DAO and open
 * the inspection activity from the dashboard card. They then move between navigation destinations
 * by clicking views, polling with waitFor until the shown fragment's destination or the server's
 * recorded inspection changes. Room queries go through io on a background thread, and
 * RecyclerViews are measured and laid out by hand so their view holders exist before rows are
 * clicked.
 */
package ir.vallavia.driver.activities.inspection;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import ir.vallavia.driver.App;
import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.MainActivity;
import ir.vallavia.driver.fragments.inspection.screens.GetPics;
import ir.vallavia.driver.fragments.inspection.screens.GetUserInfo;
import server.DriverServer;
import server.InspectionDesk;
import unnamed.InspectionBindingBase;
import unnamed.InspectionStatusDao;
import unnamed.ListingStep;
import unnamed.VehicleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleInspectionTest {
    private DriverServer server;
    private MainActivity main;
    /**
     * Status DAO from the same inspection database the app opens; saved, getAll and getById all go
     * through it and must be called via io.
     */
    private InspectionStatusDao processes;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        // Set before any activity is built, so the address of the server just started is already
        // in place when the app first starts.
        System.setProperty("driver.server", server.url());
        // The login is done before MainActivity is built, so its first start already finds a
        // logged-in driver.
        logIn(server, "09121234567");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        processes = App.InspectionDbHolder.INSTANCE.getDatabase(RuntimeEnvironment.getApplication()).inspectionStatusDao();
        // Clears rows left by earlier tests in the same process, so each test's saved inspection
        // is row 0 of the list.
        io(() -> {
            App.InspectionDbHolder.INSTANCE.getDatabase(main).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM inspection_status");
            return null;
        });
        // MainActivity's first start fetches the check list's components
        waitFor(() -> !io(() -> App.InspectionDbHolder.INSTANCE.getDatabase(main).inspectionListDao().getAll()).isEmpty());
    }

    /** Room keeps its queries off the main thread. */
    private static <T> T io(Callable<T> query) {
        try {
            // A new single-thread executor is made per call, and get blocks until the query
            // finishes, so the caller sees the result synchronously.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            // Any failure, including an exception the query throws (wrapped by get), fails the
            // test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dashboard's vehicle inspection card opens the saved inspections. */
    private VehicleInspectionActivity open() {
        // The card's click starts VehicleInspectionActivity, which next hands back; the cast fails
        // with ClassCastException if another activity was started.
        main.findViewById(R.id.cv_vehicle_inspection).performClick();
        return (VehicleInspectionActivity) next(main);
    }

    /**
     * Takes the last fragment in the nav host's child manager as the current screen.
     */
    private static androidx.fragment.app.Fragment shown(VehicleInspectionActivity activity) {
        androidx.fragment.app.FragmentManager screens = activity.getSupportFragmentManager()
                .findFragmentById(R.id.inspectionNavHost).getChildFragmentManager();
        // Runs pending transactions first, so a navigation that was just triggered is already
        // counted.
        screens.executePendingTransactions();
        return screens.getFragments().get(screens.getFragments().size() - 1);
    }

    private static int destination(VehicleInspectionActivity activity) {
        // The destination id is read from the nav controller found through the shown fragment;
        // tests compare it with the graph ids.
        return NavHostFragment.findNavController(shown(activity)).getCurrentDestination().getId();
    }

    private static View row(Activity activity, int list, int position) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(list);
        // Waits until the adapter has more than position items, for example at least 3 for
        // position 2, since the list fills asynchronously.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.measure(0, 0);
        // A manual measure and a 1080x1920 layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private VehicleInfo saved(ListingStep step) {
        // Builds an inspection at the given step with fixed vehicle, plate and zero-price fields.
        VehicleInfo process = new VehicleInfo(step, "Kafi", 0, Collections.emptyList(), "1234567", "12", "ع",
                "345", "67", "Tak", "Kafi", 0, BigDecimal.ZERO);
        // Reads the row back by the id that insert returns (cast to int), so the returned object
        // carries its database id.
        return io(() -> processes.getById((int) processes.insert(process)));
    }

    @Test
    public void savedInspectionsAreListed() throws Exception {
        saved(ListingStep.IMAGES);
        View row = row(open(), R.id.listView, 0);
        assertEquals("Kafi", ((TextView) row.findViewById(R.id.vehicle_name)).getText().toString());
        // The status column shows the label of the saved step; for IMAGES it is the text checked
        // here.
        assertEquals("انتخاب تصاویر", ((TextView) row.findViewById(R.id.process_status)).getText().toString());
    }

    /** Fills the basic-info form with the smart number and the plate, and submits it. */
    private static void submitBasicInfo(VehicleInspectionActivity activity, String smartNumber) throws Exception {
        waitFor(() -> destination(activity) == R.id.getUserInfo);
        InspectionBindingBase form = ((GetUserInfo) shown(activity)).getBinding();
        form.smartNumberInput.setText(smartNumber);
        form.plaqueFirstInput.setText("12");
        form.plaqueSecondInput.setText("345");
        form.plaqueSerialInput.setText("67");
        form.submitButton.performClick();
        // A valid submit moves the form on to the check list, which the caller relies on before
        // its next step.
        waitFor(() -> destination(activity) == R.id.inspectionList);
    }

    @Test
    public void newInspectionRunsToPayment() throws Exception {
        VehicleInspectionActivity activity = open();
        // The floating button starts a new inspection on the basic-info form.
        activity.findViewById(R.id.fab).performClick();
        waitFor(() -> destination(activity) == R.id.getUserInfo);
        InspectionBindingBase form = ((GetUserInfo) shown(activity)).getBinding();
        // the form is filled from the driver's profile (getInfoDriver); an empty smart number is refused
        waitFor(() -> "Ali".equals(form.nameText.getText().toString()));
        form.submitButton.performClick();
        // With the smart number still empty, the submit is refused and the form stays on
        // getUserInfo.
        assertEquals(R.id.getUserInfo, destination(activity));
        submitBasicInfo(activity, "1234567");

        // the check list: nothing ticked is refused by the service, two ticked go on to the photos
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.submitButton).performClick();
        // Waits for a toast newer than the count taken above that is not the loading toast, which
        // is the service's reply; nothing may be recorded on the server.
        waitFor(() -> ShadowToast.shownToastCount() > toasts && !"Loading".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.inspection.records.isEmpty());
        row(activity, R.id.componentsRecycler, 0).performClick();
        // For the seeded component list, ticking positions 0 and 2 sends component ids 1 and 3, as
        // the record checks below.
        row(activity, R.id.componentsRecycler, 2).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> destination(activity) == R.id.getPics);
        InspectionDesk.Record record = server.inspection.records.get(0);
        assertEquals(List.of(1, 3), record.componentIds);
        assertEquals("1234567", record.smartCar);

        // the photos: Next wants one; a picked photo is uploaded against the check list
        activity.findViewById(R.id.btnNext).performClick();
        // Next with no photo shows this toast and keeps the screen.
        assertEquals("لطفا تصاویر ماشین خود را اضافه کنید", ShadowToast.getTextOfLatestToast());
        pick(activity, "truck.jpg");
        // The server adds the file name to the record made from the check list when the photo
        // upload arrives.
        waitFor(() -> record.images.contains("truck.jpg"));
        activity.findViewById(R.id.btnNext).performClick();
        waitFor(() -> destination(activity) == R.id.payment);

        // the payment from the wallet ends the inspection
        waitFor(() -> "0".equals(((TextView) activity.findViewById(R.id.walletText)).getText().toString()));
        activity.findViewById(R.id.payButton).performClick();
        waitFor(() -> destination(activity) == R.id.inspectionListFragment);
        // After payment the saved row's status becomes DONE, which is read back through the DAO.
        waitFor(() -> io(processes::getAll).get(0).getStatus() == ListingStep.DONE);
    }

    @Test
    public void savedInspectionIsEditedAndGoesOn() throws Exception {
        VehicleInfo process = saved(ListingStep.BASIC_INFO);
        VehicleInspectionActivity activity = open();
        // Clicking the name of a row saved at BASIC_INFO reopens it on the basic-info form.
        row(activity, R.id.listView, 0).findViewById(R.id.vehicle_name).performClick();
        submitBasicInfo(activity, "7654321");
        // Editing updates the saved row in place: the table still holds one row, and it carries
        // the new smart number.
        assertEquals(1, io(processes::getAll).size());
        assertEquals("7654321", io(() -> processes.getById(process.getId())).getSmartNumber());
    }

    @Test
    public void backKeyStaysOnThePreviousStep() throws Exception {
        saved(ListingStep.BASIC_INFO);
        VehicleInspectionActivity activity = open();
        row(activity, R.id.listView, 0).findViewById(R.id.vehicle_name).performClick();
        submitBasicInfo(activity, "1234567");
        activity.getOnBackPressedDispatcher().onBackPressed();
        // From the check list, back returns to the basic-info form rather than leaving the
        // activity.
        assertEquals(R.id.getUserInfo, destination(activity));
        submitBasicInfo(activity, "1234567");
        row(activity, R.id.componentsRecycler, 0).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> destination(activity) == R.id.getPics);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // From the photos, back returns to the check list.
        assertEquals(R.id.inspectionList, destination(activity));
    }

    @Test
    public void savedInspectionReopensAtItsNextStep() throws Exception {
        saved(ListingStep.CHECK_LIST);
        VehicleInspectionActivity activity = open();
        row(activity, R.id.listView, 0).findViewById(R.id.vehicle_name).performClick();
        waitFor(() -> destination(activity) == R.id.inspectionList);
        row(activity, R.id.componentsRecycler, 0).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> destination(activity) == R.id.getPics);
        // the checked inspection, opened again from the dashboard, goes on to its photos
        VehicleInspectionActivity again = open();
        row(again, R.id.listView, 0).findViewById(R.id.vehicle_name).performClick();
        // Waits for the list screen to be left before asserting, so a slow start isn't read as the
        // result.
        waitFor(() -> destination(again) != R.id.inspectionListFragment);
        assertEquals(R.id.getPics, destination(again));
    }

    @Test
    public void componentUntickedAfterComingBackFromThePhotosIsNotSent() throws Exception {
        saved(ListingStep.CHECK_LIST);
        VehicleInspectionActivity activity = open();
        row(activity, R.id.listView, 0).findViewById(R.id.vehicle_name).performClick();
        waitFor(() -> destination(activity) == R.id.inspectionList);
        row(activity, R.id.componentsRecycler, 0).performClick();
        row(activity, R.id.componentsRecycler, 2).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> destination(activity) == R.id.getPics);
        // back on the check list, the sent components show ticked again
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.inspectionList, destination(activity));
        RecyclerView components = activity.findViewById(R.id.componentsRecycler);
        // Polls because the ticks are restored after the screen comes back; each pass lays the
        // list out again since the holder may not exist yet.
        waitFor(() -> {
            components.measure(0, 0);
            components.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder first = components.findViewHolderForAdapterPosition(0);
            return first != null && ((CheckBox) first.itemView).isChecked();
        });
        row(activity, R.id.componentsRecycler, 0).performClick();
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> server.inspection.records.size() == 2);
        // Unticking position 0 leaves only id 3, and the second record sent holds just that, so
        // the earlier selection is not resent.
        assertEquals(List.of(3), server.inspection.records.get(1).componentIds);
    }

    @Test
    public void pictureThatCannotBeReadIsNotAdded() throws Exception {
        saved(ListingStep.IMAGES);
        VehicleInspectionActivity activity = open();
        row(activity, R.id.listView, 0).findViewById(R.id.vehicle_name).performClick();
        waitFor(() -> destination(activity) == R.id.getPics);
        activity.findViewById(R.id.frameLayout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The file is never written, so the picked URI points at nothing.
        File gone = new File(activity.getCacheDir(), "gone.jpg");
        // Answers the picker request as if the user had chosen the missing file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("لطفا تصاویر ماشین خود را اضافه کنید", ShadowToast.getTextOfLatestToast());
        // The unreadable file adds no photo, so Next still refuses and the screen stays on
        // getPics.
        assertEquals(R.id.getPics, destination(activity));
    }

    /**
     * Writes a three-byte file to the cache dir and clicks the photo frame to start the picker. It
     * answers that request with the file's URI, then idles the main looper so the result is
     * handled before returning.
     */
    private static void pick(VehicleInspectionActivity activity, String name) throws Exception {
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        activity.findViewById(R.id.frameLayout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRemovedPictureStaysOffTheGridWhenAnotherIsAdded() throws Exception {
        saved(ListingStep.IMAGES);
        VehicleInspectionActivity activity = open();
        row(activity, R.id.listView, 0).findViewById(R.id.vehicle_name).performClick();
        waitFor(() -> destination(activity) == R.id.getPics);
        RecyclerView grid = ((GetPics) shown(activity)).binding.picturesRecyclerView;
        pick(activity, "first.jpg");
        // Clicking the grid's first cell removes the photo just added.
        row(activity, grid.getId(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity, "second.jpg");
        // After adding, removing, then adding again, the grid holds only the second photo: a count
        // of 1, not 2.
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
