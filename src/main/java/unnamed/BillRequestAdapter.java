/*
 * Shows a list of BillRecord rows and turns a tapped row into a RequestInfo. onBindViewHolder
 * writes the request code, the sender-to-receiver route, the goods name and the creation time into
 * a recycled row, then sets that row's click handler. The handler calls toRequestInfo, which
 * copies each field across and parses the numeric codes with toInteger. It passes the result to
 * the ClickListener given at construction. The adapter keeps the caller's list as it is, so the
 * row count follows that list's size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * Rows of BillRequestDialog: one shipment request each. Tapping a row copies the request into a
 * new RequestInfo and hands it to the click listener, so the bill-of-lading form opens filled in.
 */
public class BillRequestAdapter extends RecyclerView.Adapter<BillRequestAdapter.BillRequestViewHolder> {

    /**
     * Receives a new RequestInfo on every tap; this adapter never passes it null.
     */
    public interface ClickListener {
        void onClick(RequestInfo requestInfo);
    }

    private final Context context;
    private final List<BillRecord> items;
    private final ClickListener clickListener;

    public BillRequestAdapter(Context context, List<BillRecord> items, ClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    public static class BillRequestViewHolder extends RecyclerView.ViewHolder {
        TextView requestCodeText;
        TextView routeText;
        TextView goodText;
        TextView dateText;

        public BillRequestViewHolder(View itemView) {
            super(itemView);
            requestCodeText = itemView.findViewById(R.id.txv_request_code);
            routeText = itemView.findViewById(R.id.txv_route);
            goodText = itemView.findViewById(R.id.txv_good);
            dateText = itemView.findViewById(R.id.txv_date);
        }
    }

    @Override
    public BillRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_request, parent, false);
        return new BillRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillRequestViewHolder holder, int position) {
        // Declared final so the click handler below can capture it. Each bind replaces the row's
        // handler with one for the record now shown, so a recycled row never opens an earlier
        // record.
        final BillRecord record = items.get(position);
        holder.requestCodeText.setText(record.getRequestCode());
        // Sender and receiver city names are joined by a spaced hyphen, so cities A and B give "A
        // - B". Through string concatenation, a null name appears as the text "null".
        holder.routeText.setText(record.getSenderCityName() + " - " + record.getReceiverCityName());
        holder.goodText.setText(record.getGoodsName());
        holder.dateText.setText(record.getCreatedAt());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RequestInfo is built at tap time from the record, so each tap gives the
                // listener a separate object.
                clickListener.onClick(toRequestInfo(record));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps the record onto the form's fields. Text fields pass through unchanged, and every
     * id-like code goes through toInteger, so a bad code leaves that choice null instead of
     * throwing. Sender city and state become cityId and stateId, the receiver's state fills the
     * province fields, and drivers 1 and 2 fill the first and second driver fields.
     */
    private static RequestInfo toRequestInfo(BillRecord record) {
        RequestInfo info = new RequestInfo();
        info.setRequestCode(record.getRequestCode());
        info.setSenderName(record.getSenderName());
        info.setSenderNationalCode(record.getSenderNationalCode());
        info.setAddress(record.getSenderAddress());
        info.setPostalCode(record.getSenderPostalCode());
        info.setCityId(toInteger(record.getSenderCityCode()));
        info.setSenderCityName(record.getSenderCityName());
        info.setStateId(toInteger(record.getSenderStateCode()));
        info.setStateName(record.getSenderStateName());
        info.setReceiverName(record.getReceiverName());
        info.setReceiverNationalCode(record.getReceiverNationalCode());
        info.setReceiverMobile(record.getReceiverMobile());
        info.setReceiverAddress(record.getReceiverAddress());
        info.setReceiverPostalCode(record.getReceiverPostalCode());
        info.setReceiverCityId(toInteger(record.getReceiverCityCode()));
        info.setReceiverCityName(record.getReceiverCityName());
        info.setReceiverProvinceId(toInteger(record.getReceiverStateCode()));
        info.setReceiverProvinceName(record.getReceiverStateName());
        info.setVehicleSmartNumber(record.getSmartNumber());
        info.setPlaque(record.getPlaque());
        info.setPlaqueSerial(record.getPlaqueSerial());
        info.setVehicleTypeId(toInteger(record.getVehicleTypeId()));
        info.setVehicleTypeName(record.getVehicleTypeName());
        info.setDriverNationalCode(record.getDriverNationalCode1());
        info.setDriverFirstName(record.getDriverFirstName1());
        info.setDriverLastName(record.getDriverLastName1());
        info.setDriverMobile(record.getDriverMobile1());
        info.setSecondDriverNationalCode(record.getDriverNationalCode2());
        info.setSecondDriverFirstName(record.getDriverFirstName2());
        info.setSecondDriverLastName(record.getDriverLastName2());
        info.setSecondDriverMobile(record.getDriverMobile2());
        info.setGoodsId(toInteger(record.getGoodsId()));
        info.setGoodsName(record.getGoodsName());
        info.setGoodsCount(toInteger(record.getGoodsCount()));
        info.setGoodsWeight(toInteger(record.getGoodsWeight()));
        info.setPackingId(toInteger(record.getPackingId()));
        info.setPackingName(record.getPackingName());
        info.setDescription(record.getDescription());
        // Goods cost and freight are set only when present, because String.valueOf would otherwise
        // store the text "null". When they are absent, the RequestInfo keeps its own initial
        // values.
        if (record.getGoodsCost() != null)
            info.setGoodValue(String.valueOf(record.getGoodsCost()));
        if (record.getFreight() != null)
            info.setPrice(String.valueOf(record.getFreight()));
        return info;
    }

    /**
     * A missing or non-numeric code gives null, which the form treats as not chosen.
     */
    private static Integer toInteger(String text) {
        // A null code returns here, before trim is called on it.
        if (text == null)
            return null;
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42. Inputs like "4.5", "42a"
            // or "3000000000" (beyond the int range) throw NumberFormatException and end as null
            // below.
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
