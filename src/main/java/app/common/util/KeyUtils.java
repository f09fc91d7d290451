/*
 * Compares string keys after putting both into one canonical form, so an empty key ends up as
 * "-1_0" and a bare "abc" as "abc_0"; each method first lets PatchProxy supply a replacement
 * result.
 */
package app.common.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KeyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSameKey(String k1, String k2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k1, k2}, (Object) null, changeQuickRedirect, true, 9335);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Both sides pass through normalizeKey, so "abc" equals "abc_0", and null equals ""
            // and "-1_0".
            return TextUtils.equals(normalizeKey(k1), normalizeKey(k2));
        }
    }

    // Empty keys become "-1"; keys without "_" get a "_0" suffix
    public static String normalizeKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object) null, changeQuickRedirect, true, 9336);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (TextUtils.isEmpty(key)) {
                key = String.valueOf(-1L);
            }

            // A key that already contains "_" anywhere, such as "a_b" or "_x", is returned
            // unchanged.
            if (!key.contains("_")) {
                key = TextUtils.concat(key, "_", String.valueOf(0L)).toString();
            }

            return key;
        }
    }
}
