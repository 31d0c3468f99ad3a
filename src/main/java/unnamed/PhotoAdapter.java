/*
 * Shows a list of image strings as grid cells: getItemCount follows the list's size,
 * onCreateViewHolder inflates item_photo and finds its image, and onBindViewHolder hands the
 * string at that position to Glide. The list is held by reference, so a caller that changes it
 * must notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * Grid cells of photos: SendPhoto's captured ones by file path, or a request's attached ones by
 * address (ImageAdapter); Glide loads either kind of string.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private final Context context;
    private final List<String> photoPaths;

    public PhotoAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.img_photo);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // centerCrop fills the cell and cuts off what overflows; into() on a recycled ImageView
        // replaces that view's earlier request, so a reused cell does not later show the previous
        // photo.
        Glide.with(context).load(photoPaths.get(position)).centerCrop().into(holder.photoImage);
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }
}
