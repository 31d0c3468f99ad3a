package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;

import ir.vallavia.driver.R;

/**
 * Tells of a newer version that is not forced: the driver may download it or go on.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btnDownload).setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.driverapp.example/download")));
        });
        findViewById(R.id.btnLater).setOnClickListener(v -> dismiss());
    }
}
