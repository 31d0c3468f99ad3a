/*
 * When the wallet dialog from a 407 reply is dismissed, calls the adapter's ItemClickListener with
 * the tapped price button, the row position and true.
 */
package unnamed;

import android.content.DialogInterface;

class ResultDismissListener implements DialogInterface.OnDismissListener {
    final PriceCheckResponseListener priceCheckResponseListener;

    ResultDismissListener(PriceCheckResponseListener priceCheckResponseListener) {
        this.priceCheckResponseListener = priceCheckResponseListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.priceCheckResponseListener.clickListener.myTurnsAdapter.clickListener.onItemClick(this.priceCheckResponseListener.itemView, this.priceCheckResponseListener.clickListener.position, true);
    }
}
