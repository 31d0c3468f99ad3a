/*
 * Binds a list of PriorityWindow entries to RecyclerView rows, each showing a day name and start
 * and end times. Row shading is based on each entry's own index, not on its row position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The constructor replaces this empty list with the caller's list by reference. Later changes
	 * to that list show only after the adapter is notified.
	 */
	private List<PriorityWindow> items = new ArrayList<>();

	private final Context context;

	public NotificationAdapter(Context context, List<PriorityWindow> items) {

		this.context = context;
		this.items = items;
	}


	public class NotificationViewHolder extends RecyclerView.ViewHolder {

		TextView daysNameView, startTimeView,endTimeView,toTimeView;
		View selectAllView;

		public NotificationViewHolder(View view) {
			super(view);

			daysNameView = (TextView) view.findViewById(R.id.lblDaysName);
			startTimeView = (TextView) view.findViewById(R.id.lblStartTime);
			endTimeView = (TextView) view.findViewById(R.id.lblEndTime);
			toTimeView = (TextView) view.findViewById(R.id.lblToTime);
			selectAllView = view.findViewById(R.id.lySelectAll);
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// The cast holds because onCreateViewHolder builds a NotificationViewHolder for every
		// viewType.
		final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

		notificationViewHolder.startTimeView.setText(this.items.get(position).getStartTime());
		notificationViewHolder.endTimeView.setText(this.items.get(position).getEndTime());
		notificationViewHolder.daysNameView.setText(this.items.get(position).getDayName());

		// Odd rows get the light background, zero and even rows the disabled one
		if (this.items.get(position).getIndex() == 0 || (this.items.get(position).getIndex() % 2 == 0)){
			// getIndex comes from the entry, so an entry with index 3 at position 0 still gets
			// graylight, and index 4 gets disabled.
			notificationViewHolder.selectAllView.setBackgroundResource(R.color.disabled);
		}else {
			notificationViewHolder.selectAllView.setBackgroundResource(R.color.graylight);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The parent supplies layout params. attachToRoot is false because RecyclerView attaches
		// rows itself.
		return new NotificationViewHolder(
				LayoutInflater.from(context).inflate(R.layout.adapter_notificationhouers, parent, false)
		);
	}

}
