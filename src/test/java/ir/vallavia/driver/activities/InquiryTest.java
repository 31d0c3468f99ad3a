/*
 * Drives the inquiry, services, inspection-portal and training-video screens under Robolectric
 * against a local DriverServer that each test starts and stops. Setup points the app at the server
 * through the driver.server system property, logs a driver in, builds MainActivity and drains the
 * main looper before any click. Each test clicks a dashboard card or button and takes the screen
 * that click started through open. It then checks what that screen shows: a heading, the last URL
 * its WebView loaded, a dialog's text or the video's state.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import ir.vallavia.driver.R;
import java.util.Collections;
import java.util.Map;
import server.DriverServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** Inquiries, the services menu with its web pages, the inspection portal and the training videos. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {
    /**
     * Started fresh for each test; its url() is published as the driver.server property before any
     * screen is built.
     */
    private DriverServer server;
    /**
     * The server-side record that logIn returns; its token is what the inspection portal's URL
     * must carry.
     */
    private DriverServer.Driver driver;
    private Activity main;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
        // Built only after the property is set and the login is done, so the dashboard starts
        // against this server as a logged-in driver.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity posted while setting up, so none of it lands in the middle of
        // a test.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the activities MainActivity started during setup, so the first screen read after a
        // click is the one that click opened.
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the control and returns the screen TestSupport.next yields for the activity it was
     * clicked on; nesting calls, as in open(open(main, a), b), goes two screens deep.
     */
    private Activity open(Activity from, int control) {
        from.findViewById(control).performClick();
        return next(from);
    }

    /**
     * Searches depth-first with children in order and returns the text of the first TextView it
     * meets, or null if the tree has none. EditText counts as a TextView, so an empty one yields
     * "". For a LinearLayout holding an ImageView and then a TextView reading A, the ImageView
     * gives null and the result is A.
     */
    private static String heading(View root) {
        if (root instanceof TextView) return ((TextView) root).getText().toString();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String text = heading(((ViewGroup) root).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /**
     * Robolectric's shadow keeps the last string passed to loadUrl, so this also returns
     * javascript: URLs that the screen evaluates through loadUrl.
     */
    private static String lastUrl(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void eachInquiryCardOpensItsForm() {
        Activity menu = open(main, R.id.cv_inquiry);
        // Cards and layouts are paired by index: clicking cards[i] must open the screen built from
        // forms[i].
        int[] cards = {R.id.cardView_1, R.id.cardView_2, R.id.cardView_3, R.id.cardView_4};
        int[] forms = {R.layout.activity_national_id_inquiry, R.layout.smart_card_inquiry,
                R.layout.healthcare_inquiry_layout, R.layout.last_waybil_inquiry};
        for (int i = 0; i < cards.length; i++) {
            Activity form = open(menu, cards[i]);
            // The first child of android.R.id.content is the root the activity set as its content
            // view.
            View content = ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
            // Inflating the expected layout with no parent and comparing first texts identifies
            // the form without depending on its view IDs.
            assertEquals(heading(LayoutInflater.from(form).inflate(forms[i], null)), heading(content));
        }
    }

    @Test
    public void servicesOpenTheirPagesInTheBrowser() {
        Activity services = open(main, R.id.cv_facilities);
        Activity page = open(services, R.id.btnInsurance);
        assertEquals("http://apps.dana-insurance.com/estelam/EstelamSanhab.aspx", lastUrl(page, R.id.webview));
        assertEquals(page.getString(R.string.insurance), ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The services screen stays open, so a second button on it opens a second page screen in
        // the same way.
        page = open(services, R.id.btnTechnical);
        assertEquals("http://symfa.moi.ir/Home/TechnicalInspectionCertificateInquiry#Msgdiv", lastUrl(page, R.id.webview));
    }

    @Test
    public void accidentLookupSendsTheVinToItsPage() {
        Activity lookup = open(open(main, R.id.cv_facilities), R.id.btnAccident);
        assertEquals(lookup.getString(R.string.btnAccident), ((TextView) lookup.findViewById(R.id.FacTitle)).getText().toString());
        assertEquals("http://estelam.rahvar120.ir/index.jsp?pageid=2554", lastUrl(lookup, R.id.rahvarWebview));
        ((EditText) lookup.findViewById(R.id.txtFacInfo)).setText("NAAM01CA9JK123456");
        ((EditText) lookup.findViewById(R.id.txtCaptcha)).setText("4821");
        // Submitting builds a javascript: URL that fills the page's captcha and VIN fields with
        // the text typed above and clicks its submit button; the submit control is then hidden.
        lookup.findViewById(R.id.btnSubmitCaptcha).performClick();
        String script = lastUrl(lookup, R.id.rahvarWebview);
        assertTrue(script, script.startsWith("javascript:") && script.contains("$('#capcha').val(\"4821\")")
                && script.contains("$('#vin').val(\"NAAM01CA9JK123456\")") && script.contains("$('#submit').click();"));
        assertEquals(View.GONE, lookup.findViewById(R.id.btnSubmitCaptcha).getVisibility());
        // Starting over loads the lookup's first page again into the same WebView.
        lookup.findViewById(R.id.btnFromFirst).performClick();
        assertEquals("http://estelam.rahvar120.ir/index.jsp?pageid=2554", lastUrl(lookup, R.id.rahvarWebview));
    }

    @Test
    public void lookupWithoutCaptchaIsNotSent() {
        // Only the number is typed; the captcha box is left empty.
        Activity lookup = open(open(main, R.id.cv_facilities), R.id.btnNegativeNumber);
        ((EditText) lookup.findViewById(R.id.txtFacInfo)).setText("9812345678");
        // With no captcha nothing is loaded, so the WebView still holds the page it opened with
        // and the submit control stays visible.
        lookup.findViewById(R.id.btnSubmitCaptcha).performClick();
        assertEquals("http://estelam.rahvar120.ir/index.jsp?pageid=395", lastUrl(lookup, R.id.rahvarWebview));
        assertEquals(View.VISIBLE, lookup.findViewById(R.id.btnSubmitCaptcha).getVisibility());
    }

    @Test
    public void inspectionPortalOpensWithTheDriversToken() {
        Activity portal = open(main, R.id.cv_bazdid_fany);
        // The portal URL carries the token the server issued at login.
        assertEquals("https://web.bazdidfani.ir?token=" + driver.token, lastUrl(portal, R.id.bazdidFanyWebView));
    }

    @Test
    public void portalErrorIsShown() {
        Activity portal = open(main, R.id.cv_bazdid_fany);
        WebView web = portal.findViewById(R.id.bazdidFanyWebView);
        // Calls the WebViewClient the portal installed directly, as if the main page came back
        // with status 503, and expects a dialog whose lblResponce shows the code as text.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, mainFrame(),
                new android.webkit.WebResourceResponse("text/html", "UTF-8", 503, "Unavailable", null, null));
        assertEquals("503", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblResponce)).getText().toString());
    }

    /** A request for the page itself, not one of its images or scripts. */
    private static WebResourceRequest mainFrame() {
        // Every method returns a fixed value, so no real load is needed; the URL is the portal's
        // host.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://web.bazdidfani.ir"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void trainingVideoPlays() {
        // The changing-room card opens a screen whose academy button opens the video list.
        Activity videos = open(open(main, R.id.cv_changing_room), R.id.btnAcademy);
        videos.findViewById(R.id.btnWalletVideo).performClick();
        // Lets the click's posted work run before the VideoView is read.
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = videos.findViewById(R.id.videoView);
        assertEquals("https://vendor.example/wp-content/uploads/2019/03/kifpol.mp4", shadowOf(video).getVideoURIString());
        // Robolectric does not prepare media, so the test fires the screen's prepared listener
        // itself; that must start playback and hide the progress view.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, videos.findViewById(R.id.progressVideo).getVisibility());
        // Back from a playing video must return to the list within the same activity: a list
        // button is found again and the activity is not finishing.
        videos.findViewById(R.id.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(videos.findViewById(R.id.btnCreateTurnVideo) != null && !videos.isFinishing());
    }
}
