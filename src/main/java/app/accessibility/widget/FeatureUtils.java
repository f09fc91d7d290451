/*
 * Answers whether a feature is on by asking two patch redirects in turn, 34025 and then 34020; the
 * first one that reports support supplies the boolean, and if neither does, the result is false.
 */
package app.accessibility.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FeatureUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFeatureEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 34025);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 34020);
        return proxy2.isSupported ? ((Boolean) proxy2.result).booleanValue() : false;
    }
}
