/*
 * Holds static log-collection endpoint settings. setHost stores the host and derives collectUrl
 * from it; baseHost is not touched.
 */
package app.logcollect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogCollectConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String baseHost;
    public static String host;
    public static String collectUrl;

    public static void setHost(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 94355).isSupported) {
            return;
        }
        collectUrl = "https://" + str + "/monitor/collect/c/logcollect";
        host = str;
    }
}
