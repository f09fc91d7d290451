package app.trace.core.guard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * TraceGuard
 * <p>
 * Entry points whose work is done only by a hotfix patch.
 */
public class TraceGuard {

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    public static void assertSupported() {
        // throws unless a hotfix patch handles the call
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 145040).isSupported) {
            throw new NullPointerException();
        }
    }

    /**
     * The result is discarded; the only effect is whatever a patch does.
     */
    public static void probeSupport() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 145042);
    }


}
