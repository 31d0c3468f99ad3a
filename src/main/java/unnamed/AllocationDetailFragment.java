/*
 * Fills an allocation detail screen from the fragment's argument Bundle and wires up three
 * actions: dialing the company phone, accepting the allocation with a Volley form POST, and asking
 * for cancellation through Retrofit with a required reason. onCreateView builds and binds the view
 * only once and caches it in rootView, so later calls return the same view without reading the
 * arguments again. The submit button and the title live in the host activity, while the labels
 * live in the inflated layout. A successful accept writes back into AllocationListFragment's
 * static list and adapter at the "Position" argument, so that list must already hold the row.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllocationDetailFragment extends Fragment {

    /**
     * Non-null after the first onCreateView; every later call skips all lookups, bindings and
     * listener setup and just returns this view.
     */
    private View rootView;
    DriverInfo allocationPresenter = new DriverInfo();
    /**
     * Shared by the accept flow: built once in onCreateView, shown on each accept click and
     * dismissed by both Volley listeners.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_showallocation, container, false);
            // Replaces the field's initial DriverInfo with the one the factory returns.
            allocationPresenter = (new AllocationPresenterFactory()).getUserInfo();
            // Looked up in the activity's layout rather than in rootView, so the host activity
            // must provide btnSubmit (and title below) before this fragment builds its view.
            final Button submitButton = (Button) getActivity().findViewById(R.id.btnSubmit);
            progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
            // Full screen width, with the height fitted to the content.
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle(getString(R.string.waiting));
            TextView txtTitle = (TextView) getActivity().findViewById(R.id.title);
            final TextView lblGoodType = (TextView) rootView.findViewById(R.id.lblGoodType);
            final TextView lblGoodID = (TextView) rootView.findViewById(R.id.lblGoodID);
            final TextView lblAllocationDate = (TextView) rootView.findViewById(R.id.lblAllocationDate);
            final TextView lblAmount = (TextView) rootView.findViewById(R.id.lblAmount);
            final TextView lblWeight = (TextView) rootView.findViewById(R.id.lblWeight);
            final TextView lblPrice = (TextView) rootView.findViewById(R.id.lblPrice);
            TextView lblCompanyName = (TextView) rootView.findViewById(R.id.lblCompanyName);
            TextView lblDescription = (TextView) rootView.findViewById(R.id.lblDescription);
            final TextView lblTurnID = (TextView) rootView.findViewById(R.id.lblTurnID);
            final TextView lblDriverName = (TextView) rootView.findViewById(R.id.lblDriverName);
            final TextView lblDriverSmartNumber = (TextView) rootView.findViewById(R.id.lblDriverSmartNumber);
            final TextView lblLoadingDate = (TextView) rootView.findViewById(R.id.lblLoadingDate);
            final TextView lblOrigin = (TextView) rootView.findViewById(R.id.lblOrigin);
            final TextView lblDestination = (TextView) rootView.findViewById(R.id.lblDestination);
            final TextView lblVehicleType = (TextView) rootView.findViewById(R.id.lblVehicleType);
            final TextView lblSalonName = (TextView) rootView.findViewById(R.id.lblSalonName);
            final TextView lblShipmentText = (TextView) rootView.findViewById(R.id.lblShipmentText);
            TextView txtCanceled = (TextView) rootView.findViewById(R.id.txtCanceled);
            final ImageView imageUnit = (ImageView) rootView.findViewById(R.id.imageview45);
            final Button btnCall = (Button) rootView.findViewById(R.id.btnCall);
            final Button btnAccept = (Button) rootView.findViewById(R.id.btnAccept);

            // Every getArguments() read below assumes the fragment was created with a non-null
            // Bundle; missing String keys read as null, and missing int, float or boolean keys
            // read as 0, 0.0 or false.
            txtTitle.setText(getString(R.string.allocation_number) + " " + getArguments().getString("AllocationID"));
            lblGoodType.setText(getArguments().getString("GoodType"));
            lblAllocationDate.setText(getArguments().getString("AllocationDate"));
            lblLoadingDate.setText(getArguments().getString("LoadingDate"));
            lblAmount.setText(getArguments().getString("Amount"));
            // Weight is stored as a float, so a weight of 12 shows as "12.0".
            lblWeight.setText(String.valueOf(getArguments().getFloat("Weight")));
            lblPrice.setText(getString(R.string.AllocationPrice, getArguments().getString("Price")));
            lblCompanyName.setText(getString(R.string.CompanyName) + getArguments().getString("CompanyName"));
            lblDescription.setText(getArguments().getString("GoodDescription"));
            lblTurnID.setText(getArguments().getString("TurnID"));
            lblDriverName.setText(getArguments().getString("DriverName"));
            lblDriverSmartNumber.setText(getArguments().getString("Plaque"));
            lblLoadingDate.setText(getArguments().getString("LoadingDate"));
            lblOrigin.setText(getArguments().getString("Origin"));
            lblDestination.setText(getArguments().getString("Destination"));
            lblVehicleType.setText(getArguments().getString("VehicleType"));
            lblSalonName.setText(getArguments().getString("SalonName"));
            lblGoodID.setText(getArguments().getString("GoodID"));
            // Status 1 shows the canceled label and hides and disables the activity's submit
            // button; any other value shows and enables it again, which is needed because the
            // button outlives this fragment and can keep the state an earlier detail screen left
            // on it.
            if (getArguments().getInt("Status") == 1) {
                txtCanceled.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            } else {
                txtCanceled.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setEnabled(true);
            }

            // Amounts are shown without a trailing ".0"
            if (getArguments().getInt("ShipmentType") == 0) {
                imageUnit.setImageResource(R.drawable.ic_truck_profile_black);
                lblShipmentText.setVisibility(View.GONE);
                // Overrides the plain amount set above; with ShipmentType 0 and Amount "3.0" the
                // regex strips the final ".0", giving the vehicle-count label followed by " 3",
                // while "3.5" stays unchanged. Any ShipmentType other than 0 or 1 keeps the raw
                // amount and the layout's default icon.
                lblAmount.setText(getString(R.string.VehicleCount) + " " + getArguments().getString("Amount").replaceAll("\\.0$", ""));
            } else if (getArguments().getInt("ShipmentType") == 1) {
                // Weight-based shipment: the weight icon and the extra shipment text are shown.
                imageUnit.setImageResource(R.drawable.ic_goodsweight);
                lblShipmentText.setVisibility(View.VISIBLE);
                lblAmount.setText(getArguments().getString("Amount").replaceAll("\\.0$", ""));
            }

            // CompanyPhone must be present because equals is called on it; INVISIBLE hides the
            // call button but keeps its space in the layout.
            if (getArguments().getString("CompanyPhone").equals("")) {
                btnCall.setVisibility(View.INVISIBLE);
            }
            btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                    // rather than placing the call.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getArguments().getString("CompanyPhone")));
                    startActivity(intent);
                }
            });

            // A missing VerifiedByDriver key reads as false, so the accept button is shown.
            if (getArguments().getBoolean("VerifiedByDriver")) {
                btnAccept.setVisibility(View.GONE);
            } else {
                btnAccept.setVisibility(View.VISIBLE);
            }

            // Each tap opens a new AllocationDialog; its yes button sends the cancellation request
            // only when the reason field is not empty.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AllocationDialog d = new AllocationDialog(getContext());
                    d.show();
                    final AppCompatButton btn_yes = d.findViewById(R.id.btn_yes);
                    final EditText text = d.findViewById(R.id.edt_desc);

                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only an empty string is refused; a reason made of spaces passes and
                            // is sent as typed.
                            if (!text.getText().toString().equals("")) {

                                // A separate wait dialog for each submission, so it shares no
                                // state with the accept flow's progressDialog.
                                final ProgressDialog waitDialog = new ProgressDialog(getActivity(), R.style.progressDialog);
                                waitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                waitDialog.setMessage(getContext().getString(R.string.waiting));
                                waitDialog.show();

                                TransportApi driverApi = RetrofitClient.getClient().create(TransportApi.class);
                                // Sends the API username and token, the device's mobile number and
                                // token from AppUtils, the allocation ID and the typed reason.
                                Call<StatusResponse> apiResponse3Call = driverApi.cancelRequestAllocation("YOUR_API_USERNAME",
                                        "YOUR_API_TOKEN", AppUtils.getMobile(), AppUtils.getToken(),
                                        getArguments().getString("AllocationID"),
                                        text.getText().toString());

                                // Asynchronous; Retrofit on Android delivers these callbacks on
                                // the main thread, so they can show toasts and dismiss dialogs
                                // directly.
                                apiResponse3Call.enqueue(new Callback<StatusResponse>() {
                                    @Override
                                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                                        // On a transport failure the cancel dialog stays open, so
                                        // the user can try again.
                                        Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                                        waitDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                                        // Dismissed first, so any HTTP response closes the wait
                                        // dialog whichever branch follows.
                                        waitDialog.dismiss();

                                        // Success needs both HTTP 200 and a body code of 200; for
                                        // example, HTTP 200 with body code 400 shows 400 with the
                                        // server's message and leaves the cancel dialog open,
                                        // while HTTP 500 shows a toast ending in 500.
                                        if (response.code() == 200 && response.isSuccessful()) {
                                            if (response.body().getCode() ==200){
                                                Toast.makeText(getContext(), "درخواست شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                                                // Only a confirmed cancellation closes the reason
                                                // dialog.
                                                d.dismiss();
                                            }else {
                                                Toast.makeText(getContext(), response.body().getCode()+" خطا "+response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                            }

                                        } else Toast.makeText(getContext(), "خطا" + response.code(), Toast.LENGTH_SHORT).show();

                                    }
                                });

                            } else {
                                // Marks the field with an error and sends nothing.
                                text.setError("این فیلد الزامی می باشد.");
                            }
                        }
                    });

                }
            });

            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stays up until one of the two Volley listeners dismisses it.
                    progressDialog.show();
                    PostStringRequest stringRequest = new PostStringRequest(Request.Method.POST, "https://app.example/apiDriver/acceptAllocation", new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();
                            // Only a body exactly equal to "200" counts as accepted; any other
                            // body just closes the progress dialog and shows no message.
                            if (response.equals("200")) {
                                btnAccept.setVisibility(View.GONE);
                                // Updates the shared row at the Position argument and redraws only
                                // that item, so the list shows the allocation as verified without
                                // reloading; Position must be a valid index in
                                // AllocationListFragment.allocations.
                                AllocationListFragment.allocations.get(getArguments().getInt("Position")).setVerifiedByDriver(true);
                                AllocationListFragment.adapter.notifyItemChanged(getArguments().getInt("Position"));
                                Toast.makeText(getActivity(), getString(R.string.accept_allocation_successfully), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley error, network or HTTP, produces the same
                            // connection-error toast.
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("username", "YOUR_API_USERNAME");
                            params.put("token", "YOUR_API_TOKEN");
                            params.put("Mobile", AppUtils.getMobile());
                            params.put("DeviceToken", AppUtils.getToken());
                            params.put("TurnID", getArguments().getString("TurnID"));
                            params.put("AllocationID", getArguments().getString("AllocationID"));
                            return params;
                        }
                    };
                    // Queued on the singleton queue; the result arrives later through the
                    // listeners above.
                    VolleyQueue.getInstance(getActivity()).addToRequestQueue(stringRequest);
                }

            });

        }
        // The same cached view is returned on every call.
        return rootView;
    }

}
