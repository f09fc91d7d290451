/*
 * Supplies the text form of a trace method entry. toString lets PatchProxy supply the string when
 * it handles the call; otherwise it returns a fixed TraceMethod{...} text with zero, null and
 * false values, since the class declares no instance fields to read.
 */
package app.trace.core.record;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TraceMethod {

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144984);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "TraceMethod{"
                + "methodId=" + 0
                + ", methodName='" + null + '\''
                + ", ownerClass='" + null + '\''
                + ", depth=" + 0
                + ", threadName='" + null + '\''
                + ", threadId=" + 0
                + ", inTime=" + 0
                + ", outTime=" + 0
                + ", keep=" + false
                + '}';
    }
}
