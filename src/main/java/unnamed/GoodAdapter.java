/*
 * Binds a list of GoodItem loads to cards and lets the user select or deselect them, keeping the
 * selection in shared AppUtils state: the selectedId count, allItems, selectedItem, showPrices and
 * selectedFilter. Each bind fills a card from its GoodItem and wires the card, the checkbox and
 * the call button, and every selection change goes through the itemRoot click handler. Goods with
 * unit type 1 count as selected only after a min/max amount is confirmed in a per-holder amount
 * dialog, while other goods are selected at once with amounts of 1. When allItems already holds a
 * good, selecting another opens a full-screen dialog listing allItems, whose callback can undo
 * that selection through the selectedGood and selectedHolder fields. Tab 1 of the host activity's
 * TabLayout shows the selectedId count and is rewritten after each change.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.SalonAllocationActivity;

import java.util.ArrayList;
import java.util.Calendar;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class GoodAdapter extends RecyclerView.Adapter<GoodAdapter.GoodViewHolder> {
    /**
     * Backing list; the constructor replaces this empty list with the caller's list, so goods are
     * read and toggled in place on the caller's objects.
     */
    private ArrayList<GoodItem> goods = new ArrayList<>();
    private final Context context;
    private final Button submitButton;
    private final TabLayout tabLayout;
    private final String vehicleCapacityName;
    private final String vehicleLoaderTypeName;
    /**
     * Good and holder of the latest selection that opened the selected-goods dialog; that dialog's
     * callback in GoodViewHolder reads both, so they must be set before the dialog is shown.
     */
    private GoodItem selectedGood;
    private GoodViewHolder selectedHolder;
    /**
     * Scratch value rebuilt on every bind just before it is shown; it carries no state from one
     * row to the next.
     */
    private String unitLabel;
    /**
     * Limits the initial count of already selected goods to the first bind of this adapter
     * instance.
     */
    private boolean countUpdated = false;

    public GoodAdapter(Context context, ArrayList<GoodItem> Goods) {
        // The context must be a SalonAllocationActivity; any other context makes this cast throw
        // ClassCastException.
        AppCompatActivity activity = (SalonAllocationActivity) context;
        tabLayout = activity.findViewById(R.id.tlyAllocation);
        this.context = context;
        this.goods = Goods;
        submitButton = activity.findViewById(R.id.btnSubmitGood);
        // Both names come from the launching Intent's extras; if the Intent has no extras,
        // getExtras returns null and this line throws.
        vehicleCapacityName = ((SalonAllocationActivity) context).getIntent().getExtras().getString("VehicleCapacityName");
        vehicleLoaderTypeName = ((SalonAllocationActivity) context).getIntent().getExtras().getString("VehicleLoaderTypeName");

    }
    @Override
    public GoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_good, parent, false);
        return new GoodViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GoodViewHolder holder, final int position) {
        // Count the already selected goods once for the tab title
        if (!countUpdated) {
            // Recounts from zero over the whole list, e.g. three goods with only the second
            // selected give a tab title built from 1.
            AppUtils.selectedId = 0;
            for (int i = 0; i < goods.size(); i++) {
                if (goods.get(i).isSelected())
                    AppUtils.selectedId++;
            }
            tabLayout.getTabAt(1).setText(context.getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));
            countUpdated = true;
        }
        // Tomorrow is today plus one calendar day, converted to a Persian date so that both dates
        // can be compared with the loading date string in Y/m/d form.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        PersianDate today = new PersianDate();
        PersianDate tomorrow = new PersianDate(calendar.getTime());
        PersianDateFormat dateFormatterToday = new PersianDateFormat("Y/m/d");
        PersianDateFormat dateFormatterTomorrow = new PersianDateFormat("Y/m/d");

        // A loading date equal to today's or tomorrow's formatted date is shown as the today or
        // tomorrow word instead of the date; any other date is shown as stored, followed by the
        // from–to time range.
        if (goods.get(holder.getAdapterPosition()).getLoadingDate().equals(dateFormatterToday.format(today)))
            holder.loadingDateText.setText("امروز - " + goods.get(holder.getAdapterPosition()).getTimeFrom() + " تا " + goods.get(holder.getAdapterPosition()).getTimeTo());
        else if (goods.get(holder.getAdapterPosition()).getLoadingDate().equals(dateFormatterTomorrow.format(tomorrow)))
            holder.loadingDateText.setText("فردا - " + goods.get(holder.getAdapterPosition()).getTimeFrom() + " تا " + goods.get(holder.getAdapterPosition()).getTimeTo());
        else
            holder.loadingDateText.setText(goods.get(holder.getAdapterPosition()).getLoadingDate() + " - " + goods.get(holder.getAdapterPosition()).getTimeFrom() + " تا " + goods.get(holder.getAdapterPosition()).getTimeTo());


        holder.goodIdText.setText(String.valueOf(goods.get(holder.getAdapterPosition()).getGoodId()));
        holder.goodText.setText(goods.get(holder.getAdapterPosition()).getGoodName());
        holder.tonText.setText(goods.get(holder.getAdapterPosition()).getTon() + " تن");
        holder.originText.setText(goods.get(holder.getAdapterPosition()).getOrigin());
        holder.startStateText.setText(goods.get(holder.getAdapterPosition()).getStartState());
        holder.stopStateText.setText(goods.get(holder.getAdapterPosition()).getStopState());

        holder.destinationText.setText(goods.get(holder.getAdapterPosition()).getDestination());
        holder.priceText.setText(AppUtils.formatNumber(goods.get(holder.getAdapterPosition()).getPrice()));
        // Goods with credit get a fixed prefix before their description text.
        String description = goods.get(holder.getAdapterPosition()).hasCredit() ? "بار اعتباری | " : "";
        holder.descriptionText.setText(description + goods.get(holder.getAdapterPosition()).getDescription());
        holder.companyNameText.setText(goods.get(holder.getAdapterPosition()).getCompanyName());
        if (goods.get(holder.getAdapterPosition()).getPhone().length() < 5)
            holder.callButton.setVisibility(View.VISIBLE);
        else
            holder.callButton.setVisibility(View.VISIBLE);
        holder.callButton.setText(goods.get(holder.getAdapterPosition()).getCompanyName());
        // The description block is hidden only when there is no description text and no credit;
        // credit alone keeps it visible for the prefix.
        if (goods.get(holder.getAdapterPosition()).getDescription() == null || goods.get(holder.getAdapterPosition()).getDescription().length() < 1) {
            if (!goods.get(holder.getAdapterPosition()).hasCredit())
                holder.descriptionView.setVisibility(View.GONE);
            else
                holder.descriptionView.setVisibility(View.VISIBLE);
        } else
            holder.descriptionView.setVisibility(View.VISIBLE);
        // Unit type 0 shows the remaining amount truncated to a whole fleet count, e.g. 3.7
        // becomes 3; every other type shows the float with the ton label, e.g. 2.5.
        if (goods.get(position).getUnitType() == 0) {
            unitLabel = (int)goods.get(holder.getAdapterPosition()).getRemainAmount()+ " ناوگان";
        } else {
            unitLabel = goods.get(holder.getAdapterPosition()).getRemainAmount()+ " تن";
        }
        holder.remainText.setText(unitLabel);
        // Card colours and the checkbox are restored from the model on every bind because a
        // recycled holder keeps the previous row's look; unselected credit goods get the pink
        // body.
        if (goods.get(position).isSelected()) {
            holder.headerView.setBackgroundResource(R.drawable.bg_round_selected_bottom);
            holder.bodyView.setBackgroundResource(R.drawable.bg_round_selected_bottom);
            holder.selectedCheckBox.setChecked(true);

        } else {
            holder.headerView.setBackgroundResource(R.drawable.bg_white);
            if (goods.get(position).hasCredit()) {
                holder.bodyView.setBackgroundResource(R.drawable.bg_round_pink_bottom);
            } else
                holder.bodyView.setBackgroundResource(R.drawable.bg_round_white_bottom);
            holder.selectedCheckBox.setChecked(false);
        }
        // Resets the checkbox to the model's state so the tap itself changes nothing, then passes
        // the tap to itemRoot, whose handler decides the final state.
        holder.selectedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.selectedCheckBox.setChecked(goods.get(holder.getAdapterPosition()).isSelected());
                holder.itemRoot.performClick();
            }
        });
        // Taps on the whole card go through the same itemRoot handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemRoot.performClick();
            }
        });


        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dials by opening a tel: URI with ACTION_VIEW, using the phone string as stored.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + goods.get(holder.getAdapterPosition()).getPhone()));
                context.startActivity(intent);
            }
        });
        holder.vehicleText.setText(goods.get(position).getVehicleName());
        // Holds the selection logic; itemRoot here is the view found in the selected-goods dialog,
        // since the holder constructor reassigns it there.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selecting raises the count and the tab title once the good is actually
                // selected.
                if (!goods.get(position).isSelected()) {
                    // Unit type 1 goods are not selected here: the amount dialog's button selects
                    // the good once the entered range is valid, so closing the dialog without
                    // confirming leaves it unselected.
                    if (goods.get(holder.getAdapterPosition()).getUnitType() == 1) {
                        // Setting the listener on each tap replaces the one set on an earlier tap,
                        // so the button acts on this holder's current position.
                        holder.enterAmountButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Blank fields stay 0 and fail the check below. Non-numeric text
                                // shows the error text.
                                float minAmount = 0.0f, maxAmount = 0.0f;
                                try {
                                    if (holder.minAmountInput.getText().toString().trim().length() != 0)
                                        minAmount = Float.parseFloat(holder.minAmountInput.getText().toString());

                                    if (holder.maxAmountInput.getText().toString().trim().length() != 0)
                                        maxAmount = Float.parseFloat(holder.maxAmountInput.getText().toString());
                                } catch (NumberFormatException e) {
                                    holder.errorText.setVisibility(View.VISIBLE);
                                    return;
                                }

                                // Accepts only nonzero bounds with min ≤ max ≤ remaining amount,
                                // e.g. remaining 20 accepts 5–10 but rejects 12–10 and 5–25; a
                                // rejected range shows the error text and keeps the dialog open.
                                if (minAmount != 0
                                        && maxAmount != 0
                                        && minAmount <= maxAmount
                                        && maxAmount <= goods.get(holder.getAdapterPosition()).getRemainAmount()
                                        && minAmount <= goods.get(holder.getAdapterPosition()).getRemainAmount()) {
                                    AppUtils.showPrices = false;
                                    submitButton.setEnabled(true);
                                    submitButton.setBackgroundResource(R.drawable.btn_primary);
                                    holder.headerView.setBackgroundResource(R.drawable.bg_round_selected_bottom);
                                    holder.bodyView.setBackgroundResource(R.drawable.bg_round_selected_bottom);
                                    holder.selectedCheckBox.setChecked(true);
                                    // The inputs are parsed again here; both already parsed
                                    // without error above, and a blank one would have left its
                                    // bound at 0 and failed the check.
                                    goods.get(holder.getAdapterPosition()).setMinAmount(Float.parseFloat(holder.minAmountInput.getText().toString()));
                                    goods.get(holder.getAdapterPosition()).setMaxAmount(Float.parseFloat(holder.maxAmountInput.getText().toString()));
                                    // Only the first selected good enters allItems; goods
                                    // confirmed while allItems is non-empty are not added.
                                    if (AppUtils.allItems.size() == 0)
                                        AppUtils.allItems.add(goods.get(holder.getAdapterPosition()));

                                    AppUtils.selectedItem = goods.get(holder.getAdapterPosition());
                                    AppUtils.selectedFilter.refresh();
                                    holder.amountDialog.dismiss();
                                    // Toggles rather than sets; this branch runs only while the
                                    // good is unselected, so the toggle makes it selected.
                                    goods.get(holder.getAdapterPosition()).setSelected(!goods.get(holder.getAdapterPosition()).isSelected());
                                    AppUtils.selectedId++;
                                    tabLayout.getTabAt(1).setText(context.getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));
                                } else
                                    holder.errorText.setVisibility(View.VISIBLE);
                            }
                        });
                        // The same holder reuses its Dialog and inputs, so values typed on an
                        // earlier tap are still shown.
                        holder.amountDialog.show();
                    } else {
                        // Every other unit type is selected at once with a fixed range of 1 to 1.
                        AppUtils.showPrices = false;
                        submitButton.setEnabled(true);
                        submitButton.setBackgroundResource(R.drawable.btn_primary);
                        goods.get(holder.getAdapterPosition()).setMinAmount(1.0f);
                        goods.get(holder.getAdapterPosition()).setMaxAmount(1.0f);
                        holder.headerView.setBackgroundResource(R.drawable.bg_round_selected_bottom);
                        holder.bodyView.setBackgroundResource(R.drawable.bg_round_selected_bottom);
                        holder.selectedCheckBox.setChecked(true);
                        // With a good already in allItems, this good is stored in selectedGood and
                        // selectedHolder and the non-cancellable dialog lists allItems beside this
                        // good's details. Example: the first such selection finds allItems empty
                        // and skips this block, the second opens the dialog.
                        if (AppUtils.allItems.size() > 0) {

                            selectedHolder = holder;
                            selectedGood = goods.get(holder.getAdapterPosition());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            holder.selectedGoodList.setLayoutManager(linearLayoutManager);
                            holder.selectedGoodList.setHasFixedSize(true);
                            holder.selectedGoodList.setAdapter(holder.adapter);
                            holder.selectedGoodDialog.setCancelable(false);
                            holder.selectedGoodDialog.show();
                            holder.pathText.setText(goods.get(holder.getAdapterPosition()).getOrigin() + " به " + goods.get(holder.getAdapterPosition()).getDestination());
                            holder.goodTypeText.setText(String.format("%s (%sتن )", goods.get(holder.getAdapterPosition()).getGoodName(), goods.get(holder.getAdapterPosition()).getTon()));
                            holder.dialogPriceText.setText(String.format("%s", goods.get(holder.getAdapterPosition()).getPrice()));
                            holder.dialogDescriptionText.setText(String.format("%s-%s", goods.get(holder.getAdapterPosition()).getCompanyName(), goods.get(holder.getAdapterPosition()).getDescription()));
                            if (goods.get(holder.getAdapterPosition()).getLoadingDate().equals(dateFormatterToday.format(today)))
                                holder.timeLoadText.setText(context.getString(R.string.Loading_) + "امروز - " + goods.get(holder.getAdapterPosition()).getTimeFrom() + " تا " + goods.get(holder.getAdapterPosition()).getTimeTo());
                            else if (goods.get(holder.getAdapterPosition()).getLoadingDate().equals(dateFormatterTomorrow.format(tomorrow)))
                                holder.timeLoadText.setText(context.getString(R.string.Loading_) + "فردا - " + goods.get(holder.getAdapterPosition()).getTimeFrom() + " تا " + goods.get(holder.getAdapterPosition()).getTimeTo());
                            else
                                holder.timeLoadText.setText(context.getString(R.string.Loading_) + goods.get(holder.getAdapterPosition()).getLoadingDate() + " - " + goods.get(holder.getAdapterPosition()).getTimeFrom() + " تا " + goods.get(holder.getAdapterPosition()).getTimeTo());
                        }
                        // Runs after the dialog check, so the dialog appears only once allItems is
                        // non-empty; the good added here is the first one.
                        if (AppUtils.allItems.size() == 0) {
                            AppUtils.allItems.add(goods.get(holder.getAdapterPosition()));

                        }
                        AppUtils.selectedItem = goods.get(holder.getAdapterPosition());
                        goods.get(holder.getAdapterPosition()).setSelected(!goods.get(holder.getAdapterPosition()).isSelected());
                        AppUtils.selectedId++;
                        tabLayout.getTabAt(1).setText(context.getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));
                    }
                    // Also runs right after the amount dialog opens, before any amount is
                    // confirmed; the confirm path refreshes again.
                    AppUtils.selectedFilter.refresh();
                } else {
                    // Deselecting reverses the selection: count down, restore the unselected
                    // colours, clear both amounts to 0 and drop allItems entries with the same
                    // goodId.
                    AppUtils.selectedId--;
                    tabLayout.getTabAt(1).setText(context.getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));
                    AppUtils.showPrices = false;
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.btn_primary);
                    holder.headerView.setBackgroundResource(R.drawable.bg_white);
                    if (goods.get(position).hasCredit()) {
                        holder.bodyView.setBackgroundResource(R.drawable.bg_round_pink_bottom);
                    } else
                        holder.bodyView.setBackgroundResource(R.drawable.bg_round_white_bottom);
                    holder.selectedCheckBox.setChecked(false);
                    goods.get(holder.getAdapterPosition()).setSelected(!goods.get(holder.getAdapterPosition()).isSelected());
                    goods.get(holder.getAdapterPosition()).setMinAmount(0);
                    goods.get(holder.getAdapterPosition()).setMaxAmount(0);
                    for (int i = 0; i < AppUtils.allItems.size(); i++) {
                        if (AppUtils.allItems.get(i).getGoodId() == goods.get(holder.getAdapterPosition()).getGoodId())
                            AppUtils.allItems.remove(i);
                    }
                    AppUtils.selectedFilter.refresh();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Inner non-static class, so the dialog callback reaches the adapter's context, tabLayout,
     * selectedGood and selectedHolder.
     */
    public class GoodViewHolder extends RecyclerView.ViewHolder {

        GoodSelectionAdapter adapter;
        TextView descriptionText;
        TextView remainText;
        TextView priceText;
        TextView destinationText;
        TextView originText;
        Button callButton;
        TextView companyNameText;
        TextView loadingDateText;
        TextView vehicleText;
        TextView goodText;
        TextView tonText;
        TextView stopStateText;
        TextView startStateText;
        TextView goodIdText;
        ViewGroup headerView;
        ViewGroup bodyView;
        ViewGroup itemRoot;
        ViewGroup descriptionView;
        CheckBox selectedCheckBox;

        //AmountDialog
        Button enterAmountButton;
        Dialog amountDialog;
        TextInputEditText minAmountInput, maxAmountInput;
        TextView errorText, enterAmountLabel;
        TextInputLayout minAmountLayout, maxAmountLayout;

        //SelectedGoodsDialog
        Dialog selectedGoodDialog;
        RecyclerView selectedGoodList;
        TextView timeLoadText, rowIdText, dialogDescriptionText, dialogPriceText, goodTypeText, pathText;


        /**
         * Each holder builds its own amount dialog and selected-goods dialog once, at creation,
         * and reuses them for every row it binds.
         */
        public GoodViewHolder(View view) {
            super(view);

            stopStateText = view.findViewById(R.id.text_stop_state);
            startStateText = view.findViewById(R.id.text_start_state);
            goodIdText = view.findViewById(R.id.lblGoodID);
            companyNameText = view.findViewById(R.id.lblCompanyName);
            loadingDateText = view.findViewById(R.id.lblLoadingDate);
            originText = view.findViewById(R.id.txtOrigin);
            destinationText = view.findViewById(R.id.txtDestination);
            goodText = view.findViewById(R.id.lblGood);
            tonText = view.findViewById(R.id.lblTon);
            remainText = view.findViewById(R.id.lblRemain);
            priceText = view.findViewById(R.id.lblPrice);
            vehicleText = view.findViewById(R.id.lblVehicle);
            descriptionText = view.findViewById(R.id.lblDescription);
            // Later overwritten by the selected-goods dialog's view with the same id.
            itemRoot = view.findViewById(R.id.GoodItemRoot);
            headerView = view.findViewById(R.id.header);
            bodyView = view.findViewById(R.id.lyGoodBody);
            descriptionView = view.findViewById(R.id.lyDescription);
            selectedCheckBox = view.findViewById(R.id.rdbSelected);


            //AmountDialog
            amountDialog = new Dialog(context);
            amountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            amountDialog.setTitle(context.getString(R.string.dlgNotice));
            amountDialog.setContentView(R.layout.dialog_inputamount);
            enterAmountButton = amountDialog.findViewById(R.id.btnEnterAmount);
            callButton = view.findViewById(R.id.btnCall);
            minAmountInput = amountDialog.findViewById(R.id.txtMinAmount);
            maxAmountInput = amountDialog.findViewById(R.id.txtMaxAmount);
            errorText = amountDialog.findViewById(R.id.lblErrorEnterAmount);
            enterAmountLabel = amountDialog.findViewById(R.id.txtEnterAmount);
            minAmountLayout = amountDialog.findViewById(R.id.txtMinAmountParent);
            maxAmountLayout = amountDialog.findViewById(R.id.txtMaxAmountParent);

            //SelectedGoodsDialog
            selectedGoodDialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            selectedGoodDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            selectedGoodDialog.setTitle(context.getString(R.string.dlgNotice));
            selectedGoodDialog.setContentView(R.layout.dialog_selected_good);
            // Makes the dialog window fill the screen in both width and height.
            selectedGoodDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            selectedGoodList = selectedGoodDialog.findViewById(R.id.rec_select_good);
            dialogPriceText = selectedGoodDialog.findViewById(R.id.lblPrice);
            rowIdText = selectedGoodDialog.findViewById(R.id.lblRowID);
            dialogDescriptionText = selectedGoodDialog.findViewById(R.id.lblDescription);
            goodTypeText = selectedGoodDialog.findViewById(R.id.lblGoodType);
            pathText = selectedGoodDialog.findViewById(R.id.lblPath);
            // Replaces the card's itemRoot with the view of the same id inside the selected-goods
            // dialog, so the bind code's itemRoot listener and performClick calls use that view.
            itemRoot = selectedGoodDialog.findViewById(R.id.GoodItemRoot);
            // The list shows AppUtils.allItems directly. A callback with isSelected false undoes
            // the pending selection of selectedGood: count down, clear its amounts and restore
            // selectedHolder's unselected look. Any callback closes the dialog. The bind code must
            // set selectedGood and selectedHolder before showing the dialog, else they are null
            // here.
            adapter = new GoodSelectionAdapter(context, AppUtils.allItems, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position, boolean isSelected) {
                    if (!isSelected) {
                        AppUtils.showPrices = false;
                        selectedGood.setSelected(false);
                        AppUtils.selectedId--;
                        tabLayout.getTabAt(1).setText(context.getString(R.string.SelectedGoodsCount, String.valueOf(AppUtils.selectedId)));
                        selectedHolder.headerView.setBackgroundResource(R.drawable.bg_white);
                        if (selectedGood.hasCredit()) {
                            selectedHolder.bodyView.setBackgroundResource(R.drawable.bg_round_pink_bottom);
                        } else
                            selectedHolder.bodyView.setBackgroundResource(R.drawable.bg_round_white_bottom);
                        selectedHolder.selectedCheckBox.setChecked(false);
                        selectedGood.setMinAmount(0);
                        selectedGood.setMaxAmount(0);


                    }
                    selectedGoodDialog.dismiss();

                }
            });
            timeLoadText = selectedGoodDialog.findViewById(R.id.lblTimeLoad);
        }
    }
}
