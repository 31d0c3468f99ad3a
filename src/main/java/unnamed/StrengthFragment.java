package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of ScoreActivity: one checkbox per strong point; each tick or untick reports the points
 * ticked so far, in the order shown.
 */
public class StrengthFragment extends Fragment {
    private final List<String> options;
    private final ListCallback callback;

    /** Used by the system when it recreates this tab; the tab then shows no points. */
    public StrengthFragment() {
        this(new ArrayList<>(), null);
    }

    public StrengthFragment(List<String> options, ListCallback callback) {
        this.options = options;
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        List<CheckBox> boxes = new ArrayList<>();
        for (String option : options) {
            CheckBox box = new CheckBox(getContext());
            box.setText(option);
            box.setTypeface(AppConfig.typeface);
            box.setOnCheckedChangeListener((button, checked) -> {
                List<String> ticked = new ArrayList<>();
                for (CheckBox each : boxes) {
                    if (each.isChecked()) {
                        ticked.add(each.getText().toString());
                    }
                }
                callback.onListChanged(ticked);
            });
            boxes.add(box);
            rootView.addView(box);
        }
        return rootView;
    }
}
