package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * This redeclares getLifecycle from LifecycleOwner with return type LifecycleRegistry.
 */
@Deprecated
public interface ml0 extends LifecycleOwner {
    @Override
    LifecycleRegistry getLifecycle();
}
