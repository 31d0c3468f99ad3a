/*
 * Makes one ImageView per photo address when the pager asks for it, loads the photo with Glide,
 * and removes the view when the pager drops that page. Each page's view is also the key object
 * handed back to the ViewPager. One dialog is shared by every page, and this adapter only shows
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The photos of a vehicle for sale, one page each. Tapping a page opens the full-screen dialog
 * (its own slider, R.id.slider) at that photo.
 */
public class ImageSliderAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> photos;
    private final Dialog dialog;

    public ImageSliderAdapter(Context context, List<String> photos, Dialog dialog) {
        this.context = context;
        this.photos = photos;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the very view it adds to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(photos.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slider is looked up inside the dialog at tap time, so the dialog's layout
                // must contain R.id.slider.
                ViewPager dialogSlider = dialog.findViewById(ir.vallavia.driver.R.id.slider);
                dialog.show();
                // The dialog is shown first, then moved to the tapped page. For example, tapping
                // the third page opens it at index 2.
                dialogSlider.setCurrentItem(position);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned, so the cast always holds.
        container.removeView((View) object);
    }
}
