package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.vallavia.driver.R;

import java.util.List;

/**
 * Spinner rows of the company's salons (their names) in the free-good form.
 * The adapter wraps the caller's list, so the caller changes that list and then notifies.
 */
public class SalonAdapter extends ArrayAdapter<SalonItem> {
    public SalonAdapter(List<SalonItem> items, Context context) {
        super(context, R.layout.adapter_spinner, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent);
    }

    private View row(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_spinner, parent, false);
            ((TextView) convertView.findViewById(R.id.txtAdapterSpinner)).setTypeface(AppConfig.typeface);
        }
        ((TextView) convertView.findViewById(R.id.txtAdapterSpinner)).setText(getItem(position).getName());
        return convertView;
    }
}
