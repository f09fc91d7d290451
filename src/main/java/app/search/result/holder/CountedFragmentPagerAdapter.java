/*
 * Pager with a fixed page count that remembers, by position, each fragment the tab pager hands
 * back from instantiateItem. The map is emptied on every notifyDataSetChanged. After that,
 * getCurrentFragment returns null for a position until the pager instantiates it again.
 */
package app.search.result.holder;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.LinkedHashMap;

import androidx.fragment.app.FragmentManager;

public abstract class CountedFragmentPagerAdapter<T extends Fragment> extends TabFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HashMap<Integer, T> fragmentsByPosition;
    public int itemCount;

    public CountedFragmentPagerAdapter(FragmentManager fm, int itemCount) {
        super(fm);
        this.itemCount = itemCount;
        // Insertion-ordered, so iteration follows the order in which pages were first
        // instantiated.
        this.fragmentsByPosition = new LinkedHashMap();
    }

    /** The fragment built for the position, or null before the pager has instantiated it. */
    public T getCurrentFragment(int position) {
        return this.fragmentsByPosition.get(position);
    }

    @Override
    public int getCount() {
        return this.itemCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 138561);
        if (result.isSupported) {
            return result.result;
        }
        // With deferred adding on, the super call can return a fragment that is only parked in
        // savedFragments and not yet added to the manager.
        Object fragment = super.instantiateItem(container, position);
        ((HashMap) this.fragmentsByPosition).put(position, (Fragment) fragment);
        return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138560).isSupported) {
            return;
        }
        // Cleared before the base notify, so entries never outlive a data change.
        if (this.fragmentsByPosition != null) {
            this.fragmentsByPosition.clear();
        }
        super.notifyDataSetChanged();
    }
}
