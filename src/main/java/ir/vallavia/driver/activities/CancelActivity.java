/*
 * Shows the details of one load from the intent extras, fetches the list of cancellation reasons
 * from the server and lets the driver pick one before confirming. The options list starts empty,
 * is handed to both the adapter and CancelConfirmListener, and is filled in place by the response
 * callback. The adapter reports taps through onPositionSelected, which stores a list index that
 * CancelRequest later reads through getSelectedOption. A failed fetch closes the screen.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.CancelOption;
import unnamed.CancelOptionAdapter;
import unnamed.OnPositionSelectedListener;
import unnamed.PostStringRequest;
import unnamed.VolleyQueue;

public class CancelActivity extends AppCompatActivity implements OnPositionSelectedListener {

    /**
     * List index of the row last tapped. It starts at 0, so if the driver taps nothing, the first
     * option is the one sent.
     */
    private int selectedOption;

    // Lets the cancel request read the option chosen in the list
    static int getSelectedOption(CancelActivity activity) {
        return activity.selectedOption;
    }

    @Override
    public void onPositionSelected(int position) {
        // Holds a position in options, not the option's server ID; CancelRequest turns it into the
        // ID with options.get(position).getId().
        this.selectedOption = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);


        final TextView txtBiddingID = (TextView) findViewById(R.id.txtBiddingID);
        final TextView txtLoadingDateTime = (TextView) findViewById(R.id.txtLoadingDateTime);
        final TextView txtGoodType = (TextView) findViewById(R.id.txtGoodType);
        final TextView txtWeight = (TextView) findViewById(R.id.txtWeight);
        final TextView txtOrigin = (TextView) findViewById(R.id.txtOrigin);
        final TextView txtDestination = (TextView) findViewById(R.id.txtDestination);

        // The caller must supply these extras. The same Bundle is passed to CancelConfirmListener,
        // and CancelRequest reads AllocationID from it.
        final Bundle extras = getIntent().getExtras();

        txtBiddingID.setText(extras.getString("BiddingID"));
        txtGoodType.setText(extras.getString("GoodType"));
        txtLoadingDateTime.setText(extras.getString("LoadingDateTime"));
        txtWeight.setText(extras.getString("Weight"));
        txtOrigin.setText(extras.getString("Origin"));
        txtDestination.setText(extras.getString("Destination"));


        // Shown before the request is queued and made non-cancelable, so the list can't be used
        // until the response or error callback dismisses it.
        final ProgressDialog progressBar = new ProgressDialog(this, R.style.progressdialog);
        progressBar.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setMessage(getString(R.string.waiting));
        progressBar.setCancelable(false);
        progressBar.show();

        final List<CancelOption> options = new ArrayList<>();

        final CancelOptionAdapter adapter = new CancelOptionAdapter(this, options);
        adapter.setOnPositionSelectedListener(this);

        final Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        final RecyclerView rvOptions = (RecyclerView) findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvOptions.setAdapter(adapter);


        // Sent as a GET even though PostStringRequest is used; the options come back as a plain
        // string that is parsed below.
        final PostStringRequest request = new PostStringRequest(Request.Method.GET, AppConfig.baseUrl + "getCancelOptions?username=android_app&token=YOUR_API_TOKEN",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a malformed body still releases the screen.
                        progressBar.dismiss();
                        try {
                            // Expects a JSON array whose objects carry ID, Title and Description,
                            // appended in server order.
                            final JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final JSONObject jsonObject = jsonArray.getJSONObject(i);

                                CancelOption option = new CancelOption();
                                option.setId(jsonObject.getInt("ID"));
                                option.setTitle(jsonObject.getString("Title"));
                                option.setDescription(jsonObject.getString("Description"));

                                options.add(option);
                            }

                            // The adapter is notified once, after all rows are added.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A parse error is only logged; the screen stays open with whatever
                            // rows were added.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without the options there is nothing to choose from, so a network error shows a
                // toast and closes the screen.
                Toast.makeText(CancelActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();

                progressBar.dismiss();
                finish();
            }
        });

        VolleyQueue.getInstance(this).addToRequestQueue(request);


        // The confirm listener gets the same options list and extras, so it sees the rows loaded
        // by the callback above.
        btnSubmit.setOnClickListener(new CancelConfirmListener(this, options, extras));
    }

}
