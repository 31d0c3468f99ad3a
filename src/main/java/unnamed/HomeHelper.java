package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.vallavia.driver.R;

/**
 * MainActivity's messages tab. Messages reach the driver as push notifications only and none are
 * kept on the device, so the tab shows its empty view.
 */
public class HomeHelper extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_messages, container, false);
        View noDataView = rootView.findViewById(R.id.lyNoDataAdd);
        TextView messageText = noDataView.findViewById(R.id.lblMessage);
        ImageView faceImage = noDataView.findViewById(R.id.imgFace);
        messageText.setText(getString(R.string.no_message));
        faceImage.setImageResource(R.drawable.ic_nav_message);
        return rootView;
    }
}
