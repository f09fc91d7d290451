/*
 * Static entry point that answers switch queries by forwarding them to a replaceable SwitchGate
 * delegate, after a patch hook that can supply the answer instead. The delegate starts as a
 * NoopSwitchGate, so every answer is false until another gate is assigned. Five of the gate's six
 * queries are exposed here.
 */
package app.switches;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Switches {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigning another gate here redirects every static query; each method calls it without a
     * check, so a null delegate throws NullPointerException.
     */
    public static SwitchGate delegate = new NoopSwitchGate();

    public static boolean isMetricsEnabled(String str) {
        // When the hook reports isSupported, its boxed Boolean result is returned and the delegate
        // is never consulted; otherwise the call falls through to the delegate.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 94370);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return delegate.isMetricsEnabled(str);
    }

    public static boolean isSwitchOn(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 94371);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return delegate.isSwitchOn(str);
    }

    public static boolean isEnabledFor(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 94367);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return delegate.isEnabledFor(str, str2);
    }

    public static boolean isSamplingOn(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 94369);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return delegate.isSamplingOn(str);
    }

    public static boolean getServiceSwitch(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 94368);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return delegate.getServiceSwitch(str);
    }
}
