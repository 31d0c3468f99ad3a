/*
 * Shows a payment confirmation with a title, the wallet balance and a price, both formatted with
 * digit grouping, then compares balance to price to show either a confirm button or a
 * charge-wallet button. Confirm sends receivePriceActiveTurn through Retrofit with the
 * constructor's token and device key while a non-cancelable progress dialog is up. HTTP 200 shows
 * a toast and closes the dialog, other codes open a MessageDialog with the error body, and network
 * failure shows a toast. The charge button closes this dialog and opens ChargeWalletDialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import ir.vallavia.driver.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWalletDialog extends Dialog {
    private AppCompatButton noButton;
    private AppCompatButton yesButton;
    private TextView priceText;
    private String userToken;
    private String deviceKey;
    private AppCompatButton addWalletButton;
    private TextView titleText;
    private TextView walletPriceText;
    private ProgressDialog progressDialog;

    /**
     * Groups digits in threes using the default locale's separator, so 1500000 prints as 1,500,000
     * in an English locale.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    public AddWalletDialog(Context context, String title, String walletAmount,
                           String price, String token, String deviceKey) {
        super(context);
        setContentView(R.layout.dialog_add_wallet);
        this.userToken = token;
        this.deviceKey = deviceKey;
        // parseInt throws NumberFormatException for empty, non-numeric or out-of-int-range text,
        // so bad input stops construction before any view is set up.
        int balance = Integer.parseInt(walletAmount);

        int priceValue = Integer.parseInt(price);

        // A transparent window background lets only the layout's own drawn shape show around the
        // content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        priceText = findViewById(R.id.txv_price);
        addWalletButton = findViewById(R.id.btn_add_wallet);
        titleText = findViewById(R.id.txv_title_header);
        walletPriceText = findViewById(R.id.txv_price_wallet);

        // Not cancelable, so the user cannot hide it mid-request; both Retrofit callbacks dismiss
        // it.
        progressDialog = new ProgressDialog(getContext(), R.style.progressdialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getContext().getString(R.string.waiting));

        titleText.setText(title);
        String walletAmountFormat = priceFormat.format(balance);
        String priceFormatted = priceFormat.format(priceValue);
        walletPriceText.setText("موجودی کیف پول:" + walletAmountFormat + " تومان ");
        priceText.setText("مبلغ:" + priceFormatted + " تومان ");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Equal amounts count as enough: balance 50000 with price 50000 shows confirm, while
        // balance 40000 shows the charge button instead.
        if (balance >= priceValue) {
            addWalletButton.setVisibility(View.GONE);
            yesButton.setVisibility(View.VISIBLE);
        } else {
            addWalletButton.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.GONE);
        }
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (balance >= priceValue) {
                    addWalletButton.setVisibility(View.GONE);
                    addWalletButton.setVisibility(View.GONE);
                    sendWalletRequest();
                } else {
                    addWalletButton.setVisibility(View.VISIBLE);
                    yesButton.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "خطا، موجودی کیف پول شما کافی نمی باشد.", Toast.LENGTH_LONG).show();
                }
            }
        });
        addWalletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Passes the original unparsed balance string, not the formatted text.
                ChargeWalletDialog chargeWalletDialog = new ChargeWalletDialog(getContext(), walletAmount);
                chargeWalletDialog.show();
            }
        });
    }

    /**
     * Shows the progress dialog, builds the API from RetrofitClient, then enqueues the call
     * asynchronously; Retrofit on Android delivers the callbacks on the main thread, so they can
     * touch views and dialogs directly.
     */
    private void sendWalletRequest() {
        progressDialog.show();
        TransportApi transportApi = RetrofitClient.getClient().create(TransportApi.class);
        // Mobile and token come from AppUtils; the last two arguments are the values captured in
        // the constructor.
        Call<BaseResponse> call = transportApi.receivePriceActiveTurn(
                "YOUR_APP_ID", "YOUR_SECRET_KEY", AppUtils.getMobile(), AppUtils.getToken(),
                userToken, deviceKey
        );
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                progressDialog.dismiss();
                // isSuccessful already covers 200 to 299, so the extra check narrows success to
                // exactly 200; a 204, for example, goes to the error branch.
                if (response.isSuccessful() && response.code() == 200) {
                    Toast.makeText(getContext(), "عملیات با موفقیت انجام شد.", Toast.LENGTH_SHORT).show();
                    AddWalletDialog.this.dismiss();
                } else {
                    Dialog dialog;
                    try {
                        // A response body can be read only once; a null error body falls back to
                        // the generic message.
                        String message = response.errorBody() != null ? response.errorBody().string() : "خطایی رخ داده است.";
                        dialog = new MessageDialog(getContext(), " خطا " + response.code(), message);
                    } catch (IOException e) {
                        dialog = new MessageDialog(getContext(), " خطا " + response.code(), "");
                        e.printStackTrace();
                    }
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Dismissing here keeps the non-cancelable progress dialog from staying on screen
                // after a network failure.
                progressDialog.dismiss();
                Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
