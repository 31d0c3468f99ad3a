/*
 * Lets the user fill four image slots from the gallery or the camera, or clear them, through one
 * shared choice dialog. Clicking a slot stores it in selectedImageView. The dialog's handlers then
 * launch a picker or camera activity, and onActivityResult writes the decoded image into that same
 * slot. Each slot's image is Base64-style encoded by AppUtils, kept as the view's tag and saved
 * under its own preference key, AV_IMAGE1 to AV_IMAGE4; the string "0" marks an empty slot.
 * currentPhotoPath and the selected slot's id survive recreation through the saved-instance
 * bundle, so a camera result can still find its file and slot.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AvImageFragment extends Fragment {
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;

    /**
     * Slot chosen by the last click; every result and delete handler reads it, so it must be set
     * before any dialog button acts.
     */
    ImageView selectedImageView;
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    private final int
            galleryRequestCode = 1,
            cameraRequestCode = 2;
    /**
     * Absolute path of the file the camera is told to write into; set by createImageFile and read
     * by loadScaledImage.
     */
    String currentPhotoPath;

    public AvImageFragment() {

    }


    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external pictures directory, so the photo needs no shared-storage
        // permission and is removed with the app.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a unique run of digits between prefix and suffix, so two captures
        // in the same second still get distinct files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the photo can be decoded when the camera returns
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * Decodes the captured photo at a reduced size that fits the slot, then stores it like a
     * gallery pick. It must run after the slot is laid out, since it divides by the slot's width
     * and height.
     */
    private void loadScaledImage(){
        int targetWidth = selectedImageView.getWidth();
        int targetHeight = selectedImageView.getHeight();


        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentPhotoPath,bmOptions);

        int photoWidth = bmOptions.outWidth;
        int photoHeight = bmOptions.outHeight;

        // Integer ratio on the tighter side, e.g. a 4000x3000 photo in a 400x400 slot gives
        // min(10, 7) = 7. BitmapFactory treats any value below 1 as 1, so a photo smaller than the
        // slot decodes at full size.
        int scaleFactor = Math.min(photoWidth/targetWidth,photoHeight/targetHeight);

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        // inPurgeable is deprecated and ignored on newer platform versions.
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath,bmOptions);


        // The tag holds the encoded string that the slot's preference receives, so the saved value
        // matches what is shown.
        selectedImageView.setTag(AppUtils.encodeBitmap(bitmap));
        if(selectedImageView.getId()==R.id.img1)
            AppConfig.preferences.edit().putString("AV_IMAGE1",String.valueOf(selectedImageView.getTag())).apply();

        else if(selectedImageView.getId()==R.id.img2)
            AppConfig.preferences.edit().putString("AV_IMAGE2", String.valueOf(selectedImageView.getTag())).apply();

        else if(selectedImageView.getId()==R.id.img3)
            AppConfig.preferences.edit().putString("AV_IMAGE3", String.valueOf(selectedImageView.getTag())).apply();

        else if(selectedImageView.getId()==R.id.img4)
            AppConfig.preferences.edit().putString("AV_IMAGE4", String.valueOf(selectedImageView.getTag())).apply();

        selectedImageView.setImageBitmap(bitmap);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the chosen content URI is decoded at full size, unlike the camera path.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                // A null intent or URI, or an unreadable stream, ends up in the catch below and
                // leaves the slot unchanged.
                final Uri imageUri = data.getData();
                final InputStream imageStream = getActivity().getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                selectedImageView.setImageBitmap(selectedImage);
                selectedImageView.setTag(AppUtils.encodeBitmap(selectedImage));

                if(selectedImageView.getId()==R.id.img1)
                    AppConfig.preferences.edit().putString("AV_IMAGE1",String.valueOf(selectedImageView.getTag())).apply();
                else if(selectedImageView.getId()==R.id.img2)
                    AppConfig.preferences.edit().putString("AV_IMAGE2", String.valueOf(selectedImageView.getTag())).apply();
                else if(selectedImageView.getId()==R.id.img3)
                    AppConfig.preferences.edit().putString("AV_IMAGE3", String.valueOf(selectedImageView.getTag())).apply();
                else if(selectedImageView.getId()==R.id.img4)
                    AppConfig.preferences.edit().putString("AV_IMAGE4", String.valueOf(selectedImageView.getTag())).apply();

            } catch (Exception e) {
                // Failures are only logged; the slot keeps its earlier image and tag.
                e.printStackTrace();
            }
        }else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // The camera app wrote the full image to currentPhotoPath through EXTRA_OUTPUT, so the
            // result intent is not read. After a recreation the result comes before the slot is
            // laid out, so the photo is scaled once the slot has its size.
            selectedImageView.post(() -> loadScaledImage());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this the camera result after a recreation would have no file to decode.
        outState.putString("currentPhotoPath", currentPhotoPath);
        // Skipped when no slot was clicked yet; on restore getInt then yields 0.
        if (selectedImageView != null)
            outState.putInt("selectedImageView", selectedImageView.getId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on each view creation, so the dialog and listeners below are rebuilt and bound to
        // the new views every time.
        View view = inflater.inflate(R.layout.fragment_avimage,container,false);
        final TextView avLabel =  view.findViewById(R.id.lblTitle);
        image1 = view.findViewById(R.id.img1);
        image2 = view.findViewById(R.id.img2);
        image3 = view.findViewById(R.id.img3);
        image4 = view.findViewById(R.id.img4);
        // A capture that returns after Android recreated this screen lands in the slot it was
        // taken for.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            selectedImageView = view.findViewById(savedInstanceState.getInt("selectedImageView"));
        }
        avLabel.setTypeface(AppConfig.typeface);

        // One dialog serves all four slots; only its button visibility changes per click.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_image);

        final CardView btnGallery = dialog.findViewById(R.id.btnGallery);
        final CardView btnCamera = dialog.findViewById(R.id.btnCamera);
        final CardView btnDelete = dialog.findViewById(R.id.btnDelete);
        final TextView txtGallery = dialog.findViewById(R.id.txtGallery);
        final TextView txtCamera = dialog.findViewById(R.id.txtCamera);
        final TextView txtDelete = dialog.findViewById(R.id.txtDelete);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because this listener is attached only to the four ImageViews.
                selectedImageView= (ImageView) v;
                // A tag of "0" marks an empty image slot
                if(v.getTag().equals("0")){
                    btnGallery.setVisibility(View.VISIBLE);
                    btnCamera.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.GONE);

                }else {
                    btnGallery.setVisibility(View.GONE);
                    btnCamera.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.VISIBLE);
                }
                dialog.show();

            }
        };

        image1.setOnClickListener(onClickListener);
        image2.setOnClickListener(onClickListener);
        image3.setOnClickListener(onClickListener);
        image4.setOnClickListener(onClickListener);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Clearing restores the add-image placeholder, writes "0" to the slot's preference
                // and resets the tag, so the next click offers gallery and camera again.
                selectedImageView.setImageResource(R.drawable.btn_add_image);
                if(selectedImageView.getId()==R.id.img1)
                    AppConfig.preferences.edit().putString("AV_IMAGE1","0").apply();
                else if(selectedImageView.getId()==R.id.img2)
                    AppConfig.preferences.edit().putString("AV_IMAGE2", "0").apply();
                else if(selectedImageView.getId()==R.id.img3)
                    AppConfig.preferences.edit().putString("AV_IMAGE3", "0").apply();
                else if(selectedImageView.getId()==R.id.img4)
                    AppConfig.preferences.edit().putString("AV_IMAGE4", "0").apply();
                selectedImageView.setTag("0");
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent,"تصویر مورد نظر خود را انتخاب کنید"),galleryRequestCode);
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With no camera app able to handle the intent, the click only closes the dialog.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        // An IOException leaves photoFile null, so the camera is not launched.
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                    }
                    if (photoFile != null) {
                        // The authority must match a FileProvider declared for the app, or
                        // getUriForFile throws; the content URI lets the camera app write into
                        // this private file.
                        Uri photoURI = FileProvider.getUriForFile(getActivity(),
                                getActivity().getPackageName() + ".fileprovider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, cameraRequestCode);
                    }
                }
            }
        });
        return view;
    }
}
