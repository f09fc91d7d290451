/*
 * Compares two lists position by position; two null lists match, one null list does not. Each
 * method first asks the patch proxy whether a patch handles the call and returns its result if so.
 */
package app.feed.room;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DefaultListComparator<T> implements ListComparator<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isSameList(List<T> list1, List<T> list2) {
        ChangeQuickRedirect changeQuickRedirect = DefaultListComparator.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list1, list2}, this, changeQuickRedirect, false, 57863);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (list1 == null && list2 == null) {
            return true;
        } else {
            // The same list object, or two references to one list, matches without looping.
            if (list1 == list2) {
                return true;
            }
            // One null list or differing sizes fail early; e.g. sizes 3 and 4 return false before
            // any element is read.
            if (list1 == null || list2 == null || list1.size() != list2.size()) {
                return false;
            }
            for (int i = 0; i < list1.size(); i++) {
                if (!isEqual(list1.get(i), list2.get(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    private boolean isEqual(T item1, T item2) {
        ChangeQuickRedirect changeQuickRedirect = DefaultListComparator.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 57864);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (item1 == null && item2 == null) {
            return true;
        } else {
            // Null against non-null is unequal; otherwise the first item's equals decides, so
            // argument order matters for items whose equals is not symmetric.
            return (item1 == null || item2 == null) ? false : item1.equals(item2);
        }
    }
}
