/*
 * Shows a paged, filterable list of exhibition items fetched from the server as JSON. onCreate
 * builds a filter dialog with a type spinner and two price seek bars, sets up a scroll listener
 * for loading further pages and a swipe-to-refresh handler, then starts the first load.
 * loadExhibitions sends a GET built from the current filter, page offset and count flag; its
 * callback parses the items into two lists, advances the page and re-enables paging. reload clears
 * both lists, resets the paging state and bumps a generation counter, so a response to an earlier
 * request is ignored. The total and the max marker live in the static AppUtils fields pageSize and
 * lastPosition.
 */
package ir.vallavia.driver.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.AppUtils;
import com.android.volley.toolbox.JsonObjectRequest;
import unnamed.Exhibition;
import unnamed.ExhibitionAdapter;
import unnamed.ItemInfo;
import unnamed.SpinnerItemAdapter;
import unnamed.VolleyQueue;

public class ExhibitionListActivity extends AppCompatActivity {

    RecyclerView exhibitionList;
    /**
     * Every parsed item goes into both lists, each with its own adapter; only adapter is set on
     * the RecyclerView.
     */
    ArrayList<Exhibition> exhibitions;
    ArrayList<Exhibition> allExhibitions;
    ExhibitionAdapter adapter;
    ExhibitionAdapter allAdapter;
    LinearLayoutManager layoutManager;
    ArrayList<ItemInfo> filterTypes;
    Dialog filterDialog;

    Spinner typeSpinner;

    /**
     * While true, the next request sends getCount=true and its response stores Total and Max, then
     * clears the flag, so only the first page after create or reload reads them.
     */
    boolean fetchCount = true;
    /**
     * One-based page number sent as offset and incremented once per accepted response.
     */
    int pageOffset = 1;

    /**
     * Scratch values refreshed from the layout manager inside onScrolled.
     */
    int visibleItemCount,itemCount,firstVisibleItem;
    /**
     * False until a response with data arrives, and cleared as soon as a next-page load starts, so
     * a burst of scroll events issues one request.
     */
    boolean canLoadMore = false;
    /**
     * Blocks a second swipe refresh while one is running; every response and error path clears it.
     */
    boolean loadingInProgress = false;
    /**
     * Each request captures this value, and its response is applied only if no reload has happened
     * since.
     */
    int loadGeneration = 0;


    private final int priceStep = 50;
    /**
     * Filter bounds sent as from and to; each seek bar step adds 50, e.g. progress 3 gives 150.
     */
    int fromPrice = 0;
    int toPrice = 950;

    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitionlist);

        getSupportActionBar().setTitle(AppUtils.createTypefaceText(getSupportActionBar().getTitle().toString()));

        exhibitionList = (RecyclerView) findViewById(R.id.rvExhibitionList);

        filterDialog = new Dialog(this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_filterexhibition);
        // Set after setContentView so the dialog spans the full screen width.
        filterDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final Button btnCancel = (Button) filterDialog.findViewById(R.id.btnExhibitionFilterCancel);
        final Button btnFilterSubmit = (Button) filterDialog.findViewById(R.id.btnExhibitionFilterSubmit);
        final SeekBar seekBarFromPrice = (SeekBar) filterDialog.findViewById(R.id.seekBarFromPrice);
        final SeekBar seekBarToPrice = (SeekBar) filterDialog.findViewById(R.id.seekBarToPrice);
        final TextView lblFromPrice = (TextView) filterDialog.findViewById(R.id.lblFromPrice);
        final TextView lblToPrice = (TextView) filterDialog.findViewById(R.id.lblToPrice);

        lblFromPrice.setTypeface(AppConfig.typeface);
        lblToPrice.setTypeface(AppConfig.typeface);
        btnCancel.setTypeface(AppConfig.typeface);
        btnFilterSubmit.setTypeface(AppConfig.typeface);

        typeSpinner = (Spinner)filterDialog.findViewById(R.id.lstType);

        // Labels show the default bounds before either seek bar is touched.
        lblFromPrice.setText("از " + fromPrice + " تومان");
        lblToPrice.setText("تا " + toPrice + " تومان");

        // The id of each entry is sent as the type parameter; the first entry uses -1.
        filterTypes = new ArrayList<>();
        filterTypes.add(new ItemInfo(-1,"همه"));
        filterTypes.add(new ItemInfo(1,"باری"));
        filterTypes.add(new ItemInfo(2,"مسافری"));
        filterTypes.add(new ItemInfo(3,"جاده سازی"));
        filterTypes.add(new ItemInfo(4,"تریلر"));

        typeSpinner.setAdapter(new SpinnerItemAdapter(filterTypes,this));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

        // Submit reloads from page one; the spinner selection and the prices are read when the
        // request is built, not when they change.
        btnFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
                filterDialog.dismiss();
            }
        });

        seekBarFromPrice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Moving a seek bar only updates the value and label; nothing is fetched until
                // Submit.
                fromPrice = i * 50;
                lblFromPrice.setText("از " + fromPrice + " تومان");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarToPrice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                toPrice = i * 50;
                lblToPrice.setText("تا " + toPrice + " تومان");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        final FloatingActionButton moveToTop = (FloatingActionButton)findViewById(R.id.MoveToTop);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layoutSwipeRefreshExhibition);


        // The static marker is reset so the first request sends max=-1 whatever an earlier screen
        // left in it.
        AppUtils.lastPosition = -1;
        pageOffset = 1;
        exhibitions = new ArrayList<>();
        allExhibitions = new ArrayList<>();
        adapter = new ExhibitionAdapter(this,exhibitions);
        allAdapter = new ExhibitionAdapter(this,allExhibitions);
        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);


        exhibitionList.setAdapter(adapter);
        exhibitionList.setLayoutManager(layoutManager);
        exhibitionList.setHasFixedSize(true);
        exhibitionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Load the next page once the end of the list comes into view
                if(canLoadMore && AppUtils.pageSize != exhibitions.size()) {
                    // Paging stops once the list holds exactly the Total reported by the count
                    // request.
                    visibleItemCount = layoutManager.getChildCount();
                    itemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // E.g. 5 visible children from position 15 in a 20-item list gives 20 >= 20,
                    // so the next page is requested; canLoadMore is cleared first so further
                    // scrolls wait for the response.
                    if(visibleItemCount + firstVisibleItem >= itemCount) {
                        canLoadMore = false;
                        loadExhibitions();

                    }
                }

                // The jump-to-top button shows only when the third item or later is at the top.
                if(layoutManager.findFirstVisibleItemPosition() >= 2) {
                    moveToTop.show();
                } else  moveToTop.hide();

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        moveToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exhibitionList.smoothScrollToPosition(0);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set here and cleared in the response or error handler of the load
                // reload starts.
                if(!loadingInProgress) {
                    loadingInProgress = true;
                    reload();
                }
            }
        });

        loadExhibitions();
    }

    /**
     * Lists are emptied and adapters notified before the counter is bumped and a new load starts,
     * so rows from the old filter disappear at once.
     */
    private void reload() {
        AppUtils.lastPosition = -1;
        exhibitions.clear();
        allExhibitions.clear();
        adapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
        pageOffset = 1;
        fetchCount = true;
        loadGeneration++;
        loadExhibitions();
    }

    /**
     * Called from onCreate, from the scroll listener and from reload; max carries
     * AppUtils.lastPosition, which stays -1 until a count response sets it.
     */
    public void loadExhibitions() {
        final int generation = loadGeneration;

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConfig.baseUrl +  "getExhibitionList?" + "username=YOUR_API_USERNAME" + "&token=YOUR_API_TOKEN" + "&type=" + ((ItemInfo)typeSpinner.getSelectedItem()).getId() + "&from=" + fromPrice + "&to=" + toPrice + "&offset=" + pageOffset + "&getCount=" + ((fetchCount) ? "true" : "false") + "&max=" + AppUtils.lastPosition, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reload has happened since this request was sent, so its page is discarded.
                if (generation != loadGeneration) return;

                try {

                    // Advanced before parsing, so a response that fails to parse still moves to
                    // the next page.
                    pageOffset++;

                    if (fetchCount) {
                        int px = response.getJSONObject("Response").getInt("Total");
                        AppUtils.pageSize = px;
                        // Max is stored and sent as max on every later page of this load sequence.
                        AppUtils.lastPosition = response.getJSONObject("Response").getInt("Max");
                        fetchCount = false;

                    }
                    JSONArray arr = response.getJSONObject("Response").getJSONArray("Data");

                    // Decided by the stored Total, not by the length of this page; a Total of zero
                    // hides the list.
                    if(AppUtils.pageSize > 0) {
                        exhibitionList.setVisibility(View.VISIBLE);

                        // Any missing key makes getString or getInt throw JSONException, jumping
                        // to the catch below; items added before that stay in the lists.
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            Exhibition exhibition = new Exhibition();
                            exhibition.setModel(obj.getString("Model"));
                            exhibition.setDescription(obj.getString("Description"));
                            exhibition.setYear(obj.getString("Year"));
                            exhibition.setCapacity(obj.getString("Capacity"));
                            exhibition.setLoaderType(obj.getString("LoaderType"));
                            exhibition.setUsageType(obj.getString("UsageType"));
                            exhibition.setAxisNumber(obj.getInt("AxisNumber"));
                            exhibition.setAxisNumberTitle(obj.getString("AxisNumberTitle"));
                            exhibition.setColor(obj.getString("Color"));
                            exhibition.setUsage(obj.getString("Usage"));
                            exhibition.setTirePercent(obj.getString("TirePercent"));
                            exhibition.setColoredAmount(obj.getInt("ColoredAmount"));
                            exhibition.setLastFix(obj.getInt("LastFix"));
                            // Only the number 1 counts as true; any other value gives false.
                            exhibition.setInstalment(obj.getInt("Instalment") == 1);
                            exhibition.setPhone(obj.getString("Phone"));
                            exhibition.setPrice(obj.getLong("Price"));
                            exhibition.setType(obj.getInt("Type"));
                            exhibition.setImage1(obj.getString("Image1"));
                            exhibition.setImage2(obj.getString("Image2"));
                            exhibition.setImage3(obj.getString("Image3"));
                            exhibition.setImage4(obj.getString("Image4"));
                            exhibitions.add(exhibition);
                            allExhibitions.add(exhibition);
                        }
                        adapter.notifyDataSetChanged();
                        allAdapter.notifyDataSetChanged();
                        // Paging is re-enabled only after the new items are in the adapters.
                        canLoadMore = true;
                        swipeRefresh.setRefreshing(false);
                        loadingInProgress = false;

                    } else {
                        swipeRefresh.setRefreshing(false);
                        loadingInProgress = false;
                        exhibitionList.setVisibility(View.INVISIBLE);
                    }

                } catch (JSONException e) {
                    // Clearing the spinner and the flag lets the user retry with another swipe.
                    swipeRefresh.setRefreshing(false);
                    loadingInProgress = false;
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // canLoadMore stays false here, so scrolling does not retry; a swipe refresh can.
                swipeRefresh.setRefreshing(false);
                loadingInProgress = false;
                Toast.makeText(ExhibitionListActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        });

        // The request goes to the queue returned by VolleyQueue.getInstance.
        VolleyQueue.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mnufilter,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedItem = item.getItemId();
        if (selectedItem == R.id.mnuFilter) {
            // The dialog is built once in onCreate, so the spinner and seek bars keep their last
            // positions between openings.
            filterDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
