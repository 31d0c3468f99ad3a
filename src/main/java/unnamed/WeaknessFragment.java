package unnamed;

import java.util.List;

/** The weak points tab of ScoreActivity: the same checklist as StrengthFragment. */
public class WeaknessFragment extends StrengthFragment {
    public WeaknessFragment() {
    }

    public WeaknessFragment(List<String> options, ListCallback callback) {
        super(options, callback);
    }
}
