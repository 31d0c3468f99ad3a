/*
 * Keeps one RequestManager per androidx Lifecycle. A manager is built through the factory on first
 * request and dropped when the Glide wrapper for that lifecycle reports destroy. Each new manager
 * gets a tree node that walks its fragment manager's fragments recursively and gathers the
 * managers this cache holds for their lifecycles, so descendant lookups find only managers created
 * here. Map access belongs on the main thread, which both lookup methods assert.
 */
package com.bumptech.glide.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import com.bumptech.glide.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RequestManagerCache {

    /**
     * Keyed by the lifecycle itself; an entry stays until the onDestroy listener below removes it.
     */
    final Map<Lifecycle, com.bumptech.glide.RequestManager> requestManagers = new HashMap<>();
    private final RequestManagerRetriever.RequestManagerFactory factory;

    RequestManagerCache(RequestManagerRetriever.RequestManagerFactory factory) {

        this.factory = factory;
    }

    com.bumptech.glide.RequestManager getRequestManager(Lifecycle lifecycle) {
        Util.assertMainThread();
        return requestManagers.get(lifecycle);
    }

    /**
     * Returns the cached manager when one exists. Otherwise it builds one, stores it before
     * registering the destroy listener, and starts it at once only when isParentVisible is true. A
     * second call for the same lifecycle returns the same instance without starting it again.
     */
    com.bumptech.glide.RequestManager getOrCreateRequestManager(Context context, com.bumptech.glide.Glide glide, final Lifecycle lifecycle,
                                                   FragmentManager childFragmentManager, boolean isParentVisible) {
        Util.assertMainThread();
        com.bumptech.glide.RequestManager result = getRequestManager(lifecycle);
        if (result == null) {
            LifecycleLifecycle glideLifecycle = new LifecycleLifecycle(lifecycle);
            result = factory.build(glide, glideLifecycle, new FragmentTreeNode(childFragmentManager), context);
            requestManagers.put(lifecycle, result);
            glideLifecycle.addListener(new LifecycleListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onDestroy() {


                    // Removing the entry lets a later call for this lifecycle build a fresh
                    // manager instead of returning the old one.
                    requestManagers.remove(lifecycle);
                }


            });
            if (isParentVisible) {
                result.onStart();
            }
        }
        return result;
    }


    private final class FragmentTreeNode implements RequestManagerTreeNode {

        private final FragmentManager fragmentManager;

        FragmentTreeNode(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        private void collectRequestManagers(
                FragmentManager fragmentManager, Set<com.bumptech.glide.RequestManager> managers) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (int i = 0, size = fragments.size(); i < size; i++) {
                Fragment fragment = fragments.get(i);


                // Children are visited before the fragment itself, depth first, and the set
                // absorbs any manager reached twice.
                collectRequestManagers(fragment.getChildFragmentManager(), managers);

                com.bumptech.glide.RequestManager requestManager = getRequestManager(fragment.getLifecycle());
                if (requestManager != null) {
                    managers.add(requestManager);
                }
            }
        }

        @Override
        public Set<com.bumptech.glide.RequestManager> getDescendants() {
            Set<com.bumptech.glide.RequestManager> descendants = new HashSet<>();
            collectRequestManagers(fragmentManager, descendants);

            return descendants;
        }

    }
}
