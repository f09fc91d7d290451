/*
 * Manages one fragment per pager position, tagged by makeFragmentName. All fragment changes in an
 * update pass are collected in one shared FragmentTransaction, which finishUpdate commits. With
 * enabled set, new fragments are parked in savedFragments rather than added. A parked fragment is
 * added only when setPrimaryItem selects its position, through hasSavedItem, restoreSavedItem and
 * then finishUpdate. instantiateItem builds missing fragments by casting itself to
 * CountedFragmentPagerAdapter and SearchPagerAdapter and choosing a tab fragment by position. Menu
 * visibility and user-visible hints follow currentItem.
 */
package app.search.result.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.search.hotspot.PageConfig;
import app.search.hotspot.SearchFragmentFactory;
import app.search.hotspot.SearchTabFragment;
import app.search.loader.MusicGuideFragment;
import app.search.loader.SearchHotFragment;
import app.search.loader.SearchRecommendFragment;
import app.search.loader.UserGuideFragment;
import app.search.model.SearchParam;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import live.util2.LiveUtils;

public abstract class TabFragmentPagerAdapter extends SparseFragmentPagerAdapter<Fragment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, adding new fragments to the container is deferred until their page becomes
     * primary; when false, they are added at once.
     */
    public boolean enabled = true;
    public final FragmentManager fragmentManager;
    /**
     * Begun lazily by instantiateItem, destroyItem and restoreSavedItem, then reset to null by
     * finishUpdate, so the steps of one pass share a single commit.
     */
    public FragmentTransaction transaction = null;

    public TabFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * For example, viewId 7 and index 3 give "android:switcher:7:3". The tag is the key used with
     * findFragmentByTag to find a position's fragment again.
     */
    public static String makeFragmentName(int viewId, long index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), new Long(index)}, null,
                changeQuickRedirect, true, 138539);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("android:switcher:");
        sb.append(viewId);
        sb.append(":");
        sb.append(index);
        return sb.toString();
    }

    /**
     * Returns null when disabled or when nothing is parked at the position. If no fragment is
     * registered under the tag yet, an add is queued and the parked entry is dropped; otherwise
     * the parked fragment is returned but stays parked. The caller must still call finishUpdate to
     * commit.
     */
    public Fragment restoreSavedItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 138537);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        if (!this.enabled) {
            return null;
        }
        Fragment f = (Fragment) this.savedFragments.get(position);
        if (f == null) {
            return null;
        }
        String name = makeFragmentName(container.getId(), (long) position);
        if (this.fragmentManager.findFragmentByTag(name) == null) {
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            this.transaction.add(container.getId(), f, name);
            this.savedFragments.remove(position);
        }
        return f;
    }

    /**
     * True only when enabled and a fragment is parked at the position. The inner proxy is the
     * superclass's hook for that lookup.
     */
    public boolean hasSavedItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 138535);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.enabled) {
            PatchProxyResult savedResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                    SparseFragmentPagerAdapter.changeQuickRedirect, false, 138565);
            if (savedResult.isSupported ? ((Boolean) savedResult.result).booleanValue()
                    : this.savedFragments.get(position) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect,
                false, 138532).isSupported) {
            return;
        }
        // The transaction is begun even when the page is only forgotten and nothing is queued, so
        // finishUpdate will still commit it.
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), (long) position);
        // A fragment attached under its tag is removed; a still-parked one is only
        // forgotten.
        if (!this.enabled || this.fragmentManager.findFragmentByTag(name) != null) {
            this.transaction.remove((Fragment) object);
        } else {
            this.savedFragments.remove(position);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 138534).isSupported) {
            return;
        }
        // commitAllowingStateLoss avoids an exception when committing after state was saved.
        // executePendingTransactions runs the queued operations at once, so later
        // findFragmentByTag lookups see the added fragments.
        if (this.transaction != null) {
            this.transaction.commitAllowingStateLoss();
            this.transaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 138536);
        if (result.isSupported) {
            return result.result;
        }
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        long itemId = (long) position;
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = this.fragmentManager.findFragmentByTag(name);
        // A fragment already registered under this position's tag is reattached instead of being
        // recreated.
        if (fragment != null) {
            this.transaction.attach(fragment);
        } else {
            // create the fragment for this position and hand it the search param
            CountedFragmentPagerAdapter countedAdapter = (CountedFragmentPagerAdapter) this;
            PatchProxyResult createResult = PatchProxy.proxy(new Object[]{container, new Integer(position)},
                    countedAdapter, CountedFragmentPagerAdapter.changeQuickRedirect, false, 138563);
            if (createResult.isSupported) {
                fragment = (Fragment) createResult.result;
            } else {
                SearchPagerAdapter searchAdapter = (SearchPagerAdapter) countedAdapter;
                PatchProxyResult adapterResult = PatchProxy.proxy(new Object[]{new Integer(position)}, searchAdapter,
                        SearchPagerAdapter.changeQuickRedirect, false, 138660);
                if (adapterResult.isSupported) {
                    fragment = (Fragment) adapterResult.result;
                } else {
                    SearchParam searchParam = searchAdapter.searchParam;
                    PatchProxyResult factoryResult = PatchProxy.proxy(new Object[]{searchParam, new Integer(position)},
                            null, SearchFragmentFactory.changeQuickRedirect, true, 139677);
                    if (factoryResult.isSupported) {
                        fragment = (SearchTabFragment) factoryResult.result;
                    } else {
                        // Each PageConfig tab constant maps to its own fragment type, and any
                        // other position falls back to SearchHotFragment. Every fragment built
                        // here gets the adapter's SearchParam under "search_key".
                        if (position == PageConfig.TAB_HOT) {
                            fragment = new SearchHotFragment();
                        } else if (position == PageConfig.TAB_USER) {
                            fragment = new UserGuideFragment();
                        } else if (position == PageConfig.TAB_MUSIC) {
                            fragment = new MusicGuideFragment();
                        } else if (position == PageConfig.TAB_RECOMMEND) {
                            fragment = new SearchRecommendFragment();
                        } else {
                            fragment = new SearchHotFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("search_key", searchParam);
                        fragment.setArguments(bundle);
                    }
                }
                // A null fragment can only come from one of the redirect results above. It raises
                // UnsupportedOperationException with the position in the message.
                if (fragment == null) {
                    throw new UnsupportedOperationException(LiveUtils.concat("createFragment(position=", position,
                            " 没有返回Fragment实例),检查代码确保createFragment方法覆盖所有position"));
                }
            }
            // When enabled, the new fragment is only parked and is not added to the container
            // until restoreSavedItem runs.
            if (this.enabled) {
                this.savedFragments.put(position, fragment);
            } else {
                this.transaction.add(container.getId(), fragment, name);
            }
        }
        // Any page other than the current one starts with its menu hidden and marked not visible
        // to the user.
        if (fragment != this.currentItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false,
                138538);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Matching is by identity between the page view and the fragment's root view, so a
        // fragment with no view yet never matches.
        if (((Fragment) object).getView() == view) {
            return true;
        }
        return false;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect,
                false, 138533).isSupported) {
            return;
        }
        // A parked fragment for the newly primary page is added and committed at once, before its
        // visibility hints are switched on.
        if (hasSavedItem(position)) {
            restoreSavedItem(container, position);
            finishUpdate(container);
        }
        Fragment fragment = (Fragment) object;
        // Only a change of page swaps the hints. The old current fragment is switched off before
        // the new one is switched on, so only one fragment shows its menu.
        if (fragment != this.currentItem) {
            if (this.currentItem != null) {
                this.currentItem.setMenuVisibility(false);
                this.currentItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentItem = (Fragment) object;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
