/*
 * Shows a driver a masked copy of the stored mobile number and polls the account status endpoint
 * until the account is active or the user leaves. onCreate builds one GET request and one
 * Runnable, then starts the loop by posting the Runnable at once; each run enqueues the same
 * request and reposts itself 15 seconds later. Every exit path (both buttons, both dialog choices
 * and a Status of 1) removes the pending Runnable before leaving, and onDestroy removes it again
 * so no check fires after the activity is gone.
 */
package ir.vallavia.driver.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import ir.vallavia.driver.R;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AllocationPresenterFactory;
import unnamed.DriverInfo;
import unnamed.PostStringRequest;
import unnamed.VolleyQueue;

public class WrongNumberActivity extends AppCompatActivity {
    /**
     * Source of the stored driver record; the DriverInfo created on the next line is replaced in
     * onCreate before it is read.
     */
    AllocationPresenterFactory driverRepository = new AllocationPresenterFactory();
    DriverInfo driverInfo = new DriverInfo();
    PostStringRequest statusRequest;
    /**
     * Shared by the click listeners, the response listener and onDestroy; handler and
     * timeoutRunnable are only assigned near the end of onCreate, after every listener that uses
     * them has been built.
     */
    Handler handler;
    Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_number);
        TextView lblNawer = (TextView) findViewById(R.id.lblNawer);
        lblNawer.setTypeface(AppConfig.typeface);

        TextView txtIntro = (TextView) findViewById(R.id.txtIntro);
        Button btnAccept = (Button) findViewById(R.id.btnAccept);
        Button btnNegative = (Button) findViewById(R.id.btnNegative);

        driverInfo = driverRepository.getUserInfo();
        String mobile = driverInfo.getMobile();
        // Only an 11-character number is masked as the last two characters, three asterisks, then
        // the first six, so 09123456789 shows as 89***091234; null or any other length falls back
        // to the fixed placeholder text.
        if (mobile != null && mobile.length() == 11) {
            String formattedMobile = mobile.substring(mobile.length() - 2) + "***" + mobile.substring(0, 6);
            txtIntro.setText(AppUtils.toPersianDigits(getString(R.string.wrong_number_naver, formattedMobile)));
        } else {
            txtIntro.setText(AppUtils.toPersianDigits(getString(R.string.wrong_number_naver, "012345678912")));
        }

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so the user must pick one of its two buttons,
                // and both of them stop polling and close this screen.
                AlertDialog dialog = new AlertDialog.Builder(WrongNumberActivity.this)
                        .setCancelable(false)
                        .setMessage(R.string.help_to_active)
                        .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.removeCallbacks(timeoutRunnable);
                                finish();
                                // The dialer URI is built from the same string resource that the
                                // dialog shows as its message.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getString(R.string.help_to_active)));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.understand, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.removeCallbacks(timeoutRunnable);
                                finish();
                            }
                        })
                        .create();

                dialog.show();
                // The message and button views exist only after show(), so they are looked up and
                // recolored afterwards.
                TextView txtMessage = (TextView) dialog.getWindow().findViewById(android.R.id.message);
                Button btn1 = (Button) dialog.getWindow().findViewById(android.R.id.button1);
                Button btn2 = (Button) dialog.getWindow().findViewById(android.R.id.button2);

                txtMessage.setTextColor(Color.BLACK);
                btn1.setTextColor(ContextCompat.getColor(WrongNumberActivity.this, R.color.btn_primary));
                btn2.setTextColor(ContextCompat.getColor(WrongNumberActivity.this, R.color.btn_primary));
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WrongNumberActivity.this, NotActivedActivity.class);
                // Type -1 marks this path for NotActivedActivity; the status-driven path below
                // starts it without any extra.
                intent.putExtra("Type", -1);
                handler.removeCallbacks(timeoutRunnable);
                startActivity(intent);
                finish();
            }
        });

        // Built once and reused for every poll; it carries the raw stored mobile number, not the
        // masked one, and the device token as read at this moment.
        statusRequest = new PostStringRequest(Request.Method.GET, "https://app.service.example/apiDriver//getAccountStatus?username=android_client&token=YOUR_API_TOKEN&Mobile=" + mobile + "&DeviceToken=" + AppUtils.getToken(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonInfo = new JSONObject(response);
                    // getInt throws JSONException when Status is absent or not numeric, which is
                    // only logged; any status other than 1 leaves polling running.
                    int Status = jsonInfo.getInt("Status");

                    if (Status == 1) {
                        AppConfig.preferences.edit().putString("FIRSTLOGIN", String.valueOf(3413149)).apply();
                        handler.removeCallbacks(timeoutRunnable);
                        Intent intent = new Intent(WrongNumberActivity.this, NotActivedActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only shows a toast; the next check is already scheduled, so
                // polling keeps going.
                Toast.makeText(WrongNumberActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        });

        handler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                onStatusTimeout();
            }
        };
        // post rather than postDelayed makes the first check run as soon as the main loop is free,
        // with each later one 15 seconds after the previous.
        handler.post(timeoutRunnable);
    }

    @Override
    protected void onDestroy() {
        // Without this the pending Runnable would keep a reference to the destroyed activity and
        // keep sending requests.
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    private void onStatusTimeout() {
        scheduleStatusCheck();
    }

    // Sends the status request and polls again after 15 seconds.
    private void scheduleStatusCheck() {
        VolleyQueue.getInstance(this).addToRequestQueue(statusRequest);
        // The next run is scheduled whether or not this request succeeds, since Volley reports the
        // result later through the listeners.
        handler.postDelayed(timeoutRunnable, 15000);
    }
}
