/*
 * Tests the identity-verification form against a fresh DriverServer per test, after
 * TestSupport.logIn has made a driver. openFromMain waits for MainActivity's not-authenticated
 * label, clicks through its dialog and builds FormAuthActivity from the intent main started,
 * keeping the controller in formScreen so a test can recreate it. takePhoto follows the form's
 * path to the camera intent, has TestSupport write the pictures and feeds RESULT_OK back. The
 * tests check the prefilled fields and the multipart fields the server received, the refusal when
 * no photo is attached, and that both photo paths survive recreation.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;


import ir.vallavia.driver.R;
import ir.vallavia.driver.TestSupport;
import server.DriverServer;
import server.LoginDesk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Identity verification: from the main screen's "not authenticated" label to the sent form. */
@RunWith(RobolectricTestRunner.class)
public class FormAuthActivityTest {
    private static final String MOBILE = "09121234567";
    private DriverServer server;
    /**
     * Set by openFromMain and held so the recreation test can call recreate on the same controller
     * and read the new instance.
     */
    private ActivityController<FormAuthActivity> formScreen;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private FormAuthActivity openFromMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View notAuthenticated = main.findViewById(R.id.txv_auth);
        // The label shows once the app's status request has come back, so the click waits for it.
        waitFor(() -> notAuthenticated.getVisibility() == View.VISIBLE);
        notAuthenticated.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAuthNow).performClick();
        // Built from the intent main actually started, so the form gets the same extras it would
        // in the app.
        formScreen = Robolectric.buildActivity(FormAuthActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return formScreen.get();
    }

    /** The camera writes its picture to the file the form made, and returns. */
    private static void takePhoto(FormAuthActivity form, int box) throws Exception {
        form.findViewById(box).performClick();
        form.findViewById(R.id.constraintLayout_camera_image).performClick();
        // Idling lets the work posted by the two clicks start its activities before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        // Other activities may be started for result before the capture; the loop skips them until
        // the camera intent turns up.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            capture = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        TestSupport.takePictures(form);
        // The result carries no data, so the form has to take the picture from the file path it
        // prepared.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void theFormIsPrefilledAndSentWithBothPhotos() throws Exception {
        DriverServer.Driver driver = TestSupport.logIn(server, MOBILE);
        // State and city are set on the server's record so the prefilled location can be checked
        // later against the sent CityCode.
        driver.stateCode = "11";
        driver.stateName = "تهران";
        driver.cityCode = "110000";
        driver.cityName = "تهران";
        TestSupport.installCamera();
        FormAuthActivity form = openFromMain();
        TextView name = form.findViewById(R.id.edt_name);
        // Waiting for the prefilled name shows the profile request has answered before photos are
        // taken and the form is sent.
        waitFor(() -> "Ali".equals(name.getText().toString()));
        takePhoto(form, R.id.layout_empty_images);
        takePhoto(form, R.id.layout_empty_images2);
        ((CheckBox) form.findViewById(R.id.chk_term)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();
        // The form finishes after a successful send, so the server already holds the request.
        waitFor(form::isFinishing);
        LoginDesk.AuthRequest sent = server.login.authRequests.get(MOBILE);
        assertEquals("Rezaei", sent.fields.get("LastName"));
        assertEquals("110000", sent.fields.get("CityCode"));
        // The server records each uploaded file part's size; both photos must be non-empty.
        assertEquals(true, Integer.parseInt(sent.fields.get("MelliCardImage.size")) > 0
                && Integer.parseInt(sent.fields.get("CertificateImage.size")) > 0);
    }

    @Test
    public void theFormAsksForThePhotosFirst() throws Exception {
        TestSupport.logIn(server, MOBILE);
        FormAuthActivity form = openFromMain();
        TextView lastName = form.findViewById(R.id.edt_last_name);
        waitFor(() -> "Rezaei".equals(lastName.getText().toString()));
        ((CheckBox) form.findViewById(R.id.chk_term)).setChecked(true);
        // With no photo attached, submitting stops at the first missing one: a toast and no
        // request reaches the server.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("لطفا تصویر کارت ملی خود را بارگذاری کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.login.authRequests.get(MOBILE));
    }

    /** Android recreated the form while the camera was in front; the photo taken before and the one coming back are kept. */
    @Test
    public void photosOutliveTheFormsRecreation() throws Exception {
        TestSupport.logIn(server, MOBILE);
        TestSupport.installCamera();
        takePhoto(openFromMain(), R.id.layout_empty_images);
        String melliCard = formScreen.get().melliCardPath;
        // The second photo is started but not returned, so certificatePath is already set when the
        // form is recreated.
        formScreen.get().findViewById(R.id.layout_empty_images2).performClick();
        formScreen.get().findViewById(R.id.constraintLayout_camera_image).performClick();
        String certificate = formScreen.get().certificatePath;
        formScreen.recreate();
        // The camera result goes straight to the new instance, which must still hold both paths
        // from before recreation.
        formScreen.get().onActivityResult(4, Activity.RESULT_OK, null);
        assertEquals(melliCard, formScreen.get().melliCardPath);
        assertEquals(certificate, formScreen.get().certificatePath);
    }
}
