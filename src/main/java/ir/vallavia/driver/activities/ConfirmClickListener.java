/*
 * Handles the Accept button of the confirmation dialog by showing the progress dialog and queueing
 * a POST to the registernewdevice endpoint. It keeps references to the activity, the progress
 * dialog and the form views. RegisterDeviceRequest reads them to build the request body, and
 * LoginResponseListener and LoginErrorListener read them back when the reply arrives and dismiss
 * the progress dialog.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;

import ir.vallavia.driver.customviews.CustomSpinner;

import unnamed.AppConfig;
import unnamed.VolleyQueue;

class ConfirmClickListener implements DialogInterface.OnClickListener{
    final SecondLoginActivity activity;
    final ProgressDialog dialog;
    final TextView melliCodeView;
    final EditText mobileInput;
   final EditText phoneInput;

   final EditText addressInput;
    /**
     * The state picker: its tag carries the selected state's code and its text the displayed
     * title, and both are sent and saved.
     */
    final CustomSpinner stateSpinner;
   final CustomSpinner citySpinner;
    final EditText referenceInput;
    ConfirmClickListener(SecondLoginActivity activity,ProgressDialog dialog, TextView txtMelliCode,EditText txtMobile, EditText txtPhone,
                         EditText txtAddress,CustomSpinner lstBiddings,CustomSpinner lstCities,EditText txtReference){
            this.activity = activity;
            this.dialog = dialog;
            this.melliCodeView = txtMelliCode;
            this.mobileInput = txtMobile;
            this.phoneInput = txtPhone;
            this.addressInput = txtAddress;
            this.stateSpinner = lstBiddings;
            this.citySpinner = lstCities;
            this.referenceInput = txtReference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // `this.dialog` is the progress dialog, not the `dialog` parameter, which the parameter
        // shadows. It stays visible until one of the two Volley listeners dismisses it.
        this.dialog.show();
        RegisterDeviceRequest postRequest = new RegisterDeviceRequest(this,
                Request.Method.POST, AppConfig.baseUrl + "registernewdevice", new LoginResponseListener(this), new LoginErrorListener(this));

        VolleyQueue.getInstance(activity).addToRequestQueue(postRequest);

    }

}
