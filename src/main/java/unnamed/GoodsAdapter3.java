/*
 * Shows a list of goods items in a RecyclerView, with one goods row per item and a single
 * progress-bar footer after the last item. Each goods row is filled from its item when bound: the
 * two dates become relative texts through TimeAgo, city names lose any parenthesized parts,
 * missing type or packet values fall back to a fixed label, and a vehicle icon is chosen from the
 * item's string flags and loaded with Glide. Tapping a row's show button turns the item at that
 * position into JSON with Gson and starts DetailsGoodsActivity with it. The adapter keeps the list
 * object it was given, so later changes to that list show up in it.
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
import ir.vallavia.driver.activities.DetailsGoodsActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows are laid out as the goods list followed by one footer row. The view type from
 * getItemViewType() must be a case handled both in onCreateViewHolder() and in onBindViewHolder().
 */
public class GoodsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate both row layouts, as the start point for the details activity, and as the
     * context passed to Glide.
     */
    private final Context context;
    /**
     * The initializer is replaced by the caller's list in the constructor. Its size sets the row
     * count and the footer position, so it must not be null.
     */
    private ArrayList<FreeGoodItem> goods = new ArrayList<>();
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    /**
     * Shared by all rows. Each goods bind overwrites it, so it holds the value from the row bound
     * most recently.
     */
    private String freeText;
    private final boolean hasFooter;
    /**
     * The list passed in is stored as it is, with no copy. A null list would make getItemCount()
     * throw.
     */
    public GoodsAdapter3(Context context, ArrayList<FreeGoodItem> data, boolean hasFooter) {
        this.context = context;
        goods = data;
        this.hasFooter = hasFooter;
    }

    /**
     * Static accessors used by the click listener inside onBindViewHolder().
     */
    static Context getContext(GoodsAdapter3 adapter) {
        return adapter.context;
    }

    /**
     * Returns the live list under a raw type, so get() yields an Object. Gson.toJson(Object) then
     * serializes it by its runtime class.
     */
    static ArrayList getGoods(GoodsAdapter3 adapter) {
        return adapter.goods;
    }

    // One extra row for the loading footer
    @Override
    public int getItemCount() {
        // With no items the count is 1, which is the footer alone. With 10 items there are 11
        // rows, and position 10 is the footer.
        return goods.size() +1 ;
    }

    /**
     * Holds only the progress bar from adapter_footer. It is an inner class, so each holder keeps
     * a reference to its adapter.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public FooterViewHolder(View v) {

            super(v);

            // If the layout has no view with this id, progressBar is null, and the later
            // setVisibility() call throws.
            progressBar = (ProgressBar) v.findViewById(R.id.prgLoading);
        }
    }

    /**
     * Caches the views of item_freegoods once, so each bind only sets their values. Any view that
     * a bind skips keeps its value from the row that used the holder before.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        TextView loadingTimeText, createdTimeText, carCountText, vehicleCapacityText, goodsTypeText,packetText, weightText, startCityText, startStateText, stopCityText, stopStateText, priceText;
      ImageView rateIcon, vehicleIcon;
      Button reserveButton;
      AppCompatButton showButton;

        public GoodsViewHolder(View v) {
            super(v);
            // Shown only when the row has a real price, and hidden for the negotiated case.
            rateIcon = v.findViewById(R.id.imageView63);
            loadingTimeText = v.findViewById(R.id.text_time);
            createdTimeText = v.findViewById(R.id.text_created_time);
            carCountText = v.findViewById(R.id.text_car_count);
            vehicleCapacityText = v.findViewById(R.id.text_vehicle_capacity);
            vehicleIcon = v.findViewById(R.id.icon);
            goodsTypeText = v.findViewById(R.id.text_goods_type_name);
            packetText = v.findViewById(R.id.txv_packet);
            weightText = v.findViewById(R.id.text_weight);
            startCityText = v.findViewById(R.id.text_start_city);
            startStateText = v.findViewById(R.id.text_start_state);
            stopCityText = v.findViewById(R.id.text_stop_city);
            stopStateText = v.findViewById(R.id.text_stop_state);
            priceText = v.findViewById(R.id.lblAllocationPrice);
            reserveButton = v.findViewById(R.id.btnReserve);
            // A new click listener is set on this button each time the row is bound.
            showButton = v.findViewById(R.id.btn_show);

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only the position just past the last item is the footer (-1). Every other position is a
        // goods row (0). These two values must match the cases in onCreateViewHolder().
        if (position == goods.size()) {
            return -1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Stays 0 when no vehicle class flag is "1". In that case 0 is the value passed to Glide.
        int icon = 0;
        // Switches on the type the holder was created with, which matches what getItemViewType()
        // returned for this position.
        switch (holder.getItemViewType()) {
            case 0:

                GoodsViewHolder vh = (GoodsViewHolder) holder;
                // Setting the listener replaces the one left by the holder's earlier row. The
                // listener captures the bind-time position, so a tap reads whatever item sits at
                // that index at tap time.
                vh.showButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getContext(GoodsAdapter3.this), DetailsGoodsActivity.class);
                        // The item is sent as a JSON string under "data", along with the integer
                        // extra "type" of 1.
                        String json = new Gson().toJson(getGoods(GoodsAdapter3.this).get(position));
                        i.putExtra("data", json);
                        i.putExtra("type",1);
                        getContext(GoodsAdapter3.this).startActivity(i);
                    }
                });
                try {

                    // Dates must match "yyyy-MM-dd HH:mm:ss", with a literal space between date
                    // and time. If the date is missing or parsing fails, the text is not set and
                    // the recycled view keeps its earlier value.
                    String input_date = goods.get(position).getLoadingDate();
                    if (input_date != null) {
                        String format = "yyyy-MM-dd' 'HH:mm:ss";
                        // A new formatter is built on every bind and parses with the default
                        // locale. A string that does not parse throws a ParseException, and the
                        // catch below handles it.
                        SimpleDateFormat df_input = new SimpleDateFormat(format, java.util.Locale.getDefault());

                        long millis = df_input.parse(input_date).getTime();

                        // The parse only has to succeed. formatDate() is then given the original
                        // string, not the parsed millis.
                        TimeAgo tc = new TimeAgo(millis);
                        vh.loadingTimeText.setText( " بارگیری " + tc.formatDate(goods.get(position).getLoadingDate()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {

                    // This date has no null check, unlike the loading date. Only a ParseException
                    // is caught here.
                    String input_date2 = goods.get(position).getCreatedAt();
                    String format2 = "yyyy-MM-dd' 'HH:mm:ss";
                    SimpleDateFormat df_input2 = new SimpleDateFormat(format2, java.util.Locale.getDefault());

                    long millis2 = df_input2.parse(input_date2).getTime();

                    TimeAgo tc2 = new TimeAgo(millis2);
                    // Unlike the loading date, the creation date is shown through getTimeAgo of
                    // the parsed millis.
                    vh.createdTimeText.setText( tc2.getTimeAgo());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // Both cities are read before either text is set. So if either one is null,
                    // the exception skips both and both city texts are cleared.
                    String startCity  = goods.get(position).getStartCity();
                    String stopCity  = goods.get(position).getStopCity();
                    // Removes every non-empty "(...)" group, including its parentheses. For
                    // example, "A (B)" becomes "A " with the trailing space kept. Empty "()" is
                    // left as it is, because [^)]+ needs at least one character.
                    String resStartCity = startCity. replaceAll("\\(([^)]+)\\)", "");
                    String resStopCity = stopCity. replaceAll("\\(([^)]+)\\)", "");
                    vh.startCityText.setText( resStartCity);
                    vh.stopCityText.setText(resStopCity);
                }catch (Exception e){

                    e.printStackTrace();
                    vh.startCityText.setText("");
                    vh.stopCityText.setText("");
                }
                vh.startStateText.setText(goods.get(position).getStartState());
                vh.stopStateText.setText(goods.get(position).getStopState());
                // A weight of zero shows a fixed label instead of a number. A weight of -1 is not
                // caught here and shows as its number.
                if(goods.get(position).getWeight() == 0.0f||goods.get(position).getWeight() == 0.0){
                    vh.weightText.setText("ظرفیت");
                }else{
                    vh.weightText.setText(String.valueOf(goods.get(position).getWeight()));
                }

                // A null or empty type name falls back to the same fixed label that the packet
                // uses below.
                if(goods.get(position).getGoodsTypeName()==null||goods.get(position).getGoodsTypeName().equals("")){
                    vh.goodsTypeText.setText("سایر");

                }else{
                    vh.goodsTypeText.setText(String.valueOf(goods.get(position).getGoodsTypeName()));
                }
                if(goods.get(position).getPacket()==null||goods.get(position).getPacket().equals("")){
                  vh.packetText.setText("سایر");

                }else{
                  vh.packetText.setText(goods.get(position).getPacket());
                }

                // Every ".0" is removed from the text form, so a count of 3.0 shows as "3".
                vh.carCountText.setText(String.valueOf(goods.get(position).getCarCount()).replace(".0", ""));
                vh.vehicleCapacityText.setText(goods.get(position).getVehicleCapacity());
                // If the price is null, equals() throws and the catch skips the rest of this
                // block. The price text and rate icon then keep their values from the row bound
                // before.
                try {
                    // Both "0" and "-1" show the negotiated text with the rate icon hidden. Any
                    // other string is shown exactly as it is.
                    if (!goods.get(position).getPrice().equals("0") && !goods.get(position).getPrice().equals("-1")) {
                        vh.priceText.setText(" کرایه: " + goods.get(position).getPrice());
                        vh.rateIcon.setVisibility(View.VISIBLE);
                    } else {
                        vh.priceText.setText(" کرایه: " + "توافقی");
                        vh.rateIcon.setVisibility(View.GONE);
                    }

                    // Compares the weight's text form, so a weight of -1 matches "-1.0".
                    if (String.valueOf(goods.get(position).getWeight()).equals("-1.0")) {
                        freeText = "آزاد";
                    } else {
                        freeText = goods.get(position).getWeight() + " تن";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Vehicle classes are tested in the order 1, 3, 5, 10, 15 and 28 ton, and the
                // first flag equal to "1" wins. Only the class flags and the 1-ton type flags are
                // null-checked, so a null body flag in the other classes throws. The Glide load is
                // then skipped, and the icon keeps its earlier image.
                try {

                    // Truck icon chosen from the vehicle class and body type flags
                    if (goods.get(position).getTruck1Ton() != null && goods.get(position).getTruck1Ton().equals("1")) {
                        // The 1-ton class reads its own type flags instead of the shared body
                        // flags. When none is "1" it falls back to the type-2 icon, not the type-1
                        // icon.
                        if (goods.get(position).getTruck1TonType1() != null && goods.get(position).getTruck1TonType1().equals("1"))
                            icon = R.drawable.trucker1ton_1_1;
                        else if ((goods.get(position).getTruck1TonType2() != null && goods.get(position).getTruck1TonType2().equals("1")))
                            icon = R.drawable.trucker1ton_1_2;
                        else if (goods.get(position).getTruck1TonType3() != null && goods.get(position).getTruck1TonType3().equals("1"))
                            icon = R.drawable.trucker1ton_1_3;
                        else if (goods.get(position).getTruck1TonType4() != null && goods.get(position).getTruck1TonType4().equals("1"))
                            icon = R.drawable.trucker1ton_1_4;
                        else if (goods.get(position).getTruck1TonType5() != null && goods.get(position).getTruck1TonType5().equals("1"))
                            icon = R.drawable.trucker1ton_1_5;
                        else if (goods.get(position).getTruck1TonType9() != null && goods.get(position).getTruck1TonType9().equals("1"))
                            icon = R.drawable.trucker1ton_1_9;

                        else
                            icon = R.drawable.trucker1ton_1_2;
                    } else if (goods.get(position).getTruck3Ton() != null && goods.get(position).getTruck3Ton().equals("1")) {
                        // Within a class the first body flag equal to "1" decides the icon. For
                        // example, if body 3 and body 5 are both "1", the result is
                        // trucker3ton_2_3. With no flag set, the body-1 icon is used.
                        if (goods.get(position).getBodyType1().equals("1"))
                            icon = R.drawable.trucker3ton_2_1;

                        else if ((goods.get(position).getBodyType2().equals("1") || goods.get(position).getBodyType2Variant().equals("1")))
                            icon = R.drawable.trucker3ton_2_2;
                        else if (goods.get(position).getBodyType3().equals("1"))
                            icon = R.drawable.trucker3ton_2_3;
                        else if (goods.get(position).getBodyType4().equals("1"))
                            icon = R.drawable.trucker3ton_2_4;
                        else if (goods.get(position).getBodyType5().equals("1"))
                            icon = R.drawable.trucker3ton_2_5;
                        else if (goods.get(position).getBodyType9().equals("1"))
                            icon = R.drawable.trucker3ton_2_9;
                        else
                            icon = R.drawable.trucker3ton_2_1;
                    } else if ((goods.get(position).getTruck5Ton() != null && goods.get(position).getTruck5Ton().equals("1")) || (goods.get(position).getTruck5TonVariant() != null && goods.get(position).getTruck5TonVariant().equals("1"))) {
                        // This class is chosen when either the 5-ton flag or its variant flag is
                        // "1". Its body mapping is the same as the 3-ton class.
                        if (goods.get(position).getBodyType1().equals("1"))
                            icon = R.drawable.trucker5ton_3_1;

                        else if ((goods.get(position).getBodyType2().equals("1") || goods.get(position).getBodyType2Variant().equals("1")))
                            icon = R.drawable.trucker5ton_3_2;
                        else if (goods.get(position).getBodyType3().equals("1"))
                            icon = R.drawable.trucker5ton_3_3;
                        else if (goods.get(position).getBodyType4().equals("1"))
                            icon = R.drawable.trucker5ton_3_4;
                        else if (goods.get(position).getBodyType5().equals("1"))
                            icon = R.drawable.trucker5ton_3_5;
                        else if (goods.get(position).getBodyType9().equals("1"))
                            icon = R.drawable.trucker5ton_3_9;
                        else
                            icon = R.drawable.trucker5ton_3_1;
                    } else if (goods.get(position).getTruck10Ton() != null && goods.get(position).getTruck10Ton().equals("1")) {

                        // Unlike the 3- and 5-ton classes, this one also checks body types 7 and
                        // 8, before body 9.
                        if (goods.get(position).getBodyType1().equals("1"))
                            icon = R.drawable.trucker10ton_4_1;

                        else if ((goods.get(position).getBodyType2().equals("1") || goods.get(position).getBodyType2Variant().equals("1")))
                            icon = R.drawable.trucker10ton_4_2;
                        else if (goods.get(position).getBodyType3().equals("1"))
                            icon = R.drawable.trucker10ton_4_3;
                        else if (goods.get(position).getBodyType4().equals("1"))
                            icon = R.drawable.trucker10ton_4_4;
                        else if (goods.get(position).getBodyType5().equals("1"))
                            icon = R.drawable.trucker10ton_4_5;
                        else if (goods.get(position).getBodyType7().equals("1"))
                            icon = R.drawable.trucker10ton_4_7;
                        else if (goods.get(position).getBodyType8().equals("1"))
                            icon = R.drawable.trucker10ton_4_8;
                        else if (goods.get(position).getBodyType9().equals("1"))
                            icon = R.drawable.trucker10ton_4_9;
                        else
                            icon = R.drawable.trucker10ton_4_1;
                    } else if (goods.get(position).getTruck15Ton() != null && goods.get(position).getTruck15Ton().equals("1")) {
                        // Here body 8 is tested before body 7. Body 8 gives trucker15ton_5_7 and
                        // body 7 gives trucker15ton_5_8.
                        if (goods.get(position).getBodyType1().equals("1"))
                            icon = R.drawable.trucker15ton_5_1;

                        else if ((goods.get(position).getBodyType2().equals("1") || goods.get(position).getBodyType2Variant().equals("1")))
                            icon = R.drawable.trucker15ton_5_2;
                        else if (goods.get(position).getBodyType3().equals("1"))
                            icon = R.drawable.trucker15ton_5_3;
                        else if (goods.get(position).getBodyType4().equals("1"))
                            icon = R.drawable.trucker15ton_5_4;
                        else if (goods.get(position).getBodyType5().equals("1"))
                            icon = R.drawable.trucker15ton_5_5;
                        else if (goods.get(position).getBodyType8().equals("1"))
                            icon = R.drawable.trucker15ton_5_7;
                        else if (goods.get(position).getBodyType7().equals("1"))
                            icon = R.drawable.trucker15ton_5_8;
                        else if (goods.get(position).getBodyType9().equals("1"))
                            icon = R.drawable.trucker15ton_5_9;
                        else
                            icon = R.drawable.trucker15ton_5_1;
                    } else if (goods.get(position).getTruck28Ton() != null && goods.get(position).getTruck28Ton().equals("1")) {
                        // Only this class checks body 6. Body 2 matches through an extra flag or
                        // through the null-guarded body-2 flags. Body 7 or 8 gives
                        // trucker28ton_6_7, and body 9 gives trucker28ton_6_8.
                        if (goods.get(position).getBodyType1().equals("1"))
                            icon = R.drawable.trucker28ton_6_1;

                        else if ((goods.get(position).getBodyType2Extra().equals("1") || ((goods.get(position).getBodyType2() != null && goods.get(position).getBodyType2().equals("1")) || (goods.get(position).getBodyType2Variant() != null && goods.get(position).getBodyType2Variant().equals("1")))))
                            icon = R.drawable.trucker28ton_6_2;
                        else if (goods.get(position).getBodyType3().equals("1"))
                            icon = R.drawable.trucker28ton_6_3;
                        else if (goods.get(position).getBodyType4().equals("1"))
                            icon = R.drawable.trucker28ton_6_4;
                        else if (goods.get(position).getBodyType5().equals("1"))
                            icon = R.drawable.trucker28ton_6_5;
                        else if (goods.get(position).getBodyType6().equals("1"))
                            icon = R.drawable.trucker28ton_6_6;
                        else if (goods.get(position).getBodyType7().equals("1") || goods.get(position).getBodyType8().equals("1"))
                            icon = R.drawable.trucker28ton_6_7;
                        else if (goods.get(position).getBodyType9().equals("1"))
                            icon = R.drawable.trucker28ton_6_8;
                        else
                            icon = R.drawable.trucker28ton_6_1;


                    }
                    // Loads the chosen drawable resource id into the vehicle icon, using the
                    // adapter's context.
                    com.bumptech.glide.Glide.with(context).load(icon).into(vh.vehicleIcon);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                // Every view type other than 0 lands here and is cast to FooterViewHolder. Because
                // of this, onCreateViewHolder() must build a footer holder for each such type.
                FooterViewHolder footerViewHolder=(FooterViewHolder) holder;
                // The footer's position is compared with the shared AppUtils.pageIndex value.
                Boolean isLast = holder.getAdapterPosition() == AppUtils.pageIndex;
                // The progress bar is hidden only when the position is non-zero and equals
                // AppUtils.pageIndex. In every other case it stays visible.
                if (holder.getAdapterPosition() == 0 || !isLast) {

                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                } else {

                    footerViewHolder.progressBar.setVisibility(View.GONE);
                }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds a goods row. Type -1 and any unknown type build the footer, which onBindViewHolder()
        // expects for every type other than 0.
        switch (viewType) {
            default:
                // In a Java switch, default is taken only when no case label matches, even though
                // it is written first. So 0 and -1 still reach their own cases.
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_footer, parent, false));

            case 0:
              // The row is inflated with attachToRoot false, because RecyclerView adds the view to
              // its parent itself.
              return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_freegoods, parent, false));
            case -1:
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_footer, parent, false));

        }

    }
}
