/*
 * Runs a paged wizard that collects one vehicle ad and posts it to the server. The pages in the
 * ViewPager come from AddVehiclePagerAdapter and leave their answers in shared preferences under
 * AV_* keys. This activity drives the paging, blends the background between page colors and
 * relabels the two buttons; on the last page it builds a POST from those keys. The draft lives in
 * preferences only for the activity's life: onDestroy removes every key, so the next wizard starts
 * empty. AV_TYPE comes from the screen that launched it.
 */
package ir.vallavia.driver.activities;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.AddVehiclePagerAdapter;
import unnamed.AppUtils;
import unnamed.PostStringRequest;
import unnamed.VolleyQueue;

public class AddVehicleActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private AddVehiclePagerAdapter pagerAdapter;
    /**
     * One color per page from the add_vehicle_fragments array, blended while swiping.
     */
    private int[] pageColors;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addvehicle);

        pagerAdapter = new AddVehiclePagerAdapter(getSupportFragmentManager());
        TabLayout indicator = findViewById(R.id.indicator);

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        Button btnNext = findViewById(R.id.btnNextAddProduct);
        Button btnPre = findViewById(R.id.btnPreAddProduct);

        btnNext.setTypeface(AppConfig.typeface);
        btnPre.setTypeface(AppConfig.typeface);

        LinearLayout lySelectAll = findViewById(R.id.lySelectAll);

        // The tab indicator follows the pager; true lets it refresh when the adapter's data
        // changes.
        indicator.setupWithViewPager(viewPager, true);

        pageColors = getResources().getIntArray(R.array.add_vehicle_fragments);
        btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Previous steps back one page; on the first page it closes the wizard instead,
                // and onDestroy then clears the draft.
                if (viewPager.getCurrentItem() != 0) {

                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

                } else {

                    finish();

                }

            }
        });

        // Next pages forward; on the last page it reads "send" and sends the draft.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 pages, items 0 to 3 advance and item 4 sends. Sending does not move the
                // pager, so a failed send leaves the user on the last page.
                if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    sendVehicle();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Blends from this page's color toward the next one by the swipe fraction. For
                // example, position 1 with offset 0.25 gives a color a quarter of the way from
                // pageColors[1] to pageColors[2]. The second bound keeps position + 1 inside the
                // array.
                if (position < pagerAdapter.getCount() - 1 && position < pageColors.length - 1) {

                    //background color setting with animation
                    lySelectAll.setBackgroundColor((Integer) new ArgbEvaluator().evaluate(positionOffset, pageColors[position], pageColors[position + 1]));

                } else {

                    // On the last page, or past the last color, the background stays on the final
                    // color.
                    lySelectAll.setBackgroundColor(pageColors[pageColors.length - 1]);

                }

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {

                    btnPre.setText(getString(R.string.fromfirst));

                } else {

                    btnPre.setText(getString(R.string.previous));

                }

                // On the page where position equals pagerAdapter.getCount() - 1, the next button reads as
                // send.
                if (position == pagerAdapter.getCount() - 1) {

                    btnNext.setText(getString(R.string.send));

                } else {

                    btnNext.setText(getString(R.string.next));

                }

            }
        });

    }

    /**
     * Sends the AV_* draft that the pages wrote as one ad (addExhibition). Status 200 closes the
     * wizard; another status means a required field is missing.
     */
    private void sendVehicle() {
        // The response body must be JSON with an integer Status field. The success and error
        // callbacks show toasts, and the success callback may finish this activity.
        PostStringRequest request = new PostStringRequest(Request.Method.POST, AppConfig.baseUrl + "addExhibition", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only 200 counts as success and closes the wizard, whose onDestroy then wipes
                    // the draft.
                    if (new JSONObject(response).getInt("Status") == 200) {
                        Toast.makeText(AddVehicleActivity.this, getString(R.string.exhibition_added), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AddVehicleActivity.this, getString(R.string.pleasefill), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks Status, is reported like a network
                    // failure.
                    Toast.makeText(AddVehicleActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(AddVehicleActivity.this, getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Every field is read at send time from the preferences the pages wrote. Unset
                // string keys go out as empty strings and unset int keys as 0.
                Map<String, String> params = new HashMap<>();
                params.put("username", "YOUR_API_USERNAME");
                params.put("token", "YOUR_API_TOKEN");
                params.put("Mobile", AppUtils.getMobile());
                params.put("DeviceToken", AppUtils.getToken());
                // AV_TYPE is the category code 1 to 4 stored by AVBaseInfoActivity; 0 here means
                // it was never set.
                params.put("Type", String.valueOf(AppConfig.preferences.getInt("AV_TYPE", 0)));
                params.put("Model", AppConfig.preferences.getString("AV_MODEL", ""));
                params.put("Description", AppConfig.preferences.getString("AV_DESCRIPTION", ""));
                params.put("Year", AppConfig.preferences.getString("AV_YEAR", ""));
                params.put("Capacity", AppConfig.preferences.getString("AV_CAPACITY", ""));
                params.put("LoaderType", AppConfig.preferences.getString("AV_LOADERTYPE", ""));
                params.put("UsageType", AppConfig.preferences.getString("AV_USAGETYPE", ""));
                params.put("AxisNumber", String.valueOf(AppConfig.preferences.getInt("AV_AXISNUMBER", 0)));
                params.put("AxisNumberTitle", AppConfig.preferences.getString("AV_AXISNUMBERTITLE", ""));
                params.put("Color", AppConfig.preferences.getString("AV_COLOR", ""));
                params.put("Usage", AppConfig.preferences.getString("AV_USAGE", ""));
                params.put("TirePercent", AppConfig.preferences.getString("AV_TIRE", ""));
                params.put("ColoredAmount", String.valueOf(AppConfig.preferences.getInt("AV_LASTCOLOR", 0)));
                // AvFixInfoFragment keeps the last repair by its label.
                params.put("LastFix", AppConfig.preferences.getString("AV_LASTFIX", ""));
                // Stored as a boolean but sent as the text 1 or 0.
                params.put("Instalment", AppConfig.preferences.getBoolean("AV_INSTALLMENT", false) ? "1" : "0");
                params.put("Phone", AppConfig.preferences.getString("AV_PHONE", ""));
                params.put("Price", AppConfig.preferences.getString("AV_PRICE", ""));
                // Photo slots are numbered 1 to 4. For example, if only AV_IMAGE1 and AV_IMAGE3
                // were saved, Image2 and Image4 are sent as empty strings.
                for (int i = 1; i <= 4; i++) {
                    // "0" marks an empty photo slot.
                    String image = AppConfig.preferences.getString("AV_IMAGE" + i, "0");
                    params.put("Image" + i, image.equals("0") ? "" : image);
                }
                return params;
            }
        };
        // Volley runs the request off the UI thread and delivers the callbacks on the main thread,
        // so sendVehicle returns at once.
        VolleyQueue.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Clears the draft so a later wizard does not reuse this one's answers. Each key that
        // sendVehicle reads is removed here, and a new key must be added to both lists.
        AppConfig.preferences.edit().remove("AV_TYPE").apply();
        AppConfig.preferences.edit().remove("AV_MODEL").apply();
        AppConfig.preferences.edit().remove("AV_DESCRIPTION").apply();
        AppConfig.preferences.edit().remove("AV_YEAR").apply();
        AppConfig.preferences.edit().remove("AV_LOADERTYPE").apply();
        AppConfig.preferences.edit().remove("AV_CAPACITY").apply();
        AppConfig.preferences.edit().remove("AV_USAGETYPE").apply();
        AppConfig.preferences.edit().remove("AV_AXISNUMBER").apply();
        AppConfig.preferences.edit().remove("AV_AXISNUMBERTITLE").apply();
        AppConfig.preferences.edit().remove("AV_USAGE").apply();
        AppConfig.preferences.edit().remove("AV_TIRE").apply();
        AppConfig.preferences.edit().remove("AV_COLOR").apply();
        AppConfig.preferences.edit().remove("AV_LASTCOLOR").apply();
        AppConfig.preferences.edit().remove("AV_LASTFIX").apply();
        AppConfig.preferences.edit().remove("AV_PHONE").apply();
        AppConfig.preferences.edit().remove("AV_PRICE").apply();
        AppConfig.preferences.edit().remove("AV_INSTALLMENT").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE1").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE2").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE3").apply();
        AppConfig.preferences.edit().remove("AV_IMAGE4").apply();

    }

}
