/*
 * Shows two transfer choices and a cancel button. Each choice swaps this page for a
 * CardTransferFragment built for its mode, inside the dialog's lySelectAll container. The swap
 * goes on the back stack, so Back returns here. Cancel dismisses the enclosing dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

/**
 * The first page of the wallet top-up dialog: the driver picks card-to-card (mode 3) or account
 * transfer (mode 2), and the chosen CardTransferFragment takes this page's place in lySelectAll.
 */
public class PaymentContentFragment extends Fragment {

    /**
     * Mode codes passed to CardTransferFragment.newInstance, which decides what each one means.
     */
    private static final byte MODE_ACCOUNT = 2;
    private static final byte MODE_CARD = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_content, container, false);

        Button cardButton = rootView.findViewById(R.id.btnCardToCard);
        Button accountButton = rootView.findViewById(R.id.btnAccountTransfer);
        Button cancelButton = rootView.findViewById(R.id.btnCancelPayment);

        cardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTransfer(MODE_CARD);
            }
        });
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTransfer(MODE_ACCOUNT);
            }
        });
        // The cast assumes this page is a child of a DialogFragment; hosted anywhere else, the tap
        // throws.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        return rootView;
    }

    private void showTransfer(byte mode) {
        // When this page is the dialog's child, the parent manager is the dialog's child manager,
        // so the swap stays inside the dialog.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.lySelectAll, CardTransferFragment.newInstance(mode))
                .addToBackStack(null)
                .commit();
    }
}
