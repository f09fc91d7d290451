/*
 * Logs a short timestamp under the StopWatch tag, labelled with a name the caller supplies.
 */
package app.apk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util.strings.StringHelper;
import ext.sdk.thanos.common.util.ApkLog;

public class StopWatchLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logElapsed(String name) {
        if (PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 118230).isSupported) {
            return;
        }
        try {
            String timeString = "" + System.currentTimeMillis();
            // Characters 8–12 of a 13-digit millisecond count are its last five digits; if the
            // string is shorter, substring throws and the catch logs the full count instead.
            ApkLog.info("StopWatch", timeString.substring(8, 13) + "[" + name + "]");

        } catch (Throwable e) {
            ApkLog.info("StopWatch", StringHelper.newBuilder("").append(System.currentTimeMillis()).append("[").append(name).append("]").toString());
        }
    }
}
