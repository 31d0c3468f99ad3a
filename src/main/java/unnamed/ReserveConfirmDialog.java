package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ir.vallavia.driver.R;

/**
 * Shown when reserving a turn costs money: the server's price message, the wallet balance and the
 * amount the reservation needs. The caller wires the confirm button (btn_yes); btn_no closes it.
 */
public class ReserveConfirmDialog extends Dialog {

    public ReserveConfirmDialog(Context context, String priceMessage, String balance, String requiredAmount) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reserve_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.txv_msg)).setText(priceMessage);
        ((TextView) findViewById(R.id.txv_balance)).setText(balance);
        ((TextView) findViewById(R.id.txv_required_amount)).setText(requiredAmount);
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
    }
}
