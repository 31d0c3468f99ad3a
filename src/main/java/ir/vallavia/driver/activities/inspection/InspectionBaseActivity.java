package ir.vallavia.driver.activities.inspection;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CastHelper;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.InspectionActivityListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for VehicleInspectionActivity that injects it once through the generated component when a
 * context becomes available.
 */
public abstract class InspectionBaseActivity
        extends AppCompatActivity implements GeneratedComponentManager {
    // Lazily created by getComponentManager().
    private volatile ActivityComponentManager componentManager;

    // Guards the creation of the component manager.
    private final Object componentLock = new Object();

    // Makes sure the activity is injected only once.
    private boolean injected = false;

    /**
     * The context listener runs at the start of ComponentActivity.onCreate, so injected fields are
     * set before VehicleInspectionActivity.onCreate continues.
     */
    InspectionBaseActivity() {
        // Register OnContextAvailableListener to ensure we eventually create and inject the component.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Returns the activity component manager, creating it via {@link
     * #createComponentManager()} if necessary.
     */
    public final ActivityComponentManager getComponentManager() {
        // Lazy creation with double-checked locking. Volatile publication lets later readers skip
        // the lock, and only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Wraps the default ViewModelProvider.Factory of the activity.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Injects this activity through the generated component.
    protected void inject() {
        // The flag prevents a second injection if the context callback fires again. It is not
        // synchronized, so calls are expected on the main thread.
        if (!injected) {
            injected = true;
            InspectionActivityListener entryPoint = (InspectionActivityListener) generatedComponent();
            // Only VehicleInspectionActivity is expected to extend this base.
            VehicleInspectionActivity mactivity = (VehicleInspectionActivity) CastHelper.cast(this);
            entryPoint.injectVehicleInspectionActivity(mactivity);
        }

    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
