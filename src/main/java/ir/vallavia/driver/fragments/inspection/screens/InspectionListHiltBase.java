/*
 * Gives the inspection list fragment its Hilt wiring. When attached, it builds a ContextWrapper
 * bound to its component. It then injects the InspectionList subclass through the generated
 * component, which a lock ensures is created only once. Contexts handed out by getContext and by
 * the layout inflater are wrappers of that kind, and view model factories pass through Hilt.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CastHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.InspectionListInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InspectionListHiltBase extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Holds the context-fix flag read when the wrapper was built; getContext relies on it after
     * detachment.
     */
    private boolean contextInjected;
    /**
     * Volatile lets getComponentManager read it without the lock and still see a fully created
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    InspectionListHiltBase() {}

    InspectionListHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        // Later calls keep the first wrapper, even across another attach to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Only callers that find no manager take the lock, and the inner check stops a second
        // manager from being created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Flipping the flag first turns the call made by the other onAttach overload into a no-op.
        if (!injectionDone) {
            injectionDone = true;
            ((InspectionListInjector) generatedComponent()).inject((InspectionList) CastHelper.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null until the fragment is attached. Once detached it returns null again, unless
        // the context fix is disabled; then it returns the old wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory through DefaultViewModelFactories so view models of this fragment
        // are built by it.
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context that carries this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to an activity other than the one behind the existing wrapper trips this
        // check and throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }
}
