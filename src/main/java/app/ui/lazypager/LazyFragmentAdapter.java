/*
 * A pager adapter that puts page fragments into the pager's container through a FragmentManager,
 * tagging each one by container id and position. Fragments that implement DeferredFragment are
 * held in the inherited cache instead of being added. Such a fragment is added only once its page
 * becomes primary. instantiateItem, destroyItem and restorePendingItem queue work in one shared
 * transaction, which finishUpdate commits and executes. setPrimaryItem moves the menu visibility
 * and user-visible hint to the current page. Each method first asks PatchProxy and returns its
 * result when that result is supported.
 */
package app.ui.lazypager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;


import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


public abstract class LazyFragmentAdapter extends CachingPagerAdapter<Fragment> {
    public final FragmentManager fragmentManager;
    /**
     * The shared pending transaction is opened on first need and committed and cleared only by
     * finishUpdate, so all adds and removes from one pager update go out in one commit.
     */
    public FragmentTransaction transaction = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public LazyFragmentAdapter(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }
    /**
     * The tag ties a fragment to its slot, so lookups in instantiateItem, destroyItem and
     * restorePendingItem find the same fragment; for example, viewId 7 and id 3 give
     * "android:switcher:7:3".
     */
    public static String makeFragmentName(int viewId, long id){
        // PatchProxy receives the arguments, the target (null here because the method is static),
        // the redirect field, a static flag and a fixed id; a supported result replaces the method
        // body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                viewId, id
        }, null, changeQuickRedirect, true, 132025);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }

        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * This returns null when nothing is cached for the position. If no fragment already holds the
     * tag, it queues an add of the cached fragment and drops it from the cache; otherwise the
     * cached item stays cached. It does not commit, so the caller must call finishUpdate.
     */
    @CallSuper
    public Fragment restorePendingItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                container, position
        }, this, changeQuickRedirect, false, 132023);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }

        Fragment cachedItem = cachedItems.get(position);
        if (cachedItem == null) {
            return null;
        }

        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.add(container.getId(), cachedItem, name);
            cachedItems.remove(position);
        }
        return cachedItem;
    }

    /**
     * Removal is only queued here; it takes effect when finishUpdate commits.
     */
    @CallSuper
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[] {
                container, new Integer(position), object
        }, this, LazyFragmentAdapter.changeQuickRedirect, false, 132019);
        if (proxyResult.isSupported){
            return;
        }

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // The position doubles as the item id, so tags follow positions rather than stable item
        // ids.
        long itemId = position;
        Fragment fragment = (Fragment) object;
        String name = makeFragmentName(container.getId(), itemId);
        Fragment existedFragment = fragmentManager.findFragmentByTag(name);
        // A page is dropped from the fragment manager only while it is attached and its tag finds
        // a fragment. In every other case it is just forgotten from the cache.
        if (existedFragment != null && fragment.isAdded()) {
            transaction.remove(fragment);
        } else {
            cachedItems.remove(position);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @CallSuper
    @Override
    public void finishUpdate(ViewGroup container) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{
                container
        }, this, LazyFragmentAdapter.changeQuickRedirect, false, 132021);
        if (proxyResult.isSupported){
            return;
        }

        // After committing, this executes pending transactions so the queued adds and removes are
        // applied at once. Clearing the field makes the next update open a fresh transaction.
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    /** The page fragment at position. */
    public abstract Fragment getItem(int position);

    /**
     * A fragment still registered under the tag is attached again; otherwise getItem supplies a
     * new one.
     */
    @CallSuper
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[] {
                container, new Integer(position)
        }, this, LazyFragmentAdapter.changeQuickRedirect, false, 132022);
        if (proxyResult.isSupported){
            return proxyResult.result;
        }
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        long itemId = position;
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            // page fragments come from the subclass
            fragment = getItem(position);
            // A deferred fragment is returned to the pager without being added, so it has no view
            // until setPrimaryItem restores it.
            if (fragment instanceof DeferredFragment) {
                // don't attach,  cache it
                cachedItems.put(position, fragment);
            } else {
                transaction.add(container.getId(), fragment, name);
            }
        }

        // Pages other than the primary start with their menu hidden and the user-visible hint off.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                view, object
        }, this, changeQuickRedirect, false, 132024);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        }

        // A fragment that was never added returns no view here, so it matches no page view.
        return ((Fragment) object).getView() == view;
    }

    @CallSuper
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[] {
                container, new Integer(position), object
        }, this, LazyFragmentAdapter.changeQuickRedirect, false, 132020);
        if (proxyResult.isSupported){
            return;
        }
        // Selecting a deferred page adds it and commits immediately rather than waiting for the
        // pager's next finishUpdate.
        if (hasCachedItem(position)) {
            restorePendingItem(container, position);
            finishUpdate(container);
        }

        Fragment fragment = (Fragment) object;
        // Visibility flags change only when the primary changes. Both the old and the new fragment
        // may be null.
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryItem = fragment;
        }
    }

    /**
     * Marker interface indicate that the fragment can't load immediately.
     */
    public interface DeferredFragment {
    }
}
