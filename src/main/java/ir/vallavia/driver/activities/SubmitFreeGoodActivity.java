/*
 * Lets the user post a free load to the server as one form POST. The form holds a salon, origin
 * and destination state and city, a loading date, the vehicle types wanted, and the good's type,
 * weight, wage and description. onCreate wires the views, fills the state spinners from the local
 * State table and the date spinner from a JalaliDate stepped one day at a time, and starts
 * loadSalons, whose network response fills the salon spinner. Choosing a state refills that side's
 * city list from the City table, and choosing a salon shows only the vehicle checkboxes that salon
 * allows. The submit button reads every selection, sends each visible checked vehicle box as 1,
 * and is disabled while the request is pending.
 */
package ir.vallavia.driver.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.vallavia.driver.R;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.JalaliDate;
import unnamed.LoadingTimeAdapter;
import unnamed.LoadingTimeItem;
import unnamed.PostStringRequest;
import unnamed.PriceTextWatcher;
import unnamed.RegionAdapter;
import unnamed.RegionItem;
import unnamed.SalonAdapter;
import unnamed.SalonItem;
import unnamed.VolleyQueue;

/**
 * The model lists are final fields, so each adapter is built once over the same list object. Code
 * fills or clears a list in place and then calls notifyDataSetChanged on the matching adapter,
 * rather than replacing the list or the adapter.
 */
public class SubmitFreeGoodActivity extends AppCompatActivity {

    private final String emptyTextFirst = "";
    private final String emptyTextSecond = "";

    /**
     * The vehicle checkboxes are fields, not locals, because the salon listener toggles their
     * visibility and the submit handler reads them through vehicleFlag long after onCreate
     * returns.
     */
    private CheckBox chkKamyoonet;
    private CheckBox chkYakhchalDar;
    private CheckBox chkKhavar;
    private CheckBox chkCompressi;
    private CheckBox chkNohsadoYazdah;
    private CheckBox chkVanet;
    private CheckBox chkTak;
    private CheckBox chkMotorSikletBar;
    private CheckBox chkJoft;
    private CheckBox chkKamarShekan;
    private CheckBox chkTereily;
    private CheckBox chkJambo;
    private CheckBox chkBuzhi;
    private CheckBox chkFogheSangin;
    private CheckBox chkSavariKesh;
    private CheckBox chkKafi;
    private CheckBox chkKafiKeshoee;
    private CheckBox chkBaghalDar;
    private CheckBox chkTunker;
    private CheckBox chkBonker;
    private CheckBox chkOtaghDar;
    private CheckBox chkMosaghafFelezi;
    private CheckBox chkMosaghafChadori;
    private CheckBox chkSendToBot;

    /**
     * salons backs salonAdapter and is indexed by spinner position in the salon listener, so list
     * order must stay the same as the spinner's item order.
     */
    private final List<SalonItem> salons = new ArrayList<>();
    /**
     * Both state lists hold the same RegionItem objects, added together in one cursor pass. Each
     * city list is cleared and refilled whenever its side's state changes.
     */
    private final ArrayList<RegionItem> originStates = new ArrayList<>();
    private final ArrayList<RegionItem> destinationStates = new ArrayList<>();
    private final ArrayList<RegionItem> originCities = new ArrayList<>();
    private final ArrayList<RegionItem> destinationCities = new ArrayList<>();
    /**
     * Filled in onCreate with eight entries: index 0 is the placeholder with value -1, followed by
     * today, tomorrow and five further days.
     */
    private final ArrayList<LoadingTimeItem> loadingTimes = new ArrayList<>();

    private SalonAdapter salonAdapter;
    private RegionAdapter originStateAdapter;
    private RegionAdapter destinationStateAdapter;
    private RegionAdapter originCityAdapter;
    private RegionAdapter destinationCityAdapter;

    /**
     * Returns "1" only for a box that is both checked and VISIBLE, and "0" otherwise. For example,
     * a box checked under one salon and then set to GONE by choosing a salon without that vehicle
     * gives "0". An unchecked visible box also gives "0".
     */
    private static String vehicleFlag(CheckBox chk) {
        return String.valueOf(chk.isChecked() && chk.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Asks the server for the salons of the company and branch stored in preferences, with the
     * device token and mobile number in the query string, and appends each returned salon to
     * salons. A missing preference key becomes an empty string. The list is not cleared first, so
     * each call adds to what is already there; onCreate calls it once. The method returns at once,
     * and the list is filled later by the response listener.
     */
    private void loadSalons() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://app.driverservice.example/apiDriver/getCompanySalons?username=YOUR_API_USERNAME&token=YOUR_API_TOKEN&CompanyID=" + AppConfig.preferences.getString("COMPANYID", "") + "&BranchID=" + AppConfig.preferences.getString("BRANCHID", "") + "&DeviceToken=" + AppUtils.getToken() + "&Mobile=" + AppUtils.getMobile(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject data) {
                try {
                    // A missing "Response" array, or a missing field in any entry, throws and ends
                    // the loop. Salons added before that stay in the list, and the catch below
                    // still tells the spinner about them and shows an error message.
                    JSONArray mainArr = data.getJSONArray("Response");
                    // Each entry becomes one SalonItem. The arguments are positional, so their
                    // order must match the SalonItem constructor, and it is not the order of the
                    // checkbox fields. Each flag is true only when the field's text equals "1"
                    // exactly, so "0", "true" or " 1" all give false.
                    for (int j = 0; j < mainArr.length(); j++) {
                        JSONObject cnt = mainArr.getJSONObject(j);
                        SalonItem bi = new SalonItem(cnt.getInt("SalonID"),
                                cnt.getString("SalonName"),
                                cnt.getString("Kamyoonet").equals("1"),
                                cnt.getString("Khavar").equals("1"),
                                cnt.getString("NohsadoYazdah").equals("1"),
                                cnt.getString("Tak").equals("1"),
                                cnt.getString("Joft").equals("1"),
                                cnt.getString("Tereily").equals("1"),
                                cnt.getString("FogheSangin").equals("1"),
                                cnt.getString("YakhchalDar").equals("1"),
                                cnt.getString("Compressi").equals("1"),
                                cnt.getString("Vanet").equals("1"),
                                cnt.getString("MotorSikletBar").equals("1"),
                                cnt.getString("KamarShekan").equals("1"),
                                cnt.getString("Jambo").equals("1"),
                                cnt.getString("Buzhi").equals("1"),
                                cnt.getString("SavariKesh").equals("1"),
                                cnt.getString("Kafi").equals("1"),
                                cnt.getString("KafiKeshoee").equals("1"),
                                cnt.getString("BaghalDar").equals("1"),
                                cnt.getString("Tunker").equals("1"),
                                cnt.getString("Bonker").equals("1"),
                                cnt.getString("OtaghDar").equals("1"),
                                cnt.getString("MosaghafFelezi").equals("1"),
                                cnt.getString("MosaghafChadori").equals("1"));
                        salons.add(bi);
                    }
                    // The adapter wraps the salons list itself, so this refresh is what makes the
                    // new items appear. With at least one item, the spinner then reports its first
                    // selection and the salon listener sets the checkbox visibility.
                    salonAdapter.notifyDataSetChanged();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    salonAdapter.notifyDataSetChanged();
                    Toast.makeText(SubmitFreeGoodActivity.this, AppUtils.createTypefaceText(getString(R.string.ConnectionError)), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, salons stays empty and the salon spinner shows
                // nothing. The submit guard then refuses to send.
                Toast.makeText(SubmitFreeGoodActivity.this, AppUtils.createTypefaceText(getString(R.string.ConnectionError)), Toast.LENGTH_SHORT).show();
            }
        });
        // Queues the request; it runs in the background, and one of the two listeners above
        // handles the outcome.
        VolleyQueue.getInstance(SubmitFreeGoodActivity.this).addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        // The layout must be set before any findViewById call below, or each lookup would return
        // null.
        setContentView(R.layout.activity_submitfreegood);

        getSupportActionBar().setTitle(AppUtils.createTypefaceText(getSupportActionBar().getTitle().toString()));

        final Button btn = (Button) findViewById(R.id.btnSubmitNewFreeGood);
        final Spinner lstSalons = (Spinner) findViewById(R.id.lstSalons);
        final Spinner lstOriginStates = (Spinner) findViewById(R.id.lstOriginState);
        final Spinner lstOriginCities = (Spinner) findViewById(R.id.lstOriginCity);
        final Spinner lstDestinationStates = (Spinner) findViewById(R.id.lstDestinationState);
        final Spinner lstDestinationCities = (Spinner) findViewById(R.id.lstDestinationCity);
        final Spinner lstLoadingTimes = (Spinner) findViewById(R.id.lstLoadingTimeFreeGood);
        // Every vehicle box must be looked up before the salon listener is attached, since that
        // listener and vehicleFlag use all of them.
        chkKamyoonet = (CheckBox) findViewById(R.id.chkKamyoonet);
        chkYakhchalDar = (CheckBox) findViewById(R.id.chkYakhchalDar);
        chkKhavar = (CheckBox) findViewById(R.id.chkKhavar);
        chkCompressi = (CheckBox) findViewById(R.id.chkCompressi);
        chkNohsadoYazdah = (CheckBox) findViewById(R.id.chkNohsadoYazdah);
        chkVanet = (CheckBox) findViewById(R.id.chkVanet);
        chkTak = (CheckBox) findViewById(R.id.chkTak);
        chkMotorSikletBar = (CheckBox) findViewById(R.id.chkMotorSikletBar);
        chkJoft = (CheckBox) findViewById(R.id.chkJoft);
        chkKamarShekan = (CheckBox) findViewById(R.id.chkKamarShekan);
        chkTereily = (CheckBox) findViewById(R.id.chkTereily);
        chkJambo = (CheckBox) findViewById(R.id.chkJambo);
        chkBuzhi = (CheckBox) findViewById(R.id.chkBuzhi);
        chkFogheSangin = (CheckBox) findViewById(R.id.chkFogheSangin);
        chkSavariKesh = (CheckBox) findViewById(R.id.chkSavariKesh);
        chkKafi = (CheckBox) findViewById(R.id.chkKafi);
        chkKafiKeshoee = (CheckBox) findViewById(R.id.chkKafiKeshoee);
        chkBaghalDar = (CheckBox) findViewById(R.id.chkBaghalDar);
        chkTunker = (CheckBox) findViewById(R.id.chkTunker);
        chkBonker = (CheckBox) findViewById(R.id.chkBonker);
        chkOtaghDar = (CheckBox) findViewById(R.id.chkOtaghDar);
        chkMosaghafFelezi = (CheckBox) findViewById(R.id.chkMosaghafFelezi);
        chkMosaghafChadori = (CheckBox) findViewById(R.id.chkMosaghafChadori);
        chkSendToBot = (CheckBox) findViewById(R.id.chkSendToBot);
        TextView lblCapacity = (TextView) findViewById(R.id.lblCapacity);
        TextView lblLoaderType = (TextView) findViewById(R.id.lblLoaderType);
        final TextInputEditText txtGoodType = (TextInputEditText) findViewById(R.id.txtGoodType);
        final TextInputEditText txtGoodDescription = (TextInputEditText) findViewById(R.id.txtGoodDescription);
        final TextInputEditText txtGoodWage = (TextInputEditText) findViewById(R.id.txtGoodWage);
        final TextInputEditText txtGoodWeight = (TextInputEditText) findViewById(R.id.txtGoodWeight);
        TextInputLayout layoutGoodType = (TextInputLayout) findViewById(R.id.txtGoodTypeParent);
        TextInputLayout layoutGoodWeight = (TextInputLayout) findViewById(R.id.txtGoodWeightParent);
        TextInputLayout layoutGoodWage = (TextInputLayout) findViewById(R.id.txtGoodWageParent);
        TextInputLayout layoutGoodDescription = (TextInputLayout) findViewById(R.id.txtGoodDescriptionParent);

        // Applies the shared AppConfig typeface to views one by one; a view added to the layout
        // gets it only if a line is added here.
        chkKamyoonet.setTypeface(AppConfig.typeface);
        chkYakhchalDar.setTypeface(AppConfig.typeface);
        chkCompressi.setTypeface(AppConfig.typeface);
        chkNohsadoYazdah.setTypeface(AppConfig.typeface);
        chkTak.setTypeface(AppConfig.typeface);
        chkMotorSikletBar.setTypeface(AppConfig.typeface);
        chkJoft.setTypeface(AppConfig.typeface);
        chkKamarShekan.setTypeface(AppConfig.typeface);
        chkTereily.setTypeface(AppConfig.typeface);
        chkJambo.setTypeface(AppConfig.typeface);
        chkBuzhi.setTypeface(AppConfig.typeface);
        chkFogheSangin.setTypeface(AppConfig.typeface);
        chkSavariKesh.setTypeface(AppConfig.typeface);
        chkKafi.setTypeface(AppConfig.typeface);
        chkKafiKeshoee.setTypeface(AppConfig.typeface);
        chkBaghalDar.setTypeface(AppConfig.typeface);
        chkTunker.setTypeface(AppConfig.typeface);
        chkBonker.setTypeface(AppConfig.typeface);
        chkOtaghDar.setTypeface(AppConfig.typeface);
        chkMosaghafFelezi.setTypeface(AppConfig.typeface);
        chkMosaghafChadori.setTypeface(AppConfig.typeface);
        chkSendToBot.setTypeface(AppConfig.typeface);
        btn.setTypeface(AppConfig.typeface);
        lblCapacity.setTypeface(AppConfig.typeface);
        lblLoaderType.setTypeface(AppConfig.typeface);
        layoutGoodType.setTypeface(AppConfig.typeface);
        layoutGoodWeight.setTypeface(AppConfig.typeface);
        layoutGoodWage.setTypeface(AppConfig.typeface);
        layoutGoodDescription.setTypeface(AppConfig.typeface);
        txtGoodType.setTypeface(AppConfig.typeface);
        txtGoodWeight.setTypeface(AppConfig.typeface);
        txtGoodWage.setTypeface(AppConfig.typeface);
        txtGoodDescription.setTypeface(AppConfig.typeface);

        // Adapters are created and attached before loadSalons and the state query run, because
        // both fill these adapters' lists and then call notifyDataSetChanged on them.
        salonAdapter = new SalonAdapter(salons, SubmitFreeGoodActivity.this);
        originStateAdapter = new RegionAdapter(originStates, SubmitFreeGoodActivity.this);
        destinationStateAdapter = new RegionAdapter(destinationStates, SubmitFreeGoodActivity.this);
        originCityAdapter = new RegionAdapter(originCities, SubmitFreeGoodActivity.this);
        destinationCityAdapter = new RegionAdapter(destinationCities, SubmitFreeGoodActivity.this);
        lstSalons.setAdapter(salonAdapter);
        lstOriginStates.setAdapter(originStateAdapter);
        lstDestinationStates.setAdapter(destinationStateAdapter);
        lstOriginCities.setAdapter(originCityAdapter);
        lstDestinationCities.setAdapter(destinationCityAdapter);

        // Loading date choices: a placeholder, today, tomorrow and the five days after
        JalaliDate ld = new JalaliDate();
        // Calendar.MONTH counts from 0, so one is added to give a 1-based month. For a day in
        // March, Calendar gives 2 and 3 is passed.
        ld.setGregorianDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        LoadingTimeItem lti = new LoadingTimeItem();
        // Value -1 marks the placeholder. If it is still selected at submit, -1 is what goes out
        // as LoadingDate, since the click handler does not check this spinner.
        lti.setValue("-1");
        lti.setTitle("انتخاب زمان بارگیری");
        loadingTimes.add(lti);
        LoadingTimeItem lti2 = new LoadingTimeItem();
        lti2.setValue(ld.getDate());
        lti2.setTitle("امروز " + ld.getDate());
        loadingTimes.add(lti2);
        // ld is advanced in place, so every later getDate reads one day further on.
        ld.nextDay();
        LoadingTimeItem lti3 = new LoadingTimeItem();
        lti3.setValue(ld.getDate());
        lti3.setTitle("فردا " + ld.getDate());
        loadingTimes.add(lti3);
        // Each of the five passes advances one day before reading. The items therefore cover the
        // second to the sixth day after today, and the list ends with eight entries.
        for(int i = 0; i < 5; i++) {
            LoadingTimeItem lti4 = new LoadingTimeItem();
            ld.nextDay();
            lti4.setValue(ld.getDate());
            lti4.setTitle(ld.getDayName() + " " + ld.getDate());
            loadingTimes.add(lti4);
        }

        LoadingTimeAdapter loadingTimesAdapter = new LoadingTimeAdapter(loadingTimes, SubmitFreeGoodActivity.this);
        lstLoadingTimes.setAdapter(loadingTimesAdapter);

        // Started only after the salon adapter exists, so the response can refresh the spinner.
        loadSalons();

        // Columns are read by position, with index 1 as the code and index 2 as the name, so this
        // depends on the State table's column order; column 0 is not read. Rows arrive sorted by
        // StateName.
        Cursor sc = AppConfig.database.rawQuery("SELECT * FROM State ORDER BY StateName ASC", null);
        while(sc.moveToNext()) {
            RegionItem bi = new RegionItem();
            bi.setCode(sc.getInt(1));
            bi.setName(sc.getString(2));
            originStates.add(bi);
            // The same RegionItem object goes into both lists, so origin and destination share
            // their state items.
            destinationStates.add(bi);
        }
        sc.close();
        originStateAdapter.notifyDataSetChanged();
        destinationStateAdapter.notifyDataSetChanged();

        // The watcher is given the wage field itself. Whatever text the field holds at submit time
        // is what goes out as GoodWage.
        txtGoodWage.addTextChangedListener(new PriceTextWatcher(txtGoodWage));

        // The spinner also reports its initial selection here once states are present. The origin
        // city list is therefore filled for the first state without any user action.
        lstOriginStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adp, View vw, int p, long l) {
                // Clearing first keeps cities of the previous state from mixing in with the new
                // ones.
                originCities.clear();
                // Cities are matched by comparing the first two characters of CityXID with the
                // state code as text. For a state code of 12, a CityXID of 1204 gives 12 and
                // matches. As with states, column 1 is read as the code and column 2 as the name.
                Cursor c = AppConfig.database.rawQuery("SELECT * FROM City WHERE SUBSTR(CityXID, 1, 2) = '" + originStates.get(p).getCode() + "' ORDER BY CityName ASC", null);
                while(c.moveToNext()) {
                    RegionItem bi = new RegionItem();
                    bi.setCode(c.getInt(1));
                    bi.setName(c.getString(2));
                    originCities.add(bi);
                }
                c.close();
                originCityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adp) {

            }
        });

        lstDestinationStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adp, View vw, int p, long l) {
                // Same steps as the origin listener, applied to the destination lists. New
                // RegionItem objects are built here, so the two sides never share city items, even
                // for the same state.
                destinationCities.clear();
                Cursor c = AppConfig.database.rawQuery("SELECT * FROM City WHERE SUBSTR(CityXID, 1, 2) = '" + destinationStates.get(p).getCode() + "' ORDER BY CityName ASC", null);
                while(c.moveToNext()) {
                    RegionItem bi = new RegionItem();
                    bi.setCode(c.getInt(1));
                    bi.setName(c.getString(2));
                    destinationCities.add(bi);
                }
                c.close();
                destinationCityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adp) {

            }
        });

        // Only the vehicle types supported by the selected salon are shown
        lstSalons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adp, View vw, int p, long l) {
                // p indexes salons directly, since salonAdapter wraps that list. Each box becomes
                // GONE rather than INVISIBLE, so hidden boxes also give up their space in the
                // layout.
                chkKamyoonet.setVisibility(salons.get(p).isKamyoonet() ? View.VISIBLE : View.GONE);
                chkYakhchalDar.setVisibility(salons.get(p).isYakhchalDar() ? View.VISIBLE : View.GONE);
                chkKhavar.setVisibility(salons.get(p).isKhavar() ? View.VISIBLE : View.GONE);
                chkCompressi.setVisibility(salons.get(p).isCompressi() ? View.VISIBLE : View.GONE);
                chkNohsadoYazdah.setVisibility(salons.get(p).isNohsadoYazdah() ? View.VISIBLE : View.GONE);
                chkVanet.setVisibility(salons.get(p).isVanet() ? View.VISIBLE : View.GONE);
                chkTak.setVisibility(salons.get(p).isTak() ? View.VISIBLE : View.GONE);
                chkMotorSikletBar.setVisibility(salons.get(p).isMotorSikletBar() ? View.VISIBLE : View.GONE);
                chkJoft.setVisibility(salons.get(p).isJoft() ? View.VISIBLE : View.GONE);
                chkKamarShekan.setVisibility(salons.get(p).isKamarShekan() ? View.VISIBLE : View.GONE);
                chkTereily.setVisibility(salons.get(p).isTereily() ? View.VISIBLE : View.GONE);
                chkJambo.setVisibility(salons.get(p).isJambo() ? View.VISIBLE : View.GONE);
                chkBuzhi.setVisibility(salons.get(p).isBuzhi() ? View.VISIBLE : View.GONE);
                chkFogheSangin.setVisibility(salons.get(p).isFogheSangin() ? View.VISIBLE : View.GONE);
                chkSavariKesh.setVisibility(salons.get(p).isSavariKesh() ? View.VISIBLE : View.GONE);
                chkKafi.setVisibility(salons.get(p).isKafi() ? View.VISIBLE : View.GONE);
                chkKafiKeshoee.setVisibility(salons.get(p).isKafiKeshoee() ? View.VISIBLE : View.GONE);
                chkBaghalDar.setVisibility(salons.get(p).isBaghalDar() ? View.VISIBLE : View.GONE);
                chkTunker.setVisibility(salons.get(p).isTunker() ? View.VISIBLE : View.GONE);
                chkBonker.setVisibility(salons.get(p).isBonker() ? View.VISIBLE : View.GONE);
                chkOtaghDar.setVisibility(salons.get(p).isOtaghDar() ? View.VISIBLE : View.GONE);
                chkMosaghafFelezi.setVisibility(salons.get(p).isMosaghafFelezi() ? View.VISIBLE : View.GONE);
                chkMosaghafChadori.setVisibility(salons.get(p).isMosaghafChadori() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adp) {

            }
        });

        btn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View p1)
            {
                // getSelectedItem returns null when a spinner has no items, for example when no
                // cities exist for the chosen state or loadSalons failed or returned nothing. The
                // form is not built or sent in that case.
                if (lstOriginCities.getSelectedItem() == null || lstOriginStates.getSelectedItem() == null
                        || lstDestinationCities.getSelectedItem() == null || lstDestinationStates.getSelectedItem() == null
                        || lstSalons.getSelectedItem() == null) {
                    Toast.makeText(SubmitFreeGoodActivity.this, AppUtils.createTypefaceText("لطفا همه موارد را انتخاب کنید."), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The form is read here on the main thread, and getParams only returns it.
                final Map<String, String>  params = new HashMap<String, String>();
                // The device identity and credentials travel in the form body here, while
                // loadSalons puts the same kinds of values in its query string.
                params.put("DeviceToken", AppUtils.getToken());
                params.put("Mobile", AppUtils.getMobile());
                params.put("username", "YOUR_API_USERNAME");
                params.put("token", "YOUR_API_TOKEN");
                // Text fields are sent as typed, with no trimming or validation.
                params.put("GoodType", txtGoodType.getText().toString());
                params.put("GoodDescription", txtGoodDescription.getText().toString());
                params.put("GoodWeight", txtGoodWeight.getText().toString());
                params.put("GoodWage", txtGoodWage.getText().toString());
                // Each selected item is cast to the model type its adapter holds. The null guard
                // above is what keeps these casts and the getName and getCode calls from failing.
                params.put("CityName", ((RegionItem) lstOriginCities.getSelectedItem()).getName());
                params.put("CityCode", String.valueOf(((RegionItem) lstOriginCities.getSelectedItem()).getCode()));
                params.put("StateName", ((RegionItem) lstOriginStates.getSelectedItem()).getName());
                params.put("StateCode", String.valueOf(((RegionItem) lstOriginStates.getSelectedItem()).getCode()));
                params.put("TargetCityName", ((RegionItem) lstDestinationCities.getSelectedItem()).getName());
                params.put("TargetCityCode", String.valueOf(((RegionItem) lstDestinationCities.getSelectedItem()).getCode()));
                params.put("TargetStateName", ((RegionItem) lstDestinationStates.getSelectedItem()).getName());
                params.put("TargetStateCode", String.valueOf(((RegionItem) lstDestinationStates.getSelectedItem()).getCode()));
                // Unlike the vehicle flags, SendToBot has no visibility rule and is sent straight
                // from its checked state.
                params.put("SendToBot", String.valueOf(chkSendToBot.isChecked() ? 1 : 0));
                params.put("SalonID", String.valueOf(((SalonItem) lstSalons.getSelectedItem()).getId()));
                // A checkbox hidden by a later salon change keeps its checked state, but only a
                // visible checkbox is sent as 1.
                params.put("Kamyoonet", vehicleFlag(chkKamyoonet));
                params.put("YakhchalDar", vehicleFlag(chkYakhchalDar));
                params.put("Khavar", vehicleFlag(chkKhavar));
                params.put("Compressi", vehicleFlag(chkCompressi));
                params.put("NohsadoYazdah", vehicleFlag(chkNohsadoYazdah));
                params.put("Vanet", vehicleFlag(chkVanet));
                params.put("Tak", vehicleFlag(chkTak));
                params.put("MotorSikletBar", vehicleFlag(chkMotorSikletBar));
                params.put("Joft", vehicleFlag(chkJoft));
                params.put("KamarShekan", vehicleFlag(chkKamarShekan));
                params.put("Tereily", vehicleFlag(chkTereily));
                params.put("Jambo", vehicleFlag(chkJambo));
                params.put("Buzhi", vehicleFlag(chkBuzhi));
                params.put("FogheSangin", vehicleFlag(chkFogheSangin));
                params.put("SavariKesh", vehicleFlag(chkSavariKesh));
                params.put("Kafi", vehicleFlag(chkKafi));
                params.put("KafiKeshoee", vehicleFlag(chkKafiKeshoee));
                params.put("BaghalDar", vehicleFlag(chkBaghalDar));
                params.put("Tunker", vehicleFlag(chkTunker));
                params.put("Bonker", vehicleFlag(chkBonker));
                params.put("OtaghDar", vehicleFlag(chkOtaghDar));
                params.put("MosaghafFelezi", vehicleFlag(chkMosaghafFelezi));
                params.put("MosaghafChadori", vehicleFlag(chkMosaghafChadori));
                // Company and branch come from the same preference keys loadSalons used, so the
                // SalonID sent belongs to the company and branch whose salons were listed.
                params.put("CompanyID", AppConfig.preferences.getString("COMPANYID", ""));
                params.put("BranchID", AppConfig.preferences.getString("BRANCHID", ""));
                // This spinner is not in the null guard. Its list always holds the eight items
                // added in onCreate, so an item is selected.
                params.put("LoadingDate", ((LoadingTimeItem) lstLoadingTimes.getSelectedItem()).getValue());
                // Both listeners below turn the button back on, so after a failure the user can
                // tap again and resend.
                btn.setEnabled(false);
                PostStringRequest request = new PostStringRequest(Request.Method.POST, "https://app.driverservice.example/apiDriver/insert_freegood", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Any response counts as success; the returned text is not read.
                        btn.setEnabled(true);
                        // The fields are not cleared after success, so another tap posts a second
                        // good with the same data.
                        Toast.makeText(SubmitFreeGoodActivity.this, "بار مورد نظر با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        btn.setEnabled(true);
                        // The fields keep their values after an error, so the next tap rebuilds
                        // the same map from them.
                        Toast.makeText(SubmitFreeGoodActivity.this, AppUtils.createTypefaceText(getString(R.string.ConnectionError)), Toast.LENGTH_SHORT).show();
                    }
                })
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Returns the map built at click time, so edits made while the request is
                        // queued do not change what it sends.
                        return params;
                    }
                };
                // The button stays disabled until this request finishes, so a tap submits the
                // good only once.
                VolleyQueue.getInstance(SubmitFreeGoodActivity.this).addToRequestQueue(request);
            }
        });
    }
}
