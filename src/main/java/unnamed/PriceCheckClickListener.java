/*
 * Handles a tap on a row's price button. It shows a cancelable spinner, builds a result dialog
 * without showing it, and posts a Volley request that checks price activation for the row's turn.
 * The adapter and row position are kept so the request can read the turn ID and the listeners can
 * reach the adapter. The response and error listeners receive the spinner, dialog, icon and
 * message view; they fill these in and show the dialog.
 */
package unnamed;

import com.android.volley.Request;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.vallavia.driver.R;

/**
 * The position is the row index from when the row was bound. It is used later to read the turn
 * from the adapter's list.
 */
class PriceCheckClickListener implements View.OnClickListener {
    final MyTurnsAdapter myTurnsAdapter;
    final int position;

    PriceCheckClickListener(MyTurnsAdapter myTurnsAdapter, int position) {
        this.myTurnsAdapter = myTurnsAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        ProgressDialog progressDialog = new ProgressDialog(MyTurnsAdapter.getContext(PriceCheckClickListener.this.myTurnsAdapter));
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(MyTurnsAdapter.getContext(PriceCheckClickListener.this.myTurnsAdapter).getString(R.string.waiting));
        progressDialog.setCancelable(true);
        progressDialog.show();
        final Dialog dialog = new Dialog(MyTurnsAdapter.getContext(PriceCheckClickListener.this.myTurnsAdapter));
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this call has to stay first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_register_turn);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancelable set to false, the back key and outside taps do not close the result
        // dialog.
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.lblResponce);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.img_Status);
        Button submitButton = (Button) dialog.findViewById(R.id.btnSubmit);
        // An alias of the same status ImageView, passed to both the response and the error
        // listener.
        ImageView imageView2 = imageView;
        // The tapped view passed here is the price button, and the response listener later
        // forwards it to the adapter's item listener.
        PriceCheckRequest priceCheckRequest = new PriceCheckRequest(this, Request.Method.POST, "https://api.example/apiDriver/CheckPriceActiveTurn", new PriceCheckResponseListener(this, view, imageView2, dialog, textView, progressDialog), new PriceCheckErrorListener(this, progressDialog, imageView2, textView, dialog));
        VolleyQueue.getInstance(MyTurnsAdapter.getContext(PriceCheckClickListener.this.myTurnsAdapter)).addToRequestQueue(priceCheckRequest);
    }
}
