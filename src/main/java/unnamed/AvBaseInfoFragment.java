/*
 * Inflates the first wizard page and fills the axle spinner with three fixed choices. On every
 * pause it copies the raw text of each field, the chosen axle and the instalment flag into
 * AppConfig.preferences in one edit. Nothing in this class reads those keys back, so the fields
 * start empty each time the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

import java.util.ArrayList;

/**
 * The first page of the vehicle-for-sale wizard: model, year, capacity, loader and usage type,
 * axles, colour, the seller's notes, phone, price and whether instalments are accepted. Like the
 * other pages it writes its AV_* values to preferences on every pause.
 */
public class AvBaseInfoFragment extends Fragment {
    /**
     * Set in onCreateView and read in onPause, so onPause needs the view to have been created.
     */
    EditText modelInput, yearInput, capacityInput, loaderTypeInput, usageTypeInput, colorInput,
            descriptionInput, phoneInput, priceInput;
    Spinner axisSpinner;
    CheckBox instalmentCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avbaseinfo, container, false);
        TextView titleView = view.findViewById(R.id.txtTitle);
        modelInput = view.findViewById(R.id.txtModel);
        yearInput = view.findViewById(R.id.txtYear);
        capacityInput = view.findViewById(R.id.txtCapacity);
        loaderTypeInput = view.findViewById(R.id.txtLoaderType);
        usageTypeInput = view.findViewById(R.id.txtUsageType);
        colorInput = view.findViewById(R.id.txtColor);
        descriptionInput = view.findViewById(R.id.txtDescription);
        phoneInput = view.findViewById(R.id.txtPhone);
        priceInput = view.findViewById(R.id.txtPrice);
        axisSpinner = view.findViewById(R.id.lstAxisNumber);
        instalmentCheck = view.findViewById(R.id.chkInstalment);
        titleView.setTypeface(AppConfig.typeface);

        // Each ItemInfo id is the axle count (2, 3 or 4) and its name is the label; onPause stores
        // both.
        ArrayList<ItemInfo> axisItems = new ArrayList<>();
        axisItems.add(new ItemInfo(2, getString(R.string.axis_two)));
        axisItems.add(new ItemInfo(3, getString(R.string.axis_three)));
        axisItems.add(new ItemInfo(4, getString(R.string.axis_four)));
        // With a non-empty adapter the spinner starts on its first item (2 axles), so
        // getSelectedItem in onPause has a value even if the user never touches it.
        axisSpinner.setAdapter(new SpinnerItemAdapter(axisItems, getActivity()));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter holds only ItemInfo objects, so this cast matches what onCreateView put in.
        ItemInfo axis = (ItemInfo) axisSpinner.getSelectedItem();
        // Year, capacity and price are stored as typed text and not parsed. Only the axle id is
        // stored as an int, and apply writes all twelve keys in one background commit.
        AppConfig.preferences.edit()
                .putString("AV_MODEL", modelInput.getText().toString())
                .putString("AV_YEAR", yearInput.getText().toString())
                .putString("AV_CAPACITY", capacityInput.getText().toString())
                .putString("AV_LOADERTYPE", loaderTypeInput.getText().toString())
                .putString("AV_USAGETYPE", usageTypeInput.getText().toString())
                .putString("AV_COLOR", colorInput.getText().toString())
                .putString("AV_DESCRIPTION", descriptionInput.getText().toString())
                .putString("AV_PHONE", phoneInput.getText().toString())
                .putString("AV_PRICE", priceInput.getText().toString())
                .putInt("AV_AXISNUMBER", axis.getId())
                .putString("AV_AXISNUMBERTITLE", axis.getName())
                .putBoolean("AV_INSTALLMENT", instalmentCheck.isChecked())
                .apply();
    }
}
