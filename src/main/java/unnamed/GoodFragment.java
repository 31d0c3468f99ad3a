/*
 * Fills the load part of a bill. bindViews finds the views and loads each spinner from a string
 * array, fillForm copies a RequestInfo into them, and saveForm copies the input back and reports
 * whether the required fields are filled. A spinner's chosen id lives in its tag, so a null tag
 * means nothing is chosen. The view fields are set only in bindViews, so it must run before
 * fillForm or saveForm.
 */
package unnamed;

import android.widget.EditText;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;

/**
 * Sub-form for the load: good type, packing, weight with its unit, count and value. The choice
 * lists come from string arrays; an item's id is its 1-based place in its array.
 */
public class GoodFragment extends BillPartFragment {

    private CustomSpinner spnGoodType, spnPacking, spnWeightUnit;
    private EditText edtWeight, edtCount, edtValue;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_bill_good;
    }

    @Override
    protected void bindViews() {
        spnGoodType = rootView.findViewById(R.id.spn_good_type);
        spnPacking = rootView.findViewById(R.id.spn_packing);
        spnWeightUnit = rootView.findViewById(R.id.spn_weight_unit);
        edtWeight = rootView.findViewById(R.id.edt_weight);
        edtCount = rootView.findViewById(R.id.edt_count);
        edtValue = rootView.findViewById(R.id.edt_value);
        spnGoodType.setItems(getContext(), items(R.array.good_types), 2);
        spnPacking.setItems(getContext(), items(R.array.packing_types), 0);
        spnWeightUnit.setItems(getContext(), items(R.array.weight_units), 0);
    }

    /**
     * An array of three names gives ids 1, 2 and 3, so id 0 never names an item.
     */
    private ArrayList<ItemInfo> items(int arrayId) {
        ArrayList<ItemInfo> list = new ArrayList<>();
        String[] names = getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {
            list.add(new ItemInfo(i + 1, names[i]));
        }
        return list;
    }

    /**
     * A null or 0 id leaves the spinner untouched, keeping any earlier choice.
     */
    private static void choose(CustomSpinner spinner, Integer id, String name) {
        if (id != null && id != 0) {
            spinner.setTag(id);
            spinner.setText(name);
        }
    }

    @Override
    protected void fillForm(RequestInfo bill) {
        choose(spnGoodType, bill.getGoodTypeId(), bill.getGoodTypeName());
        choose(spnPacking, bill.getPackingId(), bill.getPackingName());
        // The id must fall within 1 to the array length before it indexes the array; with three
        // units, id 3 reads index 2, and id 4 or 0 is skipped.
        if (bill.getWeightUnitId() != null && bill.getWeightUnitId() > 0
                && bill.getWeightUnitId() <= getResources().getStringArray(R.array.weight_units).length)
            choose(spnWeightUnit, bill.getWeightUnitId(), getResources().getStringArray(R.array.weight_units)[bill.getWeightUnitId() - 1]);
        show(edtWeight, bill.getGoodWeight());
        show(edtCount, bill.getGoodCount());
        show(edtValue, bill.getGoodValue());
    }

    @Override
    protected boolean saveForm(RequestInfo bill) {
        boolean valid = true;
        if (spnGoodType.getTag() != null) {
            // The tag is read through toString, so the id survives whatever numeric type the
            // spinner stored; a non-numeric tag would throw NumberFormatException.
            bill.setGoodsId(Integer.valueOf(spnGoodType.getTag().toString()));
            bill.setGoodsName(spnGoodType.getText().toString());
        } else {
            spnGoodType.setError(REQUIRED);
            valid = false;
        }
        if (spnPacking.getTag() != null) {
            bill.setPackingId(Integer.valueOf(spnPacking.getTag().toString()));
            bill.setPackingName(spnPacking.getText().toString());
        } else {
            spnPacking.setError(REQUIRED);
            valid = false;
        }
        // The weight unit is optional: with no choice the bill keeps its previous unit id and no
        // error is set.
        if (spnWeightUnit.getTag() != null)
            bill.setWeightUnitId(Integer.valueOf(spnWeightUnit.getTag().toString()));
        bill.setGoodsWeight(toInteger(text(edtWeight)));
        bill.setGoodsCount(toInteger(text(edtCount)));
        bill.setGoodValue(text(edtValue));
        // Weight is checked after conversion, so empty text, or text toInteger cannot turn into a
        // number, marks the field as required.
        if (bill.getGoodWeight() == null) {
            edtWeight.setError(REQUIRED);
            valid = false;
        }
        // The non-short-circuit & still calls required(edtValue), so the value field shows its
        // error even when earlier checks have already failed.
        return valid & required(edtValue);
    }
}
