/*
 * Lists vehicle choices in a RecyclerView and, on a tap, opens BiddingListFragment for the chosen
 * vehicle. Each row shows an ItemInfo's value. A tap copies city, date and State from the Bundle
 * given to the constructor and adds the row's code as vehicle.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean initialized = true;
    private boolean busy = false;
    private final android.content.Context context;
    private final FragmentManager fragmentManager;
    private final ProgressDialog progressDialog;
    private List<ItemInfo> vehicles = new ArrayList();
    private Bundle arguments;

    /**
     * context must be an AppCompatActivity, because both this constructor and the click handler
     * cast it to reach its support fragment manager. The list reference is kept as given.
     */
    public VehicleAdapter(Context context, List<ItemInfo> list, Bundle b) {
        this.context = context;
        vehicles = list;
        this.fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        arguments = b;
        // Configured here as not cancelable and showing the waiting message.
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.progressdialog);
        this.progressDialog = progressDialog;
        // Full width, height fitting the content.
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(context.getString(R.string.waiting));
        busy = false;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VehicleViewHolder viewHolder = (VehicleViewHolder) holder;
        // Reads the holder's current adapter position rather than the position argument, both here
        // and in the click handler, so the values follow the row if items shift.
        viewHolder.title.setText(vehicles.get(viewHolder.getAdapterPosition()).getValue());
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments the shared AppUtils.selectedId on every tap, so repeated taps keep
                // raising it.
                AppUtils.selectedId++;
                Bundle b = new Bundle();
                b.putString("city", arguments.getString("city"));
                b.putString("date", arguments.getString("date"));
                b.putString("State", arguments.getString("State"));
                b.putString("vehicle", vehicles.get(viewHolder.getAdapterPosition()).getCode());
                // The new fragment replaces lyContainer on the back stack with the slide
                // animations, so Back returns to this list.
                Fragment f = new BiddingListFragment();
                f.setArguments(b);
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right).replace(R.id.lyContainer, f).commit();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from adapter_vehicles without being attached to parent, since
        // RecyclerView adds them itself.
        return new VehicleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_vehicles, parent, false));
    }

    /**
     * Holds one row's title text and its clickable clParent container.
     */
    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView title;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.container = (ConstraintLayout) itemView.findViewById(R.id.clParent);
        }
    }
}
