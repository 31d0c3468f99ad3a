/*
 * Builds a form with two text inputs and two spinners, and saves the entered values to shared
 * preferences whenever the fragment pauses. onCreateView inflates the layout, fills the two
 * spinner lists with fixed ItemInfo entries and wires each list to its own SpinnerItemAdapter. It
 * also applies the shared AppConfig.typeface to the inputs and the title. onPause reads the views
 * that onCreateView bound, so it needs onCreateView to have run first. Nothing in this fragment
 * reads the saved values back into the views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;

import java.util.ArrayList;

public class AvFixInfoFragment
extends Fragment {
    /**
     * These views are bound in onCreateView and read again in onPause.
     */
    TextInputLayout tireLayout;
    TextInputLayout usageLayout;
    TextInputEditText tireInput;
    TextInputEditText usageInput;
    Spinner lastFixSpinner;
    Spinner lastColorSpinner;
    TextView titleView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_avfixinfo, viewGroup, false);
        // The first list backs the last-fix spinner and the second backs the last-color spinner.
        // Both are filled after being passed to their adapters but before setAdapter is called.
        ArrayList<ItemInfo> arrayList = new ArrayList<ItemInfo>();
        ArrayList<ItemInfo> arrayList2 = new ArrayList<ItemInfo>();
        SpinnerItemAdapter spinnerAdapter = new SpinnerItemAdapter(arrayList, this.getActivity());
        SpinnerItemAdapter spinnerAdapter2 = new SpinnerItemAdapter(arrayList2, this.getActivity());
        this.lastFixSpinner = (Spinner)view.findViewById(R.id.lstLastFix);
        this.lastColorSpinner = (Spinner)view.findViewById(R.id.lstLastColor);
        this.tireInput = (TextInputEditText)view.findViewById(R.id.txtTire);
        this.usageInput = (TextInputEditText)view.findViewById(R.id.txtUsage);
        this.tireLayout = (TextInputLayout)view.findViewById(R.id.txtTireParent);
        this.usageLayout = (TextInputLayout)view.findViewById(R.id.txtUsageParent);
        this.titleView = (TextView)view.findViewById(R.id.txtTitle);
        // The last-fix ids run -1, 0, then 1 to 10, with 11 as the final entry. onPause stores the
        // chosen entry's name, not its id.
        arrayList.add(new ItemInfo(-1, "\u0628\u062f\u0648\u0646 \u062a\u0639\u0645\u06cc\u0631"));
        arrayList.add(new ItemInfo(0, "\u062a\u0627\u0632\u0647 \u062a\u0639\u0645\u06cc\u0631"));
        arrayList.add(new ItemInfo(1, "1 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(2, "2 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(3, "3 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(4, "4 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(5, "5 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(6, "6 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(7, "7 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(8, "8 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(8, "8 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(9, "9 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(10, "10 \u0633\u0627\u0644 \u067e\u06cc\u0634"));
        arrayList.add(new ItemInfo(11, "\u0628\u06cc\u0634 \u0627\u0632 10 \u0633\u0627\u0644"));
        // The last-color ids run from 0 to 6 in list order. onPause stores the chosen entry's id.
        arrayList2.add(new ItemInfo(0, "\u0628\u062f\u0648\u0646 \u0631\u0646\u06af"));
        arrayList2.add(new ItemInfo(1, "1 \u0644\u06a9\u0647 \u0631\u0646\u06af"));
        arrayList2.add(new ItemInfo(2, "2 \u0644\u06a9\u0647 \u0631\u0646\u06af"));
        arrayList2.add(new ItemInfo(3, "3 \u0644\u06a9\u0647 \u0631\u0646\u06af"));
        arrayList2.add(new ItemInfo(4, "4 \u0644\u06a9\u0647 \u0631\u0646\u06af"));
        arrayList2.add(new ItemInfo(5, "5 \u0644\u06a9\u0647 \u0631\u0646\u06af"));
        arrayList2.add(new ItemInfo(6, "\u06a9\u0627\u0645\u0644 \u0631\u0646\u06af"));
        this.lastFixSpinner.setAdapter(spinnerAdapter);
        this.lastColorSpinner.setAdapter(spinnerAdapter2);
        // Both the TextInputLayout and its TextInputEditText get the typeface, so the floating
        // hint and the typed text use the same font.
        this.tireInput.setTypeface(AppConfig.typeface);
        this.tireLayout.setTypeface(AppConfig.typeface);
        this.usageInput.setTypeface(AppConfig.typeface);
        this.usageLayout.setTypeface(AppConfig.typeface);
        this.titleView.setTypeface(AppConfig.typeface);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each value is written through its own editor with apply(), which is asynchronous, so
        // pausing does not block on disk.
        AppConfig.preferences.edit().putString("AV_TIRE", this.tireInput.getText().toString()).apply();
        AppConfig.preferences.edit().putString("AV_USAGE", this.usageInput.getText().toString()).apply();
        // The adapters are non-empty, so a Spinner starts with position 0 selected and
        // getSelectedItem returns an ItemInfo here. The color is saved as an int id while the fix
        // is saved as its display string.
        AppConfig.preferences.edit().putInt("AV_LASTCOLOR", ((ItemInfo)this.lastColorSpinner.getSelectedItem()).getId()).apply();
        AppConfig.preferences.edit().putString("AV_LASTFIX", ((ItemInfo)this.lastFixSpinner.getSelectedItem()).getName()).apply();
    }
}
