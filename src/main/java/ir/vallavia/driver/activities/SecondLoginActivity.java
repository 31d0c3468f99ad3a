/*
 * Drives the second registration screen. It shows the driver's profile and photo, lets them pick a
 * birth state and city from reference data, and collects phone, mobile, address and a reference.
 * Choosing a state reloads the city list from that state's code. Next checks the required fields,
 * marks each empty one, and shows a confirmation dialog only when all pass. The dialog's Accept
 * hands the views, the progress dialog and this activity to ConfirmClickListener, whose response
 * listener later fills `values` and navigates away.
 */
package ir.vallavia.driver.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.NetworkImageView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllocationPresenterFactory;
import unnamed.AppConfig;
import unnamed.DriverInfo;
import unnamed.GoodsSortItem;
import unnamed.ItemInfo;
import unnamed.ReferenceDataDao;
import unnamed.VolleyQueue;

public class SecondLoginActivity extends AppCompatActivity {
    /**
     * Reused for both lists: it first holds the states and is overwritten with a state's cities
     * whenever the state changes.
     */
    List<GoodsSortItem> states=new ArrayList<>();
    ReferenceDataDao referenceDao =new ReferenceDataDao();
    AllocationPresenterFactory driverFactory =new AllocationPresenterFactory();
    /**
     * Assigned at the end of onCreate, after the Next listener that uses it is installed. That
     * works because a click can only arrive after onCreate has returned.
     */
    AlertDialog confirmDialog;
    /**
     * Replaced in onCreate by the factory's stored user info before any field is read from it.
     */
    DriverInfo driverInfo =new DriverInfo();
    /**
     * Filled by LoginResponseListener and passed to saveRegistration, so it outlives a single
     * request.
     */
    ContentValues values=new ContentValues();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_second);

        final ProgressDialog dialog;
        // Created but not shown here. ConfirmClickListener shows it when Accept is pressed.
        dialog = new ProgressDialog(SecondLoginActivity.this, R.style.progressdialog);
        dialog.getWindow().setLayout(ActionBarOverlayLayout.LayoutParams.MATCH_PARENT, ActionBarOverlayLayout.LayoutParams.WRAP_CONTENT);
        dialog.setMessage(getString(R.string.waiting));
        dialog.setIndeterminate(true);
        final ArrayList<ItemInfo> items = new ArrayList<>();
        // The city list is final and cleared and refilled in place, so the state watcher always
        // updates the same instance it passes to lstCities.
        final ArrayList<ItemInfo> items1 = new ArrayList<>();
        final TextView txtMelliCode = (TextView) findViewById(R.id.txtMelliCode);
        final TextView txtName = (TextView) findViewById(R.id.txtName);
        final TextView txtFatherName = (TextView) findViewById(R.id.txtFatherName);
        final EditText txtAddress = (EditText) findViewById(R.id.txtAddress);
        final EditText txtPhone = (EditText) findViewById(R.id.txtPhone);
        final EditText txtMobile = (EditText) findViewById(R.id.txtMobile);
        final EditText txtReference = (EditText) findViewById(R.id.txtReference);
        final CustomSpinner lstBiddings = (CustomSpinner)findViewById(R.id.lstBiddings);
        final CustomSpinner lstCities = (CustomSpinner)findViewById(R.id.lstCities);
        final Button btnNext=(Button)findViewById(R.id.btnNext);
        NetworkImageView imgDriver =(NetworkImageView)findViewById(R.id.imgDriver);

        // An empty tag means nothing is selected. Validation on Next checks the tag length, not
        // the displayed text.
        lstBiddings.setTag("");
        lstCities.setTag("");
        driverInfo =driverFactory.getUserInfo();
        // The photo URL is built from the melli code. The default and error images below both use
        // the username icon.
        imgDriver.setImageUrl("https://smartcard.rmto.ir/tto/webservice/get_img/"+ driverInfo.getMelliCode()+",RMTO_BAR,", VolleyQueue.getInstance(SecondLoginActivity.this).getImageLoader());
        imgDriver.setDefaultImageResId(R.drawable.ic_username);
        imgDriver.setErrorImageResId(R.drawable.ic_username);
        // States are sorted by name and wrapped as id and name pairs for the picker.
        states = referenceDao.getStatesSortedBy("StateName");
        for (int j = 0; j < states.size(); j++) {
            ItemInfo itemInfo = new ItemInfo(states.get(j).getId(), states.get(j).getName());
            items.add(itemInfo);

        }
        lstBiddings.setTitle(getString(R.string.Birth_State));
        lstCities.setTitle(getString(R.string.Birth_City));

        lstBiddings.setItems(SecondLoginActivity.this, items,2);
        lstCities.setItems(SecondLoginActivity.this, items1,2);

        // Reload the city list whenever the selected state changes
        lstBiddings.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A state change clears the city list, title and tag, so a city from the previous
                // state cannot stay selected and pass validation.
                items1.clear();
                lstCities.setTitle(getString(R.string.Birth_City));
                lstCities.setTag("");
                // Looks up cities by the newly selected state's code, which is held in the
                // picker's tag.
                states = referenceDao.getCitiesByState(lstBiddings.getTag().toString());
                for (int k = 0; k < states.size(); k++) {
                    ItemInfo itemInfo1 = new ItemInfo(states.get(k).getId(), states.get(k).getName());
                    items1.add(itemInfo1);

                }
                lstCities.setItems(SecondLoginActivity.this, items1,2);
            }
        });
        // Shows the name as first name, a space, then last name.
        txtName.setText(String.format("%s %s", driverInfo.getFirstName(), driverInfo.getLastName()));
        txtFatherName.setText(driverInfo.getFatherName());
        txtMelliCode.setText(driverInfo.getMelliCode());

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each field is checked separately rather than stopping at the first empty one, so
                // every missing field gets its error at once, and filled fields have earlier
                // errors cleared.
                if (txtPhone.getText().length() == 0) {
                    String error = getString(R.string.please_fill);
                    txtPhone.setError(error);
                } else
                    txtPhone.setError(null);
                if (txtMobile.getText().length() == 0) {
                    String error = getString(R.string.please_fill);
                    txtMobile.setError(error);
                } else
                    txtMobile.setError(null);
                if (lstCities.getTag().toString().length() == 0) {
                    String error = getString(R.string.please_fill);
                    lstCities.setError(error);
                } else
                    lstCities.setError(null);
                if (lstBiddings.getTag().toString().length() == 0) {
                    String error = getString(R.string.please_fill);
                    lstBiddings.setError(error);
                } else
                    lstBiddings.setError(null);

                // Repeats the four checks together, so the dialog opens only when phone, mobile,
                // city and state are all present.
                if (txtPhone.getText().length() != 0 && txtMobile.getText().length() != 0 && lstCities.getTag().toString().length() != 0 && lstBiddings.getTag().toString().length() != 0)
                {
                    confirmDialog.show();
                    // Looked up after show(), once the dialog's views exist, to restyle the
                    // message text and the positive button.
                    TextView textView = (TextView) confirmDialog.getWindow().findViewById(android.R.id.message);
                    Button btnaccept=(Button) confirmDialog.getWindow().findViewById(android.R.id.button1);
                    Button btnreject=(Button) confirmDialog.getWindow().findViewById(android.R.id.button2);
                    btnaccept.setTextColor(ContextCompat.getColor(SecondLoginActivity.this,R.color.btn_primary));
                    textView.setTypeface(AppConfig.typeface);
                    // 0xff000000 is opaque black in ARGB.
                    textView.setTextColor(0xff000000);
                }
            }
        });

        // The negative button has no listener, so pressing it only closes the dialog.
        confirmDialog=new AlertDialog.Builder(SecondLoginActivity.this)
                .setMessage("آیا از اطلاعات وارد شده اطمینان دارید ؟")
                .setPositiveButton(getString(R.string.Accept), new ConfirmClickListener(SecondLoginActivity.this,dialog, txtMelliCode, txtMobile, txtPhone,
                        txtAddress, lstBiddings, lstCities, txtReference))
                .setNegativeButton(getString(R.string.btnDismiss), null).create();
    }


}
