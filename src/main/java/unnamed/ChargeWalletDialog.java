package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import ir.vallavia.driver.R;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Tops up the wallet when its balance does not cover a payment: shows the balance and opens the
 * wallet's top-up dialog (PaymentDialogFragment: a card-to-card or account transfer receipt). The
 * wallet grows only when the server confirms the receipt.
 */
public class ChargeWalletDialog extends Dialog {
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    public ChargeWalletDialog(Context context, String walletAmount) {
        super(context);
        setContentView(R.layout.dialog_charge_wallet);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView balanceText = findViewById(R.id.txv_wallet_balance);
        AppCompatButton topUpButton = findViewById(R.id.btn_top_up);
        AppCompatButton cancelButton = findViewById(R.id.btn_cancel_charge);

        balanceText.setText("موجودی کیف پول:" + priceFormat.format(Long.parseLong(walletAmount)) + " تومان ");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        topUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A dialog's context may wrap the activity that shows it.
                Context activity = context;
                while (!(activity instanceof FragmentActivity)) {
                    activity = ((ContextWrapper) activity).getBaseContext();
                }
                new PaymentDialogFragment().show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                dismiss();
            }
        });
    }
}
