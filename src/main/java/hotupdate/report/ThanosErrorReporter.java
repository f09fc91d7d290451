/*
 * Sends one thanos_error monitor event under the category given at construction. Tag, message,
 * stack trace and current process name go into a fresh extra-info object. ThanosReporter's base
 * info gets the message itself only when verbose is set, and "other" otherwise. The summary goes
 * to Logcat at error level, and the event is reported with no dex info and without adding a result
 * listener.
 */
package hotupdate.report;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.AppHelper;
import app.process.util.DebugLogger;
import app.core.differ.sdk.util.ThrowableUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThanosErrorReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int category;
    public final String tag;
    public final String message;
    public final Throwable throwable;
    public final boolean verbose;

    public ThanosErrorReporter(int category, String tag, String message, Throwable throwable, boolean verbose) {
        this.category = category;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.verbose = verbose;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118152).isSupported) {
            int category = this.category;
            String tag = this.tag;
            String message = this.message;
            Throwable throwable = this.throwable;
            boolean verbose = this.verbose;
            if (!PatchProxy.proxy(new Object[]{new Integer(category), tag, message, throwable, new Byte(verbose ? (byte) 1 : 0)}, null, ThanosReporter.changeQuickRedirect, true, 118163).isSupported) {
                JSONObject extraInfo = new JSONObject();
                // The process name is looked up only once AppEnv.application is set; before that,
                // or when the lookup returns null, "unknown" is used.
                String curProcessName = AppEnv.application != null ? AppHelper.getProcessName() : null;
                if (curProcessName == null) {
                    curProcessName = "unknown";
                }
                try {
                    JSONObject putOpt = extraInfo.putOpt("tag", tag);
                    // The throwable is sent as its stack-trace text from ThrowableUtils, not as an
                    // object.
                    putOpt.putOpt("message", message).putOpt("throwable", ThrowableUtils.getStackTraceString(throwable)).putOpt("process_name", curProcessName);
                } catch (Throwable e) {
                    // A failure is logged under the caller's own tag, and the event is still
                    // reported with whatever keys were added.
                    DebugLogger.logger.error(tag, "ThanosLog.e", e);
                }
                JSONObject buildBaseInfo = ThanosReporter.buildBaseInfo();
                try {
                    // Example: with verbose false and message "load failed", base info carries msg
                    // "other", while extra info still holds "load failed".
                    buildBaseInfo.putOpt("msg", verbose ? message : "other");
                } catch (JSONException ignored) {
                }
                StringBuilder sb = new StringBuilder();
                sb.append("thanos_error, ");
                sb.append(message);
                sb.append(", ");
                sb.append(buildBaseInfo);
                sb.append(extraInfo);
                Log.e("reporter", sb.toString());
                MonitorHolder.getMonitor().report("thanos_error", category, buildBaseInfo, null, extraInfo);
            }
        }
    }
}
