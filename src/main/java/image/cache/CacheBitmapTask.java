/*
 * Inserts a bitmap into the shared BitmapCache under cacheKey when run. call passes the bitmap's
 * full bounds to g.j.j.g.o_2.f().i().c to get a new reference, wraps it in a g.j.j.k.d and then a
 * g.j.c.h.a via I, and stores that with memoryCache.e. It returns null unless patched.
 */
package image.cache;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public class CacheBitmapTask implements Callable<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BitmapCache cache;
    public final g.j.c.h.a bitmapRef;
    public final String cacheKey;

    public CacheBitmapTask(BitmapCache cache, g.j.c.h.a bitmapRef, String cacheKey) {
        this.cache = cache;
        this.bitmapRef = bitmapRef;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112974);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // When j() is false nothing is inserted.
        if (bitmapRef.j()) {
            Bitmap bitmap = (Bitmap) bitmapRef.i();
            g.j.c.h.a<Bitmap> clone = g.j.j.g.o_2.f().i().c(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null);
            // 生成Reference包装bitmap
            g.j.c.h.a<g.j.j.k.c> cloneBitmapRef = g.j.c.h.a.I(new g.j.j.k.d(clone, g.j.j.k.g_2.d, 0));
            g.j.c.h.a<g.j.j.k.c> cachedRef = cache.memoryCache.e(new g.j.b.a.i(cacheKey), cloneBitmapRef, null);
            // Each reference created here is closed once after the insert: clone, the result of e
            // when non-null, and cloneBitmapRef; bitmapRef is not closed in this method.
            clone.close();

            if (cachedRef != null) {
                cachedRef.close();
            }
            cloneBitmapRef.close();
        }
        return null;
    }

}
