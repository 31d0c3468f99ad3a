/*
 * Feeds a RecyclerView with freight listings followed by one footer row that holds a loading bar.
 * The row count is the list size plus one. The view type tells the two kinds apart, and both
 * onCreateViewHolder and onBindViewHolder branch on it. Binding reads the shared items list by
 * position to fill in times, cities, states, weight, goods type, packing, price and vehicle
 * counts, and it picks a truck icon from string flags. Tapping a row's show button sends that item
 * as JSON to InternationalDetailsActivity. The footer hides its loading bar only when its position
 * matches AppUtils.pageIndex.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.InternationalDetailsActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The constructor stores the caller's list object itself, so the adapter and the caller share
     * one list, and every position lookup below reads from it.
     */
    private ArrayList<InternationalGoodItem> items = new ArrayList();
    /**
     * Written on each item bind from the weight. Because every row shares this one field, it holds
     * only the value from the most recently bound row.
     */
    private String capacityText;
    /**
     * Groups digits in threes, for example 1234567 becomes "1,234,567".
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###,###");
    private final boolean showFooter;

    public GoodsListAdapter(Context context, ArrayList<InternationalGoodItem> list, boolean showFooter) {
        this.context = context;
        this.items = list;
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. With 3 items the count is 4 and position 3 is the footer,
        // and an empty list still yields one footer row at position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int pos) {
        // The footer is always the last position and gets type -1. Every real item gets type 0.
        return pos == items.size() ? -1 : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0, which here can only be -1, inflates the footer layout.
        if (viewType == 0)
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_freegoods, parent, false));
        else
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_footer, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows use the ItemViewHolder fields below, and the else branch handles the footer.
        if (holder.getItemViewType() == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The listener captures the position from this bind. When the holder is rebound for
            // another row, setOnClickListener replaces this listener with a new one.
            itemViewHolder.showButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, InternationalDetailsActivity.class);
                    Gson gson = new Gson();
                    // The whole item is serialized with Gson, so the details screen gets every
                    // field of this row as one JSON string under "data". The value 1 is passed
                    // alongside it under "type".
                    intent.putExtra("data", gson.toJson(items.get(position)));
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });


            try {
                String date = items.get(position).getLoadingDate();
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
                // Parsing both checks the text against the pattern and yields epoch millis. Text
                // that doesn't match throws ParseException, so timeText keeps whatever it showed
                // before, which may come from an earlier row.
                Date dateObj = fmt.parse(date);
                long millis = dateObj.getTime();
                TimeAgo timeAgo = new TimeAgo(millis);
                // A fixed prefix label comes before TimeAgo's formatting of the raw loading-date
                // string. The parsed millis only seed the TimeAgo instance.
                itemViewHolder.timeText.setText(" بارگیری " + timeAgo.formatDate(items.get(position).getLoadingDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                String date = items.get(position).getCreatedAt();
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
                Date dateObj = fmt.parse(date);
                long millis = dateObj.getTime();
                TimeAgo timeAgo = new TimeAgo(millis);
                // Shows the creation time relative to now, computed from the parsed millis. An
                // unparseable creation date leaves this text unchanged.
                itemViewHolder.createdTimeText.setText(timeAgo.getTimeAgo());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Removes each non-empty parenthesised part from both city names. For example, "Tehran
            // (Central)" becomes "Tehran " with the trailing space kept, and "()" stays. A null
            // city is caught here and clears both city texts.
            try {
                String originState = items.get(position).getStartCity();
                String destinationState = items.get(position).getStopCity();

                String originState2 = originState.replaceAll("\\(([^)]+)\\)", "");
                String destinationState2 = destinationState.replaceAll("\\(([^)]+)\\)", "");
                itemViewHolder.startCityText.setText(originState2);
                itemViewHolder.stopCityText.setText(destinationState2);
            } catch (Exception e) {
                e.printStackTrace();
                itemViewHolder.startCityText.setText("");
                itemViewHolder.stopCityText.setText("");
            }
            // States are set outside the city try block, so they are still filled in when the city
            // handling fails.
            itemViewHolder.startStateText.setText(items.get(position).getStartState());
            itemViewHolder.stopStateText.setText(items.get(position).getStopState());


            // A zero weight shows a fixed label instead of a number. Any other value, including
            // -1, is printed as it is.
            if (items.get(position).getWeight() == 0 || items.get(position).getWeight() == 0.0) {
                itemViewHolder.weightText.setText("ظرفیت");
            } else {
                itemViewHolder.weightText.setText(String.valueOf(items.get(position).getWeight()));
            }


            // A null or empty goods type falls back to a fixed label. The null test comes first so
            // that equals is never called on null.
            if (items.get(position).getGoodsTypeName() == null || items.get(position).getGoodsTypeName().equals("")) {
                itemViewHolder.goodsTypeText.setText("سایر");
            } else {
                itemViewHolder.goodsTypeText.setText(String.valueOf(items.get(position).getGoodsTypeName()));
            }

            // Packing type follows the same rule: null or empty shows the same fallback label.
            if (items.get(position).getPacketType() == null || items.get(position).getPacketType().equals("")) {
                itemViewHolder.packetText.setText("سایر");
            } else {
                itemViewHolder.packetText.setText(items.get(position).getPacketType());
            }
            itemViewHolder.carCountText.setText(String.valueOf(items.get(position).getCarCount()));
            itemViewHolder.vehicleCapacityText.setText(items.get(position).getVehicleCapacity());


            try {
                // Price is compared as text. "0" and "-1" both show a fixed label instead of an
                // amount and hide the thumbnail. Any other text, such as "500000", is shown after
                // the same prefix with the thumbnail visible. A null price throws inside this try,
                // and the catch leaves the price text, the thumbnail and capacityText as they
                // were.
                if (items.get(position).getPrice().equals("0") ||
                        items.get(position).getPrice().equals("-1")) {
                    itemViewHolder.priceText.setText(" کرایه: " + "توافقی");
                    itemViewHolder.thumbnail.setVisibility(View.GONE);
                } else {
                    itemViewHolder.priceText.setText(" کرایه: " + items.get(position).getPrice());
                    itemViewHolder.thumbnail.setVisibility(View.VISIBLE);
                }
                // The weight is compared through its text form, so only a value that prints as
                // "-1.0" selects the fixed label. Otherwise capacityText becomes the weight
                // followed by a unit label.
                if (String.valueOf(items.get(position).getWeight()).equals("-1.0"))
                    capacityText = "آزاد";
                else
                    capacityText = items.get(position).getWeight() + " تن";
            } catch (
                    Exception e) {
                e.printStackTrace();
            }


            // Pick the truck icon from the vehicle class and body type flags
            int icon = 0;


            // Vehicle flags are tried in this order: 1, 3, 5 (either of two getters), 10, 15, 28.
            // The first flag equal to "1" picks the family, and inside a family the first body
            // flag equal to "1" picks the drawable. Each getter must return non-null here, because
            // equals is called on it outside any try.
            if (items.get(position).getVehicle1Ton().equals("1")) {
                if (items.get(position).getBodyType1().equals("1"))
                    icon = R.drawable.trucker1ton_1_1;
                else if (items.get(position).getBodyType2().equals("1"))
                    icon = R.drawable.trucker1ton_1_2;
                else if (items.get(position).getBodyType2Alt().equals("1"))
                    icon = R.drawable.trucker1ton_1_2;
                else if (items.get(position).getBodyType3().equals("1"))
                    icon = R.drawable.trucker1ton_1_3;
                else if (items.get(position).getBodyType4().equals("1"))
                    icon = R.drawable.trucker1ton_1_4;
                else if (items.get(position).getBodyType5().equals("1"))
                    icon = R.drawable.trucker1ton_1_5;
                else if (items.get(position).getBodyType9().equals("1"))
                    icon = R.drawable.trucker1ton_1_9;
                else
                    icon = R.drawable.trucker1ton_1_2;

            } else if (items.get(position).getVehicle3Ton().equals("1")) {
                // Unlike the 1-ton family, this family and all later ones have no final else, so
                // icon keeps its earlier value of 0 when none of their body flags is "1".
                if (items.get(position).getBodyType1().equals("1"))
                    icon = R.drawable.trucker3ton_2_1;
                else if (items.get(position).getBodyType2().equals("1"))
                    icon = R.drawable.trucker3ton_2_2;
                else if (items.get(position).getBodyType2Alt().equals("1"))
                    icon = R.drawable.trucker3ton_2_2;
                else if (items.get(position).getBodyType3().equals("1"))
                    icon = R.drawable.trucker3ton_2_3;
                else if (items.get(position).getBodyType4().equals("1"))
                    icon = R.drawable.trucker3ton_2_4;
                else if (items.get(position).getBodyType5().equals("1"))
                    icon = R.drawable.trucker3ton_2_5;
                else if (items.get(position).getBodyType9().equals("1"))
                    icon = R.drawable.trucker3ton_2_9;
            } else if (items.get(position).getVehicle5Ton().equals("1") || items.get(position).getVehicle5TonAlt().equals("1")) {
                if (items.get(position).getBodyType1().equals("1"))
                    icon = R.drawable.trucker5ton_3_1;
                else if (items.get(position).getBodyType2().equals("1"))
                    icon = R.drawable.trucker5ton_3_2;
                else if (items.get(position).getBodyType2Alt().equals("1"))
                    icon = R.drawable.trucker5ton_3_2;
                else if (items.get(position).getBodyType3().equals("1"))
                    icon = R.drawable.trucker5ton_3_3;
                else if (items.get(position).getBodyType4().equals("1"))
                    icon = R.drawable.trucker5ton_3_4;
                else if (items.get(position).getBodyType5().equals("1"))
                    icon = R.drawable.trucker5ton_3_5;
                else if (items.get(position).getBodyType9().equals("1"))
                    icon = R.drawable.trucker5ton_3_9;
            } else if (items.get(position).getVehicle10Ton().equals("1")) {
                // The 10-ton family also checks body types 7 and 8 before it checks 9.
                if (items.get(position).getBodyType1().equals("1"))
                    icon = R.drawable.trucker10ton_4_1;
                else if (items.get(position).getBodyType2().equals("1"))
                    icon = R.drawable.trucker10ton_4_2;
                else if (items.get(position).getBodyType2Alt().equals("1"))
                    icon = R.drawable.trucker10ton_4_2;
                else if (items.get(position).getBodyType3().equals("1"))
                    icon = R.drawable.trucker10ton_4_3;
                else if (items.get(position).getBodyType4().equals("1"))
                    icon = R.drawable.trucker10ton_4_4;
                else if (items.get(position).getBodyType5().equals("1"))
                    icon = R.drawable.trucker10ton_4_5;
                else if (items.get(position).getBodyType7().equals("1"))
                    icon = R.drawable.trucker10ton_4_7;
                else if (items.get(position).getBodyType8().equals("1"))
                    icon = R.drawable.trucker10ton_4_8;
                else if (items.get(position).getBodyType9().equals("1"))
                    icon = R.drawable.trucker10ton_4_9;
            } else if (items.get(position).getVehicle15Ton().equals("1")) {
                if (items.get(position).getBodyType1().equals("1"))
                    icon = R.drawable.trucker15ton_5_1;
                else if (items.get(position).getBodyType2().equals("1"))
                    icon = R.drawable.trucker15ton_5_2;
                else if (items.get(position).getBodyType2Alt().equals("1"))
                    icon = R.drawable.trucker15ton_5_2;
                else if (items.get(position).getBodyType3().equals("1"))
                    icon = R.drawable.trucker15ton_5_3;
                else if (items.get(position).getBodyType4().equals("1"))
                    icon = R.drawable.trucker15ton_5_4;
                else if (items.get(position).getBodyType5().equals("1"))
                    icon = R.drawable.trucker15ton_5_5;
                else if (items.get(position).getBodyType8().equals("1"))
                    icon = R.drawable.trucker15ton_5_7;
                else if (items.get(position).getBodyType7().equals("1"))
                    icon = R.drawable.trucker15ton_5_8;
                else if (items.get(position).getBodyType9().equals("1"))
                    icon = R.drawable.trucker15ton_5_9;
            } else if (items.get(position).getVehicle28Ton().equals("1")) {
                // The 28-ton family checks a separate heavy type-2 flag ahead of the two ordinary
                // type-2 getters. It also checks body type 6, which no other family does.
                if (items.get(position).getBodyType1().equals("1"))
                    icon = R.drawable.trucker28ton_6_1;
                else if (items.get(position).getBodyType2Heavy().equals("1"))
                    icon = R.drawable.trucker28ton_6_2;
                else if (items.get(position).getBodyType2().equals("1"))
                    icon = R.drawable.trucker28ton_6_2;
                else if (items.get(position).getBodyType2Alt().equals("1"))
                    icon = R.drawable.trucker28ton_6_2;
                else if (items.get(position).getBodyType3().equals("1"))
                    icon = R.drawable.trucker28ton_6_3;
                else if (items.get(position).getBodyType4().equals("1"))
                    icon = R.drawable.trucker28ton_6_4;
                else if (items.get(position).getBodyType5().equals("1"))
                    icon = R.drawable.trucker28ton_6_5;
                else if (items.get(position).getBodyType6().equals("1"))
                    icon = R.drawable.trucker28ton_6_6;
                else if (items.get(position).getBodyType7().equals("1"))
                    icon = R.drawable.trucker28ton_6_7;
                else if (items.get(position).getBodyType8().equals("1"))
                    icon = R.drawable.trucker28ton_6_7;
                else if (items.get(position).getBodyType9().equals("1"))
                    icon = R.drawable.trucker28ton_6_8;
            }
            // icon is still 0 at this point when no vehicle flag is "1", or when a family other
            // than 1-ton finds no body flag set.
            itemViewHolder.iconImage.setImageResource(icon);


        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The bar hides only when the footer sits at AppUtils.pageIndex and is not at position
            // 0. For example, with 20 items the footer is at 20, so a pageIndex of 20 hides it.
            // With an empty list the footer is at 0, so the bar always shows.
            if (holder.getAdapterPosition() == AppUtils.pageIndex && holder.getAdapterPosition() != 0)
                footerViewHolder.loadingBar.setVisibility(View.GONE);
            else
                footerViewHolder.loadingBar.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Looks up every row view once when the row is created, so each bind reuses these references
     * instead of searching the row layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView createdTimeText;
        TextView startCityText;
        TextView stopCityText;
        TextView priceText;
        TextView startStateText;
        TextView stopStateText;
        TextView remainText;
        ImageView iconImage;
        TextView packetText;
        TextView vehicleText;
        TextView goodTypeText;
        ViewGroup rootLayout;
        TextView goodsTypeText;
        TextView weightText;
        TextView vehicleCountText;
        TextView phoneText;
        TextView descriptionText;
        Button reserveButton;
        TextView loadCodeText;
        ImageView thumbnail;
        TextView carCountText;
        TextView vehicleCapacityText;
        AppCompatButton showButton;

        public ItemViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(ir.vallavia.driver.R.id.imageView63);
            timeText = (TextView) view.findViewById(R.id.text_time);
            createdTimeText = (TextView) view.findViewById(R.id.text_created_time);
            carCountText = (TextView) view.findViewById(R.id.text_car_count);
            vehicleCapacityText = (TextView) view.findViewById(R.id.text_vehicle_capacity);
            iconImage = (ImageView) view.findViewById(R.id.icon);

            goodsTypeText = (TextView) view.findViewById(R.id.text_goods_type_name);
            packetText = (TextView) view.findViewById(R.id.txv_packet);
            weightText = (TextView) view.findViewById(R.id.text_weight);

            startCityText = (TextView) view.findViewById(R.id.text_start_city);
            startStateText = (TextView) view.findViewById(R.id.text_start_state);
            stopCityText = (TextView) view.findViewById(R.id.text_stop_city);
            stopStateText = (TextView) view.findViewById(R.id.text_stop_state);
            remainText = (TextView) view.findViewById(R.id.lblAllocationRemain);
            goodTypeText = (TextView) view.findViewById(R.id.lblAllocationGoodType);
            priceText = (TextView) view.findViewById(R.id.lblAllocationPrice);
            vehicleText = (TextView) view.findViewById(R.id.lblAllocationVehicleText);
            rootLayout = (ViewGroup) view.findViewById(R.id.GoodItemRoot);
            phoneText = (TextView) view.findViewById(R.id.lblAllocationGoodPhone);
            descriptionText = (TextView) view.findViewById(R.id.lblAllocationGoodDescription);
            reserveButton = (Button) view.findViewById(R.id.btnReserve);
            loadCodeText = (TextView) view.findViewById(R.id.txv_code_load);
            vehicleCountText = (TextView) view.findViewById(R.id.txv_count_vehicle);
            showButton = (AppCompatButton) view.findViewById(R.id.btn_show);
        }


    }

    /**
     * Holds only the footer's progress bar, whose visibility onBindViewHolder sets on every bind.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loadingBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.prgLoading);
        }

    }
}
