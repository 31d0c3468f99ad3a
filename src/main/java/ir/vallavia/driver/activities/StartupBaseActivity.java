package ir.vallavia.driver.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CastHelper;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.StartupActivityEntryPoint;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for StartupActivity that performs the same one-time injection as the other activity bases,
 * through StartupActivityEntryPoint.
 */
public abstract class StartupBaseActivity
        extends AppCompatActivity implements GeneratedComponentManager {
    // Lazily created by getComponentManager().
    private volatile ActivityComponentManager componentManager;

    // Guards the creation of the component manager.
    private final Object componentLock = new Object();

    // Makes sure the activity is injected only once.
    private boolean injected = false;

    /**
     * Registering in the constructor ensures that inject() runs at the start of
     * ComponentActivity.onCreate, before the subclass sets up its views.
     */
    StartupBaseActivity() {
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
        // The volatile field with a second check under the lock creates exactly one manager, even
        // if several threads call this method at once.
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
        // Guarded so that a second context callback does not inject the same instance again. The
        // flag is not synchronized and assumes main-thread calls.
        if (!injected) {
            injected = true;
            StartupActivityEntryPoint entryPoint = (StartupActivityEntryPoint) generatedComponent();
            // Only StartupActivity is expected to extend this base.
            StartupActivity mactivity = (StartupActivity) CastHelper.cast(this);
            entryPoint.injectStartupActivity(mactivity);
        }

    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
