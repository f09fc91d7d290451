/*
 * Gives memoryCache its limits: get builds a new g.j.j.e.u_2 whose first value is
 * BitmapCache.maxSize, read at each call, and whose other four are Integer.MAX_VALUE. The
 * ActivityManager goes only to the g.j.j.e.m_2 superclass.
 */
package image.cache;

import android.app.ActivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MemoryCacheParamsSupplier extends g.j.j.e.m_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BitmapCache cache;

    public MemoryCacheParamsSupplier(BitmapCache cacheParam, ActivityManager activityManager) {
        super(activityManager);
        this.cache = cacheParam;
    }

    @Override // g.j.j.e.m_2, g.j.c.d.j_2
    public g.j.j.e.u_2 get() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112976);
        return patchProxyResult.isSupported ? (g.j.j.e.u_2) patchProxyResult.result : new g.j.j.e.u_2(this.cache.maxSize, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

}
