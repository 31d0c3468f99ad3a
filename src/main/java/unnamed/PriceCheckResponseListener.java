/*
 * Parses the price-check reply as JSON and branches on its "Status" value. 200 shows a success
 * toast. 407 opens an AddWalletDialog, filled from the "Response" object and the turn's username
 * and password, and reports back to the adapter's item listener when that dialog closes. 201
 * records 200 in lastStatus and shows the result dialog with a tick. Any exception, such as
 * malformed JSON or a missing key, is treated like a connection error. Other Status values give no
 * feedback, and the finally block closes the spinner on every path.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import ir.vallavia.driver.R;

import org.json.JSONObject;

class PriceCheckResponseListener implements Response.Listener<String> {
    final PriceCheckClickListener clickListener;
    final View itemView;
    final ImageView statusImage;
    final Dialog resultDialog;
    final TextView messageText;
    final ProgressDialog progressDialog;

    PriceCheckResponseListener(PriceCheckClickListener clickListener, final View itemView, final ImageView statusImage, final Dialog resultDialog, final TextView messageText, final ProgressDialog progressDialog) {
        this.clickListener = clickListener;
        this.itemView = itemView;
        this.statusImage = statusImage;
        this.resultDialog = resultDialog;
        this.messageText = messageText;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getInt throws JSONException when "Status" is missing or not numeric, which sends
            // control to the catch block.
            if (json.getInt("Status") == 200) {
                Toast.makeText(MyTurnsAdapter.getContext(this.clickListener.myTurnsAdapter), "نوبت شما با موفقیت فعال گردیده است.", Toast.LENGTH_SHORT).show();
            } else if (json.getInt("Status") == 407) {
                Dialog addWalletDialog = new AddWalletDialog(MyTurnsAdapter.getContext(this.clickListener.myTurnsAdapter), json.getJSONObject("Response").getString("DescriptionActiveTurn"), json.getJSONObject("Response").getString("Wallet"), json.getJSONObject("Response").getString("PriceActiveTurn"), ((TurnItem) MyTurnsAdapter.getTurns(this.clickListener.myTurnsAdapter).get(this.clickListener.position)).getUsername(), ((TurnItem) MyTurnsAdapter.getTurns(this.clickListener.myTurnsAdapter).get(this.clickListener.position)).getPassword());
                addWalletDialog.show();
                // The dismiss listener is attached after show(). It still fires because dismissal
                // happens later, when the user closes the dialog.
                addWalletDialog.setOnDismissListener(new ResultDismissListener(this));
            } else if (json.getInt("Status") == 201) {
                // On this branch the message text is not set, so the result dialog shows only the
                // tick with the layout's existing text.
                this.clickListener.myTurnsAdapter.lastStatus = 200;
                this.statusImage.setImageResource(R.drawable.ic_tick);
                this.resultDialog.show();
            }
        } catch (Exception e) {
            this.clickListener.myTurnsAdapter.lastStatus = 500;
            this.statusImage.setImageResource(R.drawable.ic_cros);
            this.messageText.setText(MyTurnsAdapter.getContext(this.clickListener.myTurnsAdapter).getString(R.string.ConnectionError));
            this.resultDialog.show();
        } finally {
            this.progressDialog.dismiss();
        }
    }
}
