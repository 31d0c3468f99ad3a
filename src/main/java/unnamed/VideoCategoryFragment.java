/*
 * Shows a menu of three video buttons. Each tap sets AppUtils.selectedId to 1 and replaces
 * lyContainer with a new VideoPlayerFragment, passing that button's video address under the "URL"
 * key. The view and listeners are built once and reused on later onCreateView calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

public class VideoCategoryFragment extends Fragment {

	private View rootView;
	ConstraintLayout createTurnVideoButton,walletVideoButton,useTurnVideoButton;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// rootView lasts as long as this fragment instance, so coming back from the player reuses
		// the same buttons instead of inflating again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_video_category_list, container, false);

			createTurnVideoButton = (ConstraintLayout) rootView.findViewById(R.id.btnCreateTurnVideo);
			walletVideoButton = (ConstraintLayout) rootView.findViewById(R.id.btnWalletVideo);
			useTurnVideoButton = (ConstraintLayout) rootView.findViewById(R.id.btnUseTurnVideo);

			createTurnVideoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AppUtils.selectedId = 1;
					final Bundle bundle = new Bundle();
					final Fragment fragment = new VideoPlayerFragment();
					bundle.putString("URL", "https://vendor.example/wp-content/uploads/2019/03/nobat.mp4");
					fragment.setArguments(bundle);
					// Added to the back stack, so Back leaves the player and returns to this menu.
					getActivity().getSupportFragmentManager().beginTransaction()
							.addToBackStack(null).replace(R.id.lyContainer, fragment).commit();
				}
			});

			useTurnVideoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Same flow as the first button; only the video address differs.
					AppUtils.selectedId = 1;
					final Bundle bundle = new Bundle();
					final Fragment fragment = new VideoPlayerFragment();
					bundle.putString("URL", "https://vendor.example/wp-content/uploads/2019/03/elambar.mp4");
					fragment.setArguments(bundle);
					getActivity().getSupportFragmentManager().beginTransaction()
							.addToBackStack(null).replace(R.id.lyContainer, fragment).commit();
				}
			});

			walletVideoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Same flow again, with the third video address.
					AppUtils.selectedId = 1;
					final Bundle bundle = new Bundle();
					final Fragment fragment = new VideoPlayerFragment();
					bundle.putString("URL", "https://vendor.example/wp-content/uploads/2019/03/kifpol.mp4");
					fragment.setArguments(bundle);
					getActivity().getSupportFragmentManager().beginTransaction()
							.addToBackStack(null).replace(R.id.lyContainer, fragment).commit();
				}
			});

		}

		return rootView;
	}
}
