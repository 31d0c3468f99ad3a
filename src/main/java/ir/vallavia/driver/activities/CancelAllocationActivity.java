/*
 * Lists the driver's allocations page by page from the server and appends each page to one growing
 * list. loadAllocations sends the current pager as the offset. On the first call it asks for a
 * total, and the first response stores Total and Max in the shared AppUtils fields. isScrolling
 * acts as a gate: the scroll listener closes it before requesting a page, and a response with rows
 * or an error opens it again. As a result, scrolling has at most one page request in flight.
 * onResume puts the first page's Max back into the shared lastPosition.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AllocationAdapter;
import unnamed.AllocationItem;
import unnamed.AllocationPresenterFactory;
import unnamed.AppUtils;
import unnamed.DriverInfo;
import unnamed.VolleyQueue;

public class CancelAllocationActivity extends AppCompatActivity {

    RecyclerView rvAllocation;
    AllocationAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    ProgressDialog progressBar;

    /**
     * Both are refreshed on each scroll event and only feed the end-of-list check.
     */
    int visibleItemCount;
    int totalItemCount;
    private DriverInfo settings;

    /**
     * Rows from every page accumulate here; the adapter is built on this list.
     */
    List<AllocationItem> allocations = new ArrayList<>();
    /**
     * True only until the first response is handled, so GetCount=true is sent once.
     */
    boolean isFirst = true;
    /**
     * Offset sent to the server. It starts at 1 and advances by one for every response received.
     */
    int pager = 1;
    /**
     * Starts false, so scrolling fetches nothing until the first page has arrived.
     */
    boolean isScrolling = false;

    /**
     * Back simply closes the screen.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Sends one page request. It reads pager, isFirst and AppUtils.lastPosition at call time, so
     * the order of updates in the callbacks decides what the next request asks for.
     */
    public void loadAllocations() {

		// Example: the first call sends Offset=1, GetCount=true and Max=-1. If that reply has Max
		// 500, the next call sends Offset=2, GetCount=false and Max=500.
		JsonObjectRequest biddingDataRequest = new JsonObjectRequest(
				Request.Method.GET, "https://app.example/apiDriver/getBiddingAllocation?username=android_app&token=YOUR_API_TOKEN&Offset="
				+ pager + "&GetCount=" + (isFirst ? "true" : "false")
				+ "&Max=" + AppUtils.lastPosition + "&Mobile=" + AppUtils.getMobile() + "&DeviceToken="
				+ AppUtils.getToken(), null, new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {

			try {

				// Incremented before any parsing, so even a response that fails to parse moves the
				// offset on.
				pager++;

				// Only the first response is read for Total and Max. maxPosition keeps Max so
				// onResume can restore it.
				if (isFirst) {
					AppUtils.rowLimit = response.getJSONObject("Response").getInt("Total");
					AppUtils.lastPosition = response.getJSONObject("Response").getInt("Max");
					maxPosition = AppUtils.lastPosition;
					isFirst = false;
				}

				final JSONArray jsonArray = response.getJSONObject("Response").getJSONArray("Data");

				// rowLimit is the total from the first page. When it is 0, the list is hidden and
				// isScrolling stays false, so no further pages are requested.
				if (AppUtils.rowLimit > 0) {
					rvAllocation.setVisibility(View.VISIBLE);

					for (int i = 0; i < jsonArray.length(); i++) {
						final JSONObject jsonObject = jsonArray.getJSONObject(i);

						AllocationItem item = new AllocationItem();
						item.setAllocationId(jsonObject.getLong("AllocationID"));
						item.setGoodId(jsonObject.getLong("GoodID"));
						item.setAllocationDate(jsonObject.getString("AllocationDate"));
						item.setAllocationTime(jsonObject.getString("AllocationTime"));
						item.setStateName(jsonObject.getString("StateName"));
						item.setCityName(jsonObject.getString("CityName"));
						item.setTargetStateName(jsonObject.getString("TargetStateName"));
						item.setTargetCityName(jsonObject.getString("TargetCityName"));
						item.setPrice(jsonObject.getLong("Price"));
						item.setGoodType(jsonObject.getString("GoodType"));
						item.setCompanyAddress(jsonObject.getString("CompanyAddress"));
						item.setCompanyName(jsonObject.getString("CompanyName"));
						item.setCompanyPhone(jsonObject.getString("CompanyPhone"));
						item.setCompanyId(jsonObject.getString("CompanyID"));
						item.setGoodDescription(jsonObject.getString("GoodDescription"));
						item.setVehicleSmartNumber(jsonObject.getString("VehicleSmartNumber"));
						item.setVehicleCapacityName(jsonObject.getString("VehicleCapacityName"));
						item.setVehicleLoaderTypeName(jsonObject.getString("VehicleLoaderTypeName"));
						item.setCarTag(jsonObject.getString("CarTag"));
						item.setCarTagSeries(jsonObject.getString("CarTagSeries"));
						item.setDriverSmartNumber(jsonObject.getString("DriverSmartNumber"));
						item.setAllocationId(jsonObject.getLong("AllocationID"));
						// The server sends flags as integers; only 1 counts as true.
						item.setScoreEnabled(jsonObject.getInt("ScoreEnabled") == 1);
						item.setRated(jsonObject.getInt("Rated") == 1);
						item.setStatus(jsonObject.getInt("Status"));

						item.setAmount(jsonObject.getDouble("Amount"));
						item.setShipmentType(jsonObject.getInt("ShipmentType"));
						item.setWeight((float) jsonObject.getDouble("Weight"));

						// ShipmentType is read a second time in string form, and the flag is true
						// only when that form is exactly "1".
						item.setShipmentTypeOne(jsonObject.getString("ShipmentType").equals("1"));

						allocations.add(item);
					}
					adapter.notifyDataSetChanged();
					// The gate reopens only after rows are appended, so the next end-of-list
					// scroll asks for the following page.
					isScrolling = true;
				} else {
					// INVISIBLE hides the list but keeps its space in the layout.
					rvAllocation.setVisibility(View.INVISIBLE);
				}

			} catch (JSONException e) {
				// A parse failure leaves isScrolling false, so scrolling requests nothing more.
				e.printStackTrace();
			}

		}
	}, new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			Toast.makeText(CancelAllocationActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT)
					.show();
			// pager was not advanced, so the next end-of-list scroll retries the same offset.
			isScrolling = true;
		}
	});

		VolleyQueue.getInstance(this).addToRequestQueue(biddingDataRequest);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancelallocation);


        final AllocationPresenterFactory factory = new AllocationPresenterFactory();
        settings = factory.getUserInfo();

        // Reset so the first request sends Max=-1 rather than a value left in the shared static
        // field.
        AppUtils.lastPosition = -1;

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_header1);
        TextView toolbar_title = (TextView) mToolbar.findViewById(R.id.title);
        ImageView img_header1 = (ImageView) mToolbar.findViewById(R.id.img_header1);

        img_header1.setImageResource(R.drawable.ic_winbidding_white);

        toolbar_title.setText(getString(R.string.winbidding));

        this.setSupportActionBar(mToolbar);

        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });

        rvAllocation = (RecyclerView) findViewById(R.id.rvAllocation);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.MoveToTop);

        progressBar = new ProgressDialog(this, R.style.progressdialog);
        progressBar.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setMessage(getString(R.string.waiting));
        progressBar.setCancelable(false);

        adapter = new AllocationAdapter(CancelAllocationActivity.this, allocations);
        linearLayoutManager = new LinearLayoutManager(CancelAllocationActivity.this, RecyclerView.VERTICAL, false);
        rvAllocation.setLayoutManager(linearLayoutManager);
        // Declares that the RecyclerView's own size does not depend on its contents, so appending
        // rows doesn't re-measure it.
        rvAllocation.setHasFixedSize(true);
        rvAllocation.setAdapter(adapter);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvAllocation.smoothScrollToPosition(0);
            }
        });

        rvAllocation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pages are requested only while the gate is open and fewer rows are loaded than
                // the total. For example, with rowLimit 25 and 25 rows loaded, paging stops.
                if (isScrolling && AppUtils.rowLimit != allocations.size()) {
                    // firstVisibleItem takes the number of laid-out children and visibleItemCount
                    // takes the first visible adapter position. Their sum reaching the item count
                    // means the last row is on screen. Example: 10 children plus first position 15
                    // equals 25 items, which triggers the request.
                    firstVisibleItem = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();

                    // Near the end of the loaded items: request the next page
                    if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                        // Closed before requesting, so further scroll events don't queue duplicate
                        // pages.
                        isScrolling = false;
                        loadAllocations();
                    }
                }

                // The scroll-to-top button is hidden while position 0 or 1 is the first visible
                // row.
                if (linearLayoutManager.findFirstVisibleItemPosition() < 2) {
                    fab.hide();
                } else {
                    fab.show();
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // First page; paging stays off until its response opens the gate.
        loadAllocations();
    }

    int firstVisibleItem;

    // Max from the first page, or -1 until that page arrives.
    int maxPosition = -1;

    @Override
    protected void onResume() {
        // This also runs when the driver returns to the screen. lastPosition is set back to the
        // first page's Max, or -1 before that page arrives.
        AppUtils.lastPosition = maxPosition;
        super.onResume();
    }
}
