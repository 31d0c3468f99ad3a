/*
 * Collects a rating of a cargo company user (stars, chosen strengths, chosen weaknesses and a
 * free-text note) and submits it to a remote scoring API. onCreate binds the views and builds two
 * tabs, one holding a WeaknessFragment and one a StrengthFragment, through TabAdapter. Each
 * fragment reports its current selection through a ListCallback, which replaces the matching list
 * field. The submit click joins both lists into one comma-separated string and sends it with the
 * rating, the note and the companyUserId and cargoId intent extras. The activity closes only when
 * the server returns body code 201.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ir.vallavia.driver.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.StatusResponse;
import unnamed.AppConfig;
import unnamed.AppUtils;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ListCallback;
import unnamed.RetrofitClient;
import unnamed.StrengthFragment;
import unnamed.TransportApi;
import unnamed.WeaknessFragment;

public class ScoreActivity extends AppCompatActivity {
    private ImageView closeImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RatingBar ratingBar;
    private AppCompatButton submitButton;
    private TextView titleView, nameView, scoreView;
    private EditText descriptionEdit;
    /**
     * Both lists start empty and are later replaced wholesale by the fragment callbacks, so a
     * submit before any tab selection sends an empty points string.
     */
    private List<String> strengthPoints = new ArrayList<>();
    private List<String> weaknessPoints = new ArrayList<>();

    /**
     * The TabLayout's first child holds one view group per tab, and each TextView inside is
     * restyled. The tab views only exist once the pager has an adapter, so this runs after
     * setAdapter in onCreate.
     */
    private void applyTabStyle() {
        ViewGroup vg = (ViewGroup) this.tabLayout.getChildAt(0);
        for (int i = 0; i < vg.getChildCount(); i++) {
            ViewGroup vgT = (ViewGroup) vg.getChildAt(i);
            for (int j = 0; j < vgT.getChildCount(); j++) {
                View tabViewChild = vgT.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(AppConfig.typeface);
                    ((TextView) tabViewChild).setTextSize(18);
                    ((TextView) tabViewChild).setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        closeImage = (ImageView) findViewById(R.id.img_close);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        titleView = (TextView) findViewById(R.id.txv_title);
        nameView = (TextView) findViewById(R.id.txv_name);
        submitButton = (AppCompatButton) findViewById(R.id.btn_submit);
        descriptionEdit = (EditText) findViewById(R.id.edt_desc);
        scoreView = (TextView) findViewById(R.id.txv_score);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each list is joined with commas, with no leading comma. For example, weaknesses
                // ["a","b"] give "a,b".
                StringBuilder weakness = new StringBuilder();
                StringBuilder strength = new StringBuilder();
                if (weaknessPoints != null && weaknessPoints.size() > 0) {
                    for (int i = 0; i < weaknessPoints.size(); i++) {
                        if (weakness.length() == 0)
                            weakness = new StringBuilder(weaknessPoints.get(i));
                        else {
                            weakness.append(",");
                            weakness.append(weaknessPoints.get(i));
                        }
                    }
                }
                if (strengthPoints != null && strengthPoints.size() > 0) {
                    for (int i = 0; i < strengthPoints.size(); i++) {
                        if (strength.length() == 0)
                            strength = new StringBuilder(strengthPoints.get(i));
                        else {
                            strength.append(",");
                            strength.append(strengthPoints.get(i));
                        }
                    }
                }

                // The dialog is shown before the request is queued and is dismissed in both
                // onResponse and onFailure, so every outcome clears it.
                ProgressDialog progress = new ProgressDialog(ScoreActivity.this, R.style.progressDialog);
                progress.getWindow()
                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                progress.setMessage(getString(R.string.waiting));
                progress.show();

                // The extras are read at click time. The points argument puts strengths first,
                // then weaknesses, with a separating comma only when both are non-empty. For
                // example, "s1" and "w1,w2" give "s1,w1,w2", while "" and "w1" give "w1".
                RetrofitClient.getClient().create(TransportApi.class)
                        .addScoreAsCargo("YOUR_API_USERNAME", "YOUR_API_PASSWORD",
                                AppUtils.getMobile(), AppUtils.getToken(),
                                getIntent().getExtras().getString("companyUserId"),
                                getIntent().getExtras().getString("cargoId"),
                                String.valueOf(ratingBar.getRating()),
                                strength + (strength.length() > 0 && weakness.length() > 0 ? "," : "") + weakness, descriptionEdit.getText().toString()
                        )
                        .enqueue(new Callback<StatusResponse>() {
                            @Override
                            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                                progress.dismiss();
                                // Success needs both HTTP 200 and a body code of 201. Any other
                                // body code on a 200 shows the server's own message and keeps the
                                // screen open.
                                if (response.code() == 200 && response.isSuccessful()) {
                                    if (response.body().getCode() == 201) {
                                        Toast.makeText(ScoreActivity.this, "امتیاز با موفقیت ثبت گردید.", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else
                                        Toast.makeText(ScoreActivity.this, response.body()
                                                .getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    // A non-2xx 402 gets a dedicated message saying a score was
                                    // already submitted. Every other error code is shown as a
                                    // number.
                                    if (response.code() == 402) {
                                        Toast.makeText(ScoreActivity.this, " خطا " + response.code() + " شما یکبار قبلا امتیاز ثبت کرده اید.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ScoreActivity.this, "خطا" + response.code(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<StatusResponse> call, Throwable t) {
                                // A transport failure, with no HTTP response, shows a connection
                                // error and leaves the activity open so the user can retry.
                                Toast.makeText(ScoreActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                                progress.dismiss();
                            }
                        });
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label stays blank until the first non-zero rating change.
        scoreView.setText("");
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // A rating of zero leaves the previous label untouched. The float is truncated, so
                // 3.5 maps to case 3 and shows the middle label in blue text. Values 1 and 2 are
                // red, and 4 and 5 are green.
                if (v != 0) {
                    switch ((int) v) {
                        case 1:
                            scoreView.setText("خیلی بد");
                            scoreView.setTextColor(getResources().getColor(R.color.red_900));
                            break;
                        case 2:
                            scoreView.setText("بد");
                            scoreView.setTextColor(getResources().getColor(R.color.red_900));
                            break;
                        case 3:
                            scoreView.setText("معمولی");
                            scoreView.setTextColor(getResources().getColor(R.color.blue_text));
                            break;
                        case 4:
                            scoreView.setText("خوب");
                            scoreView.setTextColor(getResources().getColor(R.color.green));
                            break;
                        case 5:
                            scoreView.setText("عالی");
                            scoreView.setTextColor(getResources().getColor(R.color.green));
                            break;
                        default:
                            scoreView.setText("");
                            scoreView.setTextColor(getResources().getColor(R.color.black));
                            break;
                    }
                }
            }
        });
        // Any exception during tab setup is only printed. The activity stays open, but the tabs or
        // labels may be unset.
        try {
            TabAdapter adapter = new TabAdapter(getSupportFragmentManager());

            List<String> st = new ArrayList<>();
            List<String> we = new ArrayList<>();

            // The six strength labels are the options the StrengthFragment offers. The chosen ones
            // come back through its callback.
            st.add("انجام به موقع حمل");
            st.add("معرفی به موقع راننده");
            st.add("ارایه گزارشات مناسب");
            st.add("پاسخگویی به موقع");
            st.add("رفتار و گفتار مناسب");
            st.add("ارایه تخفیف");

            we.add("مطالبه هزینه اضافه تر");
            we.add("آسیب به کالا");
            we.add("عدم تحویل به موقع");
            we.add("عدم ارایه گزارش");
            we.add("عدم پاسخگویی به موقع");
            we.add("رفتار و گفتار نامناسب");
            // Weakness is added first, so it is page 0 and strength is page 1. setCurrentItem(1)
            // therefore opens on the strength tab.
            adapter.addFragment(new WeaknessFragment(we, new ListCallback() {
                @Override
                public void onListChanged(List<String> list) {
                    // The callback stores the list it receives, so later changes the fragment
                    // makes to that same list object are seen at submit time.
                    weaknessPoints = list;
                }
            }), "نقاط ضعف");
            adapter.addFragment(new StrengthFragment(st, new ListCallback() {
                @Override
                public void onListChanged(List<String> list) {
                    strengthPoints = list;
                }
            }), "نقاط قوت");
            // setupWithViewPager runs before setAdapter. TabLayout listens for the pager's adapter
            // change and builds its tabs from getPageTitle when setAdapter runs.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(1);
            applyTabStyle();
            titleView.setText("test");
            nameView.setText("امتیاز دهی به  ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps two parallel lists, with the fragment at index i titled by titles at index i.
     * addFragment appends to both, keeping them the same length. All pages are added before the
     * adapter is attached to the pager.
     */
    public static class TabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the number of added fragments, which is two here.
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the added range throws IndexOutOfBoundsException from the list.
            return titles.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The same fragment instance is returned for a position each time. The adapter does
            // not create new ones.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
