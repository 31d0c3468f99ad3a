/*
 * Shows the driver's wallet balance and a paged list of transactions fetched over Volley.
 * loadWallet sends the current page, firstLoad and the static AppUtils.lastPosition. The first
 * reply supplies Total and Max, which are stored in AppUtils.itemCount and AppUtils.lastPosition
 * and reused by later pages. The scroll listener requests the next page once the last row is
 * visible and fewer than Total items are held; swipe refresh and a completed payment both call
 * reset. Each request carries requestGeneration, and the handlers drop replies that predate the
 * latest reset.
 */
package ir.vallavia.driver.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.vallavia.driver.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AllocationPresenterFactory;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DriverInfo;
import unnamed.PaymentDialogFragment;
import unnamed.PostStringRequest;
import unnamed.VolleyQueue;
import unnamed.WalletAdapter;
import unnamed.WalletItem;

public class WalletFragment extends Fragment {

    /**
     * Shared by all instances. The cast lets onCreateView apply the #,### grouping pattern, and
     * the English locale keeps Latin digits, so 1234567 prints as 1,234,567.
     */
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
    private static final DecimalFormat decimalFormat = (DecimalFormat) numberFormat;

    /**
     * Scroll metrics, written and read only inside onScrolled.
     */
    private int visibleCount;
    private int totalCount;
    private int firstVisible;

    /**
     * True until the first reply is parsed. While true, the request sends GetCount=true and the
     * reply's Total and Max are stored.
     */
    private boolean firstLoad = true;
    /**
     * Opened after a page with Total above zero is shown and closed before a scroll-triggered
     * load, so one scroll burst sends at most one page request.
     */
    private boolean canLoadMore = false;
    /**
     * Sent as Offset and advanced once per parsed reply, so pages run 1, 2, 3 after each reset.
     */
    private int page = 1;
    /**
     * Set only by swipe refresh and cleared when a reply or error arrives, so a second pull during
     * a pending refresh is ignored.
     */
    private boolean loading = false;
    /**
     * Advanced by reset, so responses to requests sent before it are ignored.
     */
    private int requestGeneration = 0;
    /**
     * The first page's Max, put back into AppUtils.lastPosition when the screen resumes.
     */
    private int max = -1;

    private View noDataView, noInternetView;
    private TextView messageText, walletText;

    private ConstraintLayout walletParent;

    private ImageView faceImage;
    private SwipeRefreshLayout refreshLayout;
    List<WalletItem> walletItems;

    WalletAdapter walletAdapter;
    RecyclerView walletList;
    private LinearLayoutManager layoutManager;
    private View rootView;

    PaymentDialogFragment paymentDialog = new PaymentDialogFragment();
    private DriverInfo driverInfo = new DriverInfo();
    private final AllocationPresenterFactory presenterFactory = new AllocationPresenterFactory();


    private void reset() {
        // Clears the list and makes the next request send Max=-1 with GetCount=true. The
        // generation is bumped before loadWallet, so the new request captures the new value while
        // replies to older requests are discarded.
        walletAdapter.clear();
        AppUtils.lastPosition = -1;
        walletAdapter.notifyDataSetChanged();
        requestGeneration++;
        page = 1;
        firstLoad = true;
        loadWallet();
    }


    /**
     * State 0 chooses between the empty message and the list by item count; state 1 shows the
     * connection error; any other value changes nothing.
     */
    private void updateView(final int state) {
        if (state == 0) {
            if (walletItems.size() <= 0) {
                noDataView.setVisibility(View.VISIBLE);
                noInternetView.setVisibility(View.GONE);
                walletList.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.GONE);
                walletList.setVisibility(View.VISIBLE);
            }
        } else if (state == 1) {
            noDataView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
            walletList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads without reset, using the current page and firstLoad, so rows are appended rather
        // than replaced.
        if (requestCode == 405) {
            loadWallet();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The view is built once and kept, so returning to this fragment reuses the list and does
        // not refetch.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wallet, container, false);

            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            driverInfo = presenterFactory.getUserInfo();

            // Applied to the static formatter each time a view is built, which also changes it for
            // every other instance.
            decimalFormat.applyPattern("#,###");

            noDataView = rootView.findViewById(R.id.lyNoDataAdd);
            walletParent = rootView.findViewById(R.id.txtCurrentWalletParent);
            noInternetView = rootView.findViewById(R.id.lyNoInternet);
            messageText = noDataView.findViewById(R.id.lblMessage);
            faceImage = noDataView.findViewById(R.id.imgFace);
            walletText = rootView.findViewById(R.id.txtCurrentWallet);

            messageText.setText(getString(R.string.Oops_Wallet));
            faceImage.setImageResource(R.drawable.wallet_black);

            refreshLayout = rootView.findViewById(R.id.refresh);
            walletList = rootView.findViewById(R.id.rvWallet);

            walletItems = new ArrayList<>();

            walletAdapter = new WalletAdapter(getActivity(), walletItems);
            walletList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            walletList.setLayoutManager(layoutManager);
            walletList.setAdapter(walletAdapter);


            refreshLayout.setOnRefreshListener(() -> {
                // The loading flag keeps overlapping refreshes from issuing several resets.
                if (!loading) {
                    loading = true;
                    reset();
                }
            });

            final FloatingActionButton addButton = rootView.findViewById(R.id.fabAddWallet);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Ignores taps while the payment dialog is already added.
                    if (paymentDialog.isAdded()) {
                        return;
                    }
                    // Only a user with isAuth stored and true gets the dialog; anyone else gets a
                    // toast instead.
                    if (AppPreferences.getInstance().contains("isAuth") && AppPreferences.getInstance().getBoolean("isAuth", false)) {
                        paymentDialog.show(fragmentManager, null);
                        // Running pending transactions attaches the dialog now, so the callback
                        // below is registered after it has been added.
                        fragmentManager.executePendingTransactions();
                        // Non-recursive callback on this manager. It removes itself on the first
                        // detach it sees, and it reloads from scratch only if AppUtils.selectedId
                        // was left at 405.
                        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
                                super.onFragmentDetached(fragmentManager, fragment);
                                // the payment dialog reports a completed top-up with 405
                                if (AppUtils.selectedId == 405) {
                                    reset();
                                    AppUtils.selectedId = -1;
                                }
                                fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                            }
                        }, false);
                    } else {
                        Toast.makeText(getActivity(), "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f \u0627\u062d\u0631\u0627\u0632 \u0647\u0648\u06cc\u062a \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
                    }
                }
            });

            walletList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (canLoadMore) {
                        // Stops paging once the list holds Total items, for example 25 of 25.
                        if (AppUtils.itemCount == walletItems.size()) {

                        } else {
                            visibleCount = layoutManager.getChildCount();
                            totalCount = layoutManager.getItemCount();
                            firstVisible = layoutManager.findFirstVisibleItemPosition();

                            // Triggers when the last row is on screen. With 8 visible rows
                            // starting at position 17 and 25 items, 8 + 17 = 25 reaches the total.
                            if (visibleCount + firstVisible >= totalCount) {
                                canLoadMore = false;
                                loadWallet();
                            }
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // Initial load for a freshly built view.
            loadWallet();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // AppUtils.lastPosition is static shared state. It is set to -1 on destroy and pause, and
        // back to this list's Max on resume, so later pages send the first page's Max.
        AppUtils.lastPosition = -1;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.lastPosition = -1;
    }

    @Override
    public void onResume() {
        // Before the first reply there is no Max to restore, so -1 is sent.
        AppUtils.lastPosition = firstLoad ? -1 : max;
        super.onResume();
    }

    public void loadWallet() {
        // Captured so the listeners below can tell whether a reset happened while this request was
        // in flight.
        final int generation = requestGeneration;

        final PostStringRequest postRequest = new PostStringRequest(Request.Method.GET,
                "https://api.driverapp.example/apiDriver/getWalletDriver?username=android_client" +
                        "&token=YOUR_API_TOKEN" +
                        "&Offset=" + page +
                        "&GetCount=" + (firstLoad ? "true" : "false") +
                        "&Max=" + AppUtils.lastPosition +
                        "&Mobile=" + AppPreferences.getInstance().getString("mobile", "") +
                        "&UserType=2" +
                        "&DeviceToken=" + AppPreferences.getInstance().getString("token", ""),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Replies to requests sent before the latest reset are dropped without
                        // touching the views or the loading flag.
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            final JSONObject main = new JSONObject(response);

                            // "NoData" hides the balance row. A null Wallet shows a zero balance
                            // and zero blocked. Otherwise, both Wallet and Blocked are formatted
                            // with grouping.
                            if (!main.getJSONObject("Response").getString("Wallet").equals("NoData")) {
                                if (main.getJSONObject("Response").isNull("Wallet")) {
                                    walletText.setText(getString(R.string.CurrentWalletPlusBlocked, decimalFormat.format(0),decimalFormat.format(0)));
                                } else {
                                    walletText.setText(getString(R.string.CurrentWalletPlusBlocked,
                                            decimalFormat.format(main.getJSONObject("Response").getLong("Wallet")),
                                            decimalFormat.format(main.getJSONObject("Response").getLong("Blocked"))
                                    ));
                                }
                                walletParent.setVisibility(View.VISIBLE);
                            } else {
                                walletParent.setVisibility(View.GONE);
                            }

                            // Advanced as soon as the balance is handled, before the page's rows
                            // are read.
                            page++;

                            if (firstLoad) {
                                // Total and Max are read from the first reply only. Max then goes
                                // into later requests and is saved in max for onResume.
                                AppUtils.itemCount = main.getJSONObject("Response").getInt("Total");
                                AppUtils.lastPosition = main.getJSONObject("Response").getInt("Max");
                                max = AppUtils.lastPosition;
                                firstLoad = false;
                            }

                            final JSONArray array = main.getJSONObject("Response").getJSONArray("Data");

                            // A Total of zero or less, as stored from the first reply, skips the
                            // rows and shows the empty message.
                            if (AppUtils.itemCount > 0) {
                                walletList.setVisibility(View.VISIBLE);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    WalletItem item = new WalletItem();

                                    item.setTransactionId(object.getInt("TransactionID"));
                                    item.setDate(object.getString("Date"));
                                    item.setTime(object.getString("Time"));
                                    // A missing or empty reference id is stored as 0, so getLong
                                    // is never called on it.
                                    if (object.isNull("ReferenceID") || object.getString("ReferenceID").equals(""))
                                        item.setReferenceId(0);
                                    else
                                        item.setReferenceId(object.getLong("ReferenceID"));
                                    item.setDescription(object.getString("Description"));
                                    // A row counts as credit when Creditor is at least Debtor, and
                                    // the amount is the larger side. For example, Debtor 0 and
                                    // Creditor 50000 give a credit of 50000, and equal sides give
                                    // a credit of that value.
                                    item.setCredit(object.getLong("Debtor") <= object.getLong("Creditor"));
                                    item.setAmount(object.getLong("Debtor") > object.getLong("Creditor") ? object.getLong("Debtor") : object.getLong("Creditor"));
                                    item.setStatus(object.getInt("Status"));
                                    item.setType(object.getInt("Type"));

                                    walletItems.add(item);
                                }

                                walletAdapter.notifyDataSetChanged();
                                // Re-enables scroll paging only after the new rows are in the
                                // adapter.
                                canLoadMore = true;
                                updateView(0);
                            } else {
                                walletList.setVisibility(View.INVISIBLE);
                                updateView(0);
                            }
                        } catch (Exception e) {
                            // Any parse failure, including a missing field, shows the connection
                            // error view.
                            updateView(1);
                            e.printStackTrace();
                        } finally {
                            // Runs on success and failure alike, ending the refresh spinner and
                            // freeing swipe refresh.
                            refreshLayout.setRefreshing(false);
                            loading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stale errors are ignored in the same way as stale replies.
                        if (generation != requestGeneration) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        loading = false;
                        updateView(1);
                    }
                });

        // Caching is off, so each page and each refresh is fetched from the server.
        postRequest.setShouldCache(false);
        // Queued on the queue obtained for the hosting activity.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(postRequest);
    }
}
