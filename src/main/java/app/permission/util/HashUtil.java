/*
 * Combines any number of values into one int hash, in a fixed order. The null array itself hashes
 * to 0. A null element adds 0 to the mix, so a null and an object whose hashCode is 0 give the
 * same result. When the patch redirect reports the call as supported, its result is returned
 * instead of this computation.
 */
package app.permission.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HashUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> int hashOf(T... values) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{values}, null, changeQuickRedirect, true, 8085);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (values == null) {
            return 0;
        } else {
            int i = 1;
            for (T t : values) {
                // (i << 5) - i equals i * 31, and the element hash is then mixed in with XOR
                // rather than added. For one element with hash 7: 1 * 31 = 31, and 31 ^ 7 = 24.
                i = (i << 5) - i;
                i ^= t == null ? 0 : t.hashCode();
            }
            return i;
        }
    }
}
