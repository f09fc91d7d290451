/*
 * Null-tolerant checks and joins over lists, collections and arrays, each consulting
 * PatchProxy.proxy first. Joins put the separator only between elements: ["a","b","c"] with ","
 * gives "a,b,c", one element gives no separator, and no elements give an empty string.
 */
package app.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.List;

public class StringUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isListEmpty(List<?> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 95631);
        // True for a null list as well as for size 0.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : list == null || list.size() == 0;
    }

    public static String joinCollection(Collection collection, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection, str}, null, changeQuickRedirect, true, 95632);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        if (collection == null) {
            // A null collection gives null here, whereas joinArray gives "" for a null array.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Object obj : collection) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(str);
            }

            // toString is called on every element, so a null element throws NullPointerException;
            // a null separator appends the text "null".
            sb.append(obj.toString());
        }
        return sb.toString();
    }

    public static String joinArray(Object[] objArr, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr, str}, null, changeQuickRedirect, true, 95633);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        if (objArr == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object obj : objArr) {
            if (first) {
                first = false;
            } else {
                sb.append(str);
            }
            sb.append(obj.toString());
        }

        return sb.toString();
    }
}
