package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;

import ir.vallavia.driver.R;

/**
 * The support dialog of the log in screen: the support number, a button that opens the dialer
 * with it (btnCall) and one that closes the dialog (btnClose).
 */
public class SupportDialog extends Dialog {

    public SupportDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_support);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btnCall).setOnClickListener(v -> {
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + context.getString(R.string.support_phone))));
            dismiss();
        });
        findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
    }
}
