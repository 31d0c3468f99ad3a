/*
 * Picks the factory for a view model scoped to a lazily resolved owner. The owner's default
 * factory is used when the owner implements HasDefaultViewModelProviderFactory; otherwise the
 * fallback is the fragment's own default factory. In GetPics the owner is that same fragment, so
 * both paths give the same factory.
 */
package ir.vallavia.driver.fragments.inspection.screens;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class OwnerFactoryProvider
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Lazy ownerProducer;

    public OwnerFactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.ownerProducer = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Reading the lazy forces the owner on the first factory request.
        Object obj = ((ViewModelStoreOwner) ownerProducer.getValue());
        ViewModelProvider.Factory factory = null;
        if (!(obj instanceof HasDefaultViewModelProviderFactory)) {
            obj = null;
        }
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) obj;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        if (factory != null) {
            return factory;
        }
        // Reached when the owner offers no default factory; the fragment must be attached, since
        // its default factory depends on its host.
        factory = fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
