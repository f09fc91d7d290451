/*
 * Holds only a toString that returns a fixed text listing aid, lang and secLinkHost as 'null',
 * unless a Robust patch supplies another result.
 */
package app.hybrid.seclink;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SecLinkConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 703);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "SecLinkConfig{aid='null', lang='null', secLinkHost='null'}";
    }
}
