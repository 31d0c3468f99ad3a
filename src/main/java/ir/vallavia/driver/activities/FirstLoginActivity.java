/*
 * Checks a driver's national code against the server's checkMelli endpoint and routes the driver
 * according to the reply. The text field, button, error label and progress dialog are wired in
 * onCreate, where one POST request is also built and kept in a field. Each click that passes the
 * length check shows the dialog and queues that request. The response listener reads "Status",
 * writes a fixed set of profile keys into registrationValues, saves them through
 * registrationService, and opens the next screen from the save callback. Each response path
 * dismisses the dialog. onResume reloads the stored user info and saves its token again when it
 * has one.
 */
package ir.vallavia.driver.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import ir.vallavia.driver.R;
import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.DriverInfo;
import unnamed.PostStringRequest;
import unnamed.VolleyQueue;

public class FirstLoginActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and queued again on each valid click. Volley calls getParams when it
     * sends the request, so every send carries the field's current text, not the text from when
     * the request was built.
     */
    PostStringRequest melliRequest;

    ProgressDialog progressDialog;

    /**
     * The default instance is replaced by the result of registrationService.getUserInfo() in both
     * onCreate and onResume.
     */
    DriverInfo userSession = new DriverInfo();

    /**
     * Shared by the 201/409 branch and the 200 branch. Both branches write the same thirteen keys
     * before saving, so nothing from an earlier response survives into the next save.
     */
    ContentValues registrationValues = new ContentValues();

    /**
     * Used here for four things: reading the stored user info, saving registration values (with
     * the outcome reported through RegistrationCallback), and saving a token.
     */
    AllocationPresenterFactory registrationService = new AllocationPresenterFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_first);
        final TextInputEditText txtMelliCode = findViewById(R.id.txtMelliCode);
        final TextInputLayout txtMelliCodeParent = findViewById(R.id.txtMelliCodeParent);
        final Button btnNext = findViewById(R.id.btnNext);
        final TextView lblError = findViewById(R.id.lblError);
        final TextView lblNawer = findViewById(R.id.lblNawer);
        // The dialog cannot be cancelled by the user, so it stays up until one of the response or
        // error paths below dismisses it.
        progressDialog = new ProgressDialog(this, R.style.progressdialog);
        // The window layout is set before the dialog is first shown, which stretches it to full
        // width while keeping its height fitted to the content.
        progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        userSession = registrationService.getUserInfo();
        lblNawer.setTypeface(AppConfig.typeface);
        // RECEIVE_SMS is requested with request code 31 only when it is not already granted.
        // Nothing in this screen waits for the answer, so the login flow goes on either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 31);
        }
        melliRequest = new PostStringRequest(Request.Method.POST, AppConfig.baseUrl + "checkMelli",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            final JSONObject json = new JSONObject(response);
                            // Status 201 and 409 take the same path. Only Name, Family and
                            // FatherName come from the reply, the national code comes from the
                            // field, and every contact, image and location key is stored as an
                            // empty string.
                            if (json.getInt("Status") == 201 || json.getInt("Status") == 409) {
                                Log.e("TAG", "onResponse: " + json.getString("Name") + " " + json.getString("Family") + " " + Objects.requireNonNull(txtMelliCode.getText()).toString() + " " + json.getString("FatherName"));
                                // The Intent is created before the save so the asynchronous
                                // callback can start it. Navigation happens only when the save
                                // reports success.
                                final Intent intent = new Intent(FirstLoginActivity.this, SecondLoginActivity.class);
                                registrationValues.put("Name", json.getString("Name"));
                                registrationValues.put("Family", json.getString("Family"));
                                registrationValues.put("MelliCode", Objects.requireNonNull(txtMelliCode.getText()).toString());
                                registrationValues.put("FatherName", json.getString("FatherName"));
                                registrationValues.put("Mobile", "");
                                registrationValues.put("Phone", "");
                                registrationValues.put("Address", "");
                                registrationValues.put("Image", "");
                                registrationValues.put("MobileORG", "");
                                registrationValues.put("StateTitle", "");
                                registrationValues.put("StateCode", "");
                                registrationValues.put("CityTitle", "");
                                registrationValues.put("CityCode", "");
                                registrationService.insertUserInfo(registrationValues, new AllocationPresenterFactory.RegistrationCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            progressDialog.dismiss();
                                            startActivity(intent);
                                        } else {
                                            progressDialog.dismiss();
                                            Toast.makeText(FirstLoginActivity.this, "خطا لطفا مجددا امتحان نمایید.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            } else if (json.getInt("Status") == 404) {
                                progressDialog.dismiss();
                                Toast.makeText(FirstLoginActivity.this, getString(R.string.errorMelliCode), Toast.LENGTH_SHORT).show();
                                lblError.setVisibility(View.VISIBLE);
                            } else if (json.getInt("Status") == 200) {
                                registrationValues.put("MelliCode", Objects.requireNonNull(txtMelliCode.getText()).toString());
                                registrationValues.put("Name", json.getString("Name"));
                                registrationValues.put("Family", json.getString("Family"));
                                registrationValues.put("FatherName", json.getString("FatherName"));
                                registrationValues.put("Mobile", json.getString("Mobile"));
                                registrationValues.put("Phone", json.getString("Phone"));
                                registrationValues.put("Address", json.getString("Address"));
                                registrationValues.put("Image", "");
                                registrationValues.put("MobileORG", json.getString("MobileOrg"));
                                registrationValues.put("StateTitle", json.getString("StateName"));
                                // StateCode and CityCode are read with getInt. If the reply holds
                                // a value getInt cannot convert, the outer catch dismisses the
                                // dialog and the screen stays as it is, with no message and
                                // nothing saved.
                                registrationValues.put("StateCode", json.getInt("StateCode"));
                                registrationValues.put("CityTitle", json.getString("CityName"));
                                registrationValues.put("CityCode", json.getInt("CityCode"));
                                registrationService.insertUserInfo(registrationValues, new AllocationPresenterFactory.RegistrationCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            try {
                                                progressDialog.dismiss();
                                                // The captured final JSONObject is read again inside
                                                // the callback. A uStatus of 1 opens
                                                // NotActivedActivity. Any other value first stores
                                                // the FIRSTLOGIN preference and then opens
                                                // WrongNumberActivity. If uStatus is missing, the
                                                // inner catch shows a toast after the dialog has
                                                // already been dismissed.
                                                if (json.getInt("uStatus") == 1) {
                                                    Intent intent = new Intent(FirstLoginActivity.this, NotActivedActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    // The constant number is converted to a String and
                                                    // stored under FIRSTLOGIN with apply(), which writes
                                                    // asynchronously before the next screen starts.
                                                    AppConfig.preferences.edit().putString("FIRSTLOGIN", String.valueOf(3413135)).apply();
                                                    Intent intent = new Intent(FirstLoginActivity.this, WrongNumberActivity.class);
                                                    startActivity(intent);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(FirstLoginActivity.this, "catch", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            progressDialog.dismiss();
                                            Toast.makeText(FirstLoginActivity.this, "خطا لطفا مجددا امتحان نمایید.",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                // Statuses other than 200, 201, 404 and 409 close the dialog and
                                // reveal the error label.
                                progressDialog.dismiss();
                                lblError.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network and HTTP failures reach this listener instead of onResponse. The
                    // dialog is closed and a connection-error toast is shown.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(FirstLoginActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                params.put("username", "YOUR_API_USERNAME");
                params.put("token", "YOUR_API_TOKEN");
                params.put("MelliCode", txtMelliCode.getText().toString());
                params.put("user_token", AppConfig.preferences.getString("FTOKEN", "-1"));
                return params;
            }
        };
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input length counts characters only. For example, 9 characters set the field
                // error and send nothing, while 10 or more characters clear the error and send the
                // request.
                if (txtMelliCode.getText().length() < 10) {
                    txtMelliCodeParent.setError(AppUtils.createTypefaceText(getString(R.string.please_fill)));
                } else {
                    txtMelliCodeParent.setError(null);
                }
                // This repeats the length test so that a short entry also hides the error label
                // left over from an earlier 404 or unknown status.
                if (txtMelliCode.getText().length() < 10) {
                    lblError.setVisibility(View.GONE);
                } else {
                    progressDialog.show();
                    VolleyQueue.getInstance(FirstLoginActivity.this).addToRequestQueue(melliRequest);
                }
            }
        });
    }

    /**
     * Runs on every resume, including the first one after onCreate. The token is saved again only
     * when it is longer than one character, so "" or "a" are skipped. Any exception, such as a
     * null user record, is printed and ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            userSession = registrationService.getUserInfo();
            if (userSession.getToken() != null && userSession.getToken().length() > 1) {
                new AllocationPresenterFactory().saveToken(userSession.getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
