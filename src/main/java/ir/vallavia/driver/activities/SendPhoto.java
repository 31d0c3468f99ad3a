/*
 * Lets the user take photos with the camera app, shows them in a two-column grid and uploads each
 * one as a multipart form. A click on the floating button asks for camera permission through
 * TedPermission. On grant, dispatchTakePicture creates an empty temp JPEG, stores its path in
 * currentPhotoPath and gives the camera a FileProvider URI for it. onActivityResult checks that
 * the camera wrote bytes to that file, appends the path to photoPaths, rebuilds the grid and calls
 * uploadPhoto with the request code read from the launching intent. currentPhotoPath is saved and
 * restored across recreation, because the activity can be destroyed while the camera is open.
 */
package ir.vallavia.driver.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ir.vallavia.driver.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.ImageCompressor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import unnamed.PhotoAdapter;
import unnamed.RetrofitClient;
import unnamed.TransportApi;

public class SendPhoto extends AppCompatActivity {
    private Button btnBack;
    private ImageView emptyImageView;
    private TextView emptyMessageView;
    private FloatingActionButton cameraFab;
    private RecyclerView photoRecycler;
    private ProgressDialog progressDialog;

    /**
     * Int request code passed to startActivityForResult and matched in onActivityResult. It is
     * unrelated to the requestCode string field, which is sent to the server with each upload.
     */
    private int captureRequestCode = 1;
    /**
     * currentPhotoPath is the latest temp file handed to the camera. requestCode comes from the
     * "strRequestCode" extra and defaults to an empty string.
     */
    private String currentPhotoPath, requestCode;
    private boolean insertMode;
    private String placeholder = "";
    /**
     * Paths of photos captured in this session, in capture order. The same list object is handed
     * to each PhotoAdapter built in setupRecyclerView.
     */
    private List<String> photoPaths = new ArrayList<>();

    /**
     * The name is "JPEG_" plus the local time as yyyyMMdd_HHmmss, and createTempFile adds a random
     * part, so two captures in the same second still get distinct files. Sets currentPhotoPath as
     * a side effect, so it must run before the camera starts.
     */
    private File createImageFile() throws IOException {
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        final String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external pictures directory; files here are removed when the app is
        // uninstalled.
        final File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        final File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePicture() {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no app handles ACTION_IMAGE_CAPTURE. In that case nothing
        // happens and no file is created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (final IOException ignored) {

            }
            if (photoFile != null) {
                // The authority is the package name plus ".fileprovider" and must match a declared
                // FileProvider. getUriForFile throws if the file lies outside that provider's
                // configured paths.
                final Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                // EXTRA_OUTPUT makes the camera write the full image into this file, which is why
                // onActivityResult reads the file and ignores the returned Intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, captureRequestCode);
            }
        }
    }

    /**
     * Creates a fresh adapter over photoPaths and a two-column grid on every call;
     * onActivityResult calls it after each capture so the grid shows the new list.
     */
    private void setupRecyclerView() {
        final PhotoAdapter photoAdapter = new PhotoAdapter(this, photoPaths);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        photoRecycler.setLayoutManager(gridLayoutManager);
        photoRecycler.setAdapter(photoAdapter);
    }

    /**
     * Shows a non-cancelable progress dialog, compresses the photo and posts it together with auth
     * and driver fields. Either network callback dismisses the dialog held in the progressDialog
     * field.
     */
    public void uploadPhoto(final Context context, final String photoPath, final String requestCode) {
        progressDialog = new ProgressDialog(context, R.style.progressdialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.waiting));
        progressDialog.show();

        final MultipartBody.Builder builder = new MultipartBody.Builder();
        final File inputFile = new File(photoPath);

        File outputFile = null;
        try {
            // Compression settings are max size 512, quality 80 and JPEG format; the returned file
            // is what gets uploaded.
            outputFile = new ImageCompressor(context)
                    .setMaxSize(512)
                    .setQuality(80)
                    .setFormat(Bitmap.CompressFormat.JPEG.toString())
                    .setFile(inputFile)
                    .compress();
        } catch (final IOException e) {
            e.printStackTrace();
            // If compression throws IOException, the original uncompressed file is uploaded
            // instead.
            outputFile = inputFile;
        }

        builder.setType(MultipartBody.FORM);
        // Credential and identity fields come from AppConfig and AppUtils. RequestCode links the
        // upload to the request passed in from the launching intent.
        builder.addFormDataPart("TokenUser", AppConfig.tokenUser);
        builder.addFormDataPart("TokenPass", AppConfig.tokenPass);
        builder.addFormDataPart("RequestCode", requestCode);
        builder.addFormDataPart("DeviceToken", AppUtils.getToken());
        builder.addFormDataPart("DriverID", AppUtils.getDriverId());

        final RequestBody reqBody = RequestBody.create(MediaType.parse("image/*"), outputFile);
        // The part's filename is always the original file's name, even when the body is the
        // compressed output file.
        builder.addFormDataPart("File", inputFile.getName(), reqBody);

        final MultipartBody multipartBody = builder.build();
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so toasts and dialog calls are allowed there.
        final Call<BaseResponse> request = RetrofitClient.getClient().create(TransportApi.class).uploadVehicleFile(multipartBody);
        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // isSuccessful already covers 200–299; the extra check limits success to exactly
                // 200. For example, a 201 shows the error toast with "201" in it.
                if (response.isSuccessful() && response.code() == 200) {
                    Toast.makeText(SendPhoto.this, "عکس با موفقیت ارسال شد.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SendPhoto.this, response.code() + " خطا ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final Call<BaseResponse> call, final Throwable t) {
                // Reached on network or conversion failure, where there is no HTTP code to show.
                Toast.makeText(SendPhoto.this, "خطا در برقراری ارتباط با سرور لطفا اتصالات و اینترنت خود را چک نمایید.", Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns here, and the empty temp file from createImageFile stays on
        // disk.
        if (resultCode == RESULT_CANCELED)
            return;
        if (requestCode == captureRequestCode) {
            final File imageFile = new File(currentPhotoPath);
            // The file already exists from createImageFile before capture, so a length above zero
            // is what confirms the camera wrote an image.
            if (imageFile.exists() && imageFile.length() > 0) {
                photoPaths.add(currentPhotoPath);
                if (photoPaths != null && photoPaths.size() > 0) {
                    emptyMessageView.setVisibility(View.GONE);
                    emptyImageView.setVisibility(View.GONE);
                }
                setupRecyclerView();
                // this.requestCode is the string field; the int parameter of the same name only
                // selects the capture branch.
                uploadPhoto(this, currentPhotoPath, this.requestCode);
                Toast.makeText(this, getResources().getString(R.string.save_photo), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, so photoPaths starts empty again after recreation.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        setContentView(R.layout.activity_send_photo);
        photoRecycler = findViewById(R.id.rec_photo);
        cameraFab = findViewById(R.id.floating);
        emptyMessageView = findViewById(R.id.txv_empty_msg);
        emptyImageView = findViewById(R.id.img_empty);
        btnBack = findViewById(R.id.btn_back);
        // The empty-state views stay visible until the first successful capture hides them.
        emptyMessageView.setVisibility(View.VISIBLE);
        emptyImageView.setVisibility(View.VISIBLE);
        setupRecyclerView();
        cameraFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Denial does nothing here beyond the denied message TedPermission shows itself.
                final PermissionListener callback = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        try {
                            dispatchTakePicture();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> permission) {

                    }
                };
                // Only the CAMERA permission is requested; the target directory is app-specific
                // storage.
                TedPermission.create().setPermissionListener(callback).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.CAMERA).check();
            }
        });
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        requestCode = getIntent().getExtras().getString("strRequestCode", "");
        insertMode = getIntent().getExtras().getBoolean("insert", false);
        // In insert mode the button gets a different label and leads on to MainActivity instead of
        // closing this screen.
        if (insertMode) {
            btnBack.setText("ادامه");
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SendPhoto.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the current task, so back from MainActivity
                    // cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
        } else {
            btnBack.setText("بازگشت");
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
