/*
 * Null-safe list emptiness check: isListEmpty treats a null list and a zero-size list the same
 * way, unless a PatchProxy redirect answers first.
 */
package app.common.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CollectionUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isListEmpty(List<?> data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 9381);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return data == null || data.size() == 0;
    }
}
