/*
 * Builds the whole notice in its constructor, so a caller only creates it and calls show.
 */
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
 * A success notice: a title, a message and an OK button (btn_ok) that closes it.
 */
public class SuccessDialog extends Dialog {

    public SuccessDialog(Context context, String title, String message) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success);
        // A transparent window background lets the layout's own background shape show without the
        // default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width, with the height fitted to the title and message.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.txv_title)).setText(title);
        ((TextView) findViewById(R.id.txv_msg)).setText(message);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
