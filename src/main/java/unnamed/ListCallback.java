package unnamed;

import java.util.List;

/** Told the points a checklist tab (StrengthFragment, WeaknessFragment) now has ticked. */
public interface ListCallback {
    void onListChanged(List<String> list);
}
