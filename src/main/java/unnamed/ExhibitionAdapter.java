/*
 * Binds vehicle ads to adapter_exhibition rows. Each row shows the first photo (or a placeholder
 * drawable), the model with its axle title, the year, and the grouped price followed by the toman
 * label. A tap hands the ad over through the static AppUtils.config field rather than through the
 * Intent, so the target activity depends on that field being set before it starts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.ShowVehicleActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the vehicle market (the whole market and the driver's own ads): first photo, model and
 * year, price. Tapping a row puts it in AppUtils.config and opens ShowVehicleActivity.
 */
public class ExhibitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    // The activity's own list: rows it adds show after its notifyDataSetChanged.
    private final List<Exhibition> items;
    /**
     * Locale.ENGLISH keeps Western digits and comma grouping whatever the device locale is.
     * Together with the "#,###" pattern applied in the constructor, a price of 1500000 shows as
     * "1,500,000".
     */
    private final DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);

    public ExhibitionAdapter(Context context, List<Exhibition> items) {
        this.context = context;
        this.items = items;
        priceFormat.applyPattern("#,###");
    }

    public class ExhibitionViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        TextView modelView, yearView, priceView;

        public ExhibitionViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.imgExhibition);
            modelView = view.findViewById(R.id.lblExhibitionModel);
            yearView = view.findViewById(R.id.lblExhibitionYear);
            priceView = view.findViewById(R.id.lblExhibitionPrice);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_exhibition, parent, false);
        return new ExhibitionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExhibitionViewHolder holder = (ExhibitionViewHolder) viewHolder;
        final Exhibition exhibition = items.get(position);
        // The shared AppConfig.typeface is applied again on every bind, not once per holder.
        holder.modelView.setTypeface(AppConfig.typeface);
        holder.yearView.setTypeface(AppConfig.typeface);
        holder.priceView.setTypeface(AppConfig.typeface);
        holder.modelView.setText(exhibition.getModel() + " " + exhibition.getAxisNumberTitle());
        holder.yearView.setText(exhibition.getYear());
        holder.priceView.setText(priceFormat.format(exhibition.getPrice()) + " " + context.getString(R.string.toman));
        // Only image1 is used in the list. It is compared with equals, so it must not be null; the
        // default in Exhibition is the empty string.
        if (exhibition.getImage1().equals("")) {
            holder.photoView.setImageResource(R.drawable.btn_add_image);
        } else {
            Glide.with(context).load(exhibition.getImage1()).into(holder.photoView);
        }
        // The listener captures this bind's final exhibition, so a recycled row always opens the
        // ad it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before startActivity, so the new activity finds this ad when it reads
                // AppUtils.config.
                AppUtils.config = exhibition;
                context.startActivity(new Intent(context, ShowVehicleActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
