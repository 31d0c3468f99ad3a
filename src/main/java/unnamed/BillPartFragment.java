package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * A sub-form of RequestBillOfLadingFragment (receiver, driver, vehicle, good, price,
 * description). It edits the RequestInfo held by the activity's SenderViewModel: the form is
 * filled from it, submit writes the fields back and stores it again, and the form closes only
 * when every check passes.
 */
public abstract class BillPartFragment extends Fragment {

    protected static final String REQUIRED = "این فیلد الزامی می باشد.";

    protected View rootView;
    protected RequestInfo bill;
    private SenderViewModel viewModel;

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected abstract void fillForm(RequestInfo bill);

    /**
     * Writes the entered values into bill and marks the fields that fail a check.
     *
     * @return true when every check passes
     */
    protected abstract boolean saveForm(RequestInfo bill);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The form is drawn over the summary, so touches must not reach the cards below it.
        rootView.setClickable(true);
        bindViews();
        Button backButton = rootView.findViewById(ir.vallavia.driver.R.id.btn_back);
        Button submitButton = rootView.findViewById(ir.vallavia.driver.R.id.btn_submit);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });
        viewModel = new ViewModelProvider(requireActivity()).get(SenderViewModel.class);
        viewModel.getRequestInfo().observe(getViewLifecycleOwner(), newBill -> {
            bill = newBill;
            fillForm(newBill);
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bill == null)
                    return;
                boolean valid = saveForm(bill);
                viewModel.setRequestInfo(bill);
                if (valid)
                    getParentFragmentManager().popBackStack();
            }
        });
        return rootView;
    }

    protected static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Puts a value into a field unless it is null or blank, so text already typed is kept.
     */
    protected static void show(EditText editText, Object value) {
        if (value != null && !value.toString().trim().equals(""))
            editText.setText(value.toString());
    }

    /**
     * Marks an empty field as required.
     *
     * @return true when the field has text
     */
    protected static boolean required(EditText editText) {
        if (text(editText).equals("")) {
            editText.setError(REQUIRED);
            return false;
        }
        return true;
    }

    /**
     * A mobile number has 11 digits and starts with 09, as SenderFragment checks it.
     */
    protected static boolean mobile(EditText editText) {
        String value = text(editText);
        if (value.length() != 11 || !value.startsWith("09")) {
            editText.setError("شماره وارد شده صحیح نمی باشد.");
            return false;
        }
        return true;
    }

    protected static Integer toInteger(String text) {
        try {
            return Integer.valueOf(AppUtils.toEnglishDigits(text).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
