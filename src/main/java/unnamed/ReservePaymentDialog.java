/*
 * Checks how many cars the driver asks for, sends one reservation call and reports its result.
 * Subclasses supply only reserve(), which turns the prepared ReserveRequest and the checked count
 * into a Retrofit call. The constructor fills the views and wires both buttons. A confirm click
 * reads both counts through parseCount, shows the progress dialog and enqueues the call. Any HTTP
 * response closes both dialogs and opens a MessageDialog, while a network failure closes only the
 * progress dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.vallavia.driver.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms the reservation of a load: shows the confirmation text and the reservation fee, asks
 * how many of the load's cars the driver takes (1 up to carCount), then sends the prepared
 * ReserveRequest with the call the kind of load names. The result shows in a MessageDialog.
 */
public abstract class ReservePaymentDialog extends Dialog {

    /** The reservation call for this kind of load. */
    protected abstract Call<ApiResponse> reserve(ReserveRequest request, int count);

    /**
     * carCount is the upper limit as text and is read again on each click, so an unreadable or
     * null value means no limit rather than an error.
     */
    public ReservePaymentDialog(Context context, long reserveFee, ReserveRequest request, String message, String carCount) {
        super(context);
        setContentView(R.layout.dialog_payment);
        // requireNonNull throws at once if the dialog has no window, which is what lets the next
        // line call getWindow() unchecked.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView messageText = findViewById(R.id.txv_message);
        TextView feeText = findViewById(R.id.txv_fee);
        EditText countInput = findViewById(R.id.edt_count);
        Button yesButton = findViewById(R.id.btn_yes);
        Button noButton = findViewById(R.id.btn_no);

        messageText.setText(message);
        // The fee is grouped in threes, so 1500000 becomes 1,500,000 where the locale's grouping
        // sign is a comma.
        feeText.setText("هزینه رزرو: " + new DecimalFormat("###,###,###").format(reserveFee) + " تومان");
        // Starting at 1 means a driver who confirms without typing reserves one car.
        countInput.setText("1");

        // Built once and reused by every click, so repeated tries show and dismiss the same
        // progress dialog.
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.progressdialog);
        progressDialog.setMessage(context.getString(R.string.waiting));

        noButton.setOnClickListener(v -> dismiss());
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxCount = parseCount(carCount);
                int count = parseCount(countInput.getText().toString());
                // With carCount "3", an input of 4 fails and 2 passes; with carCount "" the limit
                // is 0 and any count of 1 or more passes.
                if (count < 1 || (maxCount > 0 && count > maxCount)) {
                    countInput.setError("تعداد وارد شده صحیح نمی باشد.");
                    return;
                }
                // Both callbacks dismiss the progress dialog, so neither path leaves it on screen.
                progressDialog.show();
                reserve(request, count).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        progressDialog.dismiss();
                        // The dialog closes on error replies too, so a retry after a server error
                        // needs a new dialog.
                        dismiss();
                        // Status 201 in the body means the reservation was recorded.
                        if (response.isSuccessful() && response.body() != null) {
                            // getStatus() is an Integer, and the null check comes first so a
                            // missing Status never unboxes to a NullPointerException.
                            if (response.body().getStatus() != null && response.body().getStatus() == 201) {
                                new MessageDialog(context, "موفقیت آمیز", "بار با موفقیت رزرو گردید.").show();
                            } else {
                                new MessageDialog(context, " خطا " + response.body().getStatus(), response.body().getMessage()).show();
                            }
                        } else {
                            // Stays empty when there is no error body or reading it fails, so the
                            // MessageDialog then has a title but no text.
                            String error = "";
                            try {
                                if (response.errorBody() != null) {
                                    error = response.errorBody().string();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The title carries the HTTP code, such as 500, not the body's Status.
                            new MessageDialog(context, " خطا " + response.code(), error).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // The dialog stays open for another try.
                        progressDialog.dismiss();
                        Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Whole number in the text (Persian digits allowed), or 0 when there is none. A count such as
     * "2.0" reads as 2.
     */
    private static int parseCount(String text) {
        // 0 is never a valid count, so null input fails the check, and as a limit it means no
        // limit.
        if (text == null) {
            return 0;
        }
        // Every ".0" is removed before the surrounding spaces are trimmed, so " 2.0 " becomes "2".
        String digits = AppUtils.toEnglishDigits(text).replace(".0", "").trim();
        try {
            // A sign is accepted, so "-2" parses and is then rejected as below 1. A number too
            // large for an int throws and gives 0.
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
