/*
 * Mixes a seed with an object's hash to build composite hash codes.
 */
package live.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HashUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int combineHash(int seed, Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(seed), obj}, null, changeQuickRedirect, true, 90347);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Null counts as 0; seed 1 with an object hashing to 5 gives 1 * 37 + 5 = 42. Overflow
        // wraps silently.
        return (seed * 37) + (obj != null ? obj.hashCode() : 0);
    }
}
