/*
 * Base pager state shared by subclasses: the current primary item and a sparse position-to-item
 * store.
 */
package app.search.result.holder;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import androidx.viewpager.widget.PagerAdapter;

public abstract class SparseFragmentPagerAdapter<T> extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T currentItem;
    public SparseArray<T> savedFragments = new SparseArray();
}
