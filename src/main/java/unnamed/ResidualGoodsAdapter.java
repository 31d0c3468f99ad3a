/*
 * Shows a list of goods in a RecyclerView, with one extra footer row after them that holds a
 * loading progress bar. Driver and vehicle details are read once in the constructor and reused for
 * every row. Binding fills the row's text fields and sets up a call button. Tapping a row puts the
 * good, driver and vehicle data into a Bundle and swaps a LoadingDetailFragment into
 * R.id.lyContent through the activity's support FragmentManager, adding the swap to the back
 * stack.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class ResidualGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final ProgressDialog progressDialog;
    /**
     * The constructor replaces this with the caller's list by reference, so the adapter and the
     * caller share one list. A null list makes getItemCount throw.
     */
    private List<GoodItem> goods = new ArrayList<>();
    /**
     * Only the constructor reads this, to fill driverInfo.
     */
    AllocationPresenterFactory driverPrefs = new AllocationPresenterFactory();
    /**
     * Only the constructor reads this, to fill vehicleInfo.
     */
    CityRepository vehiclePrefs = new CityRepository();
    /**
     * The constructor replaces this default, so every bind and click uses the driver data as it
     * was when the adapter was created.
     */
    DriverInfo driverInfo = new DriverInfo();
    /**
     * Read only inside the try block of the row click, so a failure there cannot stop the fragment
     * from opening.
     */
    VehicleInfo2 vehicleInfo;

    public ResidualGoodsAdapter(Context context, List<GoodItem> list) {
        this.context = context;
        goods = list;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException
        // when the adapter is created.
        fragmentManager = ((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager();
        // The dialog is set up here, before it is shown: it fills the screen width, cannot be
        // cancelled, and shows the waiting message.
        progressDialog = new ProgressDialog(context, R.style.progressdialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.waiting));
        driverInfo = driverPrefs.getDriverInfo();
        vehicleInfo = vehiclePrefs.getVehicleInfo();

    }

    @Override
    public int getItemCount() {
        // The + 1 is the footer row. An empty list still gives one row, which is the footer at
        // position 0.
        return goods.size() + 1;
    }

    // The extra last row is the footer, marked with view type -1
    @Override
    public int getItemViewType(int position) {
        // With 3 goods, positions 0 to 2 are type 0 and position 3 is type -1.
        return (position == goods.size()) ? -1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only when getItemViewType() is 0 is the holder cast to ResidualGoodsViewHolder. Any other value takes
        // the footer branch and casts to FooterViewHolder.
        if (holder.getItemViewType() == 0) {
            // Each lookup below takes the holder's current adapter position, not the position
            // argument.
            ResidualGoodsViewHolder v = (ResidualGoodsViewHolder) holder;
            // Both times must be at least five characters long, or substring throws. For
            // example, "abcdefg" is shown as "abcde".
            v.dateText.setText(goods.get(v.getAdapterPosition()).getLoadingDate() + " - " + goods.get(v.getAdapterPosition()).getTimeFrom().substring(0, 5) + " تا " + goods.get(v.getAdapterPosition()).getTimeTo().substring(0, 5) + " ");
            v.goodText.setText(goods.get(v.getAdapterPosition()).getGoodType());
            // Adding "" turns the id into a String, so the setText(int) overload, which treats an
            // int as a resource id, is not called.
            v.goodIdText.setText(goods.get(v.getAdapterPosition()).getGoodId() + "");
            // String.valueOf avoids the resource-id setText overload for the price as well.
            v.basePriceText.setText(String.valueOf(goods.get(v.getAdapterPosition()).getPrice()));
            v.descriptionText.setText(goods.get(v.getAdapterPosition()).getDescription());
            v.vehicleText.setText(goods.get(v.getAdapterPosition()).getVehicleName());
            v.companyNameText.setText(goods.get(v.getAdapterPosition()).getCompanyName());
            v.originText.setText(goods.get(v.getAdapterPosition()).getOrigin());
            v.startStateText.setText(goods.get(v.getAdapterPosition()).getStartState());
            v.destinationText.setText(goods.get(v.getAdapterPosition()).getDestination());
            v.stopStateText.setText(goods.get(v.getAdapterPosition()).getStopState());
            // The shipment type decides which field carries the weight unit. With 0 it goes on weightText, and
            // with 1 it goes on carCountText. The other field has ".0" stripped, so 3.0 shows as
            // "3".
            if (goods.get(v.getAdapterPosition()).getUnitType() == 0) {
                // The regex strips only a trailing ".0", so 3.5 stays "3.5". If the unit type is
                // neither 0 nor 1, neither field is set, and a recycled holder keeps the text from
                // its previous row.
                v.carCountText.setText(String.valueOf(goods.get(v.getAdapterPosition()).getRemainAmount()).replaceAll("\\.0$", ""));
                v.weightText.setText(goods.get(v.getAdapterPosition()).getWeight() + " " + context.getString(R.string.unitWeight));
            } else if (goods.get(v.getAdapterPosition()).getUnitType() == 1) {
                v.carCountText.setText(goods.get(v.getAdapterPosition()).getRemainAmount() + " " + context.getString(R.string.unitWeight));
                v.weightText.setText(String.valueOf(goods.get(v.getAdapterPosition()).getWeight()).replaceAll("\\.0$", ""));
            }
            // Hides the description row when the text just set is empty, so no blank line is left.
            if (v.descriptionText.getText().toString().length() < 1)
                v.descriptionText.setVisibility(View.GONE);
            else
                v.descriptionText.setVisibility(View.VISIBLE);
            // The 1 case clears the text and turns it red but leaves the visibility as it was. The
            // other case sets the text, makes it visible and turns it green.
            if (goods.get(v.getAdapterPosition()).getTurnOnResidual() == 1) {
                v.turnOnResidualText.setText("");
                v.turnOnResidualText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorLEDRed));
            } else {
                v.turnOnResidualText.setText(context.getString(R.string.TurnNotNeed));
                v.turnOnResidualText.setVisibility(View.VISIBLE);
                v.turnOnResidualText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorLEDGreen));
            }
            // Made visible on every bind, because holders are reused across rows.
            v.callButton.setVisibility(View.VISIBLE);
            // Phones shorter than 11 characters give a button that shows only the company name. A
            // null phone throws here.
            if (goods.get(v.getAdapterPosition()).getPhone().length() < 11) {
                v.callButton.setText(goods.get(v.getAdapterPosition()).getCompanyName());
                // The empty listener replaces any dialer listener left from the row this holder
                // showed before, so tapping does nothing.
                v.callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                // The label is prefixed with a call phrase before the company name.
                v.callButton.setText("تماس با " + goods.get(v.getAdapterPosition()).getCompanyName());
                v.callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in;
                        // it does not place the call. The number is read from the row position at click time,
                        // not captured at bind time.
                        Intent phoneIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + goods.get(v.getAdapterPosition()).getPhone()));
                        // context must be able to start an activity. From a non-activity context,
                        // Android requires FLAG_ACTIVITY_NEW_TASK.
                        context.startActivity(phoneIntent);
                    }
                });
            }
            // Set on every bind, and the listener reads the goods list again at click time, so it
            // uses the row's current data.
            v.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    Fragment fragment = new LoadingDetailFragment();
                    Bundle arguments = new Bundle();
                    // GoodID is sent as a String, while SalonID and TerminalID are ints.
                    arguments.putString("GoodID", String.valueOf(goods.get(v.getAdapterPosition()).getGoodId()));
                    // Salon and terminal names are joined with " - " under one key.
                    arguments.putString("SalonName", goods.get(v.getAdapterPosition()).getSalonName() + " - " + goods.get(v.getAdapterPosition()).getTerminalName());
                    arguments.putInt("SalonID", goods.get(v.getAdapterPosition()).getSalonId());
                    arguments.putInt("TerminalID", goods.get(v.getAdapterPosition()).getTerminalId());
                    arguments.putFloat("Weight", goods.get(v.getAdapterPosition()).getWeight());
                    arguments.putString("DriverFName", driverInfo.getFirstName());
                    arguments.putString("DriverLName", driverInfo.getLastName());
                    // If vehicleInfo or one of its getters throws, the keys put before the failure
                    // stay in the Bundle, the rest of this block is skipped, and the code below
                    // still runs.
                    try {
                        arguments.putString("VehicleSmartNumber", vehicleInfo.getVehicleSmartNumber());
                        arguments.putString("CarTag", vehicleInfo.getCarTag());
                        arguments.putString("CarTagSeries", String.valueOf(vehicleInfo.getCarTagSeries()));
                        arguments.putString("VehicleCapacityID", String.valueOf(vehicleInfo.getVehicleCapacityId()));
                        arguments.putString("VehicleCapacityName", vehicleInfo.getVehicleCapacityName());
                        arguments.putString("VehicleLoaderTypeID", String.valueOf(vehicleInfo.getVehicleLoaderTypeId()));
                        arguments.putString("VehicleLoaderTypeName", vehicleInfo.getVehicleLoaderTypeName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    arguments.putString("DriverMobile", driverInfo.getMobile());
                    // Unlike the row text, the full start time is sent here, not its first five
                    // characters, and it is joined to the date with two spaces.
                    arguments.putString("LoadingDate", goods.get(v.getAdapterPosition()).getLoadingDate() + "  " + goods.get(v.getAdapterPosition()).getTimeFrom());
                    arguments.putString("Origin", goods.get(v.getAdapterPosition()).getOrigin());
                    arguments.putString("Destination", goods.get(v.getAdapterPosition()).getDestination());
                    arguments.putString("GoodType", goods.get(v.getAdapterPosition()).getGoodType());
                    arguments.putString("CarCount", String.valueOf(goods.get(v.getAdapterPosition()).getCarCount()));
                    arguments.putString("Remain", String.valueOf(goods.get(v.getAdapterPosition()).getRemainAmount()));
                    // ShipmentType carries the same unit-type value that picks the weight layout
                    // in binding.
                    arguments.putInt("ShipmentType", goods.get(v.getAdapterPosition()).getUnitType());
                    arguments.putString("VehicleType", goods.get(v.getAdapterPosition()).getVehicleName());
                    arguments.putString("Price", String.valueOf(goods.get(v.getAdapterPosition()).getPrice()));
                    arguments.putString("CompanyName", goods.get(v.getAdapterPosition()).getCompanyName());
                    arguments.putString("GoodDescription", goods.get(v.getAdapterPosition()).getDescription());
                    arguments.putString("CompanyPhone", goods.get(v.getAdapterPosition()).getPhone());
                    arguments.putInt("TurnOnResidual", goods.get(v.getAdapterPosition()).getTurnOnResidual());
                    fragment.setArguments(arguments);
                    // Sets this shared static before the transaction, so it already holds 3 when
                    // the fragment starts.
                    AppUtils.selectedId = 3;
                    // The custom animations are set before replace, so they apply to it. The first
                    // pair slides in and out for the forward move, and the pair from the android
                    // package is used when the back stack pops. addToBackStack makes Back go back
                    // to this list.
                    fragmentManager.beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContent, fragment).commit();
                }
            });
        } else {
            // The footer branch also handles the -1 type from getItemViewType().
            FooterViewHolder vh = (FooterViewHolder) holder;
            // The progress bar is hidden only when the position equals AppUtils.rowLimit and is not 0. For
            // example, with rowLimit 20 the bar is hidden at 20 and shown at any other value.
            if (holder.getAdapterPosition() == AppUtils.rowLimit && holder.getAdapterPosition() != 0)
                vh.progressBar.setVisibility(View.GONE);
            else
                vh.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a goods row. Any other type, including the -1 that getItemViewType() returns for the
        // last position, inflates the footer.
        if (viewType == 0)
            return new ResidualGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_residualgoods, parent, false));
        else
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_footer, parent, false));
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not search the
     * view tree again for every row.
     */
    public class ResidualGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView carCountText;
        TextView goodIdText;
        TextView goodText;
        TextView basePriceText;
        TextView descriptionText;
        TextView vehicleText;
        TextView companyNameText;
        TextView turnOnResidualText;
        TextView weightText;
        TextView shipmentLabelText;
        TextView startStateText;
        TextView stopStateText;
        TextView originText;
        TextView destinationText;
        Button callButton;
        ImageView imageView;
        ViewGroup parentLayout;

        public ResidualGoodsViewHolder(View itemView) {
            super(itemView);
            // These two lookups need no cast, because the generic findViewById infers TextView
            // from the field.
            startStateText = itemView.findViewById(R.id.text_start_state);
            stopStateText = itemView.findViewById(R.id.text_stop_state);
            dateText = itemView.findViewById(R.id.txtDate);
            carCountText = (TextView) itemView.findViewById(R.id.lblCarCount);
            goodIdText = (TextView) itemView.findViewById(R.id.lblGoodID);
            goodText = (TextView) itemView.findViewById(R.id.txtGood);
            basePriceText = (TextView) itemView.findViewById(R.id.txtBasePrice);
            descriptionText = (TextView) itemView.findViewById(R.id.txtDescription);
            vehicleText = (TextView) itemView.findViewById(R.id.txtVehicle);
            companyNameText = (TextView) itemView.findViewById(R.id.txtCompanyName);
            turnOnResidualText = (TextView) itemView.findViewById(R.id.txtTurnOnResidual);
            originText = (TextView) itemView.findViewById(R.id.txtOrigin);
            destinationText = (TextView) itemView.findViewById(R.id.txtDestination);
            weightText = (TextView) itemView.findViewById(R.id.txtWeight);
            shipmentLabelText = (TextView) itemView.findViewById(R.id.lblShpmentText);
            imageView = (ImageView) itemView.findViewById(R.id.imageview45);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            parentLayout = (itemView.findViewById(R.id.clparrent));
        }
    }

    /**
     * Holds only the progress bar of the footer row, which onBindViewHolder shows or hides.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.prgLoading);
        }
    }
}
