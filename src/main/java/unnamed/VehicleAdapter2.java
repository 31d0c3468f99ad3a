/*
 * Shows the driver's vehicles in a RecyclerView: the selected vehicle uses view type 0 with edit,
 * delete and plate-edit buttons, others type 1 with plate-edit and enable buttons. The list is the
 * caller's own object, changed in place here and by the delete listener classes, which reach
 * private state through the static accessors. Plate edits run through view-model LiveData watched
 * by one-shot observers and save to the local store; enabling posts to the server, then updates
 * the local Vehicle table. One non-cancelable progress dialog is shown at each flow's start and
 * dismissed on its end paths.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor with the caller's list, so adapter and caller share one list
     * object; delete and plate-edit callbacks clear, refill or remove from it in place.
     */
    private List<VehicleInfo2> vehicles = new ArrayList<>();
    private final VehicleListFragment parentFragment;
    private final Context context;
    private VehicleViewModel viewModel;
    /**
     * One dialog for every request flow; the user cannot cancel it, so each flow must dismiss it
     * itself.
     */
    private final ProgressDialog progressDialog;
    CityRepository vehicleDao = new CityRepository();
    AllocationPresenterFactory session = new AllocationPresenterFactory();
     /**
      * Overwritten in the constructor from session; used for the driver code sent when a vehicle
      * is enabled.
      */
     DriverInfo driverInfo= new DriverInfo();
    /**
     * Rewritten on every bind, so it only holds the last row bound.
     */
    String formattedPlate;
    private VehicleFormDialog editDialog;
    /**
     * Removers for observers added by observeNext; run and emptied at the start of each plate edit
     * so observers from an earlier click cannot handle the new request's values.
     */
    private final List<Runnable> pendingPlateObservers = new ArrayList<>();

    /**
     * context must be a LifecycleOwner for observeNext and an AppCompatActivity for the edit
     * dialog and the fragment swap.
     */
    public VehicleAdapter2(Context context, List<VehicleInfo2> vehicles, VehicleListFragment parent, VehicleViewModel vehiclemodelview2) {
        this.context = context;
        this.viewModel=vehiclemodelview2;
        this.vehicles = vehicles;
          parentFragment = parent;
        progressDialog = new ProgressDialog(context, R.style.progressdialog);
        // The window is widened before the dialog is ever shown, so every later show uses the full
        // width.
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(context.getString(R.string.waiting));
        progressDialog.setCancelable(false);
        driverInfo= session.getDriverInfo();

    }

    /**
     * Static accessors for the listener classes in other files that need the adapter's private
     * fields.
     */
    static VehicleListFragment getParentFragment(VehicleAdapter2 adapter) {
        return adapter.parentFragment;
    }

    static Context getContext(VehicleAdapter2 adapter) {
        return adapter.context;
    }

    static List<VehicleInfo2> getVehicles(VehicleAdapter2 adapter) {
        return adapter.vehicles;
    }

    static ProgressDialog getProgressDialog(VehicleAdapter2 adapter) {
        return adapter.progressDialog;
    }

    /**
     * Delivers the first non-null value to observer, then removes itself. With skipCurrent the
     * flag is false only during observe(), so a value LiveData hands over while registering, as it
     * does when the owner is already started, is dropped, and values set later get through.
     * Example: getSuccess still holds true from a previous request; that true is swallowed and
     * only the next posted value reaches observer.
     */
    private <T> void observeNext(final LiveData<T> data, final Observer<T> observer, boolean skipCurrent) {
        // An array so the anonymous observer can see the flag flipped after registration.
        final boolean[] ready = {!skipCurrent};
        final Observer<T> wrapper = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (ready[0] && value != null) {
                    data.removeObserver(this);
                    observer.onChanged(value);
                }
            }
        };
        data.observe((LifecycleOwner) context, wrapper);
        ready[0] = true;
        // The remover is kept even after the observer has removed itself; removing an observer
        // twice does nothing in LiveData.
        pendingPlateObservers.add(() -> data.removeObserver(wrapper));
    }

    private void clearPlateObservers() {
        for (Runnable remove : pendingPlateObservers) {
            remove.run();
        }
        pendingPlateObservers.clear();
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }


    @Override
    public int getItemViewType(int position) {
        VehicleInfo2 vehicle = vehicles.get(position);
        // 0 picks the enabled layout in onCreateViewHolder; every other vehicle gets 1.
        return vehicle.isSelected() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            EnabledViewHolder enabledHolder = (EnabledViewHolder) holder;
            // Reorders the stored tag for display: tag 12A345 with series 67 becomes 345 + A + 12
            // + -67, giving 345A12-67. A tag under three characters throws at charAt(2).
            formattedPlate = vehicles.get(enabledHolder.getAdapterPosition()).getCarTag().substring(3) + vehicles.get(enabledHolder.getAdapterPosition()).getCarTag().charAt(2) + vehicles.get(enabledHolder.getAdapterPosition()).getCarTag().substring(0, 2) + "-" + vehicles.get(enabledHolder.getAdapterPosition()).getCarTagSeries();
            enabledHolder.lblCarTag.setText(formattedPlate);
            enabledHolder.lblType.setText(vehicles.get(enabledHolder.getAdapterPosition()).getVehicleCapacityName() + " - " + vehicles.get(enabledHolder.getAdapterPosition()).getVehicleLoaderTypeName());
            // The regex drops a .0 not followed by another digit: capacity 10.0 shows as 10, while
            // 10.05 and 10.5 stay as they are.
            enabledHolder.lblCapacity.setText(String.valueOf(vehicles.get(enabledHolder.getAdapterPosition()).getCapacity()).replaceAll("\\.0(?!\\d)", "") + context.getString(R.string.unitWeight));
            // Same cleanup on the joined text, so 2.0 * 3.5 shows as 2 * 3.5.
            enabledHolder.lblDimensions.setText((vehicles.get(enabledHolder.getAdapterPosition()).getHeight() + " * " + vehicles.get(enabledHolder.getAdapterPosition()).getWidth()).replaceAll("\\.0(?!\\d)", ""));
            enabledHolder.lblSmartNumber.setText(vehicles.get(enabledHolder.getAdapterPosition()).getVehicleSmartNumber());
            // A new listener is set on each bind, replacing the one left from the holder's
            // previous row.
            enabledHolder.btnEditPlate.setOnClickListener(new View.OnClickListener() {
                // Saves the new tag and series locally under this vehicle's smart number. The
                // label then shows the reordered plate and the list is reloaded from the stored
                // data.
                private void onCarTagResult(final EnabledViewHolder holder, VehicleResponse result) {
                    if (result != null) {
                        ContentValues Update = new ContentValues();
                        Update.put("CarTag", result.getPlate().getCarTag());
                        Update.put("CarTagSeries", result.getPlate().getCarTagSeries());
                        // The smart number is read here, before the list is cleared below.
                        vehicleDao.updateVehicle(Update, vehicles.get(holder.getAdapterPosition()).getVehicleSmartNumber());
                        progressDialog.dismiss();
                        String tag = result.getPlate().getCarTag();
                        holder.lblCarTag.setText(tag.substring(3) + tag.charAt(2) + tag.substring(0, 2) + "-" + result.getPlate().getCarTagSeries());
                        // The list is refilled from the local store, and every row is rebound from
                        // the stored data.
                        vehicles.clear();
                        vehicles.addAll(vehicleDao.getMyVehicle());
                        notifyDataSetChanged();
                    }
                }
                private void onErrorMessage(String message) {
                    if (message != null) {
                        progressDialog.dismiss();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                // Never gets null, as observeNext filters it out, so the unboxing cannot fail. On
                // true nothing happens here; only onCarTagResult or onErrorMessage dismisses the
                // dialog in this flow.
                private void onSuccessChanged(Boolean dismissProgress) {
                    if (!dismissProgress) {
                        // skipCurrent is false so an error message the LiveData already holds is
                        // passed on, as well as a newer one.
                        observeNext(viewModel.getErrorMessage(), s -> onErrorMessage(s), false);
                    }
                }
                @Override
                public void onClick(View view) {
                    // Shown before observers are set and the request sent, so it covers the whole
                    // round trip.
                    progressDialog.show();
                    clearPlateObservers();
                    // Observers are attached before requestCarTag; if the view model set a value
                    // synchronously inside that call, observers added afterwards with skipCurrent
                    // would drop it.
                    observeNext(viewModel.getCarTagResult(), result -> onCarTagResult(enabledHolder, result), true);
                    observeNext(viewModel.getSuccess(), dismissProgress -> onSuccessChanged(dismissProgress), true);
                    // The vehicle is looked up through holder.getAdapterPosition() at click time, not through the
                    // position captured at bind time.
                    viewModel.requestCarTag(vehicles.get(enabledHolder.getAdapterPosition()).getVehicleSmartNumber());
                }
            });

            // Deletion goes through a confirmation dialog and its own listener classes.
            enabledHolder.btnDelete.setOnClickListener(new DeleteVehicleClickListener(this, enabledHolder));
            enabledHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The vehicle is read through holder.getAdapterPosition() when the button is clicked.
                    editDialog = VehicleFormDialog.newEditInstance((byte) 1, vehicles.get(enabledHolder.getAdapterPosition()));
                    // The dialog is kept in editDialog and shown with no tag.
                    editDialog.show(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), null);
                }
            });
        } else {
            DisabledViewHolder disabledHolder = (DisabledViewHolder) holder;
            // Same plate formatting as the enabled row; capacity and dimensions below are shown
            // without the .0 cleanup, with a space before the unit.
            formattedPlate = vehicles.get(disabledHolder.getAdapterPosition()).getCarTag().substring(3) + vehicles.get(disabledHolder.getAdapterPosition()).getCarTag().charAt(2) + vehicles.get(disabledHolder.getAdapterPosition()).getCarTag().substring(0, 2) + "-" + vehicles.get(disabledHolder.getAdapterPosition()).getCarTagSeries();
            disabledHolder.lblCarTag.setText(formattedPlate);
            disabledHolder.lblType.setText(vehicles.get(disabledHolder.getAdapterPosition()).getVehicleCapacityName() + " - " + vehicles.get(disabledHolder.getAdapterPosition()).getVehicleLoaderTypeName());
            disabledHolder.lblSmartNumber.setText(vehicles.get(disabledHolder.getAdapterPosition()).getVehicleSmartNumber());
            disabledHolder.lblCapacity.setText(vehicles.get(disabledHolder.getAdapterPosition()).getCapacity() + " " + context.getString(R.string.unitWeight));
            disabledHolder.lblDimensions.setText(vehicles.get(disabledHolder.getAdapterPosition()).getHeight() + " * " + vehicles.get(disabledHolder.getAdapterPosition()).getWidth());

            // Same plate-edit flow as the enabled row, bound to this disabled holder.
            disabledHolder.btnEditPlate.setOnClickListener(new View.OnClickListener() {
                private void onCarTagResult(final DisabledViewHolder holder, VehicleResponse result) {
                    if (result != null) {
                        ContentValues Update = new ContentValues();
                        Update.put("CarTag", result.getPlate().getCarTag());
                        Update.put("CarTagSeries", result.getPlate().getCarTagSeries());
                        vehicleDao.updateVehicle(Update, vehicles.get(holder.getAdapterPosition()).getVehicleSmartNumber());
                        progressDialog.dismiss();
                        String tag = result.getPlate().getCarTag();
                        holder.lblCarTag.setText(tag.substring(3) + tag.charAt(2) + tag.substring(0, 2) + "-" + result.getPlate().getCarTagSeries());
                        vehicles.clear();
                        vehicles.addAll(vehicleDao.getMyVehicle());
                        notifyDataSetChanged();
                    }
                }
                private void onErrorMessage(String message) {
                    if (message != null) {
                        progressDialog.dismiss();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                private void onSuccessChanged(Boolean dismissProgress) {
                    if (!dismissProgress) {
                        observeNext(viewModel.getErrorMessage(), s -> onErrorMessage(s), false);
                    }
                }
                @Override
                public void onClick(View view) {
                    progressDialog.show();
                    clearPlateObservers();
                    observeNext(viewModel.getCarTagResult(), result -> onCarTagResult(disabledHolder, result), true);
                    observeNext(viewModel.getSuccess(), dismissProgress -> onSuccessChanged(dismissProgress), true);
                    viewModel.requestCarTag(vehicles.get(disabledHolder.getAdapterPosition()).getVehicleSmartNumber());
                }
            });
            disabledHolder.btnEnableVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks before enabling; only the accept button sends the request.
                    final Dialog alert = new AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.alert_active))
                            .setNegativeButton(R.string.btnDismiss, null).setPositiveButton(R.string.Accept, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.show();
                                    PostStringRequest initDialog = new PostStringRequest(Request.Method.POST, "https://driver-api.example/apiDriver/setVehicleActive", new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject res = new JSONObject(response);
                                                int status = res.getInt("Status");
                                                // Only Status 200 changes local data; any other
                                                // status just closes the progress dialog with no
                                                // message.
                                                if (status == 200) {
                                                    ContentValues values = new ContentValues();
                                                    values.put("Selected", 0);
                                                    // All currently selected rows are reset before this
                                                    // vehicle is flagged, so the old selection does not
                                                    // stay alongside the new one.
                                                    AppConfig.database.update("Vehicle", values, "Selected = ?", new String[]{"1"});
                                                    ContentValues Update = new ContentValues();
                                                    Update.put("Selected", 1);
                                                    vehicleDao.updateVehicle(Update, vehicles.get(disabledHolder.getAdapterPosition()).getVehicleSmartNumber());
                                                    // After the toast, a fresh VehicleListFragment
                                                    // replaces the main container, so the list is built
                                                    // again with the new selection.
                                                    Toast.makeText(context, context.getString(R.string.active_successfully_vehicle), Toast.LENGTH_SHORT).show();
                                                    ((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, new VehicleListFragment()).commit();

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } finally {
                                                // Runs after success, non-200 replies and JSON
                                                // errors alike.
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }, new com.android.volley.Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Network or server errors leave local data untouched.
                                            Toast.makeText(context, context.getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                        }
                                    }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("username", "android_client");
                                            params.put("token", "YOUR_API_TOKEN");
                                            params.put("Mobile", AppUtils.getMobile());
                                            params.put("DeviceToken", AppUtils.getToken());
                                            // Read through holder.getAdapterPosition() when Volley builds the body,
                                            // not when the request is queued.
                                            params.put("VehicleSmartNumber", vehicles.get(disabledHolder.getAdapterPosition()).getVehicleSmartNumber());
                                            // DriverMelliCode comes from the driverInfo loaded in
                                            // the constructor.
                                            params.put("DriverMelliCode", driverInfo.getMelliCode());
                                            return params;
                                        }
                                    };
                                    // Queued on the shared Volley queue; the reply arrives later
                                    // through the listeners above.
                                    VolleyQueue.getInstance(context).addToRequestQueue(initDialog);

                                }
                            }).create();
                    alert.show();
                    // Styled after show(), as in DeleteVehicleClickListener: message typeface,
                    // accept button in the accent colour, dismiss button red.
                    TextView messageText = (TextView) alert.getWindow().findViewById(android.R.id.message);
                    TextView b1 = (Button) alert.getWindow().findViewById(android.R.id.button1);
                    TextView b2 = (Button) alert.getWindow().findViewById(android.R.id.button2);
                    messageText.setTypeface(AppConfig.typeface);
                    b1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    b2.setTextColor(Color.RED);

                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 comes from getItemViewType() for active vehicles. Any other value gets the disabled layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_myvehicle_enabled, parent, false);
            return new EnabledViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_myvehicle_disabled, parent, false);
            return new DisabledViewHolder(view);
        }
    }

    /**
     * Views of the selected vehicle's layout, looked up once when the holder is created.
     */
    public class EnabledViewHolder extends RecyclerView.ViewHolder {

        Button btnEditPlate;
        Button btnDelete;
        Button btnEdit;
        TextView lblType;
        TextView lblSmartNumber;
        TextView lblCarTag;
        TextView lblCapacity;
        TextView lblDimensions;

        public EnabledViewHolder(View itemView) {
            super(itemView);
            btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            lblType = (TextView) itemView.findViewById(R.id.lblType);
            lblSmartNumber = (TextView) itemView.findViewById(R.id.lblSmartNumber);
            lblCarTag = (TextView) itemView.findViewById(R.id.lblCarTag);
            lblCapacity = (TextView) itemView.findViewById(R.id.lblCapacity);
            lblDimensions = (TextView) itemView.findViewById(R.id.lblDimentions);
            btnEditPlate = (Button) itemView.findViewById(R.id.btnEditPlate);
        }
    }

    /**
     * Views of a non-selected vehicle's layout, which has an enable button instead of edit and
     * delete.
     */
    public class DisabledViewHolder extends RecyclerView.ViewHolder {
        Button btnEditPlate;
        Button btnEnableVehicle;
        TextView lblType;
        TextView lblSmartNumber;
        TextView lblCarTag;
        TextView lblCapacity;
        TextView lblDimensions;

        public DisabledViewHolder(@NonNull View itemView) {
            super(itemView);
            btnEnableVehicle = (Button) itemView.findViewById(R.id.btnEnableVehicle);
            lblType = (TextView) itemView.findViewById(R.id.lblType);
            lblSmartNumber = (TextView) itemView.findViewById(R.id.lblSmartNumber);
            lblCarTag = (TextView) itemView.findViewById(R.id.lblCarTag);
            lblCapacity = (TextView) itemView.findViewById(R.id.lblCapacity);
            lblDimensions = (TextView) itemView.findViewById(R.id.lblDimentions);
            btnEditPlate = (Button) itemView.findViewById(R.id.btnEditPlate);
        }
    }
}
