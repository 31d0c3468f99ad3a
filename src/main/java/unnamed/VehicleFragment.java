/*
 * Fills BillPartFragment's hooks. The inputs and the loader-type choices are set up when the views
 * are bound. fillForm copies a RequestInfo into the inputs, and saveForm copies them back and
 * reports whether this part is complete.
 */
package unnamed;

import android.widget.EditText;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;

/**
 * Sub-form for the vehicle: plate number, plate serial and loader type (from the local vehicle
 * type table).
 */
public class VehicleFragment extends BillPartFragment {

    private EditText edtPlateNumber, edtPlateSerial;
    private CustomSpinner spnLoaderType;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_bill_vehicle;
    }

    @Override
    protected void bindViews() {
        edtPlateNumber = rootView.findViewById(R.id.edt_plate_number);
        edtPlateSerial = rootView.findViewById(R.id.edt_plate_serial);
        spnLoaderType = rootView.findViewById(R.id.spn_loader_type);
        // Each row of the vehicle type table becomes an id-and-name pair for the spinner. If the
        // table is empty there is nothing to pick, and saveForm then always fails on the loader
        // type.
        ArrayList<ItemInfo> loaderTypes = new ArrayList<>();
        for (GoodsSortItem item : new ReferenceDataDao().getVehicleTypes()) {
            loaderTypes.add(new ItemInfo(item.getId(), item.getName()));
        }
        spnLoaderType.setItems(getContext(), loaderTypes, 2);
    }

    @Override
    protected void fillForm(RequestInfo bill) {
        show(edtPlateNumber, bill.getPlateNumber());
        show(edtPlateSerial, bill.getPlateSerial());
        // The spinner keeps the chosen id in its tag and shows the name as text. When the bill has
        // no id the tag stays empty, and saveForm reports the field as missing.
        if (bill.getLoaderTypeId() != null) {
            spnLoaderType.setTag(bill.getLoaderTypeId());
            spnLoaderType.setText(bill.getLoaderTypeName());
        }
    }

    @Override
    protected boolean saveForm(RequestInfo bill) {
        bill.setPlaque(text(edtPlateNumber));
        bill.setPlaqueSerial(text(edtPlateSerial));
        // The non-short-circuit & runs both checks, so each empty field gets its error marked, not
        // just the first one.
        boolean valid = required(edtPlateNumber) & required(edtPlateSerial);
        if (spnLoaderType.getTag() != null) {
            bill.setVehicleTypeId(Integer.valueOf(spnLoaderType.getTag().toString()));
            bill.setVehicleTypeName(spnLoaderType.getText().toString());
        } else {
            spnLoaderType.setError(REQUIRED);
            valid = false;
        }
        return valid;
    }
}
