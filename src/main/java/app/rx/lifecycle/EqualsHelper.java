package app.rx.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 比较生命周期事件的帮助类。
 */
public final class EqualsHelper{

    /**
     * 用{@code rhs}的equals实现比较两个实例。
     *
     * @param lhs the instance passed to {@code rhs.equals}.
     * @param rhs the instance whose {@link Object#equals(Object)} is called.
     * @return {@code true} if {@code rhs.equals(lhs)}, {@code false} otherwise.
     */
    public static boolean areEqual(Object lhs,Object rhs){
        // A patch registered on changeQuickRedirect can replace the result; otherwise rhs must be
        // non-null, since rhs.equals(lhs) is called directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs,rhs}, null, changeQuickRedirect, true, 10138);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return rhs.equals(lhs);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
