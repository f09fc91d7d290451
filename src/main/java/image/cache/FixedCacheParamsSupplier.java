/*
 * Supplies Fresco MemoryCacheParams whose total size comes from getMemoryCacheSize, with at most
 * 256 entries and Integer.MAX_VALUE for the other three limits. A new object is built on each get,
 * so later calls see changes to configuredSize.
 */
package image.cache;

import android.app.ActivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FixedCacheParamsSupplier implements com.facebook.common.internal.Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ActivityManager activityManager;
    public int configuredSize;

    public FixedCacheParamsSupplier(ActivityManager activityManager, int configuredSize) {
        this.activityManager = activityManager;
        this.configuredSize = configuredSize;
    }

    @Override // com.facebook.common.internal.Supplier
    public Object get() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112984);
        return patchProxyResult.isSupported ? (com.facebook.imagepipeline.cache.MemoryCacheParams) patchProxyResult.result : new com.facebook.imagepipeline.cache.MemoryCacheParams(getMemoryCacheSize(), 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    private int getMemoryCacheSize() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112985);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int i = this.configuredSize;
        if (i > 0) {
            return i;
        }

        // Without a positive configuredSize the budget follows the memory class in bytes: below 32
        // MB gives 4 MB, below 64 MB gives 6 MB, otherwise a quarter; e.g. class 48 gives 6291456
        // and class 128 gives 33554432.
        int min = Math.min(this.activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
        if (min < 33554432) {
            return 4194304;
        } else if (min < 67108864) {
            return 6291456;
        } else {
            return min / 4;
        }
    }

}
