package app.search.result.holder;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import k.b0.a.a;

/**
 * Keeps the current primary item and fragments created but not yet attached, keyed by position.
 */
public abstract class SparseFragmentPagerAdapter<T> extends a {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T currentItem;
    public SparseArray<T> savedFragments = new SparseArray();
}
