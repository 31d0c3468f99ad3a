/*
 * Drives the screen where a driver enters a four-digit SMS code. On creation it starts
 * CountDownServiceSMS, whose tick broadcasts update the resend button, and it asks Play services
 * for one-time SMS user consent; the digits of an approved message are written into the four input
 * boxes. Filling all four boxes, by hand or from the SMS, triggers verifyCode. On a body status of
 * "200", verifyCode saves the token and mobile, inserts a profile row and opens MainActivity. The
 * resend button calls resendCode, which requests a new code and restarts the countdown, while
 * onResume, onPause and onStop re-register and release both receivers.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import ir.vallavia.driver.R;
import ir.vallavia.driver.services.CountDownServiceSMS;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AuthDriverResponse;
import unnamed.DriverInfo;
import unnamed.DriverResponse;
import unnamed.MessageDialog;
import unnamed.RetrofitClient;
import unnamed.TransportApi;

public class OtpActivity
        extends AppCompatActivity {

    /**
     * Database-facing helper, used only after a successful verification to insert the profile row.
     */
    AllocationPresenterFactory presenterFactory = new AllocationPresenterFactory();
    /**
     * Matches the broadcast that Play services sends once a consent-eligible SMS arrives or the
     * wait times out; shared by registerSmsReceiver and onResume.
     */
    private final IntentFilter smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    DriverInfo driverInfo = new DriverInfo();
    private TextView titleText;
    private Button submitButton;
    private EditText code1, code2, code3, code4;
    /**
     * Millisecond count carried by the latest countdown tick, used to format the resend label.
     */
    private long remainingMillis;
    private ProgressDialog progressDialog;

    /**
     * Created in a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; results are routed to onConsentResult.
     */
    private final ActivityResultLauncher<Intent> consentLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onConsentResult);

    /**
     * On success it launches the consent intent taken from the extras, which shows a system prompt
     * asking the user to share the message; the answer comes back through consentLauncher.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();

                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                Intent intent_ms;
                // Only SUCCESS and TIMEOUT are handled; any other status code falls through and
                // does nothing.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        intent_ms = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        consentLauncher.launch(intent_ms);
                        break;
                    // Nothing is retried on timeout; a fresh consent request is made only by
                    // requestSmsConsent, which this class calls from onCreate.
                    case CommonStatusCodes.TIMEOUT:
                        Log.d("sms", "onReceive: ");
                        break;
                }
            }
        }
    };


    /**
     * Reached from the insert callback after verification; finish removes this screen so going
     * back from MainActivity does not return to code entry.
     */
    private void navigateToMain() {
        startActivity(new Intent(OtpActivity.this, MainActivity.class));
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    /**
     * Example: manufacturer "acme" with model "acme x2" takes the first branch and returns "Acme
     * X2", while model "Z5" takes the second and returns "Acme Z5".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter of each whitespace-separated word and leaves every other
     * character unchanged. Non-letters before a word's first letter do not clear the flag, so "3rd
     * gen" becomes "3Rd Gen". Null or empty input is returned as is.
     */
    private static String capitalizeWords(String input) {
        if (TextUtils.isEmpty(input)) return input;

        char[] chars = input.toCharArray();
        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;

        for (char ch : chars) {
            if (capitalizeNext && Character.isLetter(ch)) {
                result.append(Character.toUpperCase(ch));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(ch)) {
                    capitalizeNext = true;
                }
                result.append(ch);
            }
        }

        return result.toString();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // This dialog is only ever shown by resendCode; verifyCode replaces it with a new
        // instance.
        progressDialog = new ProgressDialog(this,R.style.progressdialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));

        bindViews();
        // Reads "mobile" from the launching intent's extras, which this screen depends on; the
        // same value is sent in both network calls.
        titleText.setText(AppUtils.toPersianDigits(getString(R.string.please_enter_code, getIntent().getExtras().getString("mobile",""))));
        setupListeners();
        // Consent is requested after the views are bound, because an approved SMS writes into the
        // code boxes.
        requestSmsConsent();

    }

    private void setupListeners() {
        Intent intent = new Intent(getApplicationContext(), CountDownServiceSMS.class);
        try {
            // On API 26 and above the receiver is registered as not exported, so only broadcasts
            // from inside the app reach it; a failed registration is printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(countdownReceiver,
                        new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(countdownReceiver,
                        new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The service starts after the receiver is registered so its ticks are caught; the button
        // stays disabled until a tick sees AppUtils.smsCountdownFinished.
        startService(intent);
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.bg_btn_submit);

        // The one button serves as the resend trigger and becomes clickable only once the
        // countdown has ended.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendCode();
            }
        });

        // The four watchers give auto-advance: typing into a box moves focus to the next one, and
        // clearing box two or three moves focus back one box.
        code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    code2.requestFocus();
                }
            }
        });

        code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    code3.requestFocus();
                } else {
                    code1.requestFocus();
                }
            }
        });

        code3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    code4.requestFocus();
                } else {
                    code2.requestFocus();
                }
            }
        });

        code4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Verification fires only when this box changes while all four boxes hold text,
                // e.g. "1", "2", "3", "4" sends "1234". Clearing this box, or leaving an earlier
                // box empty, moves focus to box three.
                if (s.toString().length() > 0 && code1.getText().toString().length() > 0 && code2.getText().toString().length() > 0 && code3.getText().toString().length() > 0) {
                    verifyCode();
                } else {
                    code3.requestFocus();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide animation replaces the default closing transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The unused Void parameter lets this method act as the Task success listener. Play services
     * sends the broadcast from outside the app, so it is registered as exported but limited to
     * senders holding SmsRetriever.SEND_PERMISSION.
     */
    private void registerSmsReceiver(Void aVoid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // api 26 and higher versions
            registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, smsFilter);

        }

    }

    private void requestSmsConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // A null sender puts no filter on the originating number; the receiver is registered only
        // after the request succeeds.
        Task<Void> task = client.startSmsUserConsent(null);
        task.addOnSuccessListener(this::registerSmsReceiver);
        // Failures go to an empty handler, leaving the user to type the code by hand.
        task.addOnFailureListener(OtpActivity::onConsentFailed);
    }

    /**
     * Only an approved prompt (RESULT_OK) carries the message text, and a denied prompt leaves the
     * boxes untouched. Setting code4 last fires its watcher, which calls verifyCode once every box
     * holds text.
     */
    private void onConsentResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            String message = result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            String code = extractDigits(message);
            code1.setText(code.substring(0));
            code2.setText(code.substring(1));
            code3.setText(code.substring(2));
            code4.setText(code.substring(3));
        }
    }

    private static void onConsentFailed(Exception e) {
    }

    /**
     * Removes every non-digit character, e.g. "Your code: 4821." becomes "4821".
     */
    private String extractDigits(String input) {
        return input.replaceAll("[^0-9]", "");
    }
    private final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // requireNonNull throws on a tick without extras; the catch below then drops that
                // tick.
                remainingMillis = Objects.requireNonNull(intent.getExtras()).getLong("BROADCAST_MILLISECOND");
                // While AppUtils.smsCountdownFinished is set, every tick enables the resend button
                // and stops the countdown service; otherwise the tick only refreshes the label with
                // the time left.
                if (AppUtils.smsCountdownFinished) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.btn_primary);
                    submitButton.setText(getString(R.string.GetNewCodeNP));
                    submitButton.setTextColor(Color.WHITE);
                    Intent intent1 = new Intent(OtpActivity.this, CountDownServiceSMS.class);
                    stopService(intent1);
                } else {

                    // Seconds are zero-padded, so 125000 ms shows as "2:05" and 65000 ms as
                    // "1:05".
                    String timeLeft = String.format(Locale.US, "%d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainingMillis),
                            TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60);
                    submitButton.setText(getString(R.string.GetNewCode, timeLeft));
                    submitButton.setTextColor(Color.WHITE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The ids come from activity_otp; this must run before setupListeners and the title update,
     * which use these fields.
     */
    private void bindViews() {
        submitButton = findViewById(R.id.btnGetCode);
        titleText = findViewById(R.id.txtTitlePhoneNumber);
        code1 = findViewById(R.id.txtCode1);
        code2 = findViewById(R.id.txtCode2);
        code3 = findViewById(R.id.txtCode3);
        code4 = findViewById(R.id.txtCode4);

    }

    public void verifyCode() {
        // The earlier dialog is dismissed and replaced by a new one whose window is set to full
        // width.
        progressDialog.dismiss();
        progressDialog = new ProgressDialog(OtpActivity.this,R.style.progressdialog);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.show();
        // Joins the boxes in order, each expected to hold one digit.
        String code=code1.getText().toString() + code2.getText().toString() + code3.getText().toString() + code4.getText().toString();
        // Sends the credentials, mobile, code, an app version string, the Android SDK level, the
        // device name and the stored FTOKEN value, or "-1" when none is saved.
        RetrofitClient.getClient()
                .create(TransportApi.class)
                .getOtpDriver(
                        "API_USER_PLACEHOLDER",
                        "API_KEY_PLACEHOLDER",
                        getIntent().getExtras().getString("mobile"),
                        code,
                        "1.4.9.1",
                        String.valueOf(Build.VERSION.SDK_INT),
                        getDeviceName(), AppConfig.preferences.getString("FTOKEN","-1")
                ).enqueue(new Callback<DriverResponse>() {
                    @Override
                    public void onResponse(Call<DriverResponse> call, Response<DriverResponse> response) {
                        progressDialog.dismiss();
                        // There are two checks: first HTTP 200, then the body's string status
                        // "200". Any other body status shows a MessageDialog whose text is the
                        // body's token field.
                        if (response.isSuccessful() && response.code() == 200) {
                            if (response.body().getStatus().equals("200")){
                                // Token, firstTime and mobile are saved before the insert, so they
                                // are in place by the time MainActivity starts.
                                AppPreferences.getInstance().putString("token",response.body().getToken());
                                AppPreferences.getInstance().putBoolean("firstTime",true);
                                String mobile=getIntent().getExtras().getString("mobile","");
                                AppPreferences.getInstance().putString("mobile",mobile);
                                // The profile row starts with every column blank except Mobile.
                                ContentValues values = new ContentValues();
                                values.put("MelliCode","");
                                values.put("Name","");
                                values.put("Family","");
                                values.put("FatherName","");
                                values.put("Mobile",mobile);
                                values.put("Phone","");
                                values.put("Address","");
                                values.put("Image","");
                                values.put("MobileORG","");
                                values.put("StateTitle","");
                                values.put("StateCode","");
                                values.put("CityTitle","");
                                values.put("CityCode","");
                                presenterFactory.insertUserInfo(values, new AllocationPresenterFactory.RegistrationCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success){
                                            try {

                                                navigateToMain();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                Toast.makeText(OtpActivity.this,"catch",Toast.LENGTH_SHORT).show();

                                            }

                                        }else {
                                            Toast.makeText(OtpActivity.this, "خطا لطفا مجددا امتحان نمایید.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Written once the insert has been requested, whatever value its
                                // callback reports.
                                try {
                                    AppConfig
                                            .preferences
                                            .edit()
                                            .putString("FIRSTLOGIN", String.valueOf(3548))
                                            .apply();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }



                            }else{
                                new MessageDialog(OtpActivity.this, " خطا ",response.body().getToken()).show();
                            }

                        } else {
                            // An HTTP error shows a toast with the response code appended.
                            Toast.makeText(OtpActivity.this, "خطا" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DriverResponse> call, Throwable t) {
                        Log.e("TAG", "onFailure: ");
                        progressDialog.dismiss();
                        // Network or parsing failures only show a toast; the boxes keep their
                        // text, so editing box four retries.
                        Toast.makeText(OtpActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Called only from the resend button; it shows the progress dialog, then asks the server to
     * send a new code to the same mobile.
     */
    public void resendCode() {
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
        RetrofitClient.getClient()
                .create(TransportApi.class)
                .authenticateDriver(
                        "API_USER_PLACEHOLDER",
                        "API_KEY_PLACEHOLDER",
                        getIntent().getExtras().getString("mobile","")
                ).enqueue(new Callback<AuthDriverResponse>() {
                    @Override
                    public void onResponse(Call<AuthDriverResponse> call, Response<AuthDriverResponse> response) {

                        // hide keeps the dialog instance, so a later show in this method can reuse
                        // it.
                        progressDialog.hide();

                        if (response.isSuccessful() && response.code() == 200) {
                            // On status 200 the countdown receiver is registered again and the
                            // service restarted, disabling the button until the next countdown
                            // finishes.
                            if (response.body().getStatusCode() == 200) {
                                Intent intent = new Intent(OtpActivity.this, CountDownServiceSMS.class);

                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        registerReceiver(countdownReceiver,
                                                new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION), Context.RECEIVER_NOT_EXPORTED);
                                    } else {
                                        registerReceiver(countdownReceiver,
                                                new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION));
                                    }
                                }catch (
                                        Exception e ){
                                    e.printStackTrace();
                                }

                                startService(intent);
                                submitButton.setEnabled(false);
                                submitButton.setBackgroundResource(R.drawable.btn_disabled);
                            }else {
                                // On any error the countdown receiver is unregistered, so no
                                // further ticks change the button; the exception raised when it is
                                // not registered is caught.
                                try {
                                    unregisterReceiver(countdownReceiver);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                Toast.makeText(OtpActivity.this, "خطا" + response.body().getStatusCode(), Toast.LENGTH_SHORT).show();
                                progressDialog.hide();
                            }
                        } else {
                            try {
                                unregisterReceiver(countdownReceiver);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            Toast.makeText(OtpActivity.this, "خطا" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthDriverResponse> call, Throwable t) {
                        Log.e("TAG", "onFailure: ");
                        progressDialog.hide();
                        Toast.makeText(OtpActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            // Both calls share one try, so if the first throws because its receiver is not
            // registered, the second is not attempted.
            unregisterReceiver(countdownReceiver);
            unregisterReceiver(smsReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        //filters for sms
        try{
            // Re-registers both receivers each time the screen returns, with the same flags used
            // in registerSmsReceiver and setupListeners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(smsReceiver, smsFilter);

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 registerReceiver(countdownReceiver,
                        new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(countdownReceiver,
                        new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // When AppUtils.smsCountdownFinished is false, the button is kept disabled on return until
        // a countdown tick enables it.
        if (!AppUtils.smsCountdownFinished){
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.btn_primary);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try{
            // After onPause has already unregistered the receivers, these calls throw, and the
            // exception is only printed.
            unregisterReceiver(smsReceiver);
            unregisterReceiver(countdownReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
