/*
 * Wires Hilt injection into the user info fragment. On attach it wraps the host context in a
 * component-aware ContextWrapper. It then has the generated component, which is created once
 * behind a lock, inject the GetUserInfo subclass. getContext and the layout inflater hand out
 * wrapped contexts, and the default view model factory is routed through Hilt.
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
import unnamed.GetUserInfoInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GetUserInfoHiltBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first attached context; contextInjected records the context-fix flag
     * read at that moment.
     */
    private ContextWrapper contextWrapper;
    private boolean contextInjected;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager fully written by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject; this flag limits injection to one run per instance.
     */
    private boolean injectionDone = false;

    GetUserInfoHiltBase() {}

    GetUserInfoHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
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
        // The lock is taken only while no manager exists, and the second check keeps two racing
        // threads from each creating one.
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
        // The flag is set before injecting, so a second call returns at once.
        if (!injectionDone) {
            injectionDone = true;
            ((GetUserInfoInjector) generatedComponent()).inject((GetUserInfo) CastHelper.cast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attachment the result is null. After detachment it is also null, unless the
        // context fix is disabled; in that case the earlier wrapper is still returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so view models for this fragment are created through
        // DefaultViewModelFactories.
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
        // Views inflated through this cloned inflater see a wrapper context tied to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
        // throws IllegalStateException with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }
}
