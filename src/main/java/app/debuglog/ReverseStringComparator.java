/*
 * Orders strings in descending natural order by swapping the operands of compareTo. ProcHistory's
 * pruning pass sorts child names with it so that the greatest names come first.
 */
package app.debuglog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class ReverseStringComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 100230);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return str2.compareTo(str);
    }
}
