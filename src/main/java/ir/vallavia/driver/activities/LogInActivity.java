/*
 * Collects a mobile number, asks the server through TransportApi.authenticateDriver to send a code
 * for it, and on a success status opens OtpActivity with the number as the "mobile" extra, then
 * finishes. onCreate builds the shared progress dialog, asks for SMS receive permission and wires
 * the Next button. The Next button calls requestOtp only for an 11-character entry starting with
 * "09". requestOtp must run after onCreate, since it reads progressDialog and melliCodeInput,
 * which are set there. A text watcher hides the keyboard once the entry reaches 11 characters.
 */
package ir.vallavia.driver.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AuthDriverResponse;
import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.DriverInfo;
import unnamed.MessageDialog;
import unnamed.RetrofitClient;
import unnamed.SupportDialog;
import unnamed.TransportApi;

/**
 * The log in screen; sends the entered mobile number to the server
 * and opens the verification code screen on success
 */
public class LogInActivity extends AppCompatActivity {

    private TextInputEditText melliCodeInput;
    private TextView dialogLink;

    DriverInfo userInfo = new DriverInfo();
    AllocationPresenterFactory repository = new AllocationPresenterFactory();
    /**
     * Created in onCreate and shared by requestOtp and both of its callbacks. It is
     * non-cancelable, so it blocks input until a callback hides it.
     */
    ProgressDialog progressDialog;
    /**
     * Shows the progress dialog and enqueues the authentication call asynchronously. Retrofit
     * delivers the callbacks on the main thread on Android, so they can touch views and start
     * activities directly.
     */
    public void requestOtp() {
        // If showing the dialog throws, the exception is printed and the request is still sent.
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // When called from the Next button, the third argument is field text that has already
        // passed the 11-character, "09"-prefix check.
        RetrofitClient.getClient().create(TransportApi.class)
                .authenticateDriver("android_naver", "API_KEY_PLACEHOLDER",
                        melliCodeInput.getText().toString()).enqueue(new Callback<AuthDriverResponse>() {
            @Override
            public void onFailure(Call<AuthDriverResponse> call, Throwable t) {
                // A transport failure hides the dialog and shows an error toast. Nothing is
                // retried; the user must press Next again.
                Log.e("TAG", "onFailure: ");
                progressDialog.hide();
                Toast.makeText(LogInActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<AuthDriverResponse> call, Response<AuthDriverResponse> response) {
                progressDialog.hide();
                // There are two levels of status. The HTTP code must be 200, and then the body's
                // own status code decides: 200 proceeds, 405 shows the blocked-account message
                // dialog, and anything else shows a toast ending in that code. For example, a body
                // status of 404 gives the error text followed by 404.
                if (response.isSuccessful() && response.code() == 200) {
                    if (response.body().getStatusCode() == 200) {
                        // The entered number travels to OtpActivity as the "mobile" extra. The
                        // dialog is dismissed and this activity finished, so pressing back from
                        // the code screen does not return to login.
                        Intent intent = new Intent(LogInActivity.this, OtpActivity.class);
                        intent.putExtra("mobile", melliCodeInput.getText().toString());
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                    } else if (response.body().getStatusCode()==405){
                        new MessageDialog(LogInActivity.this,"خطا","حساب کاربری شما توسط سامانه مسدود شده است، لطفا با پشتیبانی تماس بگیرید. 02100000000").show();
                    }
                    else {
                        Toast.makeText(LogInActivity.this, "خطا" + response.body().getStatusCode(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any HTTP reply other than a successful 200 lands here, with the HTTP code
                    // appended to the toast.
                    Toast.makeText(LogInActivity.this, "خطا" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        melliCodeInput = findViewById(R.id.txtMelliCode);
        TextInputLayout melliCodeFieldContainer = findViewById(R.id.txtMelliCodeParent);
        Button txtNext = findViewById(R.id.btnNext);
        TextView txtError = findViewById(R.id.lblError);
        TextView lblNawer = findViewById(R.id.lblNawer);


        // Indeterminate and non-cancelable, so back presses do not close it; only the request
        // callbacks hide it.
        progressDialog = new ProgressDialog(this,R.style.progressdialog);
        progressDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        userInfo=repository.getUserInfo();
        lblNawer.setTypeface(AppConfig.typeface);

        // Any result other than 0, which is PERMISSION_GRANTED, triggers a permission request with
        // request code 31.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != 0) {
            ActivityCompat.requestPermissions(LogInActivity.this,
                    new String[]{Manifest.permission.RECEIVE_SMS}, 31);

        }

        dialogLink = findViewById(R.id.textView130);
        dialogLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportDialog dialog = new SupportDialog(LogInActivity.this);
                dialog.show();
            }
        });

        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check comes first, so substring(0, 2) never runs on text shorter than
                // two characters. An 11-character entry starting with "09" sends the request. A
                // 10-character entry, or an 11-character one starting with "08", does nothing and
                // shows no message.
                if (melliCodeInput.getText().toString().length()==11 && melliCodeInput.getText().toString().substring(0, 2).equals("09"))
                    requestOtp();
            }
        });
        // hide the keyboard once a full mobile number is entered
        melliCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard at exactly 11 characters, the length the Next button
                // requires; longer text leaves the keyboard alone.
                if (s.toString().length() == 11) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(melliCodeInput.getWindowToken(), 0);
                }
            }
        });
    }

}
