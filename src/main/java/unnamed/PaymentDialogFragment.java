/*
 * Shows the payment screen as a title-less, transparent, full-width dialog. Its body is a
 * PaymentContentFragment placed in the lySelectAll child container.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ir.vallavia.driver.R;

public class PaymentDialogFragment extends DialogFragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		// requestFeature has to run before the dialog's content is set, so it comes before
		// inflating.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		rootView = inflater.inflate(R.layout.fragment_payment, container, false);
		// Adds the child only on first creation. After recreation the child fragment manager
		// restores it, and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().replace(R.id.lySelectAll, new PaymentContentFragment()).addToBackStack(null).commit();
		}
		return rootView;
	}
	@Override
	public void onStart()
	{
		super.onStart();

		Dialog dialog = getDialog();
		if (dialog != null)
		{
			// Sizing is done in onStart, once the dialog has its content, so the width fills the
			// screen and the height wraps the content.
			final int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;

			dialog.getWindow().setLayout(width, height);
		}
	}

}
