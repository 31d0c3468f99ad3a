/*
 * Shows the allocation menu with three buttons. The first opens AllocationListFragment and the
 * third opens ShowAllocationActivity, each only when the stored isAuth flag is true; otherwise a
 * short toast is shown. The second button opens the login dialog through ShowLoginDialogListener.
 * The fragment keeps its inflated view and a shared progress dialog, which the dialog's request
 * callbacks show and dismiss.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.ShowAllocationActivity;

public class EnterAllocationFragment extends Fragment {

	private View rootView;
	ImageView headerImage;
	TextView titleView;
	ProgressDialog progressDialog;
	ConstraintLayout myAllocationButton, otherAllocationButton,allAllocationButton;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		// The inflated view and its listeners are kept across onCreateView calls. Returning from
		// the back stack reuses them instead of inflating again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_enterallocation, container, false);
			// The header image and title are in the hosting activity's layout, not in this
			// fragment's view.
			headerImage = (ImageView) getActivity().findViewById(R.id.img_header1);
			titleView = (TextView) getActivity().findViewById(R.id.title);

			myAllocationButton = (ConstraintLayout) rootView.findViewById(R.id.btnMyAllocation);
			otherAllocationButton = (ConstraintLayout) rootView.findViewById(R.id.btnOtherAllocation);
			allAllocationButton = (ConstraintLayout) rootView.findViewById(R.id.btnAllAllocation);

			// Not cancelable, so it stays up until a response or error listener dismisses it.
			progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
			progressDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getActivity().getString(R.string.waiting));

			myAllocationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A missing key and a stored false both show the same toast. Only a stored
					// true goes on.
					if (AppPreferences.getInstance().contains("isAuth")){
						if (AppPreferences.getInstance().getBoolean("isAuth",false)){
							AppUtils.selectedId = 1;
							AppUtils.selectedIndex = 0;
							// Replaces lyContent and adds to the back stack, after setting the
							// shared AppUtils selection fields.
							getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.lyContent, new AllocationListFragment()).commit();
						}else {
							Toast.makeText(getContext(),"لطفا ابتدا احراز هویت کنید.",Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(getContext(),"لطفا ابتدا احراز هویت کنید.",Toast.LENGTH_SHORT).show();
					}
				}
			});

			// The listener holds this fragment so it can reach the activity and progressDialog.
			otherAllocationButton.setOnClickListener(new ShowLoginDialogListener(this));


			allAllocationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (AppPreferences.getInstance().contains("isAuth")){
						if (AppPreferences.getInstance().getBoolean("isAuth",false)){
							// Starts a separate activity rather than doing a fragment transaction.
							startActivity(new Intent(getActivity(), ShowAllocationActivity.class));
						}else {
							Toast.makeText(getContext(),"لطفا ابتدا احراز هویت کنید.",Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(getContext(),"لطفا ابتدا احراز هویت کنید.",Toast.LENGTH_SHORT).show();
					}
				}
			});

		}


		return rootView;
	}

	@Override
	public void onResume() {
		// Set on every resume, not only at creation, so the activity header shows this screen
		// again when it returns to the foreground.
		titleView.setText("مجوز ها");
		headerImage.setImageResource(R.drawable.ic_allocation_white);


		super.onResume();
	}

}
