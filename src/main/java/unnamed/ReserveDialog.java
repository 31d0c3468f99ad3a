/*
 * Dialog that sends a reservation request for a load, either for the driver or for another person.
 * The constructor prefills the identity fields from DriverInfo and locks them. Two radio buttons
 * switch the presenter's reserve target between 0 (own) and 1 (other): the first locks and refills
 * the fields, the second unlocks and clears them. The yes button copies the form into the shared
 * presenter and checks the fields. Only if every check passes does it enqueue addReservedFreeGood
 * with the presenter's values; the reply closes this dialog and shows a success or error message.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import ir.vallavia.driver.R;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReserveDialog extends Dialog {
    private RadioButton ownReserveRadio, otherReserveRadio;
    private EditText melliCodeInput, nameInput, mobileInput;
    private Button yesButton, noButton;
    ProgressDialog progressDialog;
    private ReserveRequest presenter;

    public ReserveDialog(Context context, ReserveRequest presenter, DriverInfo driverInfo) {
        super(context);
        setContentView(R.layout.dialog_reserve);
        this.presenter = presenter;
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        ownReserveRadio = findViewById(R.id.rdb_reserve_me);
        otherReserveRadio = findViewById(R.id.rdb_reserve_other);
        melliCodeInput = findViewById(R.id.edt_melli_code);
        nameInput = findViewById(R.id.edt_name);
        mobileInput = findViewById(R.id.edt_mobile);
        // The default target is 0, matching the locked, prefilled fields set up below; only the
        // radio listeners change it afterwards.
        presenter.setReserveTarget(0);
        // Built once here, shown only after validation passes, and dismissed in both network
        // callbacks.
        progressDialog = new ProgressDialog(getContext(), R.style.progressdialog);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getContext().getString(R.string.waiting));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is filled before validation, so it holds the typed values even
                // when the request is not sent.
                presenter.setServiceKey(AppConfig.serviceKey);
                presenter.setApiToken("YOUR_API_TOKEN");
                presenter.setPlatform("android_naver");
                presenter.setMelliCode(melliCodeInput.getText().toString());
                presenter.setFullName(nameInput.getText().toString());
                presenter.setRequestType(1);
                presenter.setMobile(mobileInput.getText().toString());
                // flag collects failures instead of returning early, so every invalid field shows
                // its error after a single tap.
                boolean flag = false;
                if (nameInput.getText().toString().trim().equals("")) {
                    nameInput.setError("نام الزامی می باشد.");
                    flag = true;
                }
                if (melliCodeInput.getText().toString().trim().equals("")) {
                    melliCodeInput.setError("کد ملی الزامی می باشد.");
                    flag = true;
                } else if (melliCodeInput.getText().toString().trim().length() < 10) {
                    melliCodeInput.setError("کد ملی وارد شده صحیح نمی باشد.");
                    flag = true;
                }
                // The empty middle branch means valid: the untrimmed text must be exactly 11
                // characters and start with "09". So "09123456789" passes, while "9123456789" (10
                // characters) or "08123456789" gets the format error.
                if (mobileInput.getText().toString().trim().equals("")) {
                    mobileInput.setError("شماره تلفن همراه الزامی می باشد.");
                    flag = true;
                } else if (mobileInput.getText().toString().length() == 11 && mobileInput.getText().toString().substring(0, 2).equals("09")) {
                } else {
                    flag = true;
                    mobileInput.setError("شماره وارد شده صحیح نمی باشد.");
                }
                if (!flag) {
                    progressDialog.show();
                    TransportApi transportApi = RetrofitClient.getClient().create(TransportApi.class);
                    // Sends AppUtils.getMobile() and the form's mobile as separate arguments; the
                    // form value goes through the presenter. No count or loading time is asked
                    // here, so those keys are left out.
                    Call<ApiResponse> inscriptionCall = transportApi.addReservedFreeGood(
                            presenter.getPlatform(),
                            presenter.getApiToken(),
                            AppUtils.getMobile(),
                            AppUtils.getToken(),
                            presenter.getLoadId(),
                            presenter.getDescription(),
                            presenter.getPrice(),
                            presenter.getRequestType(),
                            presenter.getReserveTarget(),
                            presenter.getMelliCode(),
                            presenter.getFullName(),
                            presenter.getVehicleCapacity(),
                            null,
                            null,
                            presenter.getMobile());
                    inscriptionCall.enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            progressDialog.dismiss();
                            // Success needs both an HTTP 200 and a body Status of 201; any other
                            // non-null Status is shown together with the body's Message.
                            if (response.isSuccessful() && response.code() == 200) {
                                if (response.body().getStatus() != null) {
                                    if (response.body().getStatus() == 201) {
                                        dismiss();
                                        new MessageDialog(getContext(), "موفقیت آمیز", "درخواست رزرو شما به شرکت حمل و نقل ارسال گردید.").show();
                                    } else {
                                        dismiss();
                                        new MessageDialog(getContext(), " خطا " + response.body().getStatus(), response.body().getMessage()).show();
                                    }
                                }
                            } else {
                                try {
                                    dismiss();
                                    // Non-success replies show the error body text, or an empty
                                    // message when there is no body or reading it throws
                                    // IOException.
                                    new MessageDialog(getContext(), " خطا " + response.code(), response.errorBody() != null ? response.errorBody().string() : "").show();
                                } catch (IOException e) {
                                    dismiss();
                                    new MessageDialog(getContext(), " خطا " + response.code(), "").show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each field is prefilled only when its source is non-null; the name needs both first and
        // last name and joins them with one space.
        if (driverInfo.getMelliCode() != null) {
            melliCodeInput.setText(driverInfo.getMelliCode());
        }
        if (driverInfo.getFirstName() != null && driverInfo.getLastName() != null) {
            nameInput.setText(driverInfo.getFirstName() + " " + driverInfo.getLastName());
        }
        if (driverInfo.getMobile() != null) {
            mobileInput.setText(driverInfo.getMobile());
        }
        // The fields start locked because the default target is the driver's own reservation; only
        // the other-person radio unlocks them.
        melliCodeInput.setEnabled(false);
        nameInput.setEnabled(false);
        mobileInput.setEnabled(false);

        ownReserveRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A callback with isChecked false does nothing, so only the newly checked button
                // changes the target and the fields.
                if (isChecked) {
                    presenter.setReserveTarget(0);
                    // Re-selecting own reservation refills from driverInfo, with the name built
                    // the same way as the prefill.
                    melliCodeInput.setText(driverInfo.getMelliCode());
                    nameInput.setText(driverInfo.getFirstName() != null && driverInfo.getLastName() != null ? driverInfo.getFirstName() + " " + driverInfo.getLastName() : "");
                    mobileInput.setText(driverInfo.getMobile());
                    melliCodeInput.setEnabled(false);
                    nameInput.setEnabled(false);
                    mobileInput.setEnabled(false);
                }
            }
        });
        otherReserveRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching to another person unlocks the three fields and clears them, so
                    // none of the driver's prefilled values remain.
                    presenter.setReserveTarget(1);
                    melliCodeInput.setEnabled(true);
                    nameInput.setEnabled(true);
                    mobileInput.setEnabled(true);
                    melliCodeInput.setText("");
                    nameInput.setText("");
                    mobileInput.setText("");
                }
            }
        });
    }
}
