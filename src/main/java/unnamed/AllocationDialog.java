package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import ir.vallavia.driver.R;

/**
 * Asks for the reason of an allocation cancel request: a description (edt_desc), a send button
 * (btn_yes) that the caller wires, and a close button (btn_no).
 */
public class AllocationDialog extends Dialog {

    public AllocationDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_allocation);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
    }
}
