/*
 * RecyclerView adapter that shows one card per goods item plus one trailing footer row with a
 * loading spinner. getItemCount and getItemViewType add the footer after the last item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the card text from
 * the item at the holder's current adapter position. Labels and icons depend on the shipment type
 * and status, and the call button opens the dialer with the item's phone number. The context must
 * be an AppCompatActivity, because the constructor casts it to get the fragment manager.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private final Context context;
	
	private List<GoodItem> items = new ArrayList<>();
	
	private final ProgressDialog progressDialog;
	
	private final FragmentManager fragmentManager;
	
	AllocationPresenterFactory dataMapper = new AllocationPresenterFactory();
	
	CityRepository dataFormatter = new CityRepository();
	
	DriverInfo dataSelector = new DriverInfo();
	
	VehicleInfo2 selectedItem;

	public GoodsAdapter(Context context, List<GoodItem> data) {
		this.context = context;
		// The caller's list is kept by reference, not copied, so its later changes show once the
		// adapter is notified.
		this.items = data;
		// Throws ClassCastException when the context is not an AppCompatActivity.
		this.fragmentManager = ((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager();
		
		progressDialog = new ProgressDialog(context, R.style.progressdialog);
		progressDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(context.getString(R.string.waiting));
		
		dataSelector = dataMapper.getDriverInfo();
		selectedItem = dataFormatter.getVehicleInfo();
	}
	
	@Override
	public int getItemCount ()
	{
		// One extra row for the footer; an empty list still gives one row, the footer at position
		// 0.
		return items.size()+1;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// With 3 items, positions 0 to 2 are items (type 0) and position 3 is the footer (type
		// -1).
		if(position == items.size())
			return -1; //footer
		else
			return 0; //item
	}
	
	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder hld, int position)
	{
		if(hld.getItemViewType() == 0)
		{
			final GoodsViewHolder goodsHolder = (GoodsViewHolder)hld;
			// Times are cut to their first five characters, for example "08:30:00" becomes
			// "08:30"; a time shorter than five characters throws StringIndexOutOfBoundsException.
			goodsHolder.dateText.setText(context.getString(R.string.Loading_) + items.get(goodsHolder.getAdapterPosition()).getLoadingDate() + " - " + items.get(goodsHolder.getAdapterPosition()).getFromTime().substring(0,5) + " تا " + items.get(goodsHolder.getAdapterPosition()).getToTime().substring(0,5) + " ");
			goodsHolder.goodText.setText(items.get(goodsHolder.getAdapterPosition()).getGoodName());
			goodsHolder.goodIdText.setText(context.getString(R.string.GoodsID) + items.get(goodsHolder.getAdapterPosition()).getGoodId());
			goodsHolder.basePriceText.setText(String.format("%s تومان", items.get(goodsHolder.getAdapterPosition()).getBasePrice()));
			goodsHolder.descriptionText.setText(items.get(goodsHolder.getAdapterPosition()).getDescription());
			goodsHolder.vehicleText.setText(items.get(goodsHolder.getAdapterPosition()).getVehicleName());
			goodsHolder.companyNameText.setText(items.get(goodsHolder.getAdapterPosition()).getCompanyName());
			goodsHolder.originText.setText(items.get(goodsHolder.getAdapterPosition()).getOrigin());
			goodsHolder.destinationText.setText(items.get(goodsHolder.getAdapterPosition()).getDestination());
			
			// Shipment type 0 counts remaining vehicles and type 1 counts remaining tonnage; any
			// other type leaves these views showing what a recycled holder showed before.
			if(items.get(goodsHolder.getAdapterPosition()).getShipmentType() == 0)
			{
				// The regex removes a trailing ".0" from the whole-number double, so a remaining
				// value of 3.0 shows as "3".
				goodsHolder.carCountText.setText("ناوگان باقی مانده:" + String.valueOf(items.get(goodsHolder.getAdapterPosition()).getRemaining()).replaceAll("\\.0$",""));
				goodsHolder.imageView.setImageResource(R.drawable.ic_truck_profile_black);
				goodsHolder.weightText.setText(("تناژ کل:" + items.get(goodsHolder.getAdapterPosition()).getTotalWeight()).replaceAll("\\.0$",""));
			}
			else if(items.get(goodsHolder.getAdapterPosition()).getShipmentType() == 1)
			{
				// The ".0" is removed before the unit is appended, so 12.0 becomes "12" followed
				// by a space and the unit.
				goodsHolder.carCountText.setText(("تناژ باقی مانده:" + items.get(goodsHolder.getAdapterPosition()).getRemaining()).replaceAll("\\.0$","") + " " + context.getString(R.string.unitWeight));
				goodsHolder.imageView.setImageResource(R.drawable.ic_goodsweight);
				goodsHolder.weightText.setText("تناژ کل:" + String.valueOf(items.get(goodsHolder.getAdapterPosition()).getTotalWeight()).replaceAll("\\.0$", ""));
			}
			
			// Visibility is set both ways because holders are reused and could keep GONE from an
			// earlier item.
			if (goodsHolder.descriptionText.getText().toString().length() < 1) goodsHolder.descriptionText.setVisibility(View.GONE);
			else goodsHolder.descriptionText.setVisibility(View.VISIBLE);
			
			// Status 7 gets the green residual label; every other status gets the notification
			// label in the info color.
			if (items.get(goodsHolder.getAdapterPosition()).getStatus() == 7)
			{
				goodsHolder.goodStatusText.setText(R.string.ResidualGoodsSalon);
				goodsHolder.goodStatusText.setTextColor(ContextCompat.getColor(context,R.color.colorLEDGreen));
			}
			else
			{
				goodsHolder.goodStatusText.setText(R.string.goodnotification);
				goodsHolder.goodStatusText.setTextColor(ContextCompat.getColor(context,R.color.info));
			}
			
			// A phone shorter than 11 characters hides the button but keeps its space (INVISIBLE,
			// not GONE); the listener is still attached.
			if(items.get(goodsHolder.getAdapterPosition()).getPhone().length()<11)
				goodsHolder.callButton.setVisibility(View.INVISIBLE);
			else goodsHolder.callButton.setVisibility(View.VISIBLE);
			
			goodsHolder.callButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the position at click time, since the holder may have moved or been
					// removed after binding; NO_POSITION stops the call.
					int pos = goodsHolder.getAdapterPosition();
					if (pos == RecyclerView.NO_POSITION) return;
					// ACTION_VIEW with a tel: URI opens the dialer filled with the number; it does
					// not place the call itself.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + items.get(pos).getPhone()));
					context.startActivity(intent);
				}
			});
		}
		else
		{
			FooterViewHolder footer = (FooterViewHolder) hld;
			// The spinner hides only when hld.getAdapterPosition() equals AppUtils.rowLimit and is non-zero. A zero
			// rowLimit therefore always leaves it visible.
			if (hld.getAdapterPosition() == AppUtils.rowLimit && hld.getAdapterPosition() != 0) footer.loadingProgress.setVisibility(View.GONE);
			else footer.loadingProgress.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Type 0 gets the goods card, and every other type, in practice the footer's -1, gets the
		// footer layout.
		if (viewType == 0)
		{
			return new GoodsViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.adapter_allgoods, parent, false));
		}
		else
		{
			return new FooterViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.adapter_footer, parent, false));
		}
	}
	
	/**
	 * Holds the spinner that onBindViewHolder shows or hides for the footer row.
	 */
	public class FooterViewHolder extends RecyclerView.ViewHolder
	{
		ProgressBar loadingProgress;
		
		public FooterViewHolder(View itemView)
		{
			super(itemView);
			loadingProgress = (ProgressBar) itemView.findViewById(R.id.prgLoading);
		}
	}
	
	/**
	 * Looks up each child view once when the holder is created, so binding a reused holder needs
	 * no further lookups.
	 */
	public class GoodsViewHolder extends RecyclerView.ViewHolder
	{
		TextView dateText;
		TextView carCountText;
		TextView goodIdText;
		TextView goodText;
		TextView basePriceText;
		TextView descriptionText;
		TextView vehicleText;
		TextView companyNameText;
		TextView goodStatusText;
		TextView originText;
		TextView destinationText;
		TextView weightText;
		TextView shipmentTextView;
		ImageView imageView;
		Button callButton;
		ViewGroup containerLayout;
		
		public GoodsViewHolder(View itemView)
		{
			super(itemView);
			dateText = (TextView) itemView.findViewById(R.id.txtDate);
			carCountText = (TextView) itemView.findViewById(R.id.lblCarCount);
			goodIdText = (TextView) itemView.findViewById(R.id.lblGoodID);
			goodText = (TextView) itemView.findViewById(R.id.txtGood);
			basePriceText = (TextView) itemView.findViewById(R.id.txtBasePrice);
			descriptionText = (TextView) itemView.findViewById(R.id.txtDescription);
			vehicleText = (TextView) itemView.findViewById(R.id.txtVehicle);
			companyNameText = (TextView) itemView.findViewById(R.id.txtCompanyName);
			goodStatusText = (TextView) itemView.findViewById(R.id.txtGoodStatus);
			originText = (TextView) itemView.findViewById(R.id.txtOrigin);
			destinationText = (TextView) itemView.findViewById(R.id.txtDestination);
			weightText = (TextView) itemView.findViewById(R.id.txtWeight);
			shipmentTextView = (TextView) itemView.findViewById(R.id.lblShpmentText);
			imageView = (ImageView) itemView.findViewById(R.id.imageview45);
			callButton = (Button) itemView.findViewById(R.id.btnCall);
			containerLayout = (ViewGroup) itemView.findViewById(R.id.clparrent);
		}
	}
}
