/*
 * Builds derived metric names by joining a base name with a fixed suffix through LiveUtils.concat.
 * withAllSuffix uses "_all" and withErrorSuffix uses "_error". When the patch redirect in
 * changeQuickRedirect handles a method's id, the redirect supplies the name instead.
 */
package app.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class MetricNames {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String withAllSuffix(String name) {
        PatchProxyResult proxyResult;
        if (!(proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 7635)).isSupported) {
            return LiveUtils.concat(name, "_all");
        }
        return (String) (proxyResult.result);
    }

    public static String withErrorSuffix(String name) {
        PatchProxyResult proxyResult;
        if (!(proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 7634)).isSupported) {
            return LiveUtils.concat(name, "_error");
        }
        return (String) (proxyResult.result);
    }

}
