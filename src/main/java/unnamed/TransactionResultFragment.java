package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

/**
 * The last page of the wallet top-up dialog: the receipt sent from CardTransferFragment has been
 * recorded under the TransactionID argument and waits for review; the wallet is charged only when
 * the server confirms it, and the wallet list shows that once it reloads.
 */
public class TransactionResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transaction_result, container, false);

        TextView numberText = rootView.findViewById(R.id.lblTransactionNumber);
        Button closeButton = rootView.findViewById(R.id.btnCloseResult);

        if (getArguments() != null && getArguments().containsKey("TransactionID")) {
            numberText.setText(getString(R.string.transaction_tracking_number, getArguments().getInt("TransactionID")));
            numberText.setVisibility(View.VISIBLE);
        } else {
            numberText.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog detaches it, and WalletFragment then reloads the list when
                // AppUtils.selectedId is 405.
                Fragment parent = getParentFragment();
                if (parent instanceof DialogFragment) {
                    ((DialogFragment) parent).dismiss();
                } else {
                    getParentFragmentManager().popBackStack();
                }
            }
        });
        return rootView;
    }
}
