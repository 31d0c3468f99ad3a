/*
 * Shows a single button that opens AllBiddingActivity for a result. When that activity finishes
 * with RESULT_OK and notFound set to true, a long toast explains that no vehicle is available.
 * Every other result is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.AllBiddingActivity;

/**
 * MainActivity's bidding tab. It opens the bidding menu (AllBiddingActivity), which comes back
 * with notFound when no vehicle is selected for a new bidding.
 */
public class BiddingFragment extends Fragment {

    /**
     * Request code of the bidding screen; onActivityResult reacts only to results with this code.
     */
    private static final int REQUEST_BIDDING = 21;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bidding, container, false);
        Button openButton = rootView.findViewById(R.id.btnOpenBidding);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on the fragment, not the activity, so the result comes back to this
                // fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), AllBiddingActivity.class), REQUEST_BIDDING);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four tests must pass. A cancelled screen, a missing intent or notFound left false or
        // absent shows nothing.
        if (requestCode == REQUEST_BIDDING && resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra("notFound", false)) {
            Toast.makeText(getActivity(), getString(R.string.bidding_no_vehicle), Toast.LENGTH_LONG).show();
        }
    }
}
