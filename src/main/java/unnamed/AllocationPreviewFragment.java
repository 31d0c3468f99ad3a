/*
 * Shows a preview of a load allocation built from the fragment's argument Bundle and, when the
 * driver confirms, runs a two-step POST exchange through the shared Volley queue. The Next button
 * first posts CheckPriceActiveTurn. A 200 reply leads to proceedAllocation, which posts Allocate,
 * and a 407 reply opens a wallet dialog whose yes button also leads there. Both steps report
 * through one reusable result dialog built in onCreateView, and they record the outcome in
 * ResultStatus so the dialog's submit button knows whether to close the activity or just the
 * dialog. turnId, driverInfo and txtWeight are set in onCreateView and read later, when Volley
 * asks each request for its parameters.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AllocationPreviewFragment extends Fragment {

    /**
     * Outcome of the last request, read by the result dialog's submit button: -1 until a reply
     * arrives, 200 after a permit is issued, 500 after any failure. While it is -1 the button does
     * nothing.
     */
    int ResultStatus = -1;
    private View rootView;
    /**
     * Set from the TurnID argument in both branches of the residual-turn check. It is null when
     * that key is absent, and then neither request sends a TurnID parameter.
     */
    private String turnId;


    /**
     * Indeterminate and not cancelable, so the driver cannot close it by hand; only the request
     * listeners dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * One result dialog is reused for every outcome: each listener sets lblResponce and iv_Status
     * before showing it.
     */
    Dialog dialog;
    ImageView iv_Status;
    TextView lblResponce;
    EditText txtWeight;
    /**
     * Replaced in onCreateView by the presenter factory's instance; its MelliCode feeds both
     * requests and its names feed Allocate.
     */
    DriverInfo driverInfo = new DriverInfo();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_allocation_preview, container, false);
        driverInfo = new AllocationPresenterFactory().getDriverInfo();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.setCancelable(false);


        TextView title = rootView.findViewById(R.id.title);
        ImageView img_header1 = rootView.findViewById(R.id.img_header1);
        img_header1.setImageResource(R.drawable.ic_allocation_white);
        title.setText(getString(R.string.AllocationPreview));

        Button btnCall = rootView.findViewById(R.id.btnCall);
        ViewGroup lyTon = rootView.findViewById(R.id.lyTon);
        Button btnBack = rootView.findViewById(R.id.btnBack);
        Button btnNext = rootView.findViewById(R.id.btnNext);
        ImageView imageview45 = rootView.findViewById(R.id.imageview45);
        TextView lblShipmentText = rootView.findViewById(R.id.lblShipmentText);

        TextView lblPrice = rootView.findViewById(R.id.lblPrice);
        TextView lblCompanyName = rootView.findViewById(R.id.lblCompanyName);
        TextView lblStatus = rootView.findViewById(R.id.lblStatus);
        TextView lblDescription = rootView.findViewById(R.id.lblDescription);
        TextView lblLoadingDate = rootView.findViewById(R.id.lblLoadingDate);
        TextView lblAmount = rootView.findViewById(R.id.lblAmount);
        TextView lblWeight = rootView.findViewById(R.id.lblWeight);
        TextView lblGoodType = rootView.findViewById(R.id.lblGoodType);
        TextView lblOrigin = rootView.findViewById(R.id.lblOrigin);
        TextView lblSmartNumber = rootView.findViewById(R.id.lblSmartNumber);
        TextView lblVehicleType = rootView.findViewById(R.id.lblVehicleType);
        TextView lblVSmartNumber = rootView.findViewById(R.id.lblVSmartNumber);
        TextView lblTurnNumber = rootView.findViewById(R.id.lblTurnNumber);
        TextView lblSalonName = rootView.findViewById(R.id.lblSalonName);
        TextView lblDriverName = rootView.findViewById(R.id.lblDriverName);
        TextView lblDestination = rootView.findViewById(R.id.lblDestination);
        TextView lblVPlaque = rootView.findViewById(R.id.lblVPlaque);
        txtWeight = rootView.findViewById(R.id.txtWeight);

        // The price argument is passed as a format argument into the AllocationPrice2 string
        // resource rather than shown bare.
        lblPrice.setText(getString(R.string.AllocationPrice2, getArguments().getString("AllocationPrice")));
        lblCompanyName.setText(getArguments().getString("CompanyName"));
        lblDescription.setText(getArguments().getString("GoodDescription"));
        lblLoadingDate.setText(getArguments().getString("LoadingDate"));
        lblGoodType.setText(getArguments().getString("GoodType"));
        lblOrigin.setText(getArguments().getString("Origin"));
        // Weight is stored as a float, so 12.5f shows as 12.5; a missing key reads as 0.0 through
        // Bundle's default.
        lblWeight.setText(String.valueOf(getArguments().getFloat("Weight")));
        lblDestination.setText(getArguments().getString("Destination"));

        // Shown as capacity, a dash, then loader type; a missing name is concatenated as the text
        // null.
        lblVehicleType.setText(
                getArguments().getString("VehicleCapacityName") + " - " +
                        getArguments().getString("VehicleLoaderTypeName"));
        lblVSmartNumber.setText(getArguments().getString("VehicleSmartNumber"));
        lblSalonName.setText(getArguments().getString("SalonName"));
        lblDriverName.setText(
                getArguments().getString("DriverFName") + " " + getArguments().getString("DriverLName"));
        lblVPlaque.setText(
                getArguments().getString("CarTag") + "-" +
                        getArguments().getString("CarTagSeries"));

        txtWeight.setText(getArguments().getString(""));

        // The result dialog is built once here. FEATURE_NO_TITLE has to be requested before
        // setContentView, because the window rejects feature requests once content is set.
        dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_register_turn);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the dialog closes only through btnSubmit.
        dialog.setCancelable(false);

        lblResponce = dialog.findViewById(R.id.lblResponce);
        iv_Status = dialog.findViewById(R.id.img_Status);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 200 result finishes the whole activity. A 500 result only closes the dialog,
                // so the driver can retry from this screen.
                if (ResultStatus == 200) {
                    dialog.dismiss();
                    getActivity().finish();
                } else if (ResultStatus == 500) {
                    dialog.dismiss();
                }
            }
        });


        // A TurnOnResidual of 0 marks a load that needs no turn: the turn number is hidden and the
        // status is shown in green. Any other value shows the turn number and a red status. turnId
        // comes from the same argument either way.
        if (getArguments().getInt("TurnOnResidual") == 0) {
            turnId = getArguments().getString("TurnID");
            lblStatus.setText(getActivity().getString(R.string.TurnNotNeed2));
            lblStatus.setTextColor(getActivity().getResources().getColor(R.color.colorLEDGreen));
            lblTurnNumber.setVisibility(View.GONE);
        } else {
            turnId = getArguments().getString("TurnID");
            lblTurnNumber.setVisibility(View.VISIBLE);
            lblTurnNumber.setText(getArguments().getString("TurnID"));
            lblStatus.setText(getActivity().getString(R.string.TurnNeed2));
            lblStatus.setTextColor(getActivity().getResources().getColor(R.color.colorLEDRed));
        }

        // A ShipmentType of 0 hides the ton input and its text, so Next sends -1 as Ton. A value
        // of 1 shows them and makes a ton entry mandatory. Any other value keeps the layout's own
        // visibility, and that visibility then decides what Next does.
        if (getArguments().getInt("ShipmentType") == 0) {
            lyTon.setVisibility(View.GONE);
            imageview45.setImageResource(R.drawable.ic_truck_profile_black);
            lblShipmentText.setVisibility(View.GONE);
        } else if (getArguments().getInt("ShipmentType") == 1) {
            lyTon.setVisibility(View.VISIBLE);
            imageview45.setImageResource(R.drawable.ic_goodsweight);
            lblShipmentText.setVisibility(View.VISIBLE);
        }

        // CompanyPhone must be present. An empty value hides the call button with INVISIBLE, which
        // keeps its space in the layout.
        if (getArguments().getString("CompanyPhone").equals("")) {
            btnCall.setVisibility(View.INVISIBLE);
        }

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a tel: URI hands the number to a dialer rather than placing the
                // call directly.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getArguments().getString("CompanyPhone")));
                startActivity(intent);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous fragment on the back stack without sending anything.
                getFragmentManager().popBackStack();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ton layout's visibility decides the rule. When it is shown, an empty field
                // blocks the request with an inline error. When it is hidden, Ton is forced to -1
                // so Allocate always receives a value.
                if (lyTon.getVisibility() == View.VISIBLE) {
                    if (txtWeight.length() == 0) {
                        txtWeight.setError(getString(R.string.PleaseFillRequestedTon));
                        return;
                    } else {
                        txtWeight.setError(null);
                    }
                } else {
                    txtWeight.setText("-1");
                }

                // Shown before the request is queued; it is dismissed in the finally block or in
                // the error listener, or once Allocate has been sent, by Allocate's listeners.
                progressDialog.show();

                // The active-turn price is checked first; the allocation request follows on success
                PostStringRequest request =
                        new PostStringRequest(Request.Method.POST, "https://app.example/apiDriver/CheckPriceActiveTurn", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Records whether Allocate was queued. If it was, the finally
                                // block leaves the progress dialog up for Allocate's listeners to
                                // close.
                                boolean allocationSent = false;
                                try {
                                    JSONObject responseBody = new JSONObject(response);
                                    // Status 200 means the price check passed, and Allocate is
                                    // posted at once. Status 201 means this check already issued
                                    // the permit, so the success dialog is shown directly. Any
                                    // other status only dismisses the progress dialog.
                                    if (responseBody.getInt("Status") == 200) {
                                        proceedAllocation();
                                        allocationSent = true;
                                    } else if (responseBody.getInt("Status") == 407) {
                                        AddWalletDialog addWalletDialog =
                                                new AddWalletDialog(requireContext(), responseBody.getJSONObject("Response").getString("DescriptionActiveTurn"),
                                                        responseBody.getJSONObject("Response").getString("Wallet"),
                                                        responseBody.getJSONObject("Response").getString("PriceActiveTurn"), getArguments().getString("Username"), getArguments().getString("Password"));
                                        addWalletDialog.show();
                                        AppCompatButton yes = addWalletDialog.findViewById(R.id.btn_yes);
                                        AppCompatButton add_wallet = addWalletDialog.findViewById(R.id.btn_add_wallet);
                                        // Wallet and price arrive as strings, and a non-integer
                                        // value throws NumberFormatException, which the catch
                                        // below reports as a connection error. With wallet 5000
                                        // and price 3000 only the yes button shows; with wallet
                                        // 2000 only the add-wallet button does.
                                        int wallet = Integer.parseInt(responseBody.getJSONObject("Response").getString("Wallet"));
                                        int price = Integer.parseInt(responseBody.getJSONObject("Response").getString("PriceActiveTurn"));
                                        if (wallet >= price) {
                                            add_wallet.setVisibility(View.GONE);
                                            yes.setVisibility(View.VISIBLE);
                                        } else {
                                            add_wallet.setVisibility(View.VISIBLE);
                                            yes.setVisibility(View.GONE);
                                        }
                                        // Yes posts Allocate after this listener's finally block
                                        // has already closed the progress dialog; Allocate's own
                                        // listeners still show the result dialog.
                                        yes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                addWalletDialog.dismiss();
                                                proceedAllocation();
                                            }
                                        });
                                    } else if (responseBody.getInt("Status") == 201) {
                                        ResultStatus = 200;
                                        lblResponce.setText("مجوز بارگیری صادر شد");
                                        iv_Status.setImageResource(R.drawable.ic_tick);
                                        dialog.show();
                                    }
                                } catch (Exception e) {
                                    // Any JSON parse error, missing key or number format failure
                                    // lands here. It is reported as a connection error with
                                    // ResultStatus 500, so the submit button only closes the
                                    // dialog.
                                    ResultStatus = 500;
                                    iv_Status.setImageResource(R.drawable.ic_cros);
                                    lblResponce.setText(getString(R.string.ConnectionError));
                                    dialog.show();
                                } finally {
                                    if (!allocationSent) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network and HTTP failures close the progress dialog and show the
                                // same connection-error result as a parse failure.
                                progressDialog.dismiss();
                                ResultStatus = 500;
                                iv_Status.setImageResource(R.drawable.ic_cros);
                                lblResponce.setText(getString(R.string.ConnectionError));
                                dialog.show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> p = new HashMap<>();
                                p.put("username", "android_client");
                                p.put("token", "YOUR_API_TOKEN");
                                p.put("Mobile", AppUtils.getMobile());
                                p.put("DeviceToken", AppUtils.getToken());
                                // A load taken without a turn has none to send
                                if (turnId != null) {
                                    p.put("TurnID", turnId);
                                }
                                p.put("MelliCode", driverInfo.getMelliCode());
                                p.put("DriverFName", getArguments().getString("DriverFName"));
                                p.put("DriverLName", getArguments().getString("DriverLName"));
                                return p;
                            }
                        };
                // Volley delivers both listeners on the main thread, which is why they can update
                // views directly.
                VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
            }
        });

        return rootView;
    }

    /**
     * Posts Allocate with the load, vehicle, driver and ton details and maps its reply onto the
     * result dialog. It is called from the price-check listener on status 200 or from the wallet
     * dialog's yes button, and it relies on the view fields set in onCreateView.
     */
    private void proceedAllocation() {
        PostStringRequest request = new PostStringRequest(Request.Method.POST, "https://app.example/apiDriver/Allocate", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // A 403 reply carries a failure code in Message. Codes -1 to -6 each map to a
                    // fixed message, and -5 also inserts the Extra value into its text. Any other
                    // Message is read as an object whose TextOperator text is shown. Every 403
                    // case sets ResultStatus to 500.
                    if (jsonResponse.getInt("Status") == 403) {
                        if (jsonResponse.getString("Message").equals("-1")) {
                            ResultStatus = 500;
                            lblResponce.setText("شماره نوبت اشتباه است");
                            iv_Status.setImageResource(R.drawable.ic_cros);
                            dialog.show();
                        } else if (jsonResponse.getString("Message").equals("-2")) {
                            ResultStatus = 500;
                            lblResponce.setText("موجودی شما کافی نمی باشد");
                            iv_Status.setImageResource(R.drawable.ic_cros);
                            dialog.show();
                        } else if (jsonResponse.getString("Message").equals("-3")) {
                            ResultStatus = 500;
                            lblResponce.setText("در صدور مجوز مشکلی پیش آمده است");
                            iv_Status.setImageResource(R.drawable.ic_cros);
                            dialog.show();
                        } else if (jsonResponse.getString("Message").equals("-4")) {
                            ResultStatus = 500;
                            lblResponce.setText("شما نوبت فعالی در این سالن ندارید");
                            iv_Status.setImageResource(R.drawable.ic_cros);
                            dialog.show();
                        } else if (jsonResponse.getString("Message").equals("-5")) {
                            ResultStatus = 500;
                            lblResponce.setText(String.format("این نوبت تنها منحصر به کد بار %s می باشد", jsonResponse.getString("Extra")));
                            iv_Status.setImageResource(R.drawable.ic_cros);
                            dialog.show();
                        } else if (jsonResponse.getString("Message").equals("-6")) {
                            ResultStatus = 500;
                            lblResponce.setText("شما مجاز به دریافت مجوز در این سالن نیستید.");
                            iv_Status.setImageResource(R.drawable.ic_cros);
                            dialog.show();
                        } else {
                            ResultStatus = 500;
                            // If Message is plain text, reading it as an object throws, and the
                            // catch block shows the connection-error message instead.
                            lblResponce.setText(jsonResponse.getJSONObject("Message").getString("TextOperator"));
                            iv_Status.setImageResource(R.drawable.ic_cros);
                            dialog.show();
                        }
                    } else if (jsonResponse.getInt("Status") == 407) {
                        AddWalletDialog addWalletDialog =
                                new AddWalletDialog(requireContext(), jsonResponse.getJSONObject("Message").getString("DescriptionActiveTurn"),
                                        jsonResponse.getJSONObject("Message").getString("Wallet"),
                                        jsonResponse.getJSONObject("Message").getString("PriceActiveTurn"), getArguments().getString("Username"), getArguments().getString("Password"));

                        addWalletDialog.show();
                    } else if (jsonResponse.getInt("Status") == 201) {
                        ResultStatus = 200;
                        lblResponce.setText("مجوز بارگیری صادر شد");
                        iv_Status.setImageResource(R.drawable.ic_tick);
                        dialog.show();
                    }
                } catch (Exception e) {
                    ResultStatus = 500;
                    iv_Status.setImageResource(R.drawable.ic_cros);
                    lblResponce.setText(getString(R.string.ConnectionError));
                    dialog.show();
                } finally {
                    // Always dismissed here, which also closes the progress dialog the price check
                    // left open when allocationSent was set.
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                ResultStatus = 500;
                iv_Status.setImageResource(R.drawable.ic_cros);
                lblResponce.setText(getString(R.string.ConnectionError));
                dialog.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username", "android_client");
                params.put("token", "YOUR_API_TOKEN");
                params.put("Mobile", AppUtils.getMobile());
                params.put("DeviceToken", AppUtils.getToken());
                if (turnId != null) {
                    params.put("TurnID", turnId);
                }
                params.put("GoodID", getArguments().getString("GoodID"));
                params.put("SalonID", String.valueOf(getArguments().getInt("SalonID")));
                params.put("TerminalID", String.valueOf(getArguments().getInt("TerminalID")));
                // VSmartNumber is sent only when the argument exists. SalonID, TerminalID and
                // Owner go through getInt, so a missing key sends 0.
                if (getArguments().getString("VehicleSmartNumber") != null) {
                    params.put("VSmartNumber", getArguments().getString("VehicleSmartNumber"));
                }
                params.put("MelliCode", driverInfo.getMelliCode());
                params.put("DriverFName", getArguments().getString("DriverFName"));
                params.put("DriverLName", getArguments().getString("DriverLName"));
                // Either the typed weight or the -1 that Next writes when the ton input is hidden.
                params.put("Ton", txtWeight.getText().toString());
                // The operator fields reuse the driver's own MelliCode and name from driverInfo.
                params.put("OperatorMelliCode", driverInfo.getMelliCode());
                params.put("OperatorName", driverInfo.getFirstName() + " " + driverInfo.getLastName());
                params.put("PhoneNumber", getArguments().getString("PhoneNumber"));
                // The Owner argument is sent under the key Own.
                params.put("Own", String.valueOf(getArguments().getInt("Owner")));
                return params;
            }
        };

        VolleyQueue.getInstance(getActivity()).addToRequestQueue(request);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        // Puts a fixed entry into the saved state before the superclass adds its own, so the
        // Bundle always holds at least one entry.
        String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
        String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE);

        super.onSaveInstanceState(outState);
    }


}
