/*
 * Base pager adapter that holds pages built but not yet added, keyed by position, and remembers
 * the page currently shown as primary; callers check hasCachedItem before restoring a page.
 */
package app.ui.lazypager;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.viewpager.widget.PagerAdapter;

public abstract class CachingPagerAdapter<T> extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A non-null entry at a position makes hasCachedItem report true; the subclass's
     * restorePendingItem and destroyItem remove entries.
     */
    public SparseArray<T> cachedItems = new SparseArray<>();
    public T primaryItem;

    public boolean hasCachedItem(int position) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[] {
                new Integer(position)
        }, this, CachingPagerAdapter.changeQuickRedirect, false, 132027);
        if (proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }

        return cachedItems.get(position) != null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position,Object object){
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[] {
                container, new Integer(position), object
        }, this, CachingPagerAdapter.changeQuickRedirect, false, 132026);
        if (proxyResult.isSupported){
            return;
        }
        // When nothing is cached at position the restore returns null, so primaryItem is cleared.
        primaryItem = (T) ((LazyFragmentAdapter) this).restorePendingItem(container, position);
    }
}
