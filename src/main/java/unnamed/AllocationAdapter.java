/*
 * Binds a list of allocation records into a RecyclerView that always has one extra trailing row,
 * choosing per position between a full card, a reduced card and a footer holding a progress bar.
 * getItemCount adds the extra row, getItemViewType maps it to -1 and every data row to 0 or 1
 * according to the constructor's footer flag, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Full cards wire three actions: dialing the company, opening a detail
 * fragment or the cancel screen, and sending a cancellation request with a typed reason through
 * Retrofit.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.CancelActivity;
import ir.vallavia.driver.activities.CancelAllocationActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the generic ViewHolder type so one adapter can return three holder classes, cast back in
 * onBindViewHolder by view type.
 */
public class AllocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Data rows sit at positions 0 to size-1; position size is the footer row, so no lookup into
	 * this list is made there.
	 */
	private List<AllocationItem> items;
	private final Context context;
	private final FragmentManager fragmentManager;
	/**
	 * Built in both constructors as a full-width, non-cancelable waiting dialog; the cancel
	 * request flow creates its own local dialog instead.
	 */
	private final ProgressDialog progressDialog;
	private List<AllocationItem> itemsDetail = new ArrayList<>();


	/**
	 * Stays true except when the two-argument constructor receives a CancelAllocationActivity
	 * context; it decides what tapping a full card opens.
	 */
	private boolean cancelable = true;
	/**
	 * Holder for view type 0 (layout adapter_myallocation); views are looked up once per inflation
	 * and reused on every rebind of a recycled row.
	 */
	public class AllocationViewHolder extends RecyclerView.ViewHolder {

		TextView dateText, allocationIdText, goodText, basePriceText, descriptionText, billIssuePlaceText, vehicleText
				, companyNameText, originText, destinationText, weightText, weight2Text, canceledText, shipmentTextView;
		ImageView truckImage;
		ConstraintLayout container;
		Button callButton, cancelButton;
		TextView addressText;

		public AllocationViewHolder(View view) {
			super(view);

			dateText = view.findViewById(R.id.txtDate);
			allocationIdText = view.findViewById(R.id.lblAllocationID);
			goodText = view.findViewById(R.id.txtGood);
			basePriceText = view.findViewById(R.id.txtBasePrice);
			descriptionText = view.findViewById(R.id.txtDescription);
			billIssuePlaceText = view.findViewById(R.id.txtBillIssuePlace);
			vehicleText = view.findViewById(R.id.txtVehicle);
			companyNameText = view.findViewById(R.id.txtCompanyName);
			originText = view.findViewById(R.id.txtOrigin);
			destinationText = view.findViewById(R.id.txtDestination);
			weightText = view.findViewById(R.id.txtWeight);
			weight2Text = view.findViewById(R.id.txtWeight2);
			canceledText = view.findViewById(R.id.txtCanceled);
			shipmentTextView = view.findViewById(R.id.lblShpmentText);
			truckImage = view.findViewById(R.id.imageview45);
			container = view.findViewById(R.id.clparrent);
			callButton = view.findViewById(R.id.btnCall);
			addressText = view.findViewById(R.id.txv_address);
			cancelButton = view.findViewById(R.id.btn_cancel_allocation);
		}

	}

	/**
	 * Holder for the trailing row (layout adapter_footer); only its progress bar is touched during
	 * binding.
	 */
	public class FooterViewHolder extends RecyclerView.ViewHolder {

		ProgressBar progressBar;

		public FooterViewHolder(View view) {
			super(view);

			progressBar = view.findViewById(R.id.prgLoading);
		}

	}

	/**
	 * Holder for view type 1 (layout adapter_mylimitedallocation), which adds driver, loading,
	 * company and turn fields and has no call or cancel buttons.
	 */
	public class LimitedAllocationViewHolder extends RecyclerView.ViewHolder {

		TextView dateText, allocationIdText, goodText, originText, destinationText
				, weightText, weight2Text, canceledText, shipmentTextView, driverText, loadingInfoText
				, companyText,turnIdText;

		ConstraintLayout container;

		public LimitedAllocationViewHolder(View view) {
			super(view);

			dateText = view.findViewById(R.id.txtDate);
			allocationIdText = view.findViewById(R.id.lblAllocationID);
			goodText = view.findViewById(R.id.txtGood);
			originText = view.findViewById(R.id.txtOrigin);
			destinationText = view.findViewById(R.id.txtDestination);
			weightText = view.findViewById(R.id.txtWeight);
			weight2Text = view.findViewById(R.id.txtWeight2);
			canceledText = view.findViewById(R.id.txtCanceled);
			shipmentTextView = view.findViewById(R.id.lblShpmentText);
			driverText = view.findViewById(R.id.txtDriver);
			loadingInfoText = view.findViewById(R.id.txtLoadingInfo);
			companyText = view.findViewById(R.id.txtCompany);
			turnIdText = view.findViewById(R.id.lblTurnID);
			container = view.findViewById(R.id.clparrent);
		}

	}
	/**
	 * When true every data row uses the reduced card (view type 1); the trailing footer row is
	 * present either way.
	 */
	private boolean showFooter = false;

	public AllocationAdapter(Context context, List<AllocationItem> items) {
		this.context = context;
		this.items = items;
		// details cannot be opened from the cancel screen: a row there opens CancelActivity
		if (context instanceof CancelAllocationActivity)
			cancelable = false;
		// The cast requires the context to be an AppCompatActivity; any other Context throws
		// ClassCastException here.
		fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
		progressDialog = new ProgressDialog(context,R.style.progressdialog);
		// The window layout is set before the dialog is ever shown, so it will span the full width
		// when displayed.
		progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(context.getString(R.string.waiting));
		showFooter = false;
	}
	/**
	 * Unlike the two-argument constructor, this one never checks for CancelAllocationActivity, so
	 * cancelable keeps its default of true and card taps open the detail fragment.
	 */
	public AllocationAdapter(Context context, List<AllocationItem> items,boolean footer) {
		this.context = context;
		this.items = items;
		fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
		progressDialog = new ProgressDialog(context,R.style.progressdialog);
		progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(context.getString(R.string.waiting));
		showFooter = footer;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
		// Full card. Data is read through getAdapterPosition at bind time, so each field comes
		// from the row the holder currently represents.
		if (holder.getItemViewType()==0) {
			final AllocationViewHolder vh = (AllocationViewHolder) holder;
			// Produces the AllocationDate string, a space, then date, " - ", time and a trailing
			// space.
			vh.dateText.setText(context.getString(R.string.AllocationDate)+" "+items.get(vh.getAdapterPosition()).getAllocationDate() + " - " + items.get(vh.getAdapterPosition()).getAllocationTime() + " ");
			vh.goodText.setText(items.get(vh.getAdapterPosition()).getGoodType());
			vh.allocationIdText.setText(context.getString(R.string.Allocations)+items.get(vh.getAdapterPosition()).getAllocationId());
			// The price is passed as a format argument of the AllocationPrice string resource
			// rather than appended.
			vh.basePriceText.setText(context.getString(R.string.AllocationPrice, String.valueOf(items.get(vh.getAdapterPosition()).getPrice())));
 			vh.descriptionText.setText(items.get(vh.getAdapterPosition()).getGoodDescription());
			// For vehicle type "A", detail "B", plaque serial 12 and number 345 this yields "A B
			// (12-345 )".
			vh.vehicleText.setText(items.get(vh.getAdapterPosition()).getVehicleType() + " " + items.get(vh.getAdapterPosition()).getVehicleTypeDetail() + " ("+items.get(vh.getAdapterPosition()).getPlaqueSerial()+"-"+items.get(vh.getAdapterPosition()).getPlaqueNumber()+" )");
			vh.companyNameText.setText(items.get(vh.getAdapterPosition()).getCompanyName());
			vh.originText.setText(items.get(vh.getAdapterPosition()).getOriginProvince() + " - " + items.get(vh.getAdapterPosition()).getOriginCity());
			vh.destinationText.setText(items.get(vh.getAdapterPosition()).getDestinationProvince() + " - " + items.get(vh.getAdapterPosition()).getDestinationCity());
			vh.weight2Text.setText(String.valueOf(items.get(vh.getAdapterPosition()).getWeight()));
			// The address is cleared when it is null or the literal text "null".
			if (items.get(i).getAddress() != null && !items.get(i).getAddress().equals("null")) {
				vh.addressText.setText(items.get(i).getAddress());
			} else {
				vh.addressText.setText("");
			}

			// The bill issue place is always hidden on this card, whatever the item holds.
			vh.billIssuePlaceText.setVisibility(View.GONE);

			vh.callButton.setVisibility(View.VISIBLE);
			vh.callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// A tel: URI with ACTION_VIEW opens the dialer with the number filled in
					// rather than placing the call; the listener captures i, the position given at
					// bind time.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + items.get(i).getCompanyPhone()));
					context.startActivity(intent);
				}
			});

			// Shipment type 0 shows the truck icon and a vehicle count, type 1 the weight icon,
			// the shipment label and the bare amount; any other value leaves these three views as
			// a previous binding of the recycled view set them.
			if (items.get(vh.getAdapterPosition()).getShipmentType() == 0) {
				vh.truckImage.setImageResource(R.drawable.ic_truck_profile_black);
				vh.shipmentTextView.setVisibility(View.GONE);
				// The regex drops a trailing ".0" from the amount's text, so "3.0" shows as "3"
				// while "2.5" is kept.
				vh.weightText.setText(context.getString(R.string.VehicleCount) +" "+ String.valueOf(items.get(vh.getAdapterPosition()).getAmount()).replaceAll("\\.0$", ""));
			} else if (items.get(vh.getAdapterPosition()).getShipmentType() == 1) {
				vh.truckImage.setImageResource(R.drawable.ic_goodsweight);
 				vh.shipmentTextView.setVisibility(View.VISIBLE);
 				vh.weightText.setText(String.valueOf(items.get(vh.getAdapterPosition()).getAmount()).replaceAll("\\.0$", ""));
			}

			// Both branches are needed because the view is recycled: a row with a description must
			// undo GONE set for an earlier empty one.
			if (vh.descriptionText.getText().toString().length() < 1) {
				vh.descriptionText.setVisibility(View.GONE);
			}  else {
				vh.descriptionText.setVisibility(View.VISIBLE);
			}
			// Status 1 shows the canceled label and hides the cancel button; any other status does
			// the reverse.
			if (items.get(vh.getAdapterPosition()).getStatus() == 1) {
				vh.canceledText.setVisibility(View.VISIBLE);
				vh.cancelButton.setVisibility(View.GONE);
			} else {
				vh.canceledText.setVisibility(View.GONE);
				vh.cancelButton.setVisibility(View.VISIBLE);
			}

			// Tapping the card collects the row at tap-time position into a Bundle of string,
			// float, int and boolean extras for AllocationDetailFragment or the cancel screen.
			vh.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Fragment fragment = new AllocationDetailFragment();
					Bundle bundle = new Bundle();
					bundle.putString("AllocationID", String.valueOf(items.get(vh.getAdapterPosition()).getAllocationId()));
					bundle.putString("TurnID", String.valueOf(items.get(vh.getAdapterPosition()).getTurnId()));
					bundle.putString("LoadingDate", items.get(vh.getAdapterPosition()).getLoadingDate() + " - " + items.get(vh.getAdapterPosition()).getLoadingTime());
					bundle.putString("GoodID", String.valueOf(items.get(vh.getAdapterPosition()).getGoodId()));
					bundle.putString("SalonName", items.get(vh.getAdapterPosition()).getSalonName() + " - " + items.get(vh.getAdapterPosition()).getSalonCity());
					bundle.putString("DriverName", items.get(vh.getAdapterPosition()).getDriverFirstName() + " " + items.get(vh.getAdapterPosition()).getDriverLastName());
					// Plaque joins number then serial with no separator, the opposite order to the
					// vehicle text above.
					bundle.putString("Plaque", items.get(vh.getAdapterPosition()).getPlaqueNumber() + items.get(vh.getAdapterPosition()).getPlaqueSerial());
					bundle.putString("AllocationDate", items.get(vh.getAdapterPosition()).getAllocationDate() + "  " + items.get(vh.getAdapterPosition()).getAllocationTime());
					bundle.putString("Origin", items.get(vh.getAdapterPosition()).getOriginProvince() + " - " + items.get(vh.getAdapterPosition()).getOriginCity());
					bundle.putString("Destination", items.get(vh.getAdapterPosition()).getDestinationProvince() + " - " + items.get(vh.getAdapterPosition()).getDestinationCity());
					bundle.putString("GoodType", items.get(vh.getAdapterPosition()).getGoodType());
					bundle.putString("Amount", String.valueOf(items.get(vh.getAdapterPosition()).getAmount()));
					bundle.putFloat("Weight", items.get(vh.getAdapterPosition()).getWeight());
					bundle.putInt("ShipmentType", items.get(vh.getAdapterPosition()).getShipmentType());
					bundle.putInt("Status", items.get(vh.getAdapterPosition()).getStatus());
					// Passes the row's adapter position at tap time, letting the detail screen
					// refer back to this row.
					bundle.putInt("Position", vh.getAdapterPosition());
					bundle.putString("VehicleType", items.get(vh.getAdapterPosition()).getVehicleType() + " " + items.get(vh.getAdapterPosition()).getVehicleTypeDetail() + " ("+items.get(vh.getAdapterPosition()).getPlaqueSerial()+"-"+items.get(vh.getAdapterPosition()).getPlaqueNumber()+" )");
					bundle.putString("Price", items.get(vh.getAdapterPosition()).getPrice());
					bundle.putString("CompanyName", items.get(vh.getAdapterPosition()).getCompanyName());
					bundle.putString("GoodDescription", items.get(vh.getAdapterPosition()).getGoodDescription());
					bundle.putString("CompanyPhone", items.get(vh.getAdapterPosition()).getCompanyPhone());
					bundle.putBoolean("VerifiedByDriver", items.get(vh.getAdapterPosition()).isVerifiedByDriver());
					fragment.setArguments(bundle);
					AppUtils.selectedIndex = 1;
					AppUtils.selectedId = 2;
					// The detail fragment replaces R.id.lyContent only when cancelable; otherwise
					// the row opens the cancel screen. The two AppUtils selection values above are
					// set either way.
					if (cancelable)
						fragmentManager.beginTransaction().addToBackStack(null).setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContent, fragment).commit();
					else
						context.startActivity(cancelIntent(items.get(vh.getAdapterPosition())));

				}
			});

			// The cancel button opens AllocationDialog, whose reason field and confirm button are
			// looked up after show() and wired to send the request.
			vh.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AllocationDialog allocationDialog = new AllocationDialog(context);

					allocationDialog.show();
					EditText edtDesc = allocationDialog.findViewById(R.id.edt_desc);
					AppCompatButton onConfirm = allocationDialog.findViewById(R.id.btn_yes);
					onConfirm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An empty reason only sets an error on the field and sends nothing; a
							// reason of only spaces counts as non-empty and is sent.
							if (!edtDesc.getText().toString().equals("")){
								// This local dialog uses the default cancelable setting, unlike
								// the field configured in the constructors.
								ProgressDialog progressDialog = new ProgressDialog(context,R.style.progressDialog);
								progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

								progressDialog.setMessage(context.getString(R.string.waiting));
								progressDialog.show();
								// Sends the API credentials, the mobile number and token from
								// AppUtils, the allocation id of the row at tap time and the typed
								// reason.
								Call<StatusResponse> call = RetrofitClient.getClient().create(TransportApi.class).cancelRequestAllocation("YOUR_API_USER"
										, "YOUR_API_KEY", AppUtils.getMobile(), AppUtils.getToken(), String.valueOf(items.get(vh.getAdapterPosition()).getAllocationId()), edtDesc.getText().toString());
								// enqueue runs the request off the main thread; Retrofit on
								// Android delivers these callbacks on the main thread, so the
								// toasts and dialogs below can be touched directly.
								call.enqueue(new Callback<StatusResponse>() {
									@Override
									public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
										progressDialog.dismiss();
										// Success needs both HTTP 200 and a body code of 200; a
										// different body code shows that code with the server
										// message, and any other HTTP code shows only the status
										// code.
										if (response.code() == 200 && response.isSuccessful()) {
											if (response.body().getCode() == 200) {
												Toast.makeText(context, "درخواست شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
												// Only full success closes the reason dialog; every
												// failure path leaves it open so the reason can be
												// sent again.
												allocationDialog.dismiss();
											} else {
												Toast.makeText(context, response.body().getCode() + " خطا " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
											}
										} else {
											Toast.makeText(context, "خطا" + response.code(), Toast.LENGTH_SHORT).show();
										}
									}

									@Override
									public void onFailure(Call<StatusResponse> call, Throwable t) {
										Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
										progressDialog.dismiss();
									}
								});
							}else {
								edtDesc.setError("این فیلد الزامی می باشد.");
							}
						}
					});
				}
			});
		}else if (holder.getItemViewType() ==1){
			// Reduced card: read-only text, no click listeners.
			LimitedAllocationViewHolder vh2 = (LimitedAllocationViewHolder) holder;
			vh2.dateText.setText(context.getString(R.string.AllocationDate)+" "+items.get(vh2.getAdapterPosition()).getAllocationDate() + " - " + items.get(vh2.getAdapterPosition()).getAllocationTime() + " ");
			vh2.goodText.setText(items.get(vh2.getAdapterPosition()).getGoodType());
			vh2.allocationIdText.setText(context.getString(R.string.Allocations)+items.get(vh2.getAdapterPosition()).getAllocationId());
			// %S upper-cases its argument, so Latin letters in names appear in capitals; scripts
			// without case are unchanged.
			vh2.driverText.setText(String.format("%S %S",items.get(vh2.getAdapterPosition()).getDriverFirstName(),items.get(vh2.getAdapterPosition()).getDriverLastName()));
			vh2.originText.setText(items.get(vh2.getAdapterPosition()).getOriginProvince() + " - " + items.get(vh2.getAdapterPosition()).getOriginCity());
			vh2.destinationText.setText(items.get(vh2.getAdapterPosition()).getDestinationProvince() + " - " + items.get(vh2.getAdapterPosition()).getDestinationCity());
			vh2.companyText.setText(items.get(vh2.getAdapterPosition()).getCompanyName());
			vh2.turnIdText.setText(String.format("نوبت: %S",items.get(vh2.getAdapterPosition()).getTurnId()));
			// Loading time is shown before the date here, the reverse of the detail bundle's
			// LoadingDate.
			vh2.loadingInfoText.setText(String.format("تاریخ بارگیری: %S - %S",items.get(vh2.getAdapterPosition()).getLoadingTime(),items.get(vh2.getAdapterPosition()).getLoadingDate()));
			vh2.weight2Text.setText(String.valueOf(items.get(vh2.getAdapterPosition()).getWeight()));
			// Checked in order: status 1 gives red Cancelled, else goodState 1 or 2 gives blue, 3
			// or 4 gives green; any other state leaves text and color as an earlier binding of the
			// recycled view set them.
			if (items.get(vh2.getAdapterPosition()).getStatus() == 1) {
				vh2.canceledText.setText(context.getString(R.string.Cancelled));
				vh2.canceledText.setTextColor(ContextCompat.getColor(context,R.color.colorLEDRed));
			} else if (items.get(vh2.getAdapterPosition()).getGoodState() == 1 || items.get(vh2.getAdapterPosition()).getGoodState() == 2) {
				vh2.canceledText.setText(context.getString(R.string.goodnotification));
				vh2.canceledText.setTextColor(ContextCompat.getColor(context,R.color.blue));
			} else if (items.get(vh2.getAdapterPosition()).getGoodState() == 3 || items.get(vh2.getAdapterPosition()).getGoodState() == 4) {
				vh2.canceledText.setText(context.getString(R.string.ResidualGoodsSalon));
				vh2.canceledText.setTextColor(ContextCompat.getColor(context,R.color.colorLEDGreen));
			}
		}else{
			// Footer row; i here equals items.size().
			FooterViewHolder viewHolder4 = (FooterViewHolder) holder;

			// The spinner is hidden only when the footer sits exactly at AppUtils.rowLimit and
			// that is not zero: with rowLimit 20, 20 items hide it while 15 leave it visible.
			// Nothing here makes it visible again.
			if (i == AppUtils.rowLimit && i != 0) {
				if (viewHolder4.progressBar.getVisibility() == View.VISIBLE)
					viewHolder4.progressBar.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * The cancel screen of a won bidding's allocation, with the extras CancelActivity shows (the
	 * bidding is the tendered good).
	 */
	private Intent cancelIntent(AllocationItem item) {
		Intent intent = new Intent(context, CancelActivity.class);
		intent.putExtra("AllocationID", String.valueOf(item.getAllocationId()));
		intent.putExtra("BiddingID", String.valueOf(item.getGoodId()));
		intent.putExtra("GoodType", item.getGoodType());
		// LoadingDateTime is left out when the loading date is null, so the extra is absent rather
		// than holding "null - ...".
		if (item.getLoadingDate() != null)
			intent.putExtra("LoadingDateTime", item.getLoadingDate() + " - " + item.getLoadingTime());
		// Weight is passed as a string, while the detail bundle stores it as a float.
		intent.putExtra("Weight", String.valueOf(item.getWeight()));
		intent.putExtra("Origin", item.getOriginProvince() + " - " + item.getOriginCity());
		intent.putExtra("Destination", item.getDestinationProvince() + " - " + item.getDestinationCity());
		return intent;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {

		// Type 0 gives the full card, 1 the reduced card, and anything else, including the
		// footer's -1, the footer layout.
		if (i == 0)
			return new AllocationViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_myallocation, viewGroup, false));
		else if (i == 1)
			return new LimitedAllocationViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_mylimitedallocation, viewGroup, false));
 		else
			return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_footer, viewGroup, false));

	}

	@Override
	public int getItemViewType(int position) {
		// the extra last row is the footer
 		if (position == items.size())
			return -1;
		// All data rows share one type: 0 unless the adapter was built with footer set to true.
		if (!showFooter)
			return 0;
		return 1;
	}

	@Override
	public int getItemCount() {
		// The extra row is the footer, so an empty list still reports a count of 1 showing only
		// the footer.
		return items.size() + 1;
	}
}
