/*
 * Shows a summary of a bill-of-lading request and sends it to the server. The request lives in a
 * SenderViewModel scoped to the activity. The cards open editor fragments on top of this screen,
 * and the view model observer redraws the summary through showBill whenever a value is delivered.
 * On submit, owner and vehicle fields are filled from AppConfig and the good value and price go
 * through AppUtils.digitsOnly. The request is then checked by hasInvalidFields and posted field by
 * field through TransportApi.addRequest. A success shows the returned tracking code, and tapping
 * OK opens SendPhoto in a fresh task.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import java.util.Objects;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.SendPhoto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The same instance can have onCreateView called more than once, so the inflated view and every
 * listener hang off the cached rootView rather than being rebuilt.
 */
public class RequestBillOfLadingFragment extends Fragment
{
    /**
     * A non-null value means the views are bound and the listeners are already attached, which is
     * what the check in onCreateView relies on.
     */
    private View rootView;
    /**
     * Each of these cards, together with priceCard, opens its own editor fragment when tapped.
     */
    private CardView senderCard, deliveryCard, driverCard, vehicleCard, goodCard, descCard;
    private CardView priceCard;
    /**
     * A new dialog is made on each submit that passes validation, and both network callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    private Button backButton, submitButton;
    private TextView descText;
    private TextView driverText;
    private TextView priceText;
    private TextView senderText;
    private TextView receiverText;
    private TextView goodText;
    private TextView vehicleText;
    private CheckBox barnamehCheckBox;
    /**
     * Starts as the constructor argument, is replaced by whatever showBill receives from the view
     * model, and is reset to an empty RequestInfo after a successful submit. The listeners read
     * this field when they run, so they always act on the latest object.
     */
    private RequestInfo bill;
    /**
     * Fetched from the activity's ViewModelProvider, so every fragment asking the same activity
     * for SenderViewModel gets this instance.
     */
    private SenderViewModel viewModel;
    /**
     * Read once when the view is first built; its token, national code, names, mobile and id are
     * sent with every request.
     */
    DriverInfo session;
    public RequestBillOfLadingFragment(RequestInfo bill) {
        this.bill=bill;
    }

    /**
     * Used by the system when it recreates the screen; MainActivityRequest then puts its own
     * BillOfLadingFragment in this one's place.
     */
    public RequestBillOfLadingFragment() {
    }

    // Returns true and shows a warning listing the missing fields when any required field is empty.
    private boolean hasInvalidFields() {
        // Collects one label per failed check, each followed by a separator, so the single dialog
        // at the end can name every missing field at once.
        String err = "";
        // Set to true by any failed check and returned unchanged, so true means at least one field
        // is missing.
        boolean validation = false;
        // Text fields fail when null or blank after trimming; for example a sender name of three
        // spaces trims to "" and is reported.
        if (bill.getSenderNationalCode() == null || bill.getSenderNationalCode().trim().equals("")) {
            err += "کد ملی فرستنده ، ";
            senderText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getSenderName() == null || bill.getSenderName().trim().equals("")) {
            err += "نام فرستنده ، ";
            senderText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getSenderAddress() == null || bill.getSenderAddress().trim().equals("")) {
            err += "آدرس فرستنده ، ";
            senderText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getSenderPostalCode() == null || bill.getSenderPostalCode().trim().equals("")) {
            err += "کدپستی فرستنده ، ";
            senderText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        // The null test comes first because the comparison with 0 unboxes the id, and
        // short-circuiting keeps a null from reaching it. A zero id also counts as not chosen.
        if (bill.getSenderProvinceId() == null || bill.getSenderProvinceId() == 0) {
            err += "استان فرستنده ، ";
            senderText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getSenderCityId() == null || bill.getSenderCityId() == 0) {
            err += "شهر فرستنده ، ";
            senderText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getReceiverNationalCode() == null || bill.getReceiverNationalCode().trim().equals("")) {
            err += "کد ملی گیرنده ، ";
            receiverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getReceiverName() == null || bill.getReceiverName().trim().equals("")) {
            err += "نام گیرنده ، ";
            receiverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getReceiverAddress() == null || bill.getReceiverAddress().trim().equals("")) {
            err += "آدرس گیرنده ، ";
            receiverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getReceiverPostalCode() == null || bill.getReceiverPostalCode().trim().equals("")) {
            err += "کدپستی گیرنده ، ";
            receiverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getReceiverProvinceId() == null || bill.getReceiverProvinceId() == 0) {
            err += "استان گیرنده ، ";
            receiverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getReceiverCityId() == null || bill.getReceiverCityId() == 0) {
            err += "شهر گیرنده ، ";
            receiverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getDriverNationalCode() == null || bill.getDriverNationalCode().trim().equals("")) {
            err += "کد ملی راننده ، ";
            driverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getDriverFirstName() == null || bill.getDriverFirstName().trim().equals("")) {
            err += "نام راننده ، ";
            driverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getDriverLastName() == null || bill.getDriverLastName().trim().equals("")) {
            err += "فامیل راننده ، ";
            driverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getDriverMobile() == null || bill.getDriverMobile().trim().equals("")) {
            err += "شماره تلفن همراه راننده ، ";
            driverText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getLoaderTypeId() == null || bill.getLoaderTypeId() == 0) {
            err += "نوع بارگیر ، ";
            vehicleText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        // These two checks compare without trimming, so a value made only of spaces counts as
        // present. The smart number tested here is the one copied from AppConfig just before
        // validation.
        if (bill.getVehicleSmartNumber() == null || bill.getVehicleSmartNumber().equals("")) {
            err += "هوشمند ماشین ، ";
            vehicleText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getPlateNumber() == null || bill.getPlateNumber().equals("")) {
            err += "پلاک ، ";
            vehicleText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getPlateSerial() == null || bill.getPlateSerial().trim().equals("")) {
            err += "سریال پلاک ، ";
            vehicleText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getGoodTypeId() == null || bill.getGoodTypeId() == 0) {
            err += " نوع محموله ، ";
            goodText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getPackingId() == null || bill.getPackingId() == 0) {
            err += "بسته بندی ، ";
            goodText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getGoodValue() == null || bill.getGoodValue().equals("")) {
            err += "ارزش محموله ، ";
            goodText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        if (bill.getGoodWeight() == null || bill.getGoodWeight().equals("")) {
            err += " وزن محموله ، ";
            goodText.setError("این فیلد الزامی می باشد.");
            validation = true;
        }
        // Shown only after all checks have run; each failing section's summary TextView also keeps
        // its error marker until its text next changes.
        if (validation) {
            new MessageDialog(getContext(), "هشدار", "برای درخواست بارنامه ، " + err + " الزامی می باشد.").show();
        }
        return validation;
    }

    /**
     * First resets every summary line to the placeholder colour, then builds each section from its
     * non-empty parts. It sets the text and turns it black only when the built string is not
     * blank, so an empty section keeps its old text in the placeholder colour.
     */
    private void showBill(RequestInfo bill)
    {
        // Keeping the delivered object makes the submit button and the checkbox work on the same
        // object the editors wrote to.
        this.bill = bill;
        driverText.setTextColor(getContext().getResources().getColor(R.color.text_radio_button));
        descText.setTextColor(getContext().getResources().getColor(R.color.text_radio_button));
        priceText.setTextColor(getContext().getResources().getColor(R.color.text_radio_button));
        senderText.setTextColor(getContext().getResources().getColor(R.color.text_radio_button));
        receiverText.setTextColor(getContext().getResources().getColor(R.color.text_radio_button));
        goodText.setTextColor(getContext().getResources().getColor(R.color.text_radio_button));
        vehicleText.setTextColor(getContext().getResources().getColor(R.color.text_radio_button));
        // With name N, city C and province P this gives "N - C(P)"; with only the name it gives "N
        // - ".
        String send = "";
        if (this.bill.getSenderName() != null && !this.bill.getSenderName().equals(""))
            send += this.bill.getSenderName() + " - ";
        if (this.bill.getSenderCityName() != null && !this.bill.getSenderCityName().equals(""))
            send += this.bill.getSenderCityName();
        if (this.bill.getSenderProvinceName() != null && !this.bill.getSenderProvinceName().equals(""))
            send += "(" + this.bill.getSenderProvinceName() + ")";
        // Trimming is needed because the parts carry their own spaces and separators, and a result
        // of only those would otherwise count as text.
        if (!send.trim().equals("")) {
            senderText.setText(send);
            senderText.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        String receive = "";
        if (this.bill.getReceiverName() != null && !this.bill.getReceiverName().equals(""))
            receive += this.bill.getReceiverName() + " - ";
        if (this.bill.getReceiverCityName() != null && !this.bill.getReceiverCityName().equals(""))
            receive += this.bill.getReceiverCityName();
        if (this.bill.getReceiverProvinceName() != null && !this.bill.getReceiverProvinceName().equals(""))
            receive += "(" + this.bill.getReceiverProvinceName() + ")";
        if (!receive.trim().equals("")) {
            receiverText.setText(receive);
            receiverText.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        if (this.bill.getGoodTypeName() != null && !this.bill.getGoodTypeName().equals("")) {
            goodText.setText(this.bill.getGoodTypeName());
            goodText.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        if (this.bill.getDescription() != null && !this.bill.getDescription().equals("")) {
            descText.setText(this.bill.getDescription());
            descText.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        // Serial S, number N and loader type L give "S ایران N  - L". The dash is added only when
        // a plate part came first, so a loader type alone shows without it.
        String vehicle = "";
        if (this.bill.getPlateSerial() != null && !this.bill.getPlateSerial().equals(""))
            vehicle += this.bill.getPlateSerial() + " ایران ";
        if (this.bill.getPlateNumber() != null && !this.bill.getPlateNumber().equals(""))
            vehicle += this.bill.getPlateNumber() + " ";
        if (this.bill.getLoaderTypeName() != null && !this.bill.getLoaderTypeName().equals(""))
            if (vehicle.equals(""))
                vehicle += this.bill.getLoaderTypeName();
            else
                vehicle += " - " + this.bill.getLoaderTypeName();
        if (!vehicle.trim().equals("")) {
            vehicleText.setText(vehicle);
            vehicleText.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        // The price is shown as stored, with the currency word appended.
        if (this.bill.getPrice() != null && !this.bill.getPrice().equals("")) {
            priceText.setText(this.bill.getPrice() + " تومان ");
            priceText.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        // Holds the driver names despite its name. A driver is listed only when both first and
        // last name are non-empty, and a second driver is joined to the first with a comma.
        String date = "";
        if (this.bill.getDriverFirstName() != null && !this.bill.getDriverFirstName().equals("") && this.bill.getDriverLastName() != null && !this.bill.getDriverLastName().equals(""))
            date += this.bill.getDriverFirstName() + " " + this.bill.getDriverLastName() + " ";
        if (this.bill.getSecondDriverFirstName() != null && !this.bill.getSecondDriverFirstName().equals("") && this.bill.getSecondDriverLastName() != null && !this.bill.getSecondDriverLastName().equals(""))
            if (date.equals(""))
                date += this.bill.getSecondDriverFirstName() + " " + this.bill.getSecondDriverLastName();
            else
                date += " ، " + this.bill.getSecondDriverFirstName() + " " + this.bill.getSecondDriverLastName();
        if (!date.trim().equals("")) {
            driverText.setTextColor(getContext().getResources().getColor(R.color.black));
            driverText.setText(date);
        }
    }

    /**
     * Must run after rootView is inflated and before any listener is attached, since every
     * listener setup dereferences these fields.
     */
    private void bindViews()
    {
        priceCard = rootView.findViewById(R.id.crd_price);
        senderCard = rootView.findViewById(R.id.crd_sender);
        deliveryCard = rootView.findViewById(R.id.crd_delivery);
        driverCard = rootView.findViewById(R.id.crd_driver);
        vehicleCard = rootView.findViewById(R.id.crd_vehicle);
        goodCard = rootView.findViewById(R.id.crd_good);
        descCard = rootView.findViewById(R.id.crd_desc);
        backButton = rootView.findViewById(R.id.btn_back);
        submitButton = rootView.findViewById(R.id.btn_submit);
        descText = rootView.findViewById(R.id.txv_desc);
        driverText = rootView.findViewById(R.id.txv_driver);
        priceText = rootView.findViewById(R.id.txv_price);
        senderText = rootView.findViewById(R.id.txv_sender);
        receiverText = rootView.findViewById(R.id.txv_reciver);
        goodText = rootView.findViewById(R.id.txv_good);
        vehicleText = rootView.findViewById(R.id.txv_vehicle);
        barnamehCheckBox = rootView.findViewById(R.id.chk_NeedsPhysicalBarnameh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call, and the same rootView is returned
        // afterwards. The listeners and text watchers in this block are set once. The view model
        // observer below is registered on every call.
        if(rootView == null)
        {
            rootView = inflater.inflate(R.layout.frg_request_bill_of_lading, container, false);
            // Loaded together with the views, so a rebuilt view reuses the session read the first
            // time.
            session = new AllocationPresenterFactory().getUserInfo();
            bindViews();
            viewModel = new ViewModelProvider(requireActivity()).get(SenderViewModel.class);
            // Puts the constructor's request into the shared model so the editor fragments opened
            // from the cards see it.
            viewModel.setRequestInfo(bill);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pops whatever transaction is on top of the back stack, which returns to the
                    // screen that added this one.
                    getFragmentManager().popBackStack();
                }
            });
            descCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The editor is added rather than replacing this fragment, so this fragment
                    // and its cached view stay underneath; the back stack entry lets Back remove
                    // the editor again.
                    getFragmentManager().beginTransaction().add(R.id.mainContainer, new DescriptionFragment()).addToBackStack(null).commit();
                }
            });
            senderCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().beginTransaction().add(R.id.mainContainer, new SenderFragment()).addToBackStack(null).commit();
                }
            });
            deliveryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().beginTransaction().add(R.id.mainContainer, new DeliveryFragment()).addToBackStack(null).commit();
                }
            });
            driverCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().beginTransaction().add(R.id.mainContainer, new DriverFragment()).addToBackStack(null).commit();
                }
            });
            vehicleCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().beginTransaction().add(R.id.mainContainer, new VehicleFragment()).addToBackStack(null).commit();
                }
            });
            goodCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().beginTransaction().add(R.id.mainContainer, new GoodFragment()).addToBackStack(null).commit();
                }
            });
            priceCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().beginTransaction().add(R.id.mainContainer, new PriceFragment()).addToBackStack(null).commit();
                }
            });
            barnamehCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stored as 1 or 0 on the current bill; if the box is never touched, the field
                    // keeps whatever value the bill already had.
                    if (isChecked)
                        bill.setNeedsPhysicalBarnameh(1);
                    else
                        bill.setNeedsPhysicalBarnameh(0);
                }
            });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // A fresh service proxy is created from the shared Retrofit client on every tap.
                TransportApi transportApi = RetrofitClient.getClient().create(TransportApi.class);
                // These three values always come from AppConfig, overwriting anything the editors
                // set. That happens before validation, so the smart-number check tests the
                // AppConfig value.
                bill.setVehicleSmartNumber(AppConfig.vehicleSmartNumber);
                bill.setOwnerType(AppConfig.ownerType);
                bill.setOwnerId(AppConfig.ownerId);
                // Normalised before validation and before sending, so the server receives the
                // value exactly as returned by AppUtils.digitsOnly; a null value is left alone.
                if (bill.getGoodValue() != null)
                    bill.setGoodValue(AppUtils.digitsOnly(bill.getGoodValue()));
                if (bill.getPrice() != null)
                    bill.setPrice(AppUtils.digitsOnly(bill.getPrice()));
                // Nothing is sent and no progress dialog appears unless every required field
                // passed.
                if (!hasInvalidFields()) {
                    Gson gson = new Gson();
                    gson.toJson(bill);
                    // Made non-cancellable so the user cannot dismiss it while the call is
                    // pending; only the callbacks close it.
                    progressDialog = new ProgressDialog(getContext(),R.style.progressdialog);
                    progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(getActivity().getString(R.string.waiting));
                    progressDialog.show();
                    // Each value goes under its own add_request key, in the order addRequest
                    // declares them.
                    transportApi.addRequest(AppConfig.tokenUser, AppConfig.tokenPass, bill.getSenderName(),
                            bill.getSenderNationalCode(), bill.getSenderPostalCode(), bill.getSenderAddress(), bill.getSenderCityId(), bill.getSenderCityName(),
                            bill.getSenderProvinceId(), bill.getSenderProvinceName(), bill.getReceiverName(), bill.getReceiverNationalCode(), bill.getReceiverPostalCode(),
                            bill.getReceiverAddress(), bill.getReceiverCityId(), bill.getReceiverCityName(), bill.getReceiverProvinceId(), bill.getReceiverProvinceName(), bill.getVehicleSmartNumber(), bill.getPlateNumber(), bill.getPlateSerial(),
                            bill.getLoaderTypeId(), bill.getLoaderTypeName(), bill.getDriverNationalCode(), bill.getDriverFirstName(), bill.getDriverLastName(),
                            bill.getDriverMobile(), bill.getSecondDriverNationalCode(), bill.getSecondDriverFirstName(), bill.getSecondDriverLastName(), bill.getSecondDriverMobile(),
                            bill.getGoodTypeId(), bill.getGoodTypeName(), bill.getGoodsDescription(), Objects.toString(bill.getGoodWeight(), null),
                            Objects.toString(bill.getGoodCount(), null), bill.getGoodValue(), bill.getPackingId(), bill.getPackingName(), bill.getDescription(),
                            bill.getNeedsPhysicalBarnameh(), bill.getSenderType(), bill.getSenderMobile(), bill.getReceiverMobile(), session.getToken(),
                            session.getMelliCode(), session.getFirstName(), session.getLastName(), session.getMobile(), bill.getPrice(), AppUtils.getToken(), session.getId()).enqueue(new Callback<Integer>() {
                        @Override
                        public void onFailure(Call<Integer> call, Throwable t) {
                            // On a network failure the progress dialog is closed and an error
                            // message is shown.
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            new MessageDialog(requireContext(), " خطا ", "درخواست شما ثبت نشد.").show();
                        }

                        @Override
                        public void onResponse(Call<Integer> call, final Response<Integer> response) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            // Since isSuccessful covers the whole 2xx range, this branch is taken
                            // for 200 and 201 only. A 204, for example, goes to the error branch.
                            if ((response.code() == 200 && response.isSuccessful()) || response.code() == 201) {
                                // Only this fragment's field is replaced here, so a later submit
                                // from this instance starts from an empty request.
                                bill = null;
                                bill = new RequestInfo();
                                // The body is the tracking code as an Integer; String.valueOf
                                // turns a missing body into the text "null".
                                MessageDialog messageDialog = new MessageDialog(requireContext(), " موفقیت آمیز ", "درخواست شما با کد رهگیری " + String.valueOf(response.body()) + " ثبت گردید.");
                                // The dialog's own OK button is given a new listener, so OK also
                                // moves on to the photo upload screen.
                                Button okButton = (Button) messageDialog.findViewById(R.id.btn_ok);
                                okButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        messageDialog.dismiss();
                                        // Passes the tracking code as a string and the insert
                                        // flag. NEW_TASK with CLEAR_TASK starts SendPhoto in a
                                        // fresh task and removes the activities beneath it, so
                                        // Back cannot return to this form.
                                        Intent gotoPhoto = new Intent(getContext(),SendPhoto.class);
                                        gotoPhoto.putExtra("strRequestCode",String.valueOf(response.body()));
                                        gotoPhoto.putExtra("insert",true);
                                        gotoPhoto.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(gotoPhoto);
                                    }
                                });
                                messageDialog.show();
                            } else {
                                try {
                                    // The title carries the HTTP status, and the server's error
                                    // body becomes the message.
                                    new MessageDialog(requireContext(), " خطا " + response.code(), response.errorBody().string()).show();
                                } catch (Exception ex) {
                                    // Reached when the error body cannot be read, for example when
                                    // Retrofit returns no error body for a 2xx code other than 200
                                    // or 201. The dialog then shows only the status.
                                    new MessageDialog(requireContext(), " خطا " + response.code(), "").show();
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
        // Each summary line clears its error marker just before its text changes, including the
        // setText calls in showBill. A section reported by hasInvalidFields therefore loses its
        // marker once the editor's value is shown.
        senderText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                senderText.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        receiverText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                receiverText.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        driverText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                driverText.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        vehicleText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                vehicleText.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        goodText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                goodText.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        descText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                descText.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        priceText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                priceText.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        }
        // Bound to the view's lifecycle owner, so an observer added for one view lifecycle does
        // not outlive that view.
        viewModel.getRequestInfo().observe(getViewLifecycleOwner(), newBill -> showBill(newBill));
        return rootView;
    }
}
