/*
 * Runs the screen where a driver enters a four-digit SMS code. onCreate loads the stored user
 * record, starts CountDownServiceSMS and, if AppUtils.smsCountdownFinished is already true, asks
 * the getSMS endpoint for a new message. A shared TextWatcher on the four single-digit fields
 * moves focus between them and, once all four are filled, calls verifyCode. verifyCode posts the
 * code to auth_number and, on success, stores score, token, mobile and vehicles before opening
 * MainActivity. Incoming SMS containing the app name fill the fields, which triggers the watcher,
 * while countdown broadcasts drive the resend button's label and enabled state. A dialog lets the
 * user submit a different 11-character phone number to ChangePhoneNumber.
 */
package ir.vallavia.driver.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import ir.vallavia.driver.R;
import ir.vallavia.driver.services.CountDownServiceSMS;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CityRepository;
import unnamed.DriverInfo;
import unnamed.PostStringRequest;
import unnamed.VolleyQueue;

public class NotActivedActivity extends AppCompatActivity {
    /**
     * Type sent to getSMS: -1 when the launching intent carried extras, 0 otherwise; it is baked
     * into the request URL once in onCreate.
     */
    int smsType;
    private EditText firstCodeInput, secondCodeInput, thirdCodeInput, fourthCodeInput;
    private ProgressDialog progressDialog;
    private Button codeButton;
    /**
     * Used only to build the masked title; chosen in onCreate from the stored mobile or the last
     * phone number.
     */
    private String phoneNumber;
    /**
     * Last value reported by a countdown broadcast, in milliseconds.
     */
    private long remainingMillis;
    /**
     * Blocks a second verification while one is in flight. verifyCode clears it, and the success
     * listener's finally block or the error listener sets it again.
     */
    private boolean canSubmit = true;
    /**
     * Replaced in onCreate by the record from databaseHelper.getUserInfo(); the MelliCode and
     * mobile sent in every request come from that record.
     */
    DriverInfo account = new DriverInfo();
    AllocationPresenterFactory databaseHelper = new AllocationPresenterFactory();
    CityRepository vehicleStore = new CityRepository();
    /**
     * Registered only when RECEIVE_SMS is granted; it reads just the first message part of the
     * broadcast and ignores texts that do not contain the app name.
     */
    BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SmsMessage[] smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            intent.getStringExtra("format");
            SmsMessage smsMessage = smsMessages[0];
            if (smsMessage.getDisplayMessageBody().contains(NotActivedActivity.this.getString(R.string.app_name))) {
                // Fill the four code fields with the first four digits of the message
                Pattern pattern = Pattern
                        .compile("(\\d)");
                // Each find() takes the next single digit anywhere in the body, so "4815" or "code
                // 4 8 1 5" gives 4, 8, 1, 5; with fewer than four digits the remaining fields keep
                // their text. Every setText fires the shared TextWatcher, so filling the fourth
                // field starts verification.
                Matcher matcher = pattern.matcher(smsMessage.getDisplayMessageBody());
                if (!matcher.find()) return;
                firstCodeInput.setText(matcher.group(1));
                if (!matcher.find()) return;
                secondCodeInput.setText(matcher.group(1));
                if (!matcher.find()) return;
                thirdCodeInput.setText(matcher.group(1));
                if (!matcher.find()) return;
                fourthCodeInput.setText(matcher.group(1));

                // Puts the cursor at the end of the last field so further edits start there.
                fourthCodeInput.requestFocus();
                fourthCodeInput.setSelection(fourthCodeInput.length());
            }
        }
    };

    /**
     * Handles ticks from CountDownServiceSMS. When AppUtils.smsCountdownFinished is true, it
     * re-enables the resend button and stops the service. Otherwise it shows minutes:seconds left,
     * so 95000 ms shows "1:35".
     */
    private final BroadcastReceiver countDownReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Read on every tick, including the last; whether the countdown is over comes
                    // from the static flag, not from this value.
                    remainingMillis = intent.getExtras().getLong("BROADCAST_MILLISECOND");

                    if (AppUtils.smsCountdownFinished) {
                        codeButton.setEnabled(true);
                        codeButton.setBackgroundResource(R.drawable.btn_primary);
                        codeButton.setText(getString(R.string.GetNewCodeNP));
                        codeButton.setTextColor(Color.WHITE);
                        Intent intentService = new Intent(NotActivedActivity.this, CountDownServiceSMS.class);
                        // Stops the service once the flag reports the countdown finished; a later
                        // getSMS reply with Status 201 starts it again.
                        stopService(intentService);
                    } else {
                        codeButton.setText(NotActivedActivity.this.getString(R.string.GetNewCode,
                                String.format(Locale.US, "%d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainingMillis), TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60)));
                        codeButton.setTextColor(Color.BLACK);
                    }
                }
            };

    /**
     * Posts MelliCode and the four-digit code to auth_number. A Response of "403" shows the
     * wrong-code toast; any other Response is taken as success and must carry Score, Token and a
     * Vehicle array, or a JSONException skips the remaining steps. The caller shows progressDialog
     * before calling.
     */
    private void verifyCode() {
        canSubmit = false;
        PostStringRequest request = new PostStringRequest(Request.Method.POST, AppConfig.baseUrl + "auth_number",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("Response").equals("403")) {
                                // The fields keep what was entered; canSubmit is reset in finally,
                                // so the next edit that leaves all four fields filled sends again.
                                Toast.makeText(NotActivedActivity.this, getString(R.string.code_is_wrong), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            } else {
                                JSONObject object = new JSONObject(response);
                                // Score arrives as a string and is parsed to a float, so "4.5" is
                                // stored as 4.5f.
                                AppConfig.preferences.edit().putFloat("SCORE", Float.valueOf(object.getString("Score"))).apply();
                                AppConfig.token = object.getString("Token");
                                // The token goes both into the static AppConfig.token and into
                                // AppPreferences under "token", with the stored mobile saved
                                // beside it.
                                AppPreferences.getInstance().putString("token", AppConfig.token);
                                AppPreferences.getInstance().putString("mobile", account.getMobile());
                                // Each vehicle object becomes one row via vehicleStore.insert; if
                                // any listed key is absent, getString throws and the loop stops
                                // after the rows already inserted.
                                JSONArray jsonArray = object.getJSONArray("Vehicle");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectVehicle = jsonArray.getJSONObject(i);
                                    ContentValues cValues = new ContentValues();
                                    cValues.put("VehicleLoaderTypeName", jsonObjectVehicle.getString("VehicleLoaderTypeName"));
                                    cValues.put("VehicleLoaderTypeID", jsonObjectVehicle.getString("VehicleLoaderTypeID"));
                                    cValues.put("VehicleCapacityName", jsonObjectVehicle.getString("VehicleCapacityName"));
                                    cValues.put("VehicleCapacityID", jsonObjectVehicle.getString("VehicleCapacityID"));
                                    cValues.put("VehicleSmartNumber", jsonObjectVehicle.getString("VehicleSmartNumber"));
                                    cValues.put("CarTag", jsonObjectVehicle.getString("CarTag"));
                                    cValues.put("CarTagSeries", jsonObjectVehicle.getString("CarTagSeries"));
                                    cValues.put("Capacity", jsonObjectVehicle.getString("Capacity"));
                                    cValues.put("Width", jsonObjectVehicle.getString("Width"));
                                    cValues.put("Height", jsonObjectVehicle.getString("Height"));
                                    cValues.put("Vin", jsonObjectVehicle.getString("Vin"));
                                    cValues.put("Height_136", jsonObjectVehicle.getString("Height_136"));
                                    cValues.put("Height_6", jsonObjectVehicle.getString("Height_6"));
                                    cValues.put("Height_collapse", jsonObjectVehicle.getString("Height_collapse"));
                                    cValues.put("Height_roll", jsonObjectVehicle.getString("Height_roll"));
                                    cValues.put("Height_glass", jsonObjectVehicle.getString("Height_glass"));
                                    cValues.put("Height_tube", jsonObjectVehicle.getString("Height_tube"));
                                    // Selected arrives as an int and is stored as a boolean: 1 or
                                    // 2 gives true, 0 or a negative value gives false.
                                    cValues.put("Selected", jsonObjectVehicle.getInt("Selected") > 0);
                                    vehicleStore.insert(cValues);
                                }
                                // Writes a fixed marker under FIRSTLOGIN just before leaving for
                                // MainActivity.
                                AppConfig.preferences.edit().putString("FIRSTLOGIN", String.valueOf(3548)).apply();
                                goToMainActivity();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            canSubmit = true;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error keeps the user on this screen; resetting canSubmit lets the next
                // edit retry.
                Toast.makeText(NotActivedActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                canSubmit = true;
            }
        }) {
            // Volley calls getParams when it builds the body, so the four fields are read at send
            // time, not when verifyCode starts.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username", "app_user");
                params.put("token", "YOUR_API_TOKEN");
                params.put("MelliCode", account.getMelliCode());
                // Joins the fields in order, so 1, 2, 3, 4 gives "1234".
                params.put("Code", firstCodeInput.getText().toString() + secondCodeInput.getText().toString()
                        + thirdCodeInput.getText().toString() + fourthCodeInput.getText().toString());
                return params;
            }
        };

        // Volley runs the request off the main thread and delivers both listeners back on it, so
        // they can update views directly.
        VolleyQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Dismisses the progress dialog before finish() so it is not left attached to a finishing
     * activity's window.
     */
    private void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        finish();
    }

    /**
     * Not exported, as OtpActivity registers its own: from Android 14 a receiver for the app's own
     * broadcasts must say so, or registering throws.
     */
    private void registerCountDownReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(countDownReceiver,
                    new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(countDownReceiver, new IntentFilter(CountDownServiceSMS.COUNTDOWN_ACTION));
        }
    }

    /**
     * Listens for SMS_RECEIVED with smsReceiver; called only from onCreate and only with
     * RECEIVE_SMS granted.
     */
    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        try {
            registerReceiver(smsReceiver, filter);
        } catch (Exception e) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_actived);
        // Non-cancelable indeterminate dialog shared by every network call on this screen; the
        // request listeners are what dismiss it.
        progressDialog = new ProgressDialog(this, R.style.progressdialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));
        // From here on account holds the stored user, whose MelliCode and mobile feed the requests
        // below.
        account = databaseHelper.getUserInfo();

        Bundle b = getIntent().getExtras();

        // Any extras at all select the current mobile and Type -1; no extras select the last phone
        // number and Type 0.
        if (b != null) {
            phoneNumber = account.getMobile();
            smsType = -1;
        } else {
            phoneNumber = account.getLastPhoneNumber();
            smsType = 0;
        }

        // Built once and reused. It is sent below only when AppUtils.smsCountdownFinished is true,
        // and again on each resend click.
        JsonObjectRequest allocationRequest = new JsonObjectRequest(
                Request.Method.GET,
                AppConfig.baseUrl
                        + "getSMS?username=app_user&token=YOUR_API_TOKEN&MelliCode="
                        + account.getMelliCode() + "&Type=" + smsType,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // On Status "201" the countdown receiver is registered again, the
                            // service restarted and the resend button disabled until the countdown
                            // ends. Any other status unregisters smsReceiver, so later messages no
                            // longer fill the fields.
                            if (response.getString("Status").equals("201")) {
                                Intent service = new Intent(NotActivedActivity.this, CountDownServiceSMS.class);
                                try {
                                    // An exception from registration is only printed and does not
                                    // stop the service from starting.
                                    registerCountDownReceiver();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                startService(service);
                                codeButton.setEnabled(false);
                                codeButton.setBackgroundResource(R.drawable.btn_disabled);
                            } else {
                                try {
                                    unregisterReceiver(smsReceiver);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Dismissed whatever the status and even on a parse failure, so the
                            // screen does not stay blocked after this reply.
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NotActivedActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        TextView txtTitle = (TextView) findViewById(R.id.txtTitlePhoneNumber);
        TextView lblNawer = (TextView) findViewById(R.id.lblNawer);
        Button btnChangePhoneNumber = (Button) findViewById(R.id.btnChangePhoneNumber);
        codeButton = (Button) findViewById(R.id.btnGetCode);
        firstCodeInput = (EditText) findViewById(R.id.txtCode1);
        secondCodeInput = (EditText) findViewById(R.id.txtCode2);
        thirdCodeInput = (EditText) findViewById(R.id.txtCode3);
        fourthCodeInput = (EditText) findViewById(R.id.txtCode4);
        lblNawer.setTypeface(AppConfig.typeface);
        // The service is started and the resend button disabled on every creation, whether or not
        // a new SMS is requested below; countDownReceiver re-enables the button once
        // AppUtils.smsCountdownFinished is true.
        Intent service = new Intent(this, CountDownServiceSMS.class);
        try {
            registerCountDownReceiver();
        } catch (Exception e) {

        }

        startService(service);
        codeButton.setEnabled(false);
        codeButton.setBackgroundResource(R.drawable.btn_disabled);
        // An 11-character number is shown as its last two characters, "***", then its first six,
        // so "09123456789" becomes "89***091234"; any other length or null shows a fixed string.
        // Both go through AppUtils.toPersianDigits.
        if (phoneNumber != null && phoneNumber.length() == 11)
            txtTitle.setText(AppUtils.toPersianDigits(getString(R.string.please_enter_code, phoneNumber.substring(phoneNumber.length() - 2) + "***" + phoneNumber.substring(0, 6))));
        else
            txtTitle.setText(AppUtils.toPersianDigits(getString(R.string.please_enter_code, "012345678912")));
        // Fires after each edit in any of the four fields, including setText calls from the SMS
        // receiver and the resend button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Verification starts only when all four fields are non-empty and canSubmit is
                // true, so a reply still in flight blocks a second request. Otherwise a filled
                // field passes focus forward and an emptied field passes it back with the cursor
                // at the end; the first field never moves back and the fourth never moves forward.
                if (firstCodeInput.length() > 0
                        && secondCodeInput.length() > 0
                        && thirdCodeInput.length() > 0
                        && fourthCodeInput.length() > 0 && canSubmit) {
                    progressDialog.show();
                    verifyCode();
                } else if (firstCodeInput.isFocused()) {
                    if (firstCodeInput.length() > 0)
                        secondCodeInput.requestFocus();
                } else if (secondCodeInput.isFocused()) {
                    if (secondCodeInput.length() > 0)
                        thirdCodeInput.requestFocus();
                    else {
                        firstCodeInput.requestFocus();
                        firstCodeInput.setSelection(firstCodeInput.length());
                    }
                } else if (thirdCodeInput.isFocused()) {
                    if (thirdCodeInput.length() > 0)
                        fourthCodeInput.requestFocus();
                    else {
                        secondCodeInput.requestFocus();
                        secondCodeInput.setSelection(secondCodeInput.length());
                    }
                } else if (fourthCodeInput.isFocused()) {
                    if (fourthCodeInput.length() == 0) {
                        thirdCodeInput.requestFocus();
                        thirdCodeInput.setSelection(thirdCodeInput.length());
                    }
                }
            }
        };
        firstCodeInput.addTextChangedListener(watcher);
        secondCodeInput.addTextChangedListener(watcher);
        thirdCodeInput.addTextChangedListener(watcher);
        fourthCodeInput.addTextChangedListener(watcher);
        // Without RECEIVE_SMS no receiver is registered and the user types the code by hand.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)
            registerSmsReceiver();
        // A new SMS is requested at start only when the previous countdown is over; otherwise the
        // user waits for the countdown and then taps resend.
        if (AppUtils.smsCountdownFinished) VolleyQueue.getInstance(this).addToRequestQueue(allocationRequest);
        codeButton.setPadding(32, 0, 32, 0);
        // Built once here and only shown by btnChangePhoneNumber; the change and cancel buttons
        // both work on this instance.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loginnumber);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        Button btnChange = (Button) dialog.findViewById(R.id.btnChangePhoneNumber);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancelPhoneNumber);
        final TextView phoneNumberInput = (TextView) dialog.findViewById(R.id.txtPhoneNumber);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: 10 or 12 characters are rejected with an error on
                // the field, while the content is not checked for digits.
                if (phoneNumberInput.length() != 11) {
                    phoneNumberInput.setError(getString(R.string.phone_is_not_correct));
                    return;
                }
                progressDialog.show();
                PostStringRequest request = new PostStringRequest(Request.Method.POST, AppConfig.baseUrl + "ChangePhoneNumber", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only Response "200" saves the new mobile against the MelliCode,
                            // writes a fixed FIRSTLOGIN marker and replaces this screen with
                            // WrongNumberActivity; any other value only dismisses the progress
                            // dialog in finally and leaves the dialog open.
                            if (jsonObject.getString("Response").equals("200")) {

                                ContentValues cValues = new ContentValues();
                                cValues.put("Mobile", phoneNumberInput.getText().toString());
                                databaseHelper.saveRegistration(account.getMelliCode(), cValues);

                                AppConfig.preferences.edit().putString("FIRSTLOGIN", String.valueOf(3413149)).apply();

                                Intent intent = new Intent(NotActivedActivity.this, WrongNumberActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(NotActivedActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("username", "app_user");
                        params.put("token", "YOUR_API_TOKEN");
                        params.put("MelliCode", account.getMelliCode());
                        params.put("PhoneNumber", phoneNumberInput.getText().toString());
                        return params;
                    }
                };
                VolleyQueue.getInstance(NotActivedActivity.this).addToRequestQueue(request);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher four times, which only moves focus since the fields
                // are no longer all filled; then the request built in onCreate is queued again
                // with the Type and MelliCode fixed there.
                firstCodeInput.setText("");
                secondCodeInput.setText("");
                thirdCodeInput.setText("");
                fourthCodeInput.setText("");
                VolleyQueue.getInstance(NotActivedActivity.this).addToRequestQueue(allocationRequest);
            }
        });

        btnChangePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    /**
     * onPause and onStop both unregister countDownReceiver; unregistering one that is not
     * registered throws IllegalArgumentException, which the empty catch absorbs, so whichever runs
     * second has no effect.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(countDownReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {

        // Registers the countdown receiver again after onPause removed it, so ticks reach the
        // button while the screen is visible.
        try {
            registerCountDownReceiver();
        } catch (Exception e) {
        }

        // Unless AppUtils.smsCountdownFinished is true, resend stays disabled after returning to the
        // screen, until the countdown receiver enables it.
        if (!AppUtils.smsCountdownFinished) {
            codeButton.setEnabled(false);
            codeButton.setBackgroundResource(R.drawable.btn_disabled);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        try {
            unregisterReceiver(countDownReceiver);
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // smsReceiver may already be gone after a non-201 getSMS reply, or never registered
        // without RECEIVE_SMS; the empty catch covers both cases.
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
