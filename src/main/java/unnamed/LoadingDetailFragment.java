/*
 * Fills a detail card from the fragment's arguments and takes over the activity's submit button. A
 * press shows a blocking progress dialog and fetches the wallet over Volley. The response closes
 * the dialog and, if the wallet parses, opens the allocation dialog with a copy of the arguments
 * plus the wallet and price. Network and parse failures end in the same connection-error toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

import org.json.JSONObject;

/**
 * One residual load (the arguments ResidualGoodsAdapter puts). The activity's submit button asks
 * for its permit: it reads the driver's wallet (getWalletDriver) and opens the allocation choice
 * (ResidualAllocateDialog) with the load, the wallet, the load's price as AllocationPrice and
 * ResidualType 0 (a residual load).
 */
public class LoadingDetailFragment extends Fragment {

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loadingdetail, container, false);
        // Arguments are required: every label reads from them, so a missing bundle makes the first
        // read throw NullPointerException.
        Bundle args = getArguments();
        ((TextView) rootView.findViewById(R.id.lblGoodID)).setText(args.getString("GoodID"));
        ((TextView) rootView.findViewById(R.id.lblSalonName)).setText(args.getString("SalonName"));
        ((TextView) rootView.findViewById(R.id.lblGoodType)).setText(args.getString("GoodType"));
        ((TextView) rootView.findViewById(R.id.lblLoadingDate)).setText(args.getString("LoadingDate"));
        ((TextView) rootView.findViewById(R.id.lblOrigin)).setText(args.getString("Origin"));
        ((TextView) rootView.findViewById(R.id.lblDestination)).setText(args.getString("Destination"));
        ((TextView) rootView.findViewById(R.id.lblWeight)).setText(String.valueOf(args.getFloat("Weight")));
        ((TextView) rootView.findViewById(R.id.lblRemain)).setText(args.getString("Remain"));
        ((TextView) rootView.findViewById(R.id.lblPrice)).setText(args.getString("Price"));
        ((TextView) rootView.findViewById(R.id.lblCompanyName)).setText(args.getString("CompanyName"));
        ((TextView) rootView.findViewById(R.id.lblDescription)).setText(args.getString("GoodDescription"));
        ((TextView) rootView.findViewById(R.id.lblStatus)).setText(args.getInt("TurnOnResidual") == 1 ? R.string.TurnNeed2 : R.string.TurnNotNeed2);

        // Not cancelable, so only the response or error listener dismisses it; each press shows it
        // again.
        progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.setCancelable(false);

        // The button belongs to the activity, not this view, so each onCreateView makes it
        // visible, re-enables it, relabels it and replaces its listener.
        Button submitButton = getActivity().findViewById(R.id.btnSubmit);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
        submitButton.setText(R.string.RequestPermit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                loadWallet();
            }
        });
        return rootView;
    }

    private void loadWallet() {
        PostStringRequest request = new PostStringRequest(Request.Method.GET, AppConfig.baseUrl + "getWalletDriver?username=android_client"
                + "&token=YOUR_API_TOKEN&Offset=1&GetCount=true&Max=-1"
                + "&Mobile=" + AppUtils.getMobile() + "&UserType=2&DeviceToken=" + AppUtils.getToken(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The dialog is dismissed first so it closes even when the fragment has
                        // left its activity; the rest needs an attached fragment for getActivity
                        // and getString.
                        if (!isAdded())
                            return;
                        try {
                            // A missing key or wrong type throws and is caught below, so the
                            // allocation dialog opens only after a full parse.
                            JSONObject wallet = new JSONObject(response).getJSONObject("Response");
                            // "NoData" (no wallet yet) and null both mean an empty wallet
                            long balance = wallet.isNull("Wallet") || wallet.getString("Wallet").equals("NoData") ? 0 : wallet.getLong("Wallet");
                            openAllocation(balance);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same order as the success path: dismiss always, toast only while attached.
                progressDialog.dismiss();
                if (isAdded())
                    Toast.makeText(getActivity(), getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        });
        // Volley runs the request off the main thread and calls the listeners above on it.
        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    private void openAllocation(long wallet) {
        // Copies the arguments so the extra keys go only to the dialog and this fragment's own
        // bundle stays as received.
        Bundle args = new Bundle(getArguments());
        args.putString("Wallet", String.valueOf(wallet));
        // The load's Price text is passed again, unchanged, as AllocationPrice; an empty wallet
        // goes as "0".
        args.putString("AllocationPrice", getArguments().getString("Price"));
        args.putInt("ResidualType", 0);
        ResidualAllocateDialog dialog = new ResidualAllocateDialog();
        dialog.setArguments(args);
        // Shown through the child manager, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "ResidualAllocate");
    }
}
