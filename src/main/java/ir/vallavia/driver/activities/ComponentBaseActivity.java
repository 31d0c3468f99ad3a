package ir.vallavia.driver.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CastHelper;
import androidx.activity.contextaware.OnContextAvailableListener;
import unnamed.MainActivityEntryPoint;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for MainActivity that injects it through the generated component as soon as a context is
 * available.
 */
abstract class ComponentBaseActivity
        extends AppCompatActivity implements GeneratedComponentManager {
    // Lazily created by getComponentManager().
    private volatile ActivityComponentManager componentManager;

    // Guards the creation of the component manager.
    private final Object componentLock = new Object();

    // Makes sure the activity is injected only once.
    private boolean injected = false;

    /**
     * The listener fires at the start of ComponentActivity.onCreate, so injection is done before a
     * subclass's onCreate body runs.
     */
    ComponentBaseActivity() {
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
        // Double-checked locking. The volatile field makes the unlocked read see a fully created
        // manager, and the lock prevents two managers from being created.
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
        // The flag keeps a repeated context callback from injecting twice. It is unsynchronized,
        // so it relies on being called on the main thread.
        if (!injected) {
            injected = true;
            MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) generatedComponent();
            // This base is meant only for MainActivity. The entry point injects that type.
            MainActivity mactivity = (MainActivity) CastHelper.cast(this);
            entryPoint.injectMainActivity(mactivity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
