/*
 * Compares two maps entry by entry and answers true when both hold the same keys mapped to equal
 * values, unless the patch proxy supplies the answer first.
 */
package app.live.frequency;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.Set;

public final class MapEqualityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean mapsEqual(Map leftMap, Map rightMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{leftMap, rightMap}, null, changeQuickRedirect, true, 23456);
        // When the proxy reports the call as supported, its result replaces every check below.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The same reference, including both being null, is equal without looking inside.
        if (leftMap == rightMap) {
            return true;
        }
        if (rightMap == null) {
            return false;
        }
        // Equal sizes plus every left key found on the right means the key sets match, so no
        // reverse pass is needed; for example {a=1} against {a=1, b=2} fails here at 1 against 2.
        if (leftMap.size() != rightMap.size()) {
            return false;
        }

        Set leftKeys = leftMap.keySet();
        for (Object leftKey : leftKeys) {
            if (!rightMap.containsKey(leftKey)) {
                return false;
            }
            // A null value in leftMap matches only a null value in rightMap.
            if (leftMap.get(leftKey) == null ? rightMap.get(leftKey) != null : !leftMap.get(leftKey).equals(rightMap.get(leftKey))) {
                return false;
            }
        }
        // Every left key matched with an equal value.
        return true;
    }
}
