/*
 * Shows the driver's bidding list. On first creation it inflates the layout, puts a fresh shared
 * list and a MyBiddingAdapter into AppUtils, and posts a request carrying the driver's mobile and
 * device token. The response either shows a toast saying why no list is given or parses each
 * record into a GoodItem, appends it to the shared list and notifies the adapter. A progress
 * dialog that cannot be cancelled stays up until a listener dismisses it, and a floating button
 * returns the list to the top once it has scrolled past its first rows.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBiddingFragment extends Fragment {

    /**
     * Cached so the layout is inflated and the request sent only once per fragment instance; later
     * calls get the same view with its list already loaded.
     */
    private View rootView;

    private DriverInfo apiClient;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first call builds the screen, and everything below is skipped once rootView is
        // set.
        if (rootView == null) {


            rootView = inflater.inflate(R.layout.fragment_mybidding, container, false);

            apiClient = new AllocationPresenterFactory().getUserInfo();


            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_header1);
            ((ImageView) toolbar.findViewById(R.id.img_header1)).setImageResource(R.drawable.ic_mybidding_white);
            ((TextView) toolbar.findViewById(R.id.title)).setText(getString(R.string.mybiddings));


            Button btnBack = (Button) rootView.findViewById(R.id.btnBack);
            final RecyclerView feedItemsList = (RecyclerView) rootView.findViewById(R.id.lstBiddings);


            // A new empty list replaces any earlier one in AppUtils, and the adapter below is
            // given this same list. Items the response appends to it therefore appear after
            // notifyDataSetChanged.
            AppUtils.pendingItems = new ArrayList<GoodItem>();
            Bundle args = getArguments();
            // Stays 0 without arguments, and getInt also returns 0 for a bundle that lacks
            // RunType.
            int RunType = 0;

            if (args != null) {
                RunType = args.getInt("RunType");
            }
            AppUtils.callback = new MyBiddingAdapter(getActivity(), AppUtils.pendingItems, RunType);

            final FloatingActionButton MoveToTop = (FloatingActionButton) rootView.findViewById(R.id.MoveToTop);


            // Not cancelable, so the driver waits until the response or error listener dismisses
            // it.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
                    R.style.progressdialog);

            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            progressDialog.setMessage(getString(R.string.waiting));

            progressDialog.setCancelable(false);

            progressDialog.show();

            PostStringRequest request = new PostStringRequest(Request.Method.POST, "https://service.example/apiDriver/getMyBiddingList", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // The driver left the screen before the answer came: there is nothing to show.
                    if (!isAdded())
                        return;

                    try {
                        JSONObject json = new JSONObject(response);

                        // Status 0 means no list is sent, and Data is then a message value rather
                        // than an array.
                        int status = json.getInt("Status");

                        if (status == 0) {
                            // Only the JSON string "-1" matches here. A numeric -1 arrives as an
                            // Integer and falls to the else branch, which shows Data as a number
                            // of hours.
                            if (json.get("Data").equals("-1")) {
                                Toast.makeText(getActivity(), "مجوز ابطال شده قبلی هنوز در حال بررسی توسط پشتیبانی شرکت نمونه است.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "شما به مدت " + json.getString("Data") + "ساعت از شرکت در مناقصات جدید محروم هستید", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A missing or mistyped key below throws JSONException, which ends
                            // parsing, and records already added stay in the list.
                            JSONArray list = json.getJSONArray("Data");

                            for (int i = 0; i < list.length(); i++) {
                                JSONObject rec = list.getJSONObject(i);
                                GoodItem item = new GoodItem();

                                item.setGoodId(rec.getInt("GoodID"));
                                item.setCompanyAddress(rec.getString("CompanyAddress"));
                                item.setStateName(rec.getString("StateName"));
                                item.setCityName(rec.getString("CityName"));
                                item.setTargetStateName(rec.getString("TargetStateName"));
                                item.setTargetCityName(rec.getString("TargetCityName"));
                                item.setGoodDescription(rec.getString("GoodDescription"));
                                item.setPrice(rec.getLong("Price"));
                                item.setGoodType(rec.getString("GoodType"));
                                item.setCompanyName(getActivity().getString(R.string.safer));
                                item.setCompanyPhone("03100000000");
                                item.setSubmitDate(rec.getString("SubmitDate"));
                                item.setSubmitTime(rec.getString("SubmitTime"));
                                item.setLoadingDate(rec.getString("LoadingDate"));
                                item.setLoadingTime(rec.getString("LoadingTime"));
                                item.setAddedTime(rec.getString("AddedTime"));
                                item.setBiddingDate(rec.getString("BiddingDate"));
                                item.setBiddingTime(rec.getString("BiddingTime"));
                                item.setLengthTime(rec.getString("LengthTime"));

                                item.setFeatureText(AppUtils.buildFeatureText(rec));
                                // MinPrice, Weight and mPrice are set only after markAsBidding() has run
                                // on the item.
                                item.markAsBidding();

                                item.setMinPrice(rec.getLong("MinPrice"));
                                item.setWeight((float) rec.getDouble("Weight"));

                                // For a JSON null, org.json's getString returns the text "null",
                                // so a null mPrice becomes 0 and an mPrice of 250000 stays 250000.
                                item.setMyPrice((rec.getString("mPrice").equals("null")) ? 0 : rec.getLong("mPrice"));

                                AppUtils.pendingItems.add(item);
                            }

                            // A single notify after the loop refreshes the whole list at once.
                            AppUtils.callback.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reached both after a full parse and after a caught JSONException, so the
                    // dialog closes in either case.
                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Uses the same guard as the response listener: no toast is shown once the
                    // fragment is detached.
                    if (!isAdded())
                        return;
                    Toast.makeText(getActivity(), getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();

                    progressDialog.dismiss();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("username", "android_client");
                    params.put("token", "YOUR_API_TOKEN");
                    params.put("Mobile", AppUtils.getMobile());
                    params.put("DeviceToken", AppUtils.getToken());

                    return params;
                }
            };


            // Tells RecyclerView that changes to the items do not alter the size of the list view
            // itself.
            feedItemsList.setHasFixedSize(true);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            feedItemsList.setLayoutManager(linearLayoutManager);
            feedItemsList.setAdapter(AppUtils.callback);

            VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);

            feedItemsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The button appears once the first visible row is at index 2 or later and
                    // hides at 0 or 1. For example, scrolling until row 2 is at the top shows it.
                    if (linearLayoutManager.findFirstVisibleItemPosition() >= 2)
                        MoveToTop.show();
                    else
                        MoveToTop.hide();

                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            MoveToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedItemsList.scrollToPosition(0);
                }
            });


            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity rather than removing only this fragment.
                    getActivity().finish();
                }
            });


        }


        // Every call returns the cached view, including calls after the first.
        return rootView;
    }

}
