/*
 * Handles a click on a row's delete button by showing a confirmation dialog; only the accept
 * button continues, through ConfirmDeleteListener, while the dismiss button just closes it. The
 * adapter and holder are kept so later steps can find the row's vehicle.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.vallavia.driver.R;

class DeleteVehicleClickListener implements View.OnClickListener {
    final VehicleAdapter2.EnabledViewHolder holder;
    final VehicleAdapter2 adapter;

    DeleteVehicleClickListener(VehicleAdapter2 adapter, VehicleAdapter2.EnabledViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Dialog alert = new AlertDialog.Builder(VehicleAdapter2.getContext(this.adapter))
                .setMessage(VehicleAdapter2.getContext(this.adapter).getString(R.string.DeleteEnablesCar)).setNegativeButton(R.string.btnDismiss, null)
                .setPositiveButton(R.string.Accept, new ConfirmDeleteListener(this)).create();
        // The message and button views are looked up after show(), since the dialog builds its
        // layout when it is first shown.
        alert.show();
        TextView messageText = (TextView) alert.getWindow().findViewById(android.R.id.message);
        // button1 is the positive (accept) button and button2 the negative one.
        TextView b1 = (Button) alert.getWindow().findViewById(android.R.id.button1);
        TextView b2 = (Button) alert.getWindow().findViewById(android.R.id.button2);
        messageText.setTypeface(AppConfig.typeface);
        b1.setTextColor(ContextCompat.getColor(VehicleAdapter2.getContext(this.adapter), R.color.colorAccent));
        b2.setTextColor(Color.RED);
    }
}
