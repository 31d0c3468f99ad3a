/*
 * Tests the wallet tab of MainActivity and the payment and turn-activation dialogs against a
 * per-test DriverServer. It reuses MainActivityTest.main() and tab() to build the screen and open
 * the navigation_freegood tab. Transactions are seeded on the server with MainDesk.record, and the
 * PaymentDialogFragment is reached through the fragment manager by paymentDialog(). The logged-in
 * driver has a national code and activeOrg set. Tests that need the app to treat the driver as
 * authenticated first wait for the isAuth preference. Amounts are checked both on screen and in
 * the server's Driver.wallet.
 */
package ir.vallavia.driver.activities;

import static ir.vallavia.driver.TestSupport.logIn;
import static ir.vallavia.driver.TestSupport.waitFor;
import static ir.vallavia.driver.activities.MainActivityTest.main;
import static ir.vallavia.driver.activities.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import ir.vallavia.driver.R;
import server.DriverServer;
import server.MainDesk;
import unnamed.AddWalletDialog;
import unnamed.AppPreferences;
import unnamed.PaymentDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private DriverServer server;
    private DriverServer.Driver driver;

    @Before
    public void startServer() throws Exception {
        server = new DriverServer().start();
        System.setProperty("driver.server", server.url());
        driver = logIn(server, "09121234567");
        driver.melliCode = "0012345678";
        driver.activeOrg = true;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Dialog paymentDialog(FragmentActivity main) {
        // Idling lets the fragment transaction commit, so the payment fragment and its dialog
        // exist. findFirst().get() throws when no payment fragment was added, and requireDialog
        // throws when it has no dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ((PaymentDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaymentDialogFragment).findFirst().get()).requireDialog();
    }

    @Test
    public void balanceAndTransactionsComeFromTheServer() throws Exception {
        // The first record carries 500000 in the second amount and the second carries 150000 in
        // the first, so the shown balance is 500000 − 150000 = 350,000, written with a grouping
        // comma.
        MainDesk.record(driver, 0, 500000, "واریز", "123456", 3, MainDesk.CONFIRMED);
        MainDesk.record(driver, 150000, 0, "فعال سازی نوبت", "", 1, MainDesk.CONFIRMED);
        FragmentActivity main = main();
        tab(main, R.id.navigation_freegood);
        RecyclerView list = main.findViewById(R.id.rvWallet);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) main.findViewById(R.id.txtCurrentWallet)).getText().toString().contains("350,000"));
    }

    @Test
    public void cardTransferReceiptIsRecordedAndListed() throws Exception {
        FragmentActivity main = main();
        // The payment dialog is refused to a driver the app does not consider authenticated, so
        // isAuth is awaited first.
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
        tab(main, R.id.navigation_freegood);
        main.findViewById(R.id.fabAddWallet).performClick();
        Dialog dialog = paymentDialog(main);
        dialog.findViewById(R.id.btnCardToCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With both fields empty, Next shows pleasefill in lblError without contacting the server.
        dialog.findViewById(R.id.btnNext).performClick();
        assertEquals(main.getString(R.string.pleasefill), ((TextView) dialog.findViewById(R.id.lblError)).getText().toString());

        ((TextView) dialog.findViewById(R.id.txtPrice)).setText("50000");
        ((TextView) dialog.findViewById(R.id.txtRespectID)).setText("99-88");
        // The gallery button starts a pick intent. A 40×40 PNG is written to a temp file before
        // that intent is answered with the file's Uri, so the receipt can be read when the result
        // arrives.
        dialog.findViewById(R.id.btnLoadReceipt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        File receipt = File.createTempFile("receipt", ".png");
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        dialog.findViewById(R.id.btnNext).performClick();
        // the server refuses a reference that is not a number
        waitFor(() -> main.getString(R.string.TransactionError).equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) dialog.findViewById(R.id.txtRespectID)).setText("998877");
        // A numeric reference is accepted. The result view then shows tracking number 1, the first
        // transaction recorded on this server.
        dialog.findViewById(R.id.btnNext).performClick();

        waitFor(() -> dialog.findViewById(R.id.lblTransactionNumber) != null);
        TextView number = dialog.findViewById(R.id.lblTransactionNumber);
        assertEquals(main.getString(R.string.transaction_tracking_number, 1), number.getText().toString());
        assertEquals(0, driver.wallet);   // pending until the receipt is reviewed
        // Closing the result reloads the list, which must then hold the one pending transaction.
        dialog.findViewById(R.id.btnCloseResult).performClick();
        RecyclerView list = main.findViewById(R.id.rvWallet);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void topUpRefusesADriverNotAuthenticated() throws Exception {
        // With activeOrg off, the add button only shows the toast asserted below.
        driver.activeOrg = false;
        FragmentActivity main = main();
        tab(main, R.id.navigation_freegood);
        main.findViewById(R.id.fabAddWallet).performClick();
        assertEquals("\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f \u0627\u062d\u0631\u0627\u0632 \u0647\u0648\u06cc\u062a \u06a9\u0646\u06cc\u062f.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turnActivationIsPaidFromTheWallet() throws Exception {
        // A 200000 credit is seeded. The dialog's second and third string arguments are compared:
        // 200000 covers 150000, so btn_yes is shown. Paying leaves 200000 − 150000 = 50000 and
        // adds "turn-7" to paidTurns.
        MainDesk.record(driver, 0, 200000, "واریز", "123456", 3, MainDesk.CONFIRMED);
        FragmentActivity main = main();
        new AddWalletDialog(main, "فعال سازی نوبت", "200000", "150000", "turn-7", "secret").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> "عملیات با موفقیت انجام شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50000, driver.wallet);
        assertTrue(driver.paidTurns.contains("turn-7"));

        // the server refuses a second payment of the same turn
        new AddWalletDialog(main, "فعال سازی نوبت", "200000", "150000", "turn-7", "secret").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txv_title) != null);
        assertEquals(" خطا 409", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_title)).getText().toString());
        assertEquals(50000, driver.wallet);
    }

    @Test
    public void aShortBalanceLeadsToTheTopUp() {
        FragmentActivity main = main();
        // 50000 does not cover 150000, so btn_yes is GONE and the way forward is btn_add_wallet
        // and then btn_top_up, which opens the payment dialog.
        new AddWalletDialog(main, "فعال سازی نوبت", "50000", "150000", "turn-7", "secret").show();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_wallet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_top_up).performClick();
        paymentDialog(main).findViewById(R.id.btnCardToCard).performClick();
    }

    @Test
    public void doubleTapOnAddOpensOnePaymentDialog() throws Exception {
        // The controller is kept so the screen can be paused at the end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity main = screen.get();
        waitFor(() -> AppPreferences.getInstance().getBoolean("isAuth", false));
        tab(main, R.id.navigation_freegood);
        // lyNoDataAdd becomes visible once the empty wallet list has loaded, so both clicks happen
        // on a settled tab.
        waitFor(() -> main.findViewById(R.id.lyNoDataAdd).getVisibility() == View.VISIBLE);
        // Two clicks with no idle between them. After idling, exactly one PaymentDialogFragment
        // may exist.
        main.findViewById(R.id.fabAddWallet).performClick();
        main.findViewById(R.id.fabAddWallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaymentDialogFragment).count());
        // leaving the wallet gives back the shared Max (AppUtils.lastPosition) for the next list
        screen.pause();
    }
}
