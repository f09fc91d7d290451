/*
 * Builds and sends one cold_launch_time monitor event from three launch values captured at
 * construction: the start-complete duration, the app start time and whether this was the first
 * cold launch. run() reads the cached ThanosReporter.dexInfoCache timings, the Thanos attach start
 * time and the debuggable flag. It puts timings into a dex-info object and flags saying which data
 * existed into a base-info object, then logs both. It reports them with category 0 through the
 * shared MonitorHolder monitor and then adds a ColdLaunchTimeCallback. The work runs only when
 * both PatchProxy checks find no replacement.
 */
package hotupdate.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.bytedance.thanos.ThanosApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.ApkLog;
import sdk.app.upgrade.process.util.ApkUpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColdLaunchTimeReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only a positive value is reported; zero or less drops both duration keys and sets
     * has_app_start_complete_duration to false.
     */
    public final long appStartCompleteDuration;
    /**
     * Measured against the Thanos attach start time; a value of zero or less always makes the
     * Thanos duration invalid.
     */
    public final long appStartTime;
    public final boolean firstColdLaunch;

    public ColdLaunchTimeReporter(long appStartCompleteDuration, long appStartTime, boolean firstColdLaunch) {
        this.appStartCompleteDuration = appStartCompleteDuration;
        this.appStartTime = appStartTime;
        this.firstColdLaunch = firstColdLaunch;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118158).isSupported) {
            long appStartCompleteDuration = this.appStartCompleteDuration;
            long appStartTime = this.appStartTime;
            boolean firstColdLaunch = this.firstColdLaunch;
            // A second check runs under ThanosReporter's static redirect with the three values as
            // arguments, so a patch there can take over the report body on its own.
            if (!PatchProxy.proxy(new Object[]{new Long(appStartCompleteDuration), new Long(appStartTime), new Byte(firstColdLaunch ? (byte) 1 : 0)}, null, ThanosReporter.changeQuickRedirect, true, 118173).isSupported) {
                Context context = AppEnv.context;
                boolean enabled = ApkUpdateUtils.isHotUpdate();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                ThanosReporter.DexSizeInfo dexSizeInfo = ThanosReporter.dexInfoCache;
                // The cast requires AppEnv.application to be a ThanosApplication; any other class
                // throws ClassCastException here.
                long thanosApplicationAttachBaseContextStartTime = ((ThanosApplication) AppEnv.application).getThanosApplicationAttachBaseContextStartTime();
                // Example: attach start 1000 and app start 4500 give 3500, which passes the check
                // below; an attach start of 0 fails it whatever the difference.
                long thanosDuration = appStartTime - thanosApplicationAttachBaseContextStartTime;
                // valid only when the app started after the Thanos attach and within 20 seconds of it
                boolean thanosDurationValid = false;
                if (thanosApplicationAttachBaseContextStartTime > 0 && appStartTime >= thanosApplicationAttachBaseContextStartTime && thanosDuration < 20000) {
                    thanosDurationValid = true;
                }
                // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE; when it is set, the summary is also
                // written to Logcat below.
                boolean debuggable = (applicationInfo.flags & 2) == 2;
                JSONObject buildDexInfo = ThanosReporter.buildDexInfo();
                try {
                    // With no cached timings none of these keys are written, and
                    // has_cold_launch_report_data is sent as false.
                    if (dexSizeInfo != null) {
                        buildDexInfo.putOpt("before_host_att", dexSizeInfo.artSize);
                        buildDexInfo.putOpt("host_att", dexSizeInfo.dexSize);
                        buildDexInfo.putOpt("before_host_oncre", dexSizeInfo.odexSize);
                        buildDexInfo.putOpt("host_oncre", dexSizeInfo.vdexSize);
                        buildDexInfo.putOpt("after_host_oncre", dexSizeInfo.reservedE);
                        buildDexInfo.putOpt("att_start_to_oncre_end", dexSizeInfo.reservedF);
                        // These five timings are sent only while ApkUpdateUtils.isHotUpdate()
                        // returns true; the other six are sent whenever the cache exists.
                        if (enabled) {
                            buildDexInfo.putOpt("create_new_class_loader", dexSizeInfo.reservedG);
                            buildDexInfo.putOpt("install_content_providers", dexSizeInfo.reservedH);
                            buildDexInfo.putOpt("install_incre_receivers", dexSizeInfo.reservedI);
                            buildDexInfo.putOpt("load_from_local", dexSizeInfo.reservedJ);
                            buildDexInfo.putOpt("load_thanos_sdk", dexSizeInfo.reservedK);
                        }
                    }
                    // The Thanos-based duration is only added alongside a positive start-complete
                    // duration, even when it is valid on its own.
                    if (appStartCompleteDuration > 0) {
                        buildDexInfo.putOpt("app_start_complete_duration", Long.valueOf(appStartCompleteDuration));
                        if (thanosDurationValid) {
                            buildDexInfo.putOpt("app_start_complete_duration_thanos", Long.valueOf(thanosDuration));
                        }
                    }
                } catch (JSONException e) {
                    ApkLog.error("reporter", "reportColdLaunchTime error", e);
                }
                JSONObject buildBaseInfo = ThanosReporter.buildBaseInfo();
                try {
                    buildBaseInfo.putOpt("first_cold_launch", firstColdLaunch)
                            .putOpt("has_cold_launch_report_data", dexSizeInfo != null)
                            .putOpt("has_app_start_complete_duration", appStartCompleteDuration > 0)
                            .putOpt("is_thanos_duration_valid", thanosDurationValid);
                    // Example: attach start 1000 and app start 25000 give duration 24000, so the
                    // reason reads "thanos_start: 1000, app_start: 25000, duration: 24000".
                    if (!thanosDurationValid) {
                        if (appStartTime > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("thanos_start: ");
                            sb.append(thanosApplicationAttachBaseContextStartTime);
                            sb.append(", app_start: ");
                            sb.append(appStartTime);
                            sb.append(", duration: ");
                            sb.append(thanosDuration);
                            buildBaseInfo.putOpt("invalid_thanos_duration", sb.toString());
                        } else {
                            // An app start at or below zero always lands here, because it can
                            // never be at or after a positive attach start.
                            buildBaseInfo.putOpt("invalid_thanos_duration", "app_start: -1");
                        }
                    }
                } catch (JSONException e) {
                    ApkLog.error("reporter", "reportColdLaunchTime error", e);
                }
                // Both objects are appended back to back with no separator, base info first.
                StringBuilder sb2 = new StringBuilder();
                sb2.append("cold_launch_time: ");
                sb2.append(buildBaseInfo);
                sb2.append(buildDexInfo);
                ApkLog.info("reporter", sb2.toString());
                if (debuggable) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("cold_launch_time: ");
                    sb3.append(buildBaseInfo);
                    sb3.append(buildDexInfo);
                    Log.i("reporter", sb3.toString());
                }
                MonitorHolder.getMonitor().report("cold_launch_time", 0, buildBaseInfo, buildDexInfo, null);
                // A new callback is added after every report, so each run registers one more
                // listener.
                MonitorHolder.getMonitor().addListener(new ColdLaunchTimeCallback());
            }
        }
    }
}
