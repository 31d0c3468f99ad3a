package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;

/**
 * Keeps a price field grouped by thousands while the user types, for example "1500000" becomes
 * "1,500,000". Persian and Arabic digits turn into ASCII ones and anything else is dropped, so the
 * callers can strip the commas and parse the rest as a number.
 */
public class PriceTextWatcher implements TextWatcher {

    private final EditText editText;

    public PriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String digits = AppUtils.digitsOnly(AppUtils.toEnglishDigits(text));
        String formatted = digits.isEmpty() ? "" : AppUtils.decimalFormat.format(new BigInteger(digits));
        if (formatted.equals(text)) {
            return;
        }
        // Setting the text calls the watchers again, so this one steps aside meanwhile.
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }
}
