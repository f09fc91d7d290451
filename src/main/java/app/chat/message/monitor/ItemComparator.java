/*
 * Orders chat cards ascending by base message id, with null cards first. When the Robust patch
 * proxy reports a supported redirect, its boxed result is returned instead of the comparison
 * below.
 */
package app.chat.message.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

import app.card.CardBase;

public class ItemComparator<T extends CardBase> implements Comparator<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemComparator() {
    }

    @Override
    public int compare(T o, T o1) {
        CardBase t = (CardBase) o;
        CardBase t2 = (CardBase) o1;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t, t2}, this, changeQuickRedirect, false, 70815);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Ascending by base message id; null sorts first and equal ids return 0.
        if (t == null || t2 == null) {
            return t == t2 ? 0 : (t == null ? -1 : 1);
        }
        // The ids are compared with < and > rather than subtracted, so large ids cannot wrap the
        // sign. For example, ids 5 and 9 give -1, and 9 and 5 give 1.
        return t.getBaseMessageId() < t2.getBaseMessageId() ? -1 : (t.getBaseMessageId() > t2.getBaseMessageId() ? 1 : 0);
    }
}
