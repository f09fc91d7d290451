/*
 * Lazily builds one shared DrawableCache that wraps a string-keyed drawable cache with capacity
 * 10. getInstance first lets the patch hook supply the instance, and otherwise creates the
 * instance on the first call and reuses it after that.
 */
package app.common.image;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.cache.BoundedLruCache;

public class DrawableCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static DrawableCache instance;
    /**
     * The bound of 10 entries is passed to BoundedLruCache, which applies its own eviction.
     */
    public BoundedLruCache<String, Drawable> cache = new BoundedLruCache<>(10);

    public static DrawableCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44030);
        if (result.isSupported) {
            return (DrawableCache) result.result;
        }
        if (instance == null) {
            instance = new DrawableCache();
        }
        return instance;
    }
}
