/*
 * Wraps a single PagedSourceBuilder with String keys, created with that builder's default fields
 * when the cache is constructed.
 */
package app.paging.source;

import com.meituan.robust.ChangeQuickRedirect;

public class PagedCache<V> implements PagedSourceProvider<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagedSourceBuilder<String, V> pageMap;

    public PagedCache() {
        pageMap = new PagedSourceBuilder<>();
    }
}
