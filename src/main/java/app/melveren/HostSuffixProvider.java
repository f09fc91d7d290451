package app.melveren;

import android.text.TextUtils;

import com.bytedance.ttnet.TTNetInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * MelveRen 后缀 用于接口后缀标示
 */
public class HostSuffixProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throws IllegalArgumentException until the depend supplies a non-empty suffix, so call it
     * only after MelveRen init.
     */
    public static String getHostSuffix() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119839);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String hostSuffix = TTNetInit.getMelveRenDepend().getHostSuffix();
        // Both null and empty suffixes fail fast here rather than returning something unusable to
        // URL building.
        if (hostSuffix == null || TextUtils.isEmpty(hostSuffix)) {
            throw new IllegalArgumentException("hostSuffix is not init !!!");
        }
        return hostSuffix;
    }
}
