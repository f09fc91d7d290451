/*
 * Null-tolerant string conversion: toStringSafe returns "" for null and otherwise the object's own
 * toString, unless the redirect hook supplies the result.
 */
package patch.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toStringSafe(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 102276);
        if (result.isSupported) {
            return (String) result.result;
        }
        return obj == null ? "" : obj.toString();
    }
}
