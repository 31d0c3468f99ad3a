/*
 * Lets a driver report a money transfer, either card-to-card or to an account, by entering an
 * amount and a reference id and attaching a receipt image. The receipt comes from the gallery or
 * the camera through onActivityResult. Its encoded form is kept in the image view's tag and sent
 * as the Image parameter of a Volley POST. AppUtils.currentText carries the camera file path from
 * createImageFile to showCapturedImage across the camera activity. On a successful response the
 * fragment is replaced by TransactionResultFragment, which receives the returned TransactionID.
 * The root view is built once and reused on later onCreateView calls, so every listener is
 * attached only once per fragment instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ir.vallavia.driver.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardTransferFragment
extends Fragment {
    /**
     * Request codes of the gallery pick and the camera capture.
     */
    private final int pickRequestCode = 1;
    private final int captureRequestCode = 2;
    /**
     * This default value is replaced by AllocationPresenterFactory().getUserInfo() the first time
     * the view is built.
     */
    DriverInfo holder = new DriverInfo();
    EditText priceInput;
    EditText respectIdInput;
    TextView errorLabel;
    /**
     * Caches the inflated layout so that returning from the back stack shows the same views, input
     * and image rather than a fresh form.
     */
    private View rootView;
    private ProgressDialog progressDialog;
    private ImageView imageView;

    /**
     * createTempFile adds random characters between the prefix and ".jpg", so two captures in the
     * same second still get different files. If getExternalFilesDir returns null, the file goes to
     * the default temp directory instead.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String prefix = "JPEG_" + timeStamp + "_";

        File file = File.createTempFile(prefix, ".jpg", this.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // The path is parked in shared static state because the camera app writes to this file,
        // and showCapturedImage reads it after the result comes back.
        AppUtils.currentText = file.getAbsolutePath();
        return file;
    }

    /**
     * The mode byte must be supplied this way. onCreateView and getParams both read it from
     * getArguments, which is null for an instance built with the plain constructor.
     */
    public static CardTransferFragment newInstance(byte mode) {
        Bundle bundle = new Bundle();
        CardTransferFragment cardTransferFragment = new CardTransferFragment();
        bundle.putByte("mode", mode);
        cardTransferFragment.setArguments(bundle);
        return cardTransferFragment;
    }

    /**
     * Decodes the image in two passes: first only the bounds, then the pixels, scaled down by an
     * integer sample size to roughly fit the view.
     */
    private void showCapturedImage() {
        int sampleSize;
        if (AppUtils.currentText == null) {
            return;
        }
        int viewWidth = this.imageView.getWidth();
        int viewHeight = this.imageView.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(AppUtils.currentText, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        try {
            // For example, a 4000x3000 photo in a 1000x500 view gives min(4, 6) = 4, so it decodes
            // at 1000x750. A view not yet laid out has width 0, and the integer division then
            // throws ArithmeticException, which falls back to 1. An image smaller than the view
            // gives 0, which BitmapFactory treats like 1.
            sampleSize = Math.min(imageWidth / viewWidth, imageHeight / viewHeight);
        }
        catch (Exception exception) {
            // view has no size yet
            sampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.currentText, options);
        // The encoded string stored in the tag is what getParams later sends as Image.
        this.imageView.setTag(AppUtils.encodeBitmap(bitmap));
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.requireContext()).load(bitmap).placeholder(R.drawable.place_holder2)).into(this.imageView);
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A gallery pick is decoded at full size, and a failure leaves the previous image and tag
        // in place.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = intent.getData();
                Bitmap bitmap;
                // try-with-resources closes the content stream even when decoding throws.
                try (InputStream inputStream = this.getActivity().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                this.imageView.setImageBitmap(bitmap);
                this.imageView.setTag(AppUtils.encodeBitmap(bitmap));
                this.imageView.setVisibility(View.VISIBLE);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (requestCode == captureRequestCode && resultCode == Activity.RESULT_OK) {
            // The camera wrote to the EXTRA_OUTPUT file, so the result intent's data is not used
            // and the path comes from AppUtils.currentText.
            this.showCapturedImage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        TextView textView;
        final TextView textView2;
        final Button button2;
        // The whole setup below runs only for the first view. Later calls skip it and return the
        // cached root.
        if (this.rootView == null) {
            this.progressDialog = new ProgressDialog(this.getActivity(), R.style.progressdialog);
            this.holder = new AllocationPresenterFactory().getUserInfo();
            this.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.progressDialog.setMessage(this.getString(R.string.waiting));
            // The dialog cannot be cancelled by the user. It is closed only in the response
            // listener's finally block or in the error listener.
            this.progressDialog.setCancelable(false);
            this.rootView = layoutInflater.inflate(R.layout.fragment_cardaccount, viewGroup, false);
            this.errorLabel = (TextView)this.rootView.findViewById(R.id.lblError);
            this.priceInput = (EditText)this.rootView.findViewById(R.id.txtPrice);
            this.respectIdInput = (EditText)this.rootView.findViewById(R.id.txtRespectID);
            textView2 = (TextView)this.rootView.findViewById(R.id.lblTitle);
            textView = (TextView)this.rootView.findViewById(R.id.lblNumber);
            button2 = (Button)this.rootView.findViewById(R.id.btnNext);
            final Button button3 = (Button)this.rootView.findViewById(R.id.btnLoadReceipt);
            this.imageView = (ImageView)this.rootView.findViewById(R.id.currentImageView);
            EditText editText = this.priceInput;
            // The watcher may leave separators in the text. The submit handler strips commas
            // before parsing but sends the raw text as Price.
            editText.addTextChangedListener(new PriceTextWatcher(editText));
            button2.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    CardTransferFragment.this.getFragmentManager().beginTransaction().replace(R.id.lySelectAll, new TransactionResultFragment()).addToBackStack(null).commit();
                }
            });
            button3.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // Builds a small chooser with gallery and camera options.
                    final Dialog dialog = new Dialog(CardTransferFragment.this.getActivity());
                    // The title bar is hidden. It must be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_choose_image);
                    final CardView cardView = (CardView)dialog.findViewById(R.id.btnGallery);
                    final CardView cardView2 = (CardView)dialog.findViewById(R.id.btnCamera);
                    final CardView cardView3 = (CardView)dialog.findViewById(R.id.btnDelete);
                    TextView textView = (TextView)dialog.findViewById(R.id.txtGallery);
                    TextView textView2 = (TextView)dialog.findViewById(R.id.txtCamera);
                    // No delete option is offered on this screen.
                    cardView3.setVisibility(View.GONE);
                    cardView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // ACTION_PICK with an image MIME type lets the user pick an existing
                            // picture. The result arrives in onActivityResult under
                            // pickRequestCode.
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            CardTransferFragment.this.startActivityForResult(intent, pickRequestCode);
                        }
                    });
                    cardView2.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            try {
                                // Stops when the fragment is detached, since every step below
                                // needs the activity.
                                if (CardTransferFragment.this.getActivity() == null) return;
                                dialog.dismiss();
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // With no app able to capture images, the method returns quietly
                                // after the chooser has already closed.
                                if (intent.resolveActivity(CardTransferFragment.this.getActivity().getPackageManager()) == null) return;
                                File file = null;
                                try {
                                    // A failure to create the file is swallowed, and file stays
                                    // null, so the camera is not launched.
                                    file = CardTransferFragment.this.createImageFile();
                                }
                                catch (IOException iOException) {}
                                if (file != null) {
                                    // The authority is the package name plus ".fileprovider", with
                                    // a fixed name used when the package name is null.
                                    // getUriForFile throws IllegalArgumentException unless that
                                    // authority matches a FileProvider declared for the app.
                                    String packageName = CardTransferFragment.this.getActivity().getPackageName() == null ? "com.example.driver" : CardTransferFragment.this.getActivity().getPackageName();
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(CardTransferFragment.this.getActivity(), packageName + ".fileprovider", file));
                                    CardTransferFragment.this.startActivityForResult(intent, captureRequestCode);
                                }
                                return;
                            }
                            catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                    });
                    dialog.show();
                }

            });
            // Mode 3 selects the card-to-card title and card-number label. Every other mode gets
            // the account wording.
            if (this.getArguments().getByte("mode") == 3) {
                textView2.setText(this.getString(R.string.card_to_card));
                textView.setText(this.getString(R.string.card_number));
            } else {
                textView2.setText(this.getString(R.string.transfer_to_account));
                textView.setText(this.getString(R.string.account_number));
            }
            button2.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The checks require at least 6 characters of amount text, a non-empty
                    // reference id and an image in the view. Text length counts commas, so
                    // "10,000" passes and "9,999" gets the fill-in message.
                    if (CardTransferFragment.this.priceInput.getText().toString().length() >= 6 && CardTransferFragment.this.respectIdInput.getText().toString().length() >= 1 && CardTransferFragment.this.imageView.getDrawable() != null) {
                        long price = Long.parseLong(CardTransferFragment.this.priceInput.getText().toString().replace(",", ""));
                        // This check works on the parsed value. For example, "009,999" has 7
                        // characters but parses to 9999 and is rejected here.
                        if (price < 10000) {
                            CardTransferFragment.this.errorLabel.setText("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u06a9\u0645 \u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0645\u06cc \u0628\u0627\u0634\u062f.(\u062d\u062f\u0627\u0642\u0644 \u0645\u0628\u0644\u063a 10000 \u0631\u06cc\u0627\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f.)");
                            CardTransferFragment.this.priceInput.setError("\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u06a9\u0645 \u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0645\u06cc \u0628\u0627\u0634\u062f.(\u062d\u062f\u0627\u0642\u0644 \u0645\u0628\u0644\u063a 10000 \u0631\u06cc\u0627\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f.)");
                            CardTransferFragment.this.errorLabel.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The progress dialog goes up before the request is queued, so each exit
                        // path of the listeners below has to dismiss it.
                        CardTransferFragment.this.progressDialog.show();
                        StringRequest goodsRequest = new StringRequest(Request.Method.POST, "https://api.example/apiDriver/insertTransaction", new com.android.volley.Response.Listener<String>(){

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // A Status of "-1" or "403" counts as failure and shows a
                                    // toast. Any other Status is parsed as the numeric transaction
                                    // id.
                                    if (!json.getString("Status").equals("-1") && !json.getString("Status").equals("403")) {
                                        Bundle bundle = new Bundle();
                                        // Sets the shared AppUtils.selectedId before moving to the
                                        // result screen.
                                        AppUtils.selectedId = 405;
                                        bundle.putInt("TransactionID", Integer.parseInt(json.getString("Status")));
                                        Fragment fragment = new TransactionResultFragment();
                                        fragment.setArguments(bundle);
                                        // The response can arrive after the activity has saved its
                                        // state, where commit() would throw. No back-stack entry
                                        // is added, so Back does not return to this filled form.
                                        CardTransferFragment.this.getFragmentManager().beginTransaction().replace(R.id.lySelectAll, fragment).commitAllowingStateLoss();
                                        return;
                                    }
                                    Toast.makeText(CardTransferFragment.this.getActivity(), CardTransferFragment.this.getString(R.string.TransactionError), Toast.LENGTH_SHORT).show();
                                }
                                catch (JSONException jSONException) {
                                    CardTransferFragment.this.errorLabel.setText(CardTransferFragment.this.getString(R.string.convert_error));
                                    CardTransferFragment.this.errorLabel.setVisibility(View.VISIBLE);
                                    jSONException.printStackTrace();
                                    return;
                                }
                                finally {
                                    // finally runs on the success return, the toast path and the
                                    // JSONException return, so the dialog closes in each case.
                                    CardTransferFragment.this.progressDialog.dismiss();
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener(){

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                CardTransferFragment.this.errorLabel.setText(CardTransferFragment.this.getString(R.string.ConnectionError));
                                CardTransferFragment.this.errorLabel.setVisibility(View.VISIBLE);
                                CardTransferFragment.this.progressDialog.dismiss();
                            }

                        }){

                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("username", "YOUR_API_USERNAME");
                                hashMap.put("token", "YOUR_API_TOKEN");
                                hashMap.put("Mobile", AppUtils.getMobile());
                                hashMap.put("DeviceToken", AppUtils.getToken());
                                hashMap.put("Image", CardTransferFragment.this.imageView.getTag().toString());
                                hashMap.put("Mode", String.valueOf(CardTransferFragment.this.getArguments().getByte("mode")));
                                hashMap.put("Price", CardTransferFragment.this.priceInput.getText().toString());
                                hashMap.put("RespectID", CardTransferFragment.this.respectIdInput.getText().toString());
                                hashMap.put("UserType", "2");
                                return hashMap;
                            }
                        };
                        // The request goes through the app-wide VolleyQueue singleton. The
                        // response and error listeners are called on the main thread, so they can
                        // touch views directly.
                        VolleyQueue.getInstance(CardTransferFragment.this.getActivity()).addToRequestQueue(goodsRequest);
                        return;
                    }
                    CardTransferFragment.this.errorLabel.setText(CardTransferFragment.this.getString(R.string.pleasefill));
                    CardTransferFragment.this.priceInput.setError(CardTransferFragment.this.getString(R.string.pleasefill));
                    CardTransferFragment.this.errorLabel.setVisibility(View.VISIBLE);
                }

            });
            // The root view has to be focusable and focused to receive key events through the
            // listener below.
            this.rootView.setFocusableInTouchMode(true);
            this.rootView.requestFocus();
            this.rootView.setOnKeyListener(new View.OnKeyListener(){

                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // 4 is the value of KeyEvent.KEYCODE_BACK. Returning true consumes the key, so
                    // only this back-stack pop handles Back.
                    if (keyCode == 4) {
                        CardTransferFragment.this.getFragmentManager().popBackStack();
                        return true;
                    }
                    return false;
                }

            });
            ((Button)this.rootView.findViewById(R.id.btnDismiss)).setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The dismiss button leaves the screen the same way Back does, by popping the
                    // fragment back stack.
                    CardTransferFragment.this.getFragmentManager().popBackStack();
                }

            });
        }
        // Returns the cached view, so later calls keep their earlier input and listeners.
        return this.rootView;
    }

}
