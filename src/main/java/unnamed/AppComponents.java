/*
 * Hands out a chain of Hilt components, each built from the one above it: the shared root gives an
 * activity-retained builder, the retained component gives activity component builders, and those
 * give fragment component builders. Every level below the root carries only the Application, taken
 * from the activity when the activity component is built. Both the activity and the fragment
 * components answer the view model factory request through hiltViewModels. That factory creates a
 * view model component, which owns the inspection repository behind both inspection view models.
 * The inject methods return without touching their argument, and the builders drop every input
 * except the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import ir.vallavia.driver.App;
import ir.vallavia.driver.activities.MainActivity;
import ir.vallavia.driver.activities.inspection.VehicleInspectionActivity;
import ir.vallavia.driver.fragments.inspection.screens.GetUserInfo;
import ir.vallavia.driver.fragments.inspection.screens.InspectionList;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionListViewModel;
import ir.vallavia.driver.fragments.inspection.viewmodel.UserInfoViewModel;
import ir.vallavia.driver.activities.StartupActivity;

/**
 * The Hilt components that Hilt's compiler would generate for the App, written out: App hands out
 * the singleton component, the activity bases (StartupBaseActivity, ComponentBaseActivity) reach
 * their activity component through Hilt's ActivityComponentManager. Nothing is bound: the
 * activities have no injected fields. The inspection screens' fragments (InspectionList,
 * GetUserInfo) get a fragment component, and their Hilt view models (InspectionListViewModel,
 * UserInfoViewModel) are built by a view model component over the inspection repository.
 */
public final class AppComponents implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * The only instance made here; it has no fields, so every caller shares the same stateless
     * root.
     */
    public static final AppComponents SINGLETON = new AppComponents();

    /**
     * No flag disables the fix of Hilt fragments' getContext() (the inspection screens').
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new anonymous builder on each call; each build() makes a separate RetainedComponent
        // with its own lifecycle.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is dropped; no component in this chain reads saved state.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new RetainedComponent();
            }
        };
    }

    /**
     * Owns one retained lifecycle and hands out activity component builders.
     */
    static final class RetainedComponent implements GeneratedComponent, ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Created with the component and returned on every getActivityRetainedLifecycle call, so
         * callers of one component share a single lifecycle.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                // Kept only so build() can read its Application; build() needs activity(...)
                // called first, because a null activity throws NullPointerException at
                // getApplication().
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // Only the Application is passed on; the activity itself is not kept past this
                    // call.
                    return new ActivityComponentImpl(activity.getApplication());
                }
            };
        }
    }

    /**
     * One activity component serves the startup, main and inspection activities, their view model
     * factory and the fragment builders.
     */
    static final class ActivityComponentImpl implements GeneratedComponent, ActivityComponent, StartupActivityEntryPoint,
            MainActivityEntryPoint, InspectionActivityListener, DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        private final Application application;

        ActivityComponentImpl(Application application) {
            this.application = application;
        }

        /**
         * The three inject methods return at once and leave the activity unchanged.
         */
        @Override
        public void injectStartupActivity(StartupActivity activity) {
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
        }

        @Override
        public void injectVehicleInspectionActivity(VehicleInspectionActivity activity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new factory on each call, from the same Application, with the same view
            // model classes as the fragment component.
            return hiltViewModels(application);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    // The fragment is dropped; every fragment component built here gets the
                    // activity component's Application.
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponentImpl(application);
                }
            };
        }
    }

    /**
     * Injects the two inspection fragments, as empty calls, and gives fragments the same view
     * model factory as their activity.
     */
    static final class FragmentComponentImpl implements GeneratedComponent, FragmentComponent, InspectionListInjector,
            GetUserInfoInjector, DefaultViewModelFactories.FragmentEntryPoint {
        private final Application application;

        FragmentComponentImpl(Application application) {
            this.application = application;
        }

        @Override
        public void inject(InspectionList fragment) {
        }

        @Override
        public void inject(GetUserInfo fragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Gives the same classes as the activity's factory, so a fragment and its host
            // activity resolve the same view models.
            return hiltViewModels(application);
        }
    }

    /**
     * The Hilt view models (the inspection screens') and the component that builds them.
     */
    static DefaultViewModelFactories.InternalFactoryFactory hiltViewModels(Application application) {
        // Marks which classes are Hilt view models. Keep this set and getHiltViewModelMap in step:
        // a new view model must go into both.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        keys.put(InspectionListViewModel.class, true);
        keys.put(UserInfoViewModel.class, true);
        // The SavedStateHandle and lifecycle are dropped, and each build() returns a new
        // ViewModelComponentImpl, so each built component gets a fresh InspectionRepository.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelComponentImpl(application);
            }
        });
    }

    /**
     * Owns one repository and gives providers for both inspection view models over it.
     */
    static final class ViewModelComponentImpl implements GeneratedComponent, ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final Application application;
        /**
         * Shared by both providers of this component; it is created once per component in the
         * constructor.
         */
        private final InspectionRepository repository;

        ViewModelComponentImpl(Application application) {
            this.application = application;
            // Built from a Retrofit TransportApi and the inspection database that
            // App.InspectionDbHolder gives for this application.
            this.repository = new InspectionRepository(RetrofitClient.getClient().create(TransportApi.class),
                    App.InspectionDbHolder.INSTANCE.getDatabase(application));
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A new map on each call. Each provider calls its factory on every get(), so it
            // creates a new view model over this component's single repository.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(InspectionListViewModel.class, () -> InspectionListViewModelFactory.create(application, repository));
            map.put(UserInfoViewModel.class, () -> UserInfoViewModelFactory.create(application, repository));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty map: no view model here takes assisted arguments.
            return Collections.emptyMap();
        }
    }
}
