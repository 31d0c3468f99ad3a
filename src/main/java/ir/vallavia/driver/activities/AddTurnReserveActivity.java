/*
 * Runs the screen where a driver reserves a queue turn: it gathers vehicle plates, turn group,
 * route countries, load capacity and type, a transport document, driver identity and up to two
 * document photos. onCreate binds the views, wires listeners and starts the asynchronous country
 * and turn-group downloads that fill the pickers. A submit tap runs validateAndSubmit, which lists
 * every missing field in one dialog or, when nothing is missing, sends a price check whose reply
 * leads to uploadReserve either directly or through a balance confirmation dialog. Listeners and
 * callbacks share state through fields such as emptyLoad, documentType, transportType and the two
 * image paths, so uploadReserve relies on values already set by validateAndSubmit and
 * onActivityResult.
 */
package ir.vallavia.driver.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ir.vallavia.driver.R;
import ir.vallavia.driver.adapter.CustomSpinnerTurn;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.ConfigProvider;
import unnamed.CountriesResponse;
import unnamed.CountryItem;
import unnamed.AllocationPresenterFactory;
import unnamed.DriverInfo;
import unnamed.FileUtils;
import unnamed.ImageCompressor;
import unnamed.LoaderType;
import unnamed.GoodsSortItem;
import unnamed.ReferenceDataDao;
import unnamed.MessageDialog;
import unnamed.PriceCheckResponse;
import unnamed.QueueItem;
import unnamed.QueueResponse;
import unnamed.ReserveConfirmDialog;
import unnamed.ReserveTurnResponse;
import unnamed.RetrofitClient;
import unnamed.ItemInfo;
import unnamed.SuccessDialog;

/**
 * Keeps the form's state in fields rather than passing it between methods: checkbox and radio
 * listeners write emptyLoad and documentType, the photo flow writes the image paths, and both
 * submit steps read them. Validation treats a spinner as unselected when its tag is null or an
 * empty string, and both requests send each spinner's tag and its text as two separate values.
 */
public class AddTurnReserveActivity extends AppCompatActivity {

    /**
     * Request codes for startActivityForResult.
     */
    private final int firstGalleryRequest = 1;
    /**
     * Request codes route onActivityResult: 1 (gallery) and 2 (camera) fill the first photo slot,
     * 3 (gallery) and 4 (camera) fill the second. They must stay distinct, because
     * onActivityResult chooses both the target image view and the path field from the code alone.
     */
    private final int secondGalleryRequest = 3;
    private final int firstCameraRequest = 2;
    private final int secondCameraRequest = 4;
    /**
     * Both are assigned in onCreate before any listener can run; session.getMobile() is read by
     * validateAndSubmit and uploadReserve as the username value, so these must be set before the
     * first submit tap.
     */
    AllocationPresenterFactory sessionFactory;
    DriverInfo session;
    /**
     * Filled by the loadCountries and loadTurnGroups callbacks; each reply row is appended here
     * and then converted into ItemInfo rows for the spinners.
     */
    List<GoodsSortItem> countryItems = new ArrayList<>();
    List<GoodsSortItem> turnGroupItems = new ArrayList<>();
    //خصوصيات وسيله حمل
    int transportType = 0;
    ReferenceDataDao dataHolder = new ReferenceDataDao();
    /**
     * Mirrors the empty-load checkbox. When true, validation skips the document, goods and photo
     * checks; uploadReserve sends it as the text "true" or "false".
     */
    boolean emptyLoad = false;
    boolean submitting = false;
    /**
     * Absolute paths of the two document photos. A camera capture sets one before the camera app
     * opens, a gallery pick sets one after the result returns; uploadReserve compresses whichever
     * is non-null, and for a loaded trip validation needs at least one non-empty path.
     */
    String firstImagePath;
    String secondImagePath;
    /**
     * Paths held before the latest camera capture began, so that a cancelled capture can put the
     * earlier photo's path back in place.
     */
    private String previousFirstImagePath, previousSecondImagePath;
    /**
     * Selected document kind, written by the radio listeners in onCreate: 1 for customsRadio, 2
     * for travelIdRadio, 3 for billRadio. Value 3 makes both requests build the tracking code from
     * the three bill fields; the number itself is also uploaded as text.
     */
    private int documentType;
    /**
     * plaquePart1 to plaquePart4 are the international plate parts checked when the registration
     * country is not Iran; both requests join them with hyphens.
     */
    private EditText plaquePart1;
    private EditText plaquePart2;
    private EditText plaquePart3;
    private EditText plaquePart4;
    private EditText weightInput;
    /**
     * The four Iranian plate parts, checked when the registration country is Iran; watchers in
     * onCreate move focus from one part to the next as each fills.
     */
    private EditText plaqueFirstPart;
    private EditText plaqueLetter;
    private EditText plaqueSecondPart;
    private EditText plaqueSerial;
    /**
     * Bill series and number fields, shown only while billRadio is checked; each must hold at
     * least two non-blank characters to pass validation.
     */
    private EditText billSeriesFirst;
    private EditText billSeriesSecond;
    private EditText billNumber;
    private ConstraintLayout billInfoLayout;
    private CheckBox emptyLoadCheckBox;
    private ConstraintLayout weightLayout;
    private RadioButton customsRadio;
    private RadioButton travelIdRadio;
    private RadioButton billRadio;
    private LinearLayout emptyImagesLayout;
    private LinearLayout emptyImages2Layout;
    private LinearLayout imageLayout;
    private LinearLayout plusWeightButton;
    private LinearLayout minusWeightButton;
    private LinearLayout plusWeight2Button;
    private LinearLayout minusWeight2Button;
    /**
     * One non-cancelable progress dialog shared by both submit requests; it blocks the form while
     * a request is in flight and each of their callbacks dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Turn-group picker; unlike the other pickers it receives rows through setTurnItems, which
     * carry the group code as well as id and title.
     */
    private CustomSpinnerTurn turnGroupSpinner;
    private CustomSpinner countrySpinner;
    private CustomSpinner loadCapacitySpinner;
    private CustomSpinner loadTypeSpinner;
    private CustomSpinner nationalitySpinner;
    private CustomSpinner sourceCountrySpinner;
    private CustomSpinner destinationCountrySpinner;
    private TextInputEditText nameInput;
    private TextInputEditText nationalIdInput;
    private TextInputEditText phoneInput;
    private TextInputEditText traceCodeInput;
    private ImageView nationalCardImage;
    private ImageView certificateImage;
    private TextInputEditText goodsInput;
    private TextInputLayout goodNameLayout;
    private TextInputLayout traceCodeLayout;
    private Button submitButton;
    /**
     * Rebuilt in onCreate from optionRepository; these hold the locally supplied capacity and load
     * type choices, unlike the country lists, which arrive over the network.
     */
    private ArrayList<ItemInfo> capacityOptions = new ArrayList<>();
    private ArrayList<ItemInfo> loadTypeOptions = new ArrayList<>();
    private final ConfigProvider optionRepository = new ConfigProvider();

    /**
     * Checks the required fields in a fixed order, marks each failing input with an error and
     * collects their labels into one message; only when nothing fails does it build the plate
     * values, transportType and tracking code and send checkReservePrice. Plate, document and bill
     * marks are cleared in the same pass when those fields pass. The reply to the price check, not
     * this method, decides whether uploadReserve runs and with which amount.
     */
    private void validateAndSubmit() {
        String plaquePart1Raw = plaqueFirstPart.getText().toString();
        // A first Iranian plate part shorter than two characters is left out, so it neither counts
        // toward the 8-character check below nor gets sent. Example: "12", "X", "345", "67" gives
        // "12X34567" (8 characters, passes); "1", "X", "345", "67" gives "X34567" (6 characters,
        // fails when the country is Iran).
        String plaquePart1Normalized = plaquePart1Raw.length() < 2 ? "" : plaquePart1Raw;
        String plaquePart2Letter = plaqueLetter.getText().toString();
        String plaquePart1Letter = plaqueSecondPart.getText().toString();
        String plaquePart4Three = plaqueSerial.getText().toString();
        String plaqueStart = plaquePart1Normalized + plaquePart2Letter + plaquePart1Letter + plaquePart4Three;

        // missingFields gathers the labels of failing fields for the final dialog; failBalance
        // turns true on any failure and alone decides whether the request is sent.
        String missingFields = "";
        boolean failBalance = false;

        // The registration country is judged by the spinner text: empty, or equal to the
        // placeholder title that loadCountries gives the spinner, counts as no choice. The plate
        // that gets checked then depends on whether the trimmed text is the Persian name of Iran.
        if (!countrySpinner.getText().toString().isEmpty() && !countrySpinner.getText().toString().equals("انتخاب کنید")) {

            if (!countrySpinner.getText().toString().trim().equals("ایران")) {
                // For any other country the first three international parts must each have
                // non-blank text; the fourth part is not checked here.
                if (plaquePart1.getText().toString().trim().length() <= 0 || plaquePart2.getText().toString().trim().length() <= 0 || plaquePart3.getText().toString().trim().length() <= 0) {
                    missingFields += "پلاک بین الملل،";
                    if (plaquePart1.getText().toString().trim().equals("")) {
                        plaquePart1.setError("این فیلد الزامی می باشد.");
                    }
                    if (plaquePart2.getText().toString().trim().equals("")) {
                        plaquePart2.setError("این فیلد الزامی می باشد.");
                    }
                    if (plaquePart3.getText().toString().trim().equals("")) {
                        plaquePart3.setError("این فیلد الزامی می باشد.");
                    }
                    failBalance = true;
                } else {
                    plaquePart1.setError(null);
                    plaquePart2.setError(null);
                    plaquePart3.setError(null);
                    plaquePart4.setError(null);
                }

            } else if (plaqueStart.trim().length() < 8) {
                // Iranian plate branch: it fails when the joined value, trimmed, is under 8
                // characters; the first, second and serial parts get a mark when blank, while the
                // letter field gets none.
                if (plaqueFirstPart.getText().toString().trim().equals("")) {
                    plaqueFirstPart.setError("این فیلد الزامی می باشد.");
                }
                if (plaqueSecondPart.getText().toString().trim().equals("")) {
                    plaqueSecondPart.setError("این فیلد الزامی می باشد.");
                }
                if (plaqueSerial.getText().toString().trim().equals("")) {
                    plaqueSerial.setError("این فیلد الزامی می باشد.");
                }
                missingFields += " پلاک و سریال پلاک ایرانی ";
                failBalance = true;
            } else {
                plaqueFirstPart.setError(null);
                plaqueLetter.setError(null);
                plaqueSecondPart.setError(null);
                plaqueSerial.setError(null);
            }

        } else {
            missingFields += " کشور محل شماره گذاری، ";
            countrySpinner.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }
        // Each spinner check treats a null or empty tag as no choice. A label added to an empty
        // list goes in bare; a label added after others carries a trailing Persian comma.
        if (turnGroupSpinner.getTag() == null || turnGroupSpinner.getTag().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " گروه نوبت ";
            } else {
                missingFields += " گروه نوبت، ";
            }
            turnGroupSpinner.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }


        // Source and destination countries are required for every trip, loaded or empty.
        if (sourceCountrySpinner.getTag() == null || sourceCountrySpinner.getTag().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " کشور مبدا ";
            } else {
                missingFields += " کشور مبدا، ";
            }
            sourceCountrySpinner.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }
        if (destinationCountrySpinner.getTag() == null || destinationCountrySpinner.getTag().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " کشور مقصد ";
            } else {
                missingFields += " کشور مقصد، ";
            }
            destinationCountrySpinner.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }

        // Capacity and loader type start with a null tag set in onCreate, so they fail here until
        // the user picks an entry.
        if (loadCapacitySpinner.getTag() == null || loadCapacitySpinner.getTag().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " ظرفیت ";
            } else {
                missingFields += " ظرفیت، ";
            }
            loadCapacitySpinner.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }
        if (loadTypeSpinner.getTag() == null || loadTypeSpinner.getTag().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " بارگیر ";
            } else {
                missingFields += " بارگیر، ";
            }
            loadTypeSpinner.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }
        // Document and goods checks apply only to a loaded trip; the trace-code mark is cleared
        // first so whichever radio is checked decides the final state.
        if (!emptyLoad) {
            traceCodeInput.setError(null);
            if (billRadio.isChecked()) {
                // All three bill fields need more than one character after trimming; if any of
                // them falls short, all three get marked together.
                if (billSeriesFirst.getText().toString().trim().length() > 1 && billNumber.getText().toString().trim().length() > 1 && billSeriesSecond.getText().toString().trim().length() > 1) {
                    billSeriesFirst.setError(null);
                    billNumber.setError(null);
                    billSeriesSecond.setError(null);
                } else {
                    billSeriesFirst.setError("این فیلد الزامی می باشد.");
                    billNumber.setError("این فیلد الزامی می باشد.");
                    billSeriesSecond.setError("این فیلد الزامی می باشد.");
                    if (missingFields.equals("")) {
                        missingFields += " سریال بارنامه و شماره بارنامه ";
                    } else {
                        missingFields += " سریال بارنامه و شماره بارنامه، ";
                    }
                    failBalance = true;
                }
            } else if (travelIdRadio.isChecked()) {
                billSeriesFirst.setError(null);
                billNumber.setError(null);
                billSeriesSecond.setError(null);
                if (traceCodeInput.getText().toString().trim().length() >= 1) {
                    traceCodeInput.setError(null);
                } else {
                    if (missingFields.equals("")) {
                        missingFields += " شناسه سفر ";
                    } else {
                        missingFields += " شناسه سفر، ";
                    }
                    traceCodeInput.setError("این فیلد الزامی می باشد.");
                    failBalance = true;
                }
            } else if (customsRadio.isChecked()) {
                billSeriesFirst.setError(null);
                billNumber.setError(null);
                billSeriesSecond.setError(null);
                traceCodeInput.setError("این فیلد الزامی می باشد.");
                if (traceCodeInput.getText().toString().trim().length() >= 1) {
                    traceCodeInput.setError(null);
                } else {
                    if (missingFields.equals("")) {
                        missingFields += " پروانه حمل گمرکی (پته) ";
                    } else {
                        missingFields += " پروانه حمل گمرکی (پته)، ";
                    }
                    failBalance = true;
                }
            }

            // Goods name is required for a loaded trip; the empty-load checkbox listener empties
            // and hides this field.
            if (goodsInput.getText().toString().trim().equals("")) {
                if (missingFields.equals("")) {
                    missingFields += " محموله ";
                } else {
                    missingFields += " محموله، ";
                }
                goodsInput.setError("این فیلد الزامی می باشد.");
                failBalance = true;
            }
        } else {
            // Empty load: the document fields are hidden now, so marks left by an earlier loaded
            // attempt are cleared.
            traceCodeInput.setError(null);
            billSeriesFirst.setError(null);
            billSeriesSecond.setError(null);
            billNumber.setError(null);
        }


        // Driver identity fields are required regardless of emptyLoad; their order here is also
        // the order of their labels in the message.
        if (nationalIdInput.getText().toString().trim().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " شماره شناسنامه ";
            } else {
                missingFields += " شماره شناسنامه، ";
            }
            nationalIdInput.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }

        if (nameInput.getText().toString().trim().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " نام ";
            } else {
                missingFields += " نام، ";
            }
            nameInput.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }

        if (nationalitySpinner.getTag() == null || nationalitySpinner.getTag().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " ملیت ";
            } else {
                missingFields += " ملیت، ";
            }
            nationalitySpinner.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }

        if (phoneInput.getText().toString().trim().equals("")) {
            if (missingFields.equals("")) {
                missingFields += " شماره تماس ";
            } else {
                missingFields += " شماره تماس، ";
            }
            phoneInput.setError("این فیلد الزامی می باشد.");
            failBalance = true;
        }

        // For a loaded trip at least one photo path must be non-empty; a gallery pick for the
        // second slot alone satisfies this.
        if ((firstImagePath == null || firstImagePath.equals("")) && (secondImagePath == null || secondImagePath.equals("")) && !emptyLoad) {
            missingFields += " عکس سند حمل (حداقل یک عکس) ";
            failBalance = true;
        }

        // On failure nothing is sent and the dialog shows every collected label at once; otherwise
        // the progress dialog stays up until a price-check callback dismisses it.
        if (failBalance) {
            new MessageDialog(this, "خطا", "لطفا آیتم های الزامی " + missingFields + " را ارسال کنید.").show();
        } else {
            progressDialog.show();
            // The international plate is joined with hyphens only when all four parts have text,
            // e.g. "AB", "12", "345", "6" becomes "AB-12-345-6"; otherwise it is sent as an empty
            // string.
            String plaqueTwo = "";
            if (plaquePart1.getText().toString().trim().length() > 0 && plaquePart2.getText().toString().trim().length() > 0 && plaquePart3.getText().toString().trim().length() > 0 && plaquePart4.getText().toString().trim().length() > 0) {
                plaqueTwo = plaquePart1.getText().toString() + "-" + plaquePart2.getText().toString() + "-" + plaquePart3.getText().toString() + "-" + plaquePart4.getText().toString();
            }


            /*
               خصوصيات وسيله حمل
               0 -> وسيله حمل ايراني
               1 -> وسيله حمل خارجي
               2 -> وسيله حمل با هر دو پلاک
             */
            if (plaqueStart.length() > 1 && !plaqueTwo.equals("")) {
                // Worked cases: Iranian "12X34567" together with an international plate gives 2;
                // an Iranian value alone, or a one-character Iranian value with an international
                // plate, gives 0; an empty Iranian value with an international plate gives 1. With
                // neither plate the field keeps its earlier value, 0 on first use. uploadReserve
                // sends whatever is stored here.
                transportType = 2;
            } else if (plaqueStart.length() > 0) {
                transportType = 0;
            } else if (!plaqueTwo.equals("")) {
                transportType = 1;
            }

            // For document types 1 and 2 the tracking code is the trace field as typed; type 3
            // replaces it with series first, series second and number joined by hyphens, e.g.
            // "12-34-5678". uploadReserve repeats the same rule.
            String trackingCode = traceCodeInput.getText().toString();

            if (documentType == 3) {
                trackingCode = billSeriesFirst.getText().toString() + "-" + billSeriesSecond.getText().toString() + "-" + billNumber.getText().toString();
            }

            // Arguments go by position: the registration country is the vehicle's, the
            // nationality the driver's, and plaqueStart here is the value with the short first
            // part dropped.
            RetrofitClient
                    .getClient()
                    .create(ApiService.class)
                    .checkReservePrice(
                            "YOUR_API_CLIENT",
                            "YOUR_API_TOKEN",
                            AppUtils.getDeviceId(),
                            AppUtils.getVersionCode(),
                            "1",
                            session.getMobile(),
                            AppUtils.getToken(),
                            turnGroupSpinner.getTag().toString(),
                            turnGroupSpinner.getText().toString(),
                            sourceCountrySpinner.getText().toString(),
                            sourceCountrySpinner.getTag().toString(),
                            destinationCountrySpinner.getTag().toString(),
                            destinationCountrySpinner.getText().toString(),
                            countrySpinner.getTag().toString(),
                            countrySpinner.getText().toString(),
                            loadCapacitySpinner.getTag().toString(),
                            loadCapacitySpinner.getText().toString(),
                            loadTypeSpinner.getTag().toString(),
                            loadTypeSpinner.getText().toString(),
                            emptyLoad,
                            plaqueStart,
                            goodsInput.getText().toString(),
                            weightInput.getText().toString(),
                            nationalitySpinner.getTag().toString(),
                            nationalitySpinner.getText().toString(),
                            nationalIdInput.getText().toString(),
                            nameInput.getText().toString(),
                            phoneInput.getText().toString(),
                            trackingCode,
                            plaqueTwo,
                            transportType
                    )
                    .enqueue(new Callback<PriceCheckResponse>() {
                        // Only HTTP 200 counts as success. Within it, a body status code of 407
                        // asks the user to confirm a payment: a ReserveConfirmDialog shows the
                        // price message, balance and required amount. Any other body status
                        // submits straight away with a confirmed amount of "0".
                        @Override
                        public void onResponse(Call<PriceCheckResponse> call, final Response<PriceCheckResponse> response) {
                            progressDialog.dismiss();
                            if (response.isSuccessful() && response.code() == 200) {
                                if (response.body().getStatusCode() == 407) {
                                    Dialog failBalanceDialog = new ReserveConfirmDialog(AddTurnReserveActivity.this, response.body().getPriceData().getPriceMessage(), response.body().getPriceData().getBalance(), response.body().getPriceData().getRequiredAmount());
                                    failBalanceDialog.show();
                                    // The listener attached here replaces any the dialog itself
                                    // set on its yes button.
                                    AppCompatButton btn = (AppCompatButton) failBalanceDialog.findViewById(R.id.btn_yes);
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Balance and required amount arrive as strings and
                                            // are parsed as ints; the upload runs only when the
                                            // balance covers the amount. Example: balance "5000",
                                            // required "3000" sends "3000"; balance "2000" against
                                            // "3000" leaves the tap without effect. The
                                            // parse-and-format round trip also drops leading
                                            // zeros, so "03000" is sent as "3000".
                                            if (Integer.parseInt(response.body().getPriceData().getBalance()) >= Integer.parseInt(response.body().getPriceData().getRequiredAmount())) {
                                                uploadReserve(String.valueOf(Integer.parseInt(response.body().getPriceData().getRequiredAmount())));
                                            }
                                        }
                                    });
                                } else {
                                    // The toast appears as the upload begins; the upload then
                                    // reports its own outcome through its own dialog.
                                    Toast.makeText(AddTurnReserveActivity.this, "عملیات با موفقیت انجام شد.", Toast.LENGTH_SHORT).show();
                                    uploadReserve(String.valueOf(0));
                                }
                            } else {
                                // Non-200 replies show the error body text as the message, a fixed
                                // text when there is no body, and an empty message when reading
                                // the body throws; the title always carries the HTTP code.
                                Dialog failBalanceDialog = null;
                                try {
                                    if (response.errorBody() != null) {
                                        failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), response.errorBody().string());
                                    } else {
                                        failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                                    }
                                } catch (IOException e) {
                                    failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), "");
                                    e.printStackTrace();
                                }
                                failBalanceDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<PriceCheckResponse> call, Throwable t) {
                            // Called when the request could not complete, e.g. no connection;
                            // dismissing the progress dialog first gives the form back so the user
                            // can retry.
                            progressDialog.dismiss();
                            Toast.makeText(AddTurnReserveActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Creates an empty JPEG file in the app's external pictures directory for the camera to write
     * into. createTempFile adds its own random part to the timestamp prefix, so two captures in
     * the same second still get distinct names. The old path goes to previousFirstImagePath before
     * firstImagePath points at the new file, which lets onActivityResult undo a cancelled capture;
     * an IOException leaves both untouched and reaches the caller.
     */
    private File createFirstImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path of the captured photo
        previousFirstImagePath = firstImagePath;
        firstImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Second-slot twin of createFirstImageFile; it updates secondImagePath and
     * previousSecondImagePath and shares no state with the first slot.
     */
    private File createSecondImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path of the captured photo
        previousSecondImagePath = secondImagePath;
        secondImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Sends the reservation as one multipart request: each text value as a plain-text part, up to
     * two compressed photos as file parts, and failBalanceBodyResult as the confirmed amount. It
     * reads the form fields again rather than receiving them as arguments, and uses transportType
     * as validateAndSubmit last stored it.
     */
    private void uploadReserve(String failBalanceBodyResult) {
        progressDialog.show();
        // Here a short first Iranian part is kept, and the join is dropped only when it totals
        // under 2 characters: "1", "X", "345", "67" gives "1X34567", while a lone "1" gives "".
        // The result goes in the part right after the emptyLoad flag.
        String plaqueTwo = plaqueFirstPart.getText().toString() + plaqueLetter.getText().toString();
        plaqueTwo += plaqueSecondPart.getText().toString();
        plaqueTwo += plaqueSerial.getText().toString();
        if (plaqueTwo.length() < 2) {
            plaqueTwo = "";
        }
        MultipartBody.Part imgPart = null;
        MultipartBody.Part imgPart2 = null;
        File compressedImageFile = null, compressedImageFile2 = null;
        // Each photo is compressed on its own with setMaxSize(512), quality 80 and JPEG format; a
        // compression IOException is only logged, that photo is left out, and the other can still
        // be sent.
        try {
            if (firstImagePath != null) {
                File imageFile = new File(firstImagePath);
                compressedImageFile = new ImageCompressor(AddTurnReserveActivity.this).setMaxSize(512).setQuality(80).setFormat("JPEG").setFile(imageFile).compress();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (secondImagePath != null) {
                File imageFile = new File(secondImagePath);
                compressedImageFile2 = new ImageCompressor(AddTurnReserveActivity.this).setMaxSize(512).setQuality(80).setFormat("JPEG").setFile(imageFile).compress();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A file part is made only for a photo that compressed; the form-data names
        // OneShippingDocumentImage and TwoShippingDocumentImage keep the two slots apart in the
        // request.
        if (compressedImageFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), compressedImageFile);
            imgPart = MultipartBody.Part.createFormData("OneShippingDocumentImage", compressedImageFile.getName(), requestFile);
        }

        if (compressedImageFile2 != null) {
            RequestBody requestFile2 = RequestBody.create(MediaType.parse("image/*"), compressedImageFile2);
            imgPart2 = MultipartBody.Part.createFormData("TwoShippingDocumentImage", compressedImageFile2.getName(), requestFile2);
        }


        // Spinner values are read with getTag().toString(), which requires non-null tags;
        // uploadReserve is reached only from price-check callbacks, after validateAndSubmit has
        // rejected null or empty tags.
        RequestBody accessToken = RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_CLIENT");
        RequestBody apiToken = RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_TOKEN");
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"), AppUtils.getDeviceId());
        RequestBody versionCode = RequestBody.create(MediaType.parse("text/plain"), AppUtils.getVersionCode());
        RequestBody versionTitle = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody username = RequestBody.create(MediaType.parse("text/plain"), session.getMobile());
        RequestBody password = RequestBody.create(MediaType.parse("text/plain"), AppUtils.getToken());
        RequestBody headCarCode = RequestBody.create(MediaType.parse("text/plain"), turnGroupSpinner.getTag().toString());
        RequestBody headCarTitle = RequestBody.create(MediaType.parse("text/plain"), turnGroupSpinner.getText().toString());
        RequestBody approvedTurnId = RequestBody.create(MediaType.parse("text/plain"), sourceCountrySpinner.getText().toString());
        RequestBody approvedTurnDate = RequestBody.create(MediaType.parse("text/plain"), sourceCountrySpinner.getTag().toString());
        RequestBody approvedTurnPriority = RequestBody.create(MediaType.parse("text/plain"), destinationCountrySpinner.getTag().toString());
        RequestBody approvedTurnNumber = RequestBody.create(MediaType.parse("text/plain"), destinationCountrySpinner.getText().toString());
        RequestBody turnGroupCodeKabool = RequestBody.create(MediaType.parse("text/plain"), countrySpinner.getTag().toString());
        RequestBody turnGroupTitleKabool = RequestBody.create(MediaType.parse("text/plain"), countrySpinner.getText().toString());
        RequestBody sourceCountryCode = RequestBody.create(MediaType.parse("text/plain"), loadCapacitySpinner.getTag().toString());
        RequestBody sourceCountryTitle = RequestBody.create(MediaType.parse("text/plain"), loadCapacitySpinner.getText().toString());
        RequestBody destinationCountryCode = RequestBody.create(MediaType.parse("text/plain"), loadTypeSpinner.getTag().toString());
        RequestBody destinationCountryTitle = RequestBody.create(MediaType.parse("text/plain"), loadTypeSpinner.getText().toString());
        RequestBody isEmptyLoad = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(emptyLoad));
        RequestBody plaqueOne = RequestBody.create(MediaType.parse("text/plain"), plaqueTwo);
        RequestBody plaqueTwoBody = RequestBody.create(MediaType.parse("text/plain"), goodsInput.getText().toString());
        RequestBody intendedForBody = RequestBody.create(MediaType.parse("text/plain"), weightInput.getText().toString());
        RequestBody requestTypeId = RequestBody.create(MediaType.parse("text/plain"), nationalitySpinner.getTag().toString());
        RequestBody requestType = RequestBody.create(MediaType.parse("text/plain"), nationalitySpinner.getText().toString());
        RequestBody personalCode = RequestBody.create(MediaType.parse("text/plain"), nationalIdInput.getText().toString());
        RequestBody personalName = RequestBody.create(MediaType.parse("text/plain"), nameInput.getText().toString());
        RequestBody mobileNo = RequestBody.create(MediaType.parse("text/plain"), phoneInput.getText().toString());
        // failBalanceBodyResult is "0" when the price check needed no confirmation, or the
        // required amount the user confirmed in the ReserveConfirmDialog.
        RequestBody confirmBalance = RequestBody.create(MediaType.parse("text/plain"), failBalanceBodyResult);


        // Same tracking-code rule as validateAndSubmit: document type 3 joins the bill fields with
        // hyphens, the other types send the trace field unchanged.
        RequestBody trackingCode;
        if (documentType == 3) {
            trackingCode = RequestBody.create(MediaType.parse("text/plain"), billSeriesFirst.getText().toString() + "-" + billSeriesSecond.getText().toString() + "-" + billNumber.getText().toString());
        } else {
            trackingCode = RequestBody.create(MediaType.parse("text/plain"), traceCodeInput.getText().toString());
        }
        // documentType and transportType travel as their decimal text, e.g. "3" and "2".
        RequestBody documentCode = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(documentType));
        RequestBody tKind = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(transportType));


        // Recomputed with the same all-four-parts rule as validateAndSubmit, so both requests
        // carry the same international plate text.
        String plaque = "";
        if (plaquePart1.getText().toString().trim().length() > 0 && plaquePart2.getText().toString().trim().length() > 0 && plaquePart3.getText().toString().trim().length() > 0 && plaquePart4.getText().toString().trim().length() > 0) {
            plaque = plaquePart1.getText().toString() + "-" + plaquePart2.getText().toString() + "-" + plaquePart3.getText().toString() + "-" + plaquePart4.getText().toString();
        }
        RequestBody internationalPlateCode = RequestBody.create(MediaType.parse("text/plain"), plaque);


        // Parts are positional, so their order must match submitReserve's parameter list; read
        // each value expression to know what a part carries. imgPart and imgPart2 are null when a
        // slot had no photo or its compression failed.
        RetrofitClient
                .getClient()
                .create(ApiService.class)
                .submitReserve(
                        accessToken
                        , apiToken,
                        deviceId,
                        versionCode,
                        versionTitle,
                        username,
                        password,
                        headCarCode,
                        headCarTitle,
                        approvedTurnId,
                        approvedTurnDate,
                        approvedTurnPriority,
                        approvedTurnNumber,
                        turnGroupCodeKabool,
                        turnGroupTitleKabool,
                        sourceCountryCode,
                        sourceCountryTitle,
                        destinationCountryCode,
                        destinationCountryTitle,
                        isEmptyLoad,
                        plaqueOne,
                        plaqueTwoBody,
                        intendedForBody,
                        requestTypeId,
                        requestType,
                        personalCode,
                        personalName,
                        mobileNo,
                        confirmBalance,
                        trackingCode,
                        documentCode,
                        internationalPlateCode,
                        tKind,
                        imgPart,
                        imgPart2
                )
                .enqueue(new Callback<ReserveTurnResponse>() {
                    // Here only HTTP 201 counts as success, not the 200 of the price check. The
                    // success dialog appends the server's result message to a note pointing to the
                    // reserved-turns management section, and dismissing the dialog finishes the
                    // activity.
                    @Override
                    public void onResponse(Call<ReserveTurnResponse> call, final Response<ReserveTurnResponse> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful() && response.code() == 201) {
                            Dialog successDialog = new SuccessDialog(AddTurnReserveActivity.this, "موفقیت آمیز", response.body().getResultMessage() +
                                    " (برای مشاهده جزییات نوبت رزرو شده به قسمت مدیریت نوبت های رزرو شده مراجعه نمایید.) ");
                            successDialog.show();
                            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        } else {
                            // Failures are shown as after the price check, and the form stays open
                            // with its input so the user can submit again.
                            Dialog failBalanceDialog = null;
                            try {
                                if (response.errorBody() != null) {
                                    failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), response.errorBody().string());
                                } else {
                                    failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");

                                }
                            } catch (IOException e) {
                                failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), "");
                                e.printStackTrace();
                            }
                            failBalanceDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReserveTurnResponse> call, Throwable t) {
                        // Dismissing the progress dialog first frees the form; a short toast
                        // reports the lost connection.
                        progressDialog.dismiss();
                        Toast.makeText(AddTurnReserveActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Toolbar navigation closes the screen, discarding everything entered.
     */
    private void onNavigationroundtouchClick(View v) {
        finish();
    }

    /**
     * Downloads the country list and feeds the same items to four spinners: registration country,
     * nationality, source and destination. Each spinner's tag is reset to "" and its title to the
     * placeholder, so validation reads it as unselected until a choice is made. A network failure
     * or a non-200 reply leaves these spinners unfilled, with no message to the user.
     */
    private void loadCountries() {
        RetrofitClient.getClient().create(ApiService.class).fetchCountries("YOUR_INFO_USER", "YOUR_INFO_PASSWORD").enqueue(new Callback<CountriesResponse>() {
            @Override
            public void onResponse(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                if (response.isSuccessful() && response.code() == 200) {
                    // Each reply row becomes a GoodsSortItem with the country title and id, then
                    // an ItemInfo(id, name) row; the cast expects every list entry to be a
                    // CountryItem.
                    for (int i = 0; i < response.body().getCountryData().getCountryList().size(); i++) {
                        GoodsSortItem result = new GoodsSortItem();
                        result.setName(((CountryItem) response.body().getCountryData().getCountryList().get(i)).getCountryTitle());
                        result.setId(((CountryItem) response.body().getCountryData().getCountryList().get(i)).getCountryId());
                        countryItems.add(result);
                    }
                    ArrayList<ItemInfo> spinnerItems = new ArrayList<>();
                    for (int j = 0; j < countryItems.size(); j++) {
                        spinnerItems.add(new ItemInfo(countryItems.get(j).getId(), countryItems.get(j).getName()));
                    }
                    countrySpinner.setTag("");
                    countrySpinner.setTitle("انتخاب کنید");
                    countrySpinner.setItems(AddTurnReserveActivity.this, spinnerItems, 2);

                    nationalitySpinner.setTag("");
                    nationalitySpinner.setTitle("انتخاب کنید");
                    nationalitySpinner.setItems(AddTurnReserveActivity.this, spinnerItems, 2);

                    sourceCountrySpinner.setTag("");
                    sourceCountrySpinner.setTitle("انتخاب کنید");
                    sourceCountrySpinner.setItems(AddTurnReserveActivity.this, spinnerItems, 2);

                    destinationCountrySpinner.setTag("");
                    destinationCountrySpinner.setTitle("انتخاب کنید");
                    destinationCountrySpinner.setItems(AddTurnReserveActivity.this, spinnerItems, 2);
                }
            }

            @Override
            public void onFailure(Call<CountriesResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Downloads turn groups with status 1 and fills turnGroupSpinner through setTurnItems, whose
     * rows also carry the group code. An empty list leaves the spinner untouched; a non-200 reply
     * shows the error dialog and a network failure a toast, unlike loadCountries, which stays
     * silent.
     */
    private void loadTurnGroups() {
        int status = 1;
        RetrofitClient.getClient().create(ApiService.class).fetchTurnGroups(status, "YOUR_INFO_USER", "YOUR_INFO_PASSWORD", "1").enqueue(new Callback<QueueResponse>() {
            @Override
            public void onResponse(Call<QueueResponse> call, Response<QueueResponse> response) {
                if (response.isSuccessful() && response.code() == 200) {

                    if (response.body().getTurnGroupData().getTurnGroupList().size() > 0) {
                        for (int i = 0; i < response.body().getTurnGroupData().getTurnGroupList().size(); i++) {
                            GoodsSortItem item = new GoodsSortItem();
                            // Turn-group ids arrive as text and are parsed to int; titles and
                            // codes are copied unchanged.
                            item.setId(Integer.parseInt(((QueueItem) response.body().getTurnGroupData().getTurnGroupList().get(i)).getTurnGroupId()));
                            item.setName(((QueueItem) response.body().getTurnGroupData().getTurnGroupList().get(i)).getTurnGroupTitle());
                            item.setCode(((QueueItem) response.body().getTurnGroupData().getTurnGroupList().get(i)).getTurnGroupCode());
                            turnGroupItems.add(item);
                        }
                        ArrayList<ItemInfo> spinnerItems = new ArrayList<>();
                        for (int j = 0; j < turnGroupItems.size(); j++) {
                            spinnerItems.add(new ItemInfo(turnGroupItems.get(j).getId(), turnGroupItems.get(j).getName(), turnGroupItems.get(j).getCode()));
                        }

                        turnGroupSpinner.setTitle("انتخاب کنید");
                        turnGroupSpinner.setTag("");
                        turnGroupSpinner.setTurnItems(AddTurnReserveActivity.this, spinnerItems, 2);
                    }
                } else {
                    // Same error dialog rule as the submit requests: body text when present, fixed
                    // text when absent, empty text when reading the body fails.
                    Dialog failBalanceDialog = null;
                    try {
                        if (response.errorBody() != null) {
                            failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), response.errorBody().string());
                        } else {
                            failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), "خطایی رخ داده است.");
                        }
                    } catch (IOException e) {
                        failBalanceDialog = new MessageDialog(AddTurnReserveActivity.this, " خطا " + response.code(), "");
                        e.printStackTrace();
                    }
                    failBalanceDialog.show();
                }
            }

            @Override
            public void onFailure(Call<QueueResponse> call, Throwable t) {
                Toast.makeText(AddTurnReserveActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up every view the class uses; onCreate calls it right after setContentView and before
     * attaching any listener, because every listener and both submit steps dereference these
     * fields.
     */
    private void bindViews() {
        billSeriesFirst = findViewById(R.id.txtBllSeriesFirst);
        billSeriesSecond = findViewById(R.id.txtBllSeriesSecond);
        billNumber = findViewById(R.id.txtBllNumber);
        billInfoLayout = findViewById(R.id.ly_bill_info);
        plaquePart1 = findViewById(R.id.edtPlaque1);
        plaquePart2 = findViewById(R.id.edtPlaque2);
        plaquePart3 = findViewById(R.id.edtPlaque3);
        plaquePart4 = findViewById(R.id.edtPlaque4);
        emptyImagesLayout = findViewById(R.id.layout_empty_images);
        emptyImages2Layout = findViewById(R.id.layout_empty_images2);
        nationalCardImage = findViewById(R.id.img_melliCard);
        certificateImage = findViewById(R.id.img_certificate);
        imageLayout = findViewById(R.id.lil_image);
        goodNameLayout = findViewById(R.id.textInputGoodName);
        turnGroupSpinner = findViewById(R.id.spinner_turn_group);
        countrySpinner = findViewById(R.id.spinner_country);
        loadCapacitySpinner = findViewById(R.id.spinner_load_capacity);
        loadTypeSpinner = findViewById(R.id.spinner_load_type);
        nationalitySpinner = findViewById(R.id.spinner_Nacionalidad);
        sourceCountrySpinner = findViewById(R.id.spn_source_country);
        destinationCountrySpinner = findViewById(R.id.spinner_country_des);
        nameInput = findViewById(R.id.edt_name);
        nationalIdInput = findViewById(R.id.edt_number_national);
        phoneInput = findViewById(R.id.edt_phone);
        traceCodeInput = findViewById(R.id.edt_trace_code);
        submitButton = findViewById(R.id.btn_submit);
        plaqueFirstPart = findViewById(R.id.txtPlaqueFirst);
        plaqueLetter = findViewById(R.id.txtPlaqueAlphabet);
        plaqueSecondPart = findViewById(R.id.txtPlaqueSecond);
        plaqueSerial = findViewById(R.id.txtPlaqueSerial);
        plusWeightButton = findViewById(R.id.lil_plus_weight);
        minusWeightButton = findViewById(R.id.lil_minus_weight);
        plusWeight2Button = findViewById(R.id.lil_plus_weight2);
        minusWeight2Button = findViewById(R.id.lil_minus_weight2);
        weightInput = findViewById(R.id.edit_weight);
        emptyLoadCheckBox = findViewById(R.id.chk_empty_load);
        goodsInput = findViewById(R.id.edt_goods);
        weightLayout = findViewById(R.id.constraintLayoutWeight);
        customsRadio = findViewById(R.id.radio1);
        travelIdRadio = findViewById(R.id.radio2);
        billRadio = findViewById(R.id.radio3);
        traceCodeLayout = findViewById(R.id.textInputTraceCode);
    }

    private void launchFirstCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createFirstImageFile();
            } catch (IOException e) {
            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this, "ir.vallavia.driver.fileprovider",
                        photoFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(captureIntent, firstCameraRequest);
            }
        }
    }

    /**
     * Second-slot twin of launchFirstCamera, using createSecondImageFile and secondCameraRequest
     * so the result fills certificateImage.
     */
    private void launchSecondCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createSecondImageFile();
            } catch (IOException e) {
            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this, "ir.vallavia.driver.fileprovider",
                        photoFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(captureIntent, secondCameraRequest);
            }
        }
    }

    //returns the real path from an image URI:
    public String getRealPathFromUri(Uri uri) {
        // Asks the content resolver for the MediaStore DATA column of the picked item and returns
        // the value in its first row. A null cursor yields null; on every other path the cursor is
        // closed in finally. getColumnIndexOrThrow throws IllegalArgumentException when the column
        // is absent, which the catch in onActivityResult absorbs.
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Routes results by request code: camera codes show the file at the path prepared before
     * launch, gallery codes copy the picked URI through FileUtils.fromUri for the preview and
     * store a path from getRealPathFromUri. The two slots are independent; a result for one never
     * changes the other slot's path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Nothing is loaded into the picture views on a cancelled result. A cancelled capture gets
        // back the path held before it.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == firstCameraRequest) {
                firstImagePath = previousFirstImagePath;
            } else if (requestCode == secondCameraRequest) {
                secondImagePath = previousSecondImagePath;
            }
            return;
        }

        // Camera results need no data Intent: the photo was written to the path that
        // createFirstImageFile or createSecondImageFile stored, which onCreate restores if the
        // activity was recreated in between.
        if (requestCode == firstCameraRequest) {
            File imgFile = new File(firstImagePath);
            ((RequestBuilder) Glide.with(this).load(imgFile).placeholder(R.drawable.place_holder2)).into(nationalCardImage);
        } else if (requestCode == secondCameraRequest) {
            File imgFile = new File(secondImagePath);
            ((RequestBuilder) Glide.with(this).load(imgFile).placeholder(R.drawable.place_holder2)).into(certificateImage);
        }

        // A null data Intent throws inside the try and is only logged, so the slot's path keeps
        // its earlier value.
        if (requestCode == firstGalleryRequest) {
            try {
                Uri uri = data.getData();
                final File file = FileUtils.fromUri(this, uri);
                ((RequestBuilder) Glide.with(this).load(file).placeholder(R.drawable.place_holder2)).into(nationalCardImage);
                // uploadReserve later compresses the file at this queried path, not the copy shown
                // in the preview.
                firstImagePath = getRealPathFromUri(uri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == secondGalleryRequest) {
            try {
                Uri uri2 = data.getData();
                final File file2 = FileUtils.fromUri(this, uri2);
                ((RequestBuilder) Glide.with(this).load(file2).placeholder(R.drawable.place_holder2)).into(certificateImage);
                secondImagePath = getRealPathFromUri(uri2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Saves all four image paths so a capture still in progress survives recreation of the
     * activity while the camera app is in front; onCreate reads them back under the same keys,
     * which must stay in step.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("firstImagePath", firstImagePath);
        outState.putString("secondImagePath", secondImagePath);
        outState.putString("previousFirstImagePath", previousFirstImagePath);
        outState.putString("previousSecondImagePath", previousSecondImagePath);
    }

    /**
     * Restores photo paths, builds the form and wires its listeners, then starts both downloads
     * and fills capacity and load type from local options.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A capture that returns after Android recreated this screen finds its photo's path.
        if (savedInstanceState != null) {
            firstImagePath = savedInstanceState.getString("firstImagePath");
            secondImagePath = savedInstanceState.getString("secondImagePath");
            previousFirstImagePath = savedInstanceState.getString("previousFirstImagePath");
            previousSecondImagePath = savedInstanceState.getString("previousSecondImagePath");
        }
        // setContentView must precede bindViews, and bindViews must precede every listener below,
        // since they all use the bound fields.
        setContentView(R.layout.activity_add_turn_reserve);
        bindViews();

        ((MaterialToolbar) this.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> onNavigationroundtouchClick(v));

        sessionFactory = new AllocationPresenterFactory();
        session = sessionFactory.getUserInfo();

        // The dialog is non-cancelable, so the user cannot resubmit while a request is running;
        // validateAndSubmit and uploadReserve each show it before sending.
        progressDialog = new ProgressDialog(this, R.style.progressdialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));

        // Radio listeners act only on the newly checked button; each sets documentType and
        // switches between the single trace field, relabelled per document kind, and the three
        // bill fields.
        customsRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    documentType = 1;
                    traceCodeLayout.setHint("پروانه حمل گمرکی(پته)");
                    traceCodeInput.setVisibility(View.VISIBLE);
                    traceCodeLayout.setVisibility(View.VISIBLE);
                    traceCodeInput.setHint("");
                    billInfoLayout.setVisibility(View.GONE);
                }
            }
        });

        // The hint "J-****" shows the expected travel-id pattern inside the trace field.
        travelIdRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    documentType = 2;
                    traceCodeLayout.setHint("شناسه سفر");
                    traceCodeInput.setVisibility(View.VISIBLE);
                    traceCodeLayout.setVisibility(View.VISIBLE);
                    traceCodeInput.setHint("J-****");
                    billInfoLayout.setVisibility(View.GONE);
                }
            }
        });

        billRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Bill mode hides the trace field entirely and shows the three bill fields,
                    // which validation then requires.
                    documentType = 3;
                    traceCodeInput.setHint("");
                    traceCodeLayout.setVisibility(View.GONE);
                    traceCodeInput.setVisibility(View.GONE);
                    billInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checked after the listeners are attached, so documentType starts at 2 and the trace
        // field shows its travel-id label; checked before them, documentType would stay 0.
        travelIdRadio.setChecked(true);


        plaqueFirstPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Plate auto-advance: focus moves on once a part reaches its full length, 2
                // characters here, 1 for the letter and 3 for the second part.
                if (s.toString().length() == 2) {
                    plaqueLetter.requestFocus();
                }
            }
        });

        plaqueLetter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    plaqueSecondPart.requestFocus();
                }
            }
        });

        plaqueSecondPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 3) {
                    plaqueSerial.requestFocus();
                }
            }
        });

        plaqueSerial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().length();
            }
        });

        // Keeps emptyLoad in step and hides what an empty trip does not need: the three document
        // radios, trace and bill fields, photo area and goods name. Goods text is cleared so no
        // stale cargo is sent. The photo paths are left as they are, and uploadReserve still sends
        // any that are set.
        emptyLoadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                emptyLoad = isChecked;
                if (isChecked) {
                    customsRadio.setVisibility(View.GONE);
                    travelIdRadio.setVisibility(View.GONE);
                    billRadio.setVisibility(View.GONE);

                    traceCodeInput.setVisibility(View.GONE);
                    traceCodeLayout.setVisibility(View.GONE);
                    billInfoLayout.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.GONE);
                    goodNameLayout.setVisibility(View.GONE);
                    goodsInput.setText("");

                } else {
                    imageLayout.setVisibility(View.VISIBLE);
                    goodNameLayout.setVisibility(View.VISIBLE);
                    customsRadio.setVisibility(View.VISIBLE);
                    travelIdRadio.setVisibility(View.VISIBLE);
                    billRadio.setVisibility(View.VISIBLE);
                    // Unchecking restores the radios and shows either the bill fields or the trace
                    // field according to the radio still checked, so documentType and the visible
                    // fields agree.
                    if (billRadio.isChecked()) {
                        billInfoLayout.setVisibility(View.VISIBLE);
                    } else {
                        traceCodeInput.setVisibility(View.VISIBLE);
                        traceCodeLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Adds 1 and rounds to one decimal; text goes through AppUtils.toEnglishDigits before
        // parsing. Example: "2.3" becomes about 3.3 as a float, times 10 rounds to 33, shown
        // "3.3"; "2" shows "3.0" because the result is a double. An empty field becomes "1".
        plusWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightInput.getText().toString().trim().length() > 0) {
                    float weight = Float.parseFloat(AppUtils.toEnglishDigits(weightInput.getText().toString()));
                    weight += 1f;
                    double rounded = Math.round(weight * 10.0) / 10.0;
                    weightInput.setText(String.valueOf(rounded));
                } else {
                    weightInput.setText("1");
                }
            }
        });

        // Adds 0.1 in double arithmetic after a float parse; rounding to one decimal hides the
        // float error, e.g. "2.3" gives about 2.3999999 and shows "2.4". An empty field becomes
        // "0.1".
        plusWeight2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightInput.getText().toString().trim().length() > 0) {
                    double weight = Float.parseFloat(AppUtils.toEnglishDigits(weightInput.getText().toString()));
                    weight += 0.1;
                    double rounded = Math.round(weight * 10.0) / 10.0;
                    weightInput.setText(String.valueOf(rounded));
                } else {
                    weightInput.setText("0.1");
                }
            }
        });

        // Subtracts 1 and keeps the result only while it stays above 1: "3.5" shows "2.5", but "2"
        // or "1.8" empties the field. An empty field stays empty.
        minusWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightInput.getText().toString().trim().length() > 0) {
                    float weight = Float.parseFloat(AppUtils.toEnglishDigits(weightInput.getText().toString()));
                    weight -= 1f;
                    if (weight > 1f) {
                        double rounded = Math.round(weight * 10.0) / 10.0;
                        weightInput.setText(String.valueOf(rounded));
                    } else {
                        weightInput.setText("");
                    }
                }
            }
        });

        // Subtracts 0.1 and keeps results above 0.1: "0.5" shows "0.4", while "0.1" or less
        // empties the field. An empty field stays empty.
        minusWeight2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightInput.getText().toString().trim().length() > 0) {
                    double weight = Float.parseFloat(AppUtils.toEnglishDigits(weightInput.getText().toString()));
                    weight -= 0.1;
                    if (weight > 0.1) {
                        double rounded = Math.round(weight * 10.0) / 10.0;
                        weightInput.setText(String.valueOf(rounded));
                    } else {
                        weightInput.setText("");
                    }
                }
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every submit tap re-runs the whole validation, so the marks and the message
                // reflect the form as it stands now.
                validateAndSubmit();
            }
        });


        // Both downloads run asynchronously; until their callbacks fill the spinners and set empty
        // tags, those spinners offer nothing to pick and their null tags fail validation.
        loadCountries();
        loadTurnGroups();

        // Capacity and loader type begin with a null tag, which validation treats as no choice;
        // their entries come synchronously from ConfigProvider below.
        loadCapacitySpinner.setTitle("انتخاب کنید");
        loadCapacitySpinner.setTag(null);

        loadTypeSpinner.setTitle("انتخاب کنید");
        loadTypeSpinner.setTag(null);

        capacityOptions = new ArrayList();
        loadTypeOptions = new ArrayList();

        List<LoaderType> capacityList = optionRepository.getCapacityTypes();
        for (int i = 0; i < capacityList.size(); i++) {
            // Each LoaderType becomes an ItemInfo of its loader id and title; the same conversion
            // feeds both local spinners.
            capacityOptions.add(new ItemInfo(capacityList.get(i).getLoaderId(), capacityList.get(i).getLoaderTitle()));
        }

        loadCapacitySpinner.setItems(AddTurnReserveActivity.this, capacityOptions, 2);

        List<LoaderType> loadTypeList = optionRepository.getLoadTypes();
        for (int i = 0; i < loadTypeList.size(); i++) {
            loadTypeOptions.add(new ItemInfo(loadTypeList.get(i).getLoaderId(), loadTypeList.get(i).getLoaderTitle()));
        }

        loadTypeSpinner.setItems(AddTurnReserveActivity.this, loadTypeOptions, 2);


        // These watchers clear a spinner's error mark as soon as its text changes, so a mark set
        // by validateAndSubmit goes away once a new choice is shown.
        loadTypeSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loadTypeSpinner.setError(null);
            }
        });

        loadCapacitySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loadCapacitySpinner.setError(null);
            }
        });

        turnGroupSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                turnGroupSpinner.setError(null);
            }
        });

        countrySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switching country also clears marks on the plate that no longer applies: Iran
                // clears international parts 1 to 3, any other text clears all four Iranian parts.
                countrySpinner.setError(null);
                if (s.toString().equals("ایران")) {
                    plaquePart1.setError(null);
                    plaquePart2.setError(null);
                    plaquePart3.setError(null);
                } else {
                    plaqueLetter.setError(null);
                    plaqueSecondPart.setError(null);
                    plaqueSerial.setError(null);
                    plaqueFirstPart.setError(null);
                }
            }
        });

        sourceCountrySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sourceCountrySpinner.setError(null);
            }
        });

        destinationCountrySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                destinationCountrySpinner.setError(null);
            }
        });

        nationalitySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nationalitySpinner.setError(null);
            }
        });

        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing or the plus and minus buttons clear any error mark on the weight field.
                weightInput.setError(null);
            }
        });


        // Opens a bottom sheet offering gallery or camera for the first photo slot. Its views are
        // looked up after show(), and the two label TextViews forward taps to their containers via
        // performClick, so each option has one handler.
        emptyImagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogPlus sheet = DialogPlus.newDialog(AddTurnReserveActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_photo))
                        .setGravity(Gravity.BOTTOM)
                        .setExpanded(true)
                        .setContentHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        .setContentBackgroundResource(R.color.white)
                        .create();
                sheet.show();

                ConstraintLayout galleryLayout = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_gallery_image);
                ConstraintLayout cameraLayout = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_camera_image);
                TextView galleryText = (TextView) sheet.findViewById(R.id.textView72);
                TextView cameraText = (TextView) sheet.findViewById(R.id.textView721);
                galleryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On API 33 and above gallery access asks for READ_MEDIA_IMAGES, below it
                        // READ_EXTERNAL_STORAGE; once granted, the sheet closes and an image
                        // picker opens with firstGalleryRequest. A denial runs no code here; the
                        // only feedback is the denied message configured on TedPermission.
                        if (Build.VERSION.SDK_INT >= 33) {
                            PermissionListener callback = new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    try {
                                        sheet.dismiss();
                                        Intent i = new Intent(Intent.ACTION_PICK);
                                        i.setType("image/*");
                                        startActivityForResult(i, firstGalleryRequest);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            };
                            TedPermission.create().setPermissionListener(callback).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(Manifest.permission.READ_MEDIA_IMAGES).check();
                        } else {
                            PermissionListener callback = new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    try {
                                        sheet.dismiss();
                                        Intent i = new Intent(Intent.ACTION_PICK);
                                        i.setType("image/*");
                                        startActivityForResult(i, firstGalleryRequest);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            };
                            TedPermission.create().setPermissionListener(callback).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).check();
                        }
                    }
                });
                // The camera option closes the sheet and goes straight to launchFirstCamera
                // without requesting a runtime permission here.
                cameraLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.dismiss();
                        launchFirstCamera();
                    }
                });

                galleryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        galleryLayout.performClick();
                    }
                });

                cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraLayout.performClick();
                    }
                });
            }
        });


        // Same sheet for the second photo slot; it differs only in using secondGalleryRequest and
        // launchSecondCamera, so results fill secondImagePath and certificateImage.
        emptyImages2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogPlus sheet = DialogPlus.newDialog(AddTurnReserveActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_photo))
                        .setGravity(Gravity.BOTTOM)
                        .setExpanded(true)
                        .setContentHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        .setContentBackgroundResource(R.color.white)
                        .create();
                sheet.show();

                ConstraintLayout galleryLayout = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_gallery_image);
                ConstraintLayout cameraLayout = (ConstraintLayout) sheet.findViewById(R.id.constraintLayout_camera_image);
                TextView galleryText = (TextView) sheet.findViewById(R.id.textView72);
                TextView cameraText = (TextView) sheet.findViewById(R.id.textView721);
                galleryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Permission choice by API level matches the first slot's sheet; a grant
                        // opens the picker with secondGalleryRequest.
                        if (Build.VERSION.SDK_INT >= 33) {
                            PermissionListener callback = new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    try {
                                        sheet.dismiss();
                                        Intent i = new Intent(Intent.ACTION_PICK);
                                        i.setType("image/*");
                                        startActivityForResult(i, secondGalleryRequest);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            };
                            TedPermission.create().setPermissionListener(callback).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(Manifest.permission.READ_MEDIA_IMAGES).check();
                        } else {
                            PermissionListener callback = new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    try {
                                        sheet.dismiss();
                                        Intent i = new Intent(Intent.ACTION_PICK);
                                        i.setType("image/*");
                                        startActivityForResult(i, secondGalleryRequest);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {

                                }
                            };
                            TedPermission.create().setPermissionListener(callback).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).check();
                        }
                    }
                });
                // Closing the sheet before launching keeps it from staying over the screen when
                // the camera result returns.
                cameraLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.dismiss();
                        launchSecondCamera();
                    }
                });

                cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraLayout.performClick();
                    }
                });

                galleryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        galleryLayout.performClick();
                    }
                });
            }
        });
    }


}
