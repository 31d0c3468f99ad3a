/*
 * Shows a dialog where the user types a description and sends it, together with the fields of the
 * given RedressInfo, through the Retrofit ApiService. Tapping yes validates the text, shows a
 * progress dialog and enqueues the call. On any HTTP reply the callback closes the progress
 * dialog, closes this dialog and opens a MessageDialog with the outcome. A network failure only
 * shows a toast and leaves this dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import ir.vallavia.driver.R;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompensationDialog extends Dialog {

    private AppCompatButton btnNo, btnYes;
    private EditText edtDesc;
    ProgressDialog progressDialog;

    public CompensationDialog(Context context, RedressInfo item) {
        super(context);
        setContentView(R.layout.dialog_compensation);

        //noinspection ConstantConditions
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the background set above, this clears the decor view background so only
        // the layout's own background shows; the next line makes the dialog span the full width
        // and wrap its height.
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        btnYes = findViewById(R.id.btn_yes);
        btnNo = findViewById(R.id.btn_no);
        edtDesc = findViewById(R.id.edt_desc);
        // One progress dialog is built per CompensationDialog and reused for every submit.
        progressDialog = new ProgressDialog(getContext(), R.style.progressdialog);
        progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getContext().getString(R.string.waiting));


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel just closes the dialog; no request is sent.
                dismiss();

            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At least five characters are required after trimming. For example, "  abc  "
                // trims to three characters and is rejected with an error on the field. The text
                // sent later is the untrimmed original.
                if (edtDesc.getText().toString().trim().length() < 5) {
                    edtDesc.setError("تعداد کاراکتر های وارد شده کمتر از حد مجاز می باشد.");
                } else {

                    progressDialog.show();
                    // A new service proxy is created from the shared client on each submit.
                    ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
                    apiService.insertRedressForFreeGoodByDriver("YOUR_API_USERNAME", "YOUR_API_TOKEN",
                            AppUtils.getMobile(), AppUtils.getToken(), item.getCityCode(), item.getCityName(), item.getTargetCityCode(),
                            item.getTargetCityName(), item.getStateCode(), item.getStateName(), item.getTargetStateCode(), item.getTargetStateName(), item.getGoodId(),
                            item.getRequestCount(), item.getPrice(), edtDesc.getText().toString(), item.getNotificationFullTime(), item.getLoaderType()).enqueue(new Callback<CancelResponse>() {
                        @Override
                        public void onResponse(Call<CancelResponse> call, Response<CancelResponse> response) {
                            // The progress dialog is closed first on every reply, whatever its
                            // status.
                            progressDialog.dismiss();
                            // The HTTP status decides this branch; the body's own code is checked
                            // next.
                            if (response.isSuccessful() && response.code() == 200) {

                                // Only a body code of 201 counts as success; any other code is
                                // shown as the title together with the server's message.
                                if (response.body().getCode() == 201) {

                                    dismiss();
                                    final MessageDialog dialog = new MessageDialog(getContext(), "موفقیت آمیز", "درخواست شما با موفقیت ثبت گردید.");
                                    dialog.show();

                                }else {
                                    dismiss();
                                    final MessageDialog dialog = new MessageDialog(getContext(), " خطا " + response.body().getCode(), response.body().getMessage());
                                    dialog.show();
                                }


                            } else {
                                // For a non-200 response the error body is shown as text. If
                                // there is none or reading it throws, the same title appears with
                                // an empty message.
                                try {
                                    dismiss();
                                    final MessageDialog dialog = new MessageDialog(getContext(), " خطا " + response.code(), response.errorBody() != null ? response.errorBody().string() : "");
                                    dialog.show();
                                } catch (IOException ex) {
                                    dismiss();
                                    final MessageDialog dialog = new MessageDialog(getContext(), " خطا " + response.code(), "");
                                    ex.printStackTrace();
                                    dialog.show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<CancelResponse> call, Throwable t) {
                            // No reply arrived, so this dialog stays open with its text and the
                            // user can submit again.
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


    }


}
