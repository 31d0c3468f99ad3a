package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.WebviewActivity;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Tops up the wallet when its balance does not cover a payment: shows the balance, takes the
 * amount and opens the online payment page in WebviewActivity (TYPE 2, the wallet header). The
 * wallet grows only when the payment page confirms the payment to the server.
 */
public class ChargeWalletDialog extends Dialog {
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    public ChargeWalletDialog(Context context, String walletAmount) {
        super(context);
        setContentView(R.layout.dialog_charge_wallet);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView balanceText = findViewById(R.id.txv_wallet_balance);
        final EditText amountInput = findViewById(R.id.edt_charge_amount);
        AppCompatButton payButton = findViewById(R.id.btn_pay_online);
        AppCompatButton cancelButton = findViewById(R.id.btn_cancel_charge);

        balanceText.setText("موجودی کیف پول:" + priceFormat.format(Long.parseLong(walletAmount)) + " تومان ");
        amountInput.addTextChangedListener(new PriceTextWatcher(amountInput));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = AppUtils.digitsOnly(AppUtils.toEnglishDigits(amountInput.getText().toString()));
                if (amount.isEmpty() || Long.parseLong(amount) <= 0) {
                    amountInput.setError(getContext().getString(R.string.pleasefill));
                    return;
                }
                String url = Uri.parse(AppConfig.baseUrl + "/chargeWallet").buildUpon()
                        .appendQueryParameter("Mobile", AppUtils.getMobile())
                        .appendQueryParameter("Price", amount)
                        .build().toString();
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("TITLE", getContext().getString(R.string.wallet_charge_title));
                intent.putExtra("TYPE", 2);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }
}
