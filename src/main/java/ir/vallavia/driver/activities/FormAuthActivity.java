/*
 * Runs a driver identity form: it lists states from a local reference store, fills the city list
 * each time the state text changes, and may prefill fields from a profile request or from a JSON
 * extra. The user attaches two images, each by camera or gallery. On submit it checks the fields,
 * compresses both images and posts everything as one multipart request. melliCardPath and
 * certificatePath, with their previous values, are shared between the camera helpers,
 * onActivityResult, the submit checks and the saved instance state. Spinner tags carry the
 * selected ids, while their texts carry the names.
 */
package ir.vallavia.driver.activities;

import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import ir.vallavia.driver.R;
import ir.vallavia.driver.customviews.CustomSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AllocationPresenterFactory;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DriverInfo;
import unnamed.DriverInfoResponse;
import unnamed.DriverResponse;
import unnamed.FileUtils;
import unnamed.GoodsSortItem;
import unnamed.ImageCompressor;
import unnamed.ItemInfo;
import unnamed.MessageDialog;
import unnamed.ReferenceDataDao;
import unnamed.RegisterInfo;
import unnamed.RetrofitClient;
import unnamed.TransportApi;

/**
 * Expects the extras "melliCode" and "isAuth", and "register" as a JSON string when isAuth is 1.
 * Closes itself after the server accepts a submission.
 */
public class FormAuthActivity extends AppCompatActivity {

    /**
     * Boxed, so it is null until the first submit tap. It is set true on each tap and set false
     * when a request ends, fails, or is refused for the unchecked terms box or a missing token.
     */
    private Boolean submitting;
    DriverInfo formApiProvider;
    AllocationPresenterFactory appComponent;
    private TextInputEditText melliCodeField, mobileField, phoneField, nameField, lastNameField,
            fatherNameField, birthDayField, birthYearField, birthMonthField;
    /**
     * Each spinner's tag holds the selected id and its text holds the shown name. onCreate starts
     * both tags as "", and the submit checks treat "" as nothing chosen.
     */
    CustomSpinner stateSpinner, citySpinner;
    private EditText addressField;
    private Button submitButton;
    private TextView messageTextView;
    private ProgressDialog progressDialog;
    private ImageView melliCardImageView, certificateImageView;
    private CheckBox termsCheckBox;
    private LinearLayout emptyMelliLayout, emptyCertificateLayout;
    /**
     * onActivityResult tells results apart only by these values: 1 and 3 are gallery picks, 2 and
     * 4 are camera captures. All four must stay distinct.
     */
    private final int pickMelliRequestCode = 1, pickCertificateRequestCode = 3,
            captureMelliRequestCode = 2, captureCertificateRequestCode = 4;
    /**
     * Absolute paths of the images to upload, null until an image is chosen. A camera capture sets
     * the path when it creates the empty target file, before the camera app runs.
     */
    String melliCardPath, certificatePath;
    /**
     * The path held just before the last camera target file was created. A cancelled capture puts
     * it back.
     */
    private String previousMelliCardPath, previousCertificatePath;
    ReferenceDataDao regionRepository = new ReferenceDataDao();
    /**
     * Reused: onCreate first fills it with the state rows, and each state change replaces it with
     * that state's cities.
     */
    List<GoodsSortItem> regions = new ArrayList<>();

    /**
     * Creates an empty .jpg in the app's pictures directory and makes it the card image target.
     * The name is "JPEG_", a yyyyMMdd_HHmmss stamp and "_", followed by the random part that
     * createTempFile adds, so two captures in the same second still get different files.
     */
    private File createMelliImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // If getExternalFilesDir returns null, File.createTempFile falls back to the system temp
        // directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The old path is kept before it is overwritten, so onActivityResult can restore it on
        // cancel. If createTempFile throws, neither field changes.
        previousMelliCardPath = melliCardPath;
        melliCardPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Same as createMelliImageFile, but for the certificate image and its two path fields.
     */
    private File createCertificateImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        previousCertificatePath = certificatePath;
        certificatePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Sends the form only when a "token" preference exists; otherwise it shows a short toast.
     * Every text field becomes a text/plain part. Each image is compressed before upload. The
     * callback closes the progress dialog and either finishes the screen or shows the error code.
     */
    private void submitRegistration() {
        if (AppPreferences.getInstance().contains("token")) {
            progressDialog = new ProgressDialog(this, R.style.progressdialog);
            // The window layout is set before show(), so the dialog opens full width.
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.waiting));
            progressDialog.show();

            RequestBody requestID = RequestBody.create(MediaType.parse("text/plain"), "YOUR_CLIENT_ID");
            RequestBody requestPass = RequestBody.create(MediaType.parse("text/plain"), "YOUR_CLIENT_SECRET");
            RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), AppUtils.getMobile());
            RequestBody token = RequestBody.create(MediaType.parse("text/plain"), AppUtils.getToken());

            RequestBody melliCode = RequestBody.create(MediaType.parse("text/plain"), melliCodeField.getText().toString());
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), nameField.getText().toString());
            RequestBody lastName = RequestBody.create(MediaType.parse("text/plain"), lastNameField.getText().toString());

            RequestBody stateName = RequestBody.create(MediaType.parse("text/plain"), stateSpinner.getText().toString());
            // The tags are sent as strings. The submit button's checks reach this method only when
            // both tags are non-null and not "".
            RequestBody state = RequestBody.create(MediaType.parse("text/plain"), stateSpinner.getTag().toString());
            RequestBody cityName = RequestBody.create(MediaType.parse("text/plain"), citySpinner.getText().toString());
            RequestBody city = RequestBody.create(MediaType.parse("text/plain"), citySpinner.getTag().toString());

            RequestBody fatherName = RequestBody.create(MediaType.parse("text/plain"), fatherNameField.getText().toString());
            // The birth date stays an empty string unless all three parts are filled.
            RequestBody bornDate = RequestBody.create(MediaType.parse("text/plain"), "");
            // Blankness is tested on trimmed text, but the joined value uses the raw text. For
            // example, year 1370, month 5 and day 12 are sent as "1370/5/12".
            if (!birthYearField.getText().toString().trim().equals("") &&
                    !birthMonthField.getText().toString().trim().equals("") &&
                    !birthDayField.getText().toString().trim().equals("")) {
                bornDate = RequestBody.create(MediaType.parse("text/plain"),
                        birthYearField.getText().toString() + "/" + birthMonthField.getText().toString() +
                                "/" + birthDayField.getText().toString());
            }

            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), phoneField.getText().toString());
            RequestBody address = RequestBody.create(MediaType.parse("text/plain"), addressField.getText().toString());


            // Each image is scaled to a max size of 512 and re-encoded as JPEG at quality 80. The
            // compressed file, not the original, is what gets uploaded.
            File actualImage = null;
            try {
                if (melliCardPath != null) {
                    actualImage = new File(melliCardPath);
                    actualImage = new ImageCompressor(this)
                            .setMaxSize(512)
                            .setQuality(80)
                            .setFormat("JPEG")
                            .setFile(actualImage)
                            .compress();
                }
            } catch (IOException e1) {
                // If compression throws, this image's part stays null and the request still goes
                // out without it.
                e1.printStackTrace();
                actualImage = null;
            }

            File actualImage2 = null;
            try {
                if (certificatePath != null) {
                    actualImage2 = new File(certificatePath);

                    actualImage2 = new ImageCompressor(this)
                            .setMaxSize(512)
                            .setQuality(80)
                            .setFormat("JPEG")
                            .setFile(actualImage2)
                            .compress();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                actualImage2 = null;
            }

            // The part stays null when the path is null or compression failed. Its form name
            // "MelliCardImage" is what the server receives.
            MultipartBody.Part imgMelliCard = null;
            if (actualImage != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), actualImage);
                imgMelliCard = MultipartBody.Part.createFormData("MelliCardImage", actualImage.getName(), requestFile);
            }

            MultipartBody.Part imgCertificateCard = null;
            if (actualImage2 != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), actualImage2);
                imgCertificateCard = MultipartBody.Part.createFormData("CertificateImage", actualImage2.getName(), requestFile);
            }

            // Parameters are passed by position, so this order (state before stateName, city
            // before cityName) must match the addInfoDriver declaration.
            RetrofitClient.getClient()
                    .create(TransportApi.class)
                    .addInfoDriver(requestID, requestPass, mobile, token, melliCode, name,
                            lastName, state, stateName, city, cityName, fatherName, bornDate, phone, address, imgMelliCard, imgCertificateCard)
                    .enqueue(new Callback<DriverResponse>() {
                        @Override
                        public void onResponse(Call<DriverResponse> call, Response<DriverResponse> response) {
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            // The body's code is compared as a string here. "202" is treated as an
                            // edit of existing data and "201" as a new request; both show a toast
                            // and finish the screen.
                            if (response.code() == 200 && response.isSuccessful()) {
                                if (response.body().getCode().equals("202")) {
                                    Toast.makeText(FormAuthActivity.this,
                                            "اطلاعات با موفقیت ویرایش شد.", Toast.LENGTH_LONG).show();
                                    submitting = false;
                                    finish();
                                } else if (response.body().getCode().equals("201")) {
                                    Toast.makeText(FormAuthActivity.this,
                                            "درخواست شما با موفقیت ثبت گردید، لطفا منتظر تایید کارشناسان ما باشید.", Toast.LENGTH_LONG)
                                            .show();
                                    submitting = false;
                                    finish();
                                } else {
                                    submitting = false;
                                    new MessageDialog(FormAuthActivity.this, " خطا " + response.body().getCode(), "").show();
                                }
                            } else {
                                submitting = false;
                                try {
                                    new MessageDialog(FormAuthActivity.this, " خطا " + response.code(), response.errorBody().string()).show();
                                } catch (Exception e) {
                                    new MessageDialog(FormAuthActivity.this, " خطا " + response.code(), "").show();
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DriverResponse> call, Throwable t) {
                            // A network failure or an unparsable response lands here. It clears
                            // the progress dialog and shows a connection error.
                            submitting = false;
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            new MessageDialog(FormAuthActivity.this, " خطا ", "خطا در برقراری ارتباط با سرور").show();
                        }
                    });

        } else {
            submitting = false;
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests the stored profile for the current token and mobile and fills the form from it. It
     * is started from onCreate when isAuth is 0 or 2. Unlike submitRegistration, it compares the
     * body code as a number.
     */
    private void loadProfileData() {
        progressDialog = new ProgressDialog(this, R.style.progressdialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.show();

        RetrofitClient.getClient()
                .create(TransportApi.class)
                .getInfoDriver("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", AppUtils.getToken(), AppUtils.getMobile())
                .enqueue(new Callback<DriverInfoResponse>() {
                    @Override
                    public void onResponse(Call<DriverInfoResponse> call, Response<DriverInfoResponse> response) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        if (response.code() == 200 && response.isSuccessful()) {
                            if (response.body().getCode() == 200) {
                                try {
                                    addressField.setText(response.body().getData().getAddress());
                                    fatherNameField.setText(response.body().getData().getFatherName());
                                    lastNameField.setText(response.body().getData().getLastName());
                                    nameField.setText(response.body().getData().getName());
                                    phoneField.setText(response.body().getData().getPhone());
                                    // When the state text is set here, the state watcher from
                                    // onCreate rebuilds the city list from the state tag and
                                    // resets the city tag to empty, so the state tag is assigned
                                    // before the texts and the city tag after them.
                                    stateSpinner.setTag(response.body().getData().getStateId());
                                    // Setting the state text triggers the watcher synchronously,
                                    // which rebuilds the city list from the tag assigned just
                                    // above.
                                    stateSpinner.setText(response.body().getData().getStateName());
                                    citySpinner.setText(response.body().getData().getCityName());
                                    // The city tag is kept only when the id is non-null, non-blank
                                    // and not "0". Otherwise the tag stays "" and the submit
                                    // checks ask for a city.
                                    if (!(response.body().getData().getCityId() == null || response.body().getData().getCityId().trim().equals("") ||
                                            response.body().getData().getCityId().trim().equals("0"))) {

                                        citySpinner.setVisibility(View.VISIBLE);
                                        citySpinner.setTag(response.body().getData().getCityId());
                                    }

                                    try {
                                        // The birth date is split on "/". For example,
                                        // "1365/07/21" fills year 1365, month 07 and day 21. A
                                        // value without slashes, such as "1365", fills only the
                                        // year and then throws on the month, and the error is
                                        // caught here. A null date throws before any part is set.
                                        String[] birthDate = response.body().getData().getBirthDate().split("/");
                                        birthYearField.setText(birthDate[0]);
                                        birthMonthField.setText(birthDate[1]);
                                        birthDayField.setText(birthDate[2]);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                new MessageDialog(FormAuthActivity.this, " خطا " + response.code(), response.errorBody().string()).show();
                            } catch (Exception e) {
                                new MessageDialog(FormAuthActivity.this, " خطا " + response.code(), "").show();
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<DriverInfoResponse> call, Throwable t) {
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        new MessageDialog(FormAuthActivity.this, " خطا ", "خطا در برقراری ارتباط با سرور").show();
                    }
                });
    }

    /**
     * Does nothing if no app handles the capture intent. Creating the target file also updates
     * melliCardPath, so a later cancel relies on onActivityResult restoring it.
     */
    private void dispatchMelliCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createMelliImageFile();
            } catch (IOException ex) {
            }

            if (photoFile != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                // with this authority is configured for the app. The content URI lets the camera
                // app write into the app's private file.
                Uri photoURI = FileProvider.getUriForFile(this, "ir.vallavia.driver.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, captureMelliRequestCode);
            }
        }
    }

    /**
     * Same flow as dispatchMelliCameraIntent, but it writes to the certificate target and uses
     * request code 4.
     */
    private void dispatchCertificateCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createCertificateImageFile();
            } catch (IOException ex) {
            }

            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this, "ir.vallavia.driver.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, captureCertificateRequestCode);
            }
        }
    }

    /**
     * Looks up the image's file path in the MediaStore DATA column of the first row. It returns
     * null when the query gives no cursor, or when that column holds null.
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        ContentResolver cr = getContentResolver();
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // With an empty cursor, moveToFirst returns false and getString throws. The
                // callers in onActivityResult catch this, so the path keeps its old value.
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick returns here, so melliCardPath and certificatePath get back
        // whatever they held before.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == captureMelliRequestCode) {
                melliCardPath = previousMelliCardPath;
            } else if (requestCode == captureCertificateRequestCode) {
                certificatePath = previousCertificatePath;
            }
            return;
        }

        // After a capture the image is read from the path set when the target file was created.
        // After a recreation, that path comes from the saved state restored in onCreate.
        if (requestCode == captureMelliRequestCode) {
            File file = new File(melliCardPath);
            Glide.with(this)
                    .load(file)
                    .placeholder(R.drawable.place_holder2)
                    .into(melliCardImageView);

        } else if (requestCode == captureCertificateRequestCode) {
            File file = new File(certificatePath);
            Glide.with(this)
                    .load(file)
                    .placeholder(R.drawable.place_holder2)
                    .into(certificateImageView);
        }

        // A pick ignores the camera paths: the URI is copied to a file only for the preview, and
        // the upload path comes from getPathFromUri. If data is null, the exception is caught and
        // nothing changes.
        if (requestCode == pickMelliRequestCode) {
            try {
                Uri uri1 = data.getData();
                File file = FileUtils.fromUri(this, uri1);
                Glide.with(this)
                        .load(file)
                        .placeholder(R.drawable.place_holder2)
                        .into(melliCardImageView);
                // Assigned only after the preview succeeds, so a failed copy or lookup leaves the
                // earlier path in place.
                melliCardPath = getPathFromUri(uri1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == pickCertificateRequestCode) {
            try {

                Uri uri1 = data.getData();
                File file = FileUtils.fromUri(this, uri1);
                Glide.with(this)
                        .load(file)
                        .placeholder(R.drawable.place_holder2)
                        .into(certificateImageView);

                certificatePath = getPathFromUri(uri1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves all four path fields so a capture result still finds its target file after the
     * activity is recreated. The keys must match those read in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("melliCardPath", melliCardPath);
        outState.putString("certificatePath", certificatePath);
        outState.putString("previousMelliCardPath", previousMelliCardPath);
        outState.putString("previousCertificatePath", previousCertificatePath);
    }

    /**
     * Setup order: restore the saved paths, bind the views, load the states, attach the state
     * watcher and the click handlers, then choose the mode from the "isAuth" extra. One outer try
     * wraps everything after the view binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A capture that returns after Android recreated this screen finds its photo's path.
        if (savedInstanceState != null) {
            melliCardPath = savedInstanceState.getString("melliCardPath");
            certificatePath = savedInstanceState.getString("certificatePath");
            previousMelliCardPath = savedInstanceState.getString("previousMelliCardPath");
            previousCertificatePath = savedInstanceState.getString("previousCertificatePath");
        }
        setContentView(R.layout.activity_form_auth);

        appComponent = new AllocationPresenterFactory();
        formApiProvider = appComponent.getUserInfo();

        nameField = findViewById(R.id.edt_name);
        fatherNameField = findViewById(R.id.edt_father_name);
        lastNameField = findViewById(R.id.edt_last_name);
        messageTextView = findViewById(R.id.txv_msg);
        submitButton = findViewById(R.id.btn_submit);
        addressField = findViewById(R.id.edt_address);
        melliCodeField = findViewById(R.id.edt_melli_code);
        mobileField = findViewById(R.id.edt_mobile);
        phoneField = findViewById(R.id.edt_phone);
        birthDayField = findViewById(R.id.edt_brith_day);
        birthYearField = findViewById(R.id.edt_brith_year);
        birthMonthField = findViewById(R.id.edt_brith_month);
        stateSpinner = findViewById(R.id.lstBiddings);
        citySpinner = findViewById(R.id.lstCities);
        termsCheckBox = findViewById(R.id.chk_term);

        emptyMelliLayout = findViewById(R.id.layout_empty_images);
        emptyCertificateLayout = findViewById(R.id.layout_empty_images2);

        melliCardImageView = findViewById(R.id.img_melliCard);
        certificateImageView = findViewById(R.id.img_certificate);

        // The city list stays hidden until a real state name is shown, or until loadProfileData
        // finds a valid city id.
        citySpinner.setVisibility(View.GONE);

        try {
            ArrayList<ItemInfo> states = new ArrayList<>();
            ArrayList<ItemInfo> cities = new ArrayList<>();
            regions = regionRepository.getStatesSortedBy("StateName");
            // Both tags start as "" rather than null, so the watcher's getTag().toString() and the
            // submit checks have a value to test.
            stateSpinner.setTag("");
            citySpinner.setTag("");
            for (int index = 0; index < regions.size(); index++) {
                states.add(new ItemInfo(regions.get(index).getName(), regions.get(index).getId()));
            }

            stateSpinner.setTitle(getString(R.string.Birth_State));
            citySpinner.setTitle(getString(R.string.Birth_City));
            stateSpinner.setItems(this, states, 2);
            citySpinner.setItems(this, cities, 2);

            // Each change of the state text shows the city spinner, unless the text is blank or
            // still the title. It then clears the city choice and reloads the cities using the
            // state tag. Because it reads the tag, any code that changes the state text must set
            // the tag first.
            stateSpinner.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    if (!(stateSpinner.getText().toString().trim().equals("") || stateSpinner.getText().toString().trim().equals(getString(R.string.Birth_State)))) {
                        citySpinner.setVisibility(View.VISIBLE);
                    }
                    // cities is the same list handed to citySpinner in onCreate. It is emptied and
                    // refilled, then passed again with setItems.
                    cities.clear();
                    citySpinner.setTitle(getString(R.string.Birth_City));
                    citySpinner.setTag("");
                    regions = regionRepository.getCitiesByState(stateSpinner.getTag().toString());
                    for (int index = 0; index < regions.size(); index++) {
                        ItemInfo city = new ItemInfo(regions.get(index).getName(), regions.get(index).getId());
                        cities.add(city);
                    }
                    citySpinner.setItems(FormAuthActivity.this, cities, 2);
                }
            });

            // Checks run in this order: terms box, first name, last name, card image path,
            // certificate image path, state tag, city tag. The first failure shows a toast and
            // stops. Only a non-blank path is required; the file itself is not checked.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitting = true;
                    if (termsCheckBox.isChecked()) {
                        if (Objects.requireNonNull(nameField.getText()).toString().trim().equals("")) {
                            Toast.makeText(FormAuthActivity.this, "لطفا نام خود را مشخص کنید.", Toast.LENGTH_SHORT).show();
                        } else if (Objects.requireNonNull(lastNameField.getText()).toString().trim().equals("")) {
                            Toast.makeText(FormAuthActivity.this, "لطفا نام خانوادگی خود را مشخص کنید.", Toast.LENGTH_SHORT).show();
                        } else if (melliCardPath == null || melliCardPath.trim().equals("")) {
                            Toast.makeText(FormAuthActivity.this, "لطفا تصویر کارت ملی خود را بارگذاری کنید.", Toast.LENGTH_SHORT).show();
                        } else if (certificatePath == null || certificatePath.trim().equals("")) {
                            Toast.makeText(FormAuthActivity.this, "لطفا تصویر گواهینامه خود را بارگذاری کنید.", Toast.LENGTH_SHORT).show();
                        } else if (stateSpinner.getTag() == null || stateSpinner.getTag().equals("")) {
                            Toast.makeText(FormAuthActivity.this, "لطفا استان خود را مشخص کنید.", Toast.LENGTH_SHORT).show();
                        } else if (citySpinner.getTag() == null || citySpinner.getTag().equals("")) {
                            Toast.makeText(FormAuthActivity.this, "لطفا شهر خود را مشخص کنید.", Toast.LENGTH_SHORT).show();
                        } else {
                            submitRegistration();
                        }

                    } else {
                        submitting = false;
                        Toast.makeText(FormAuthActivity.this, "لطفا تیک با قوانین شرکت نمونه رانندگان موافقم را بزنید.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Opens a bottom sheet with a gallery option and a camera option. Each of the two text
            // views forwards its tap to one option with performClick, so both routes run the same
            // handler.
            emptyMelliLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogPlus dialog = DialogPlus.newDialog(FormAuthActivity.this)
                            .setContentHolder(new ViewHolder(R.layout.dialog_photo))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setContentBackgroundResource(R.color.white)
                            .create();

                    dialog.show();

                    ConstraintLayout captureFromGallery = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_gallery_image);
                    ConstraintLayout captureFromCamara = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_camera_image);
                    TextView textView21 = (TextView) dialog.findViewById(R.id.textView72);
                    TextView textView211 = (TextView) dialog.findViewById(R.id.textView721);

                    captureFromGallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Asks for READ_MEDIA_IMAGES on API 33 and above and
                            // READ_EXTERNAL_STORAGE below that. Only when it is granted does the
                            // sheet close and a gallery pick start with request code 1.
                            if (Build.VERSION.SDK_INT >= 33) {
                                // Android 13(API33)以上のとき
                                PermissionListener callback =
                                        new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                try {
                                                    dialog.dismiss();
                                                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                                                    galleryIntent.setType("image/*");
                                                    startActivityForResult(galleryIntent, pickMelliRequestCode);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermission) {
                                            }
                                        };


                                TedPermission.create()
                                        .setPermissionListener(callback)
                                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                        .setPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
                                        .check();
                            } else {
                                // Android 12(API32)以下のとき
                                PermissionListener callback =
                                        new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                try {
                                                    dialog.dismiss();
                                                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                                                    galleryIntent.setType("image/*");
                                                    startActivityForResult(galleryIntent, pickMelliRequestCode);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermission) {
                                            }
                                        };

                                TedPermission.create()
                                        .setPermissionListener(callback)
                                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                        .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .check();
                            }
                        }
                    });

                    // The camera route asks for no permission here. It closes the sheet and starts
                    // the card capture with request code 2.
                    captureFromCamara.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dispatchMelliCameraIntent();
                        }
                    });

                    textView21.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            captureFromGallery.performClick();
                        }
                    });

                    textView211.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            captureFromCamara.performClick();
                        }
                    });


                }
            });

            // Same sheet as for the card image, but the gallery pick uses request code 3 and the
            // camera capture writes to the certificate target.
            emptyCertificateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogPlus dialog = DialogPlus.newDialog(FormAuthActivity.this)
                            .setContentHolder(new ViewHolder(R.layout.dialog_photo))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setContentBackgroundResource(R.color.white)
                            .create();

                    dialog.show();

                    ConstraintLayout captureFromGallery = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_gallery_image);
                    ConstraintLayout captureFromCamara = (ConstraintLayout) dialog.findViewById(R.id.constraintLayout_camera_image);
                    TextView textView21 = (TextView) dialog.findViewById(R.id.textView72);
                    TextView textView211 = (TextView) dialog.findViewById(R.id.textView721);

                    captureFromGallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Build.VERSION.SDK_INT >= 33) {
                                // Android 13(API33)以上のとき
                                PermissionListener callback =
                                        new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                try {
                                                    dialog.dismiss();
                                                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                                                    galleryIntent.setType("image/*");
                                                    startActivityForResult(galleryIntent, pickCertificateRequestCode);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermission) {
                                            }
                                        };


                                TedPermission.create()
                                        .setPermissionListener(callback)
                                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                        .setPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
                                        .check();
                            } else {
                                // Android 12(API32)以下のとき
                                PermissionListener callback =
                                        new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                try {
                                                    dialog.dismiss();
                                                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                                                    galleryIntent.setType("image/*");
                                                    startActivityForResult(galleryIntent, pickCertificateRequestCode);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermission) {
                                            }
                                        };

                                TedPermission.create()
                                        .setPermissionListener(callback)
                                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                        .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .check();
                            }
                        }
                    });

                    // Closes the sheet before dispatching, so the camera result returns to this
                    // activity with request code 4.
                    captureFromCamara.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dispatchCertificateCameraIntent();
                        }
                    });

                    textView211.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            captureFromCamara.performClick();
                        }
                    });

                    textView21.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            captureFromGallery.performClick();
                        }
                    });


                }
            });

            // The mobile number comes from preferences and can't be edited. submitRegistration
            // sends AppUtils.getMobile(), not this field.
            mobileField.setText(AppPreferences.getInstance().getString("mobile", ""));
            mobileField.setEnabled(false);

            // If the intent has no extras, this throws and the outer catch skips the mode setup.
            // The click handlers above are already attached by then.
            melliCodeField.setText(getIntent().getExtras().getString("melliCode"));
            try {
                // A missing "isAuth" counts as 0. Modes 0 and 2 show a message and load the stored
                // profile. Mode 1 locks the code and name fields and fills them from "register".
                // Any other value shows no message and loads nothing.
                if (getIntent().getExtras().getInt("isAuth", 0) == 0) {
                    messageTextView.setText("شماره همراه وارد شده با اطلاعات سازمان مغایرت دارد " +
                            "تلفن همراه خود را اصلاح یا با تکمیل فرم و ارسال تصاویر کارت ملی و گواهینامه " +
                            "نسبت به احراز هویت خود اقدام نمایید.");
                    messageTextView.setVisibility(View.VISIBLE);
                    loadProfileData();
                } else if (getIntent().getExtras().getInt("isAuth", 0) == 1) {
                    melliCodeField.setEnabled(false);
                    messageTextView.setText("احراز هویت شما از سازمان حمل و نقل تایید گردید " +
                            "اطلاعات تکمیلی را وارد نمایید.");
                    messageTextView.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    RegisterInfo retNetworkData = new RegisterInfo();
                    // Gson returns null for a null string, so without a "register" extra the names
                    // stay empty and editable.
                    retNetworkData = gson.fromJson(getIntent().getStringExtra("register"), RegisterInfo.class);
                    if (retNetworkData != null) {
                        nameField.setText(retNetworkData.getName());
                        lastNameField.setText(retNetworkData.getLastName());
                        fatherNameField.setText(retNetworkData.getFatherName());
                        nameField.setEnabled(false);
                        lastNameField.setEnabled(false);
                        fatherNameField.setEnabled(false);
                    }
                } else if (getIntent().getExtras().getInt("isAuth", 0) == 2) {
                    messageTextView.setText(getResources().getString(R.string.auth_error));
                    messageTextView.setVisibility(View.VISIBLE);
                    loadProfileData();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
