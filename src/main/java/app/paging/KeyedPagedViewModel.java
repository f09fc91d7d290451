/*
 * Adds keyed item access to the paged view model: positions, lookups and counts come from the
 * builder's DataCache under the builder's cache key, not from the PagedList. The key and the cache
 * are both copied from the builder once, at construction, so reassigning them on the builder later
 * does not affect an existing instance.
 */
package app.paging;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.paging.cache.DataCache;
import app.paging.source.PagedSourceBuilder;

import androidx.paging.PagedList;

public class KeyedPagedViewModel<CacheKey, T> extends PagedViewModel<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CacheKey cacheKey;
    public DataCache<CacheKey, T> pageStore;

    public KeyedPagedViewModel(PagedSourceBuilder<CacheKey, T> builder, LiveData<PagedList<T>> pagedList) {
        super(builder, pagedList);
        this.cacheKey = builder.cacheKey;
        this.pageStore = builder.dataSource;
    }

    @Override
    public T get(int position) {
        // get, indexOf and size all query the same cache with the same key, so their answers agree
        // with one another while that cache is unchanged.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7724) ? (T) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7724) : this.pageStore.getItem(this.cacheKey, position);
    }

    @Override
    public int indexOf(T item) {
        return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 7722) ? (Integer) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 7722) : this.pageStore.indexOf(this.cacheKey, item);
    }

    @Override
    public int size() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7725) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7725) : this.pageStore.count(this.cacheKey);
    }
}
