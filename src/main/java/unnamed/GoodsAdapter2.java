/*
 * Shows a list of free goods in a RecyclerView as one card per good plus a trailing footer row.
 * getItemCount and getItemViewType reserve the last position for the footer. onCreateViewHolder
 * inflates a card or footer layout by that type, and onBindViewHolder fills each card from the
 * good at its position. A card's vehicle label and icon come from the good's string flags, with
 * vehicle-size flags tested before body-type flags. Tapping a card's button opens
 * DetailsGoodsActivity with the good as JSON, and the caller's list is kept by reference, so
 * changes to it show once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.DetailsGoodsActivity;

import java.util.ArrayList;

public class GoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate row layouts and to start the details screen from a card's button.
     */
    private final Context context;
    /**
     * Its size decides where the footer sits, so the list must not be null. The initial empty list
     * is replaced by the constructor argument.
     */
    private ArrayList<FreeGoodItem> goods = new ArrayList<>();
    private String capacityLabel;
    private final boolean detailsEnabled;

    /**
     * Stores the arguments as given, without copying the list.
     */
    public GoodsAdapter2(Context context, ArrayList<FreeGoodItem> goods, boolean detailsEnabled) {
        this.context = context;
        this.goods = goods;
        this.detailsEnabled = detailsEnabled;

    }

    // one extra row for the footer
    @Override
    public int getItemCount() {
        // An empty list still yields one row, the footer.
        return goods.size() + 1;
    }

    /**
     * With three goods, positions 0 to 2 are cards of type 0 and position 3 is the footer of type
     * -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == goods.size())
            return -1;

        return 0;
    }

    /**
     * Branches on the holder's view type rather than on the position. Type 0 holders are cast to
     * GoodViewHolder and all others to FooterViewHolder, which matches what onCreateViewHolder
     * built for each type.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {


        if (holder.getItemViewType() == 0) {

            GoodViewHolder holder1 = (GoodViewHolder) holder;

            // A new listener is set on each bind and replaces the one left by the row this holder
            // showed before. When tapped, it reads goods.get with the position passed to this
            // bind.
            holder1.btnShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetailsGoodsActivity.class);

                    Gson gson = new Gson();
                    // The whole good is serialized with Gson under the extra "data", so the
                    // details screen receives a JSON string rather than the object.
                    intent.putExtra("data", gson.toJson(goods.get(position)));

                    // The extra "type" is the fixed value 3 for every card opened from this
                    // adapter.
                    intent.putExtra("type", 3);

                    context.startActivity(intent);
                }
            });


            holder1.txtStartState.setText(goods.get(position).getStartState());
            holder1.txtStopState.setText(goods.get(position).getStopState());


            // A null city throws here and is logged. Both city views are then cleared so they do
            // not show the text from the row this holder showed before.
            try {

                String startCity = goods.get(position).getStartCity();
                String stopCity = goods.get(position).getStopCity();
                // Removes each parenthesized part that holds at least one character. "City (Area)"
                // becomes "City " with its trailing space kept, while "()" stays as is because
                // [^)]+ needs one character.
                String str1 = startCity.replaceAll("\\(([^)]+)\\)", "");
                String str2 = stopCity.replaceAll("\\(([^)]+)\\)", "");
                holder1.txtStartCity.setText(str1);
                holder1.txtStopCity.setText(str2);

            } catch (Exception e) {
                e.printStackTrace();
                holder1.txtStartCity.setText("");
                holder1.txtStopCity.setText("");
            }

            holder1.txtWeight.setText((String.valueOf(goods.get(position).getWeight())));
            holder1.txtGoodsTypeName.setText((String.valueOf(goods.get(position).getGoodsType())));
            holder1.txtPacket.setText(goods.get(position).getPacket());


            // The price text must be non-null here. The value "-1" shows a fixed label in place of
            // an amount, and any other value is shown after the label prefix.
            if (goods.get(position).getPriceText().equals("-1")) {
                holder1.lblAllocationPrice.setText(" کرایه: توافقی");
            } else {
                holder1.lblAllocationPrice.setText(" کرایه: " + goods.get(position).getPriceText());
            }


            if (String.valueOf(goods.get(position).getWeight()).equals("-1.0"))
                capacityLabel = "آزاد";
            else
                capacityLabel = goods.get(position).getWeight() + " تن";

            // Both count views are hidden on every bind, so a recycled holder never keeps them
            // visible.
            holder1.txtCarCount.setVisibility(View.GONE);
            holder1.countLayout.setVisibility(View.GONE);


            // Stays 0 when no vehicle-size flag is "1". It also stays 0 when a size class other
            // than the van matches but none of that class's body flags does.
            int iconId = 0;


            // Size classes are tested in the order van, three-ton, four-or-five-ton, ten, fifteen,
            // twenty-eight, and the first flag equal to "1" wins. A good flagged both van and
            // ten-ton is therefore shown as a van. Every flag getter reached must return non-null,
            // because equals is called on its result directly.
            if (goods.get(position).getVanFlag().equals("1")) {


                holder1.txtVehicleCapacity.setText("وانت");
                //*********  1ton
                if (goods.get(position).getCoveredFlag().equals("1")) {
                    iconId = R.drawable.trucker1ton_1_1;
                } else if (goods.get(position).getOpenTopFlag().equals("1") || goods.get(position).getTipperFlag().equals("1")) {
                    iconId = R.drawable.trucker1ton_1_2;
                } else if (goods.get(position).getBoxFlag().equals("1")) {
                    iconId = R.drawable.trucker1ton_1_3;
                } else if (goods.get(position).getFlatbedFlag().equals("1")) {
                    iconId = R.drawable.trucker1ton_1_4;
                } else if (goods.get(position).getRefrigeratedFlag().equals("1")) {
                    iconId = R.drawable.trucker1ton_1_5;
                } else if (goods.get(position).getSpecialFlag().equals("1")) {
                    iconId = R.drawable.trucker1ton_1_9;
                } else {
                    iconId = R.drawable.trucker1ton_1_2;
                }

                //************* 3 Ton
            } else if (goods.get(position).getThreeTonFlag().equals("1")) {

                holder1.txtVehicleCapacity.setText("کامیونت 2 تا 3 تن");

                // Uses the same body order as the van class but has no fallback: a three-ton good
                // with no body flag set keeps iconId 0.
                if (goods.get(position).getCoveredFlag().equals("1")) {


                    iconId = R.drawable.trucker3ton_2_1;
                } else if (goods.get(position).getOpenTopFlag().equals("1") || goods.get(position).getTipperFlag().equals("1")) {


                    iconId = R.drawable.trucker3ton_2_2;
                } else if (goods.get(position).getBoxFlag().equals("1")) {


                    iconId = R.drawable.trucker3ton_2_3;

                } else if (goods.get(position).getFlatbedFlag().equals("1")) {


                    iconId = R.drawable.trucker3ton_2_4;

                } else if (goods.get(position).getRefrigeratedFlag().equals("1")) {


                    iconId = R.drawable.trucker3ton_2_5;
                } else if (goods.get(position).getSpecialFlag().equals("1")) {


                    iconId = R.drawable.trucker3ton_2_9;
                }

                //************** 5 Ton
            } else if (goods.get(position).getFourTonFlag().equals("1") || goods.get(position).getFiveTonFlag().equals("1")) {

                // Either the four-ton or the five-ton flag selects this class, and both share the
                // trucker5ton icons.
                holder1.txtVehicleCapacity.setText("کامیون 4 تا 5 تن");

                if (goods.get(position).getCoveredFlag().equals("1")) {

                    iconId = R.drawable.trucker5ton_3_1;
                } else if (goods.get(position).getOpenTopFlag().equals("1") || goods.get(position).getTipperFlag().equals("1")) {


                    iconId = R.drawable.trucker5ton_3_2;
                } else if (goods.get(position).getBoxFlag().equals("1")) {


                    iconId = R.drawable.trucker5ton_3_3;

                } else if (goods.get(position).getFlatbedFlag().equals("1")) {

                    iconId = R.drawable.trucker5ton_3_4;

                } else if (goods.get(position).getRefrigeratedFlag().equals("1")) {


                    iconId = R.drawable.trucker5ton_3_5;
                } else if (goods.get(position).getSpecialFlag().equals("1")) {


                    iconId = R.drawable.trucker5ton_3_9;
                }


                //************ 10 Ton
            } else if (goods.get(position).getTenTonFlag().equals("1")) {

                holder1.txtVehicleCapacity.setText("کامیون تا 10 تن");

                // Adds carrier and trailer checks after refrigerated and before special. A good
                // flagged both refrigerated and carrier therefore gets the refrigerated icon.
                if (goods.get(position).getCoveredFlag().equals("1")) {

                    iconId = R.drawable.trucker10ton_4_1;
                } else if (goods.get(position).getOpenTopFlag().equals("1") || goods.get(position).getTipperFlag().equals("1")) {


                    iconId = R.drawable.trucker10ton_4_2;
                } else if (goods.get(position).getBoxFlag().equals("1")) {


                    iconId = R.drawable.trucker10ton_4_3;

                } else if (goods.get(position).getFlatbedFlag().equals("1")) {


                    iconId = R.drawable.trucker10ton_4_4;

                } else if (goods.get(position).getRefrigeratedFlag().equals("1")) {

                    iconId = R.drawable.trucker10ton_4_5;
                } else if (goods.get(position).getCarrierFlag().equals("1")) {


                    iconId = R.drawable.trucker10ton_4_7;
                } else if (goods.get(position).getTrailerFlag().equals("1")) {


                    iconId = R.drawable.trucker10ton_4_8;
                } else if (goods.get(position).getSpecialFlag().equals("1")) {


                    iconId = R.drawable.trucker10ton_4_9;
                }

                //************ 15 Ton
            } else if (goods.get(position).getFifteenTonFlag().equals("1")) {

                holder1.txtVehicleCapacity.setText("کامیون تا 15 تن");


                // Uses the same order of body checks as the ten-ton class, with the fifteen-ton
                // icon set.
                if (goods.get(position).getCoveredFlag().equals("1")) {

                    iconId = R.drawable.trucker15ton_5_1;
                } else if (goods.get(position).getOpenTopFlag().equals("1") || goods.get(position).getTipperFlag().equals("1")) {


                    iconId = R.drawable.trucker15ton_5_2;
                } else if (goods.get(position).getBoxFlag().equals("1")) {

                    iconId = R.drawable.trucker15ton_5_3;
                } else if (goods.get(position).getFlatbedFlag().equals("1")) {


                    iconId = R.drawable.trucker15ton_5_4;

                } else if (goods.get(position).getRefrigeratedFlag().equals("1")) {


                    iconId = R.drawable.trucker15ton_5_5;
                } else if (goods.get(position).getCarrierFlag().equals("1")) {


                    iconId = R.drawable.trucker15ton_5_7;
                } else if (goods.get(position).getTrailerFlag().equals("1")) {


                    iconId = R.drawable.trucker15ton_5_8;
                } else if (goods.get(position).getSpecialFlag().equals("1")) {

                    iconId = R.drawable.trucker15ton_5_9;

                }

                //************ 28 Ton
            } else if (goods.get(position).getTwentyEightTonFlag().equals("1")) {


                holder1.txtVehicleCapacity.setText("کامیون تا 28 تن");


                // Has the widest set of body checks: semi comes after refrigerated, carrier and
                // trailer share one icon, then flatbed trailer and special follow. For example,
                // semi "0", carrier "0" and trailer "1" selects trucker28ton_6_7.
                if (goods.get(position).getCoveredFlag().equals("1")) {

                    iconId = R.drawable.trucker28ton_6_1;
                } else if (goods.get(position).getOpenTopFlag().equals("1") || goods.get(position).getTipperFlag().equals("1")) {


                    iconId = R.drawable.trucker28ton_6_2;
                } else if (goods.get(position).getBoxFlag().equals("1")) {

                    iconId = R.drawable.trucker28ton_6_3;
                } else if (goods.get(position).getFlatbedFlag().equals("1")) {


                    iconId = R.drawable.trucker28ton_6_4;

                } else if (goods.get(position).getRefrigeratedFlag().equals("1")) {

                    iconId = R.drawable.trucker28ton_6_5;
                } else if (goods.get(position).getSemiFlag().equals("1")) {

                    iconId = R.drawable.trucker28ton_6_6;

                } else if (goods.get(position).getCarrierFlag().equals("1") || goods.get(position).getTrailerFlag().equals("1")) {


                    iconId = R.drawable.trucker28ton_6_7;
                } else if (goods.get(position).getFlatbedTrailerFlag().equals("1")) {

                    iconId = R.drawable.trucker28ton_6_2;

                } else if (goods.get(position).getSpecialFlag().equals("1")) {


                    iconId = R.drawable.trucker28ton_6_8;
                }


            }


            holder1.icon.setImageResource(iconId);
        } else {
            // Compares the footer's adapter position with AppUtils.pageIndex. Either branch sets
            // the loading bar to GONE, so the footer shows no progress bar after binding.
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            if (holder.getAdapterPosition() == AppUtils.pageIndex && holder.getAdapterPosition() != 0) {
                footerHolder.loadingBar.setVisibility(View.GONE);
            } else {
                footerHolder.loadingBar.setVisibility(View.GONE);
            }
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 inflates a good card, and any other type, including the footer's -1, inflates the
        // footer layout. Inflating with attachToRoot false lets RecyclerView attach the view
        // itself while the parent's layout params still apply.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_freegoods, parent, false);
            GoodViewHolder holder = new GoodViewHolder(view);
            return holder;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_footer, parent, false);
        FooterViewHolder holder = new FooterViewHolder(view);
        return holder;
    }


    /**
     * Looks up the card's views once, when the holder is created, so binding does no view lookups.
     * An id missing from item_freegoods leaves its field null.
     */
    public class GoodViewHolder extends RecyclerView.ViewHolder {

        AppCompatButton btnShow;
        TextView txtCountVehicle, txtStartState;
        LinearLayout countLayout;
        TextView txtVehicleCapacity, txtStopCity, txtStopState;
        TextView txtWeight;
        TextView txtPacket, txtGoodsTypeName, txtCarCount;


        TextView lblAllocationRemain, lblAllocationGoodType, lblAllocationOrigin, lblAllocationDestination, lblAllocationPrice, lblAllocationGoodPhone, lblAllocationVehicleText, lblAllocationGoodDescription;
        ImageView icon;
        Button btnCancel, btnSignature;
        TextView txtStartCity, txtDate, txtCodeLoad;
        ViewGroup goodItemRoot;


        public GoodViewHolder(View itemView) {
            super(itemView);

            countLayout = (LinearLayout) itemView.findViewById(R.id.lil_count);

            txtCarCount = (TextView) itemView.findViewById(R.id.text_car_count);
            btnShow = (AppCompatButton) itemView.findViewById(R.id.btn_show);
            txtCountVehicle = (TextView) itemView.findViewById(R.id.txv_count_vehicle);
            txtGoodsTypeName = (TextView) itemView.findViewById(R.id.text_goods_type_name);
            txtPacket = (TextView) itemView.findViewById(R.id.txv_packet);
            txtWeight = (TextView) itemView.findViewById(R.id.text_weight);
            txtStartCity = (TextView) itemView.findViewById(R.id.text_start_city);
            txtStartState = (TextView) itemView.findViewById(R.id.text_start_state);
            txtStopCity = (TextView) itemView.findViewById(R.id.text_stop_city);
            txtStopState = (TextView) itemView.findViewById(R.id.text_stop_state);
            txtVehicleCapacity = (TextView) itemView.findViewById(R.id.text_vehicle_capacity);
            icon = (ImageView) itemView.findViewById(R.id.icon);


            lblAllocationRemain = itemView.findViewById(R.id.lblAllocationRemain);
            lblAllocationGoodType = itemView.findViewById(R.id.lblAllocationGoodType);
            lblAllocationOrigin = itemView.findViewById(R.id.lblAllocationOrigin);
            lblAllocationDestination = itemView.findViewById(R.id.lblAllocationDestination);
            lblAllocationPrice = itemView.findViewById(R.id.lblAllocationPrice);
            lblAllocationVehicleText = itemView.findViewById(R.id.lblAllocationVehicleText);
            goodItemRoot = itemView.findViewById(R.id.GoodItemRoot);
            lblAllocationGoodPhone = itemView.findViewById(R.id.lblAllocationGoodPhone);
            lblAllocationGoodDescription = itemView.findViewById(R.id.lblAllocationGoodDescription);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
            txtCodeLoad = itemView.findViewById(R.id.txv_code_load);
            txtDate = itemView.findViewById(R.id.txv_date);
            btnSignature = itemView.findViewById(R.id.btnSignature);


        }

    }

    /**
     * Holds only the footer's progress bar, found by the id prgLoading.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar loadingBar;


        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingBar = itemView.findViewById(R.id.prgLoading);
        }
    }

}
