package hotupdate.report;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import ext.sdk.thanos.common.util.ApkLog;

/**
 * Runnable that sends the version_code_report event (the installed version code, the hot-update
 * version code and why it is reported) when it runs, on the shared executor.
 */
public final class VersionReportTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int versionCode;
    public final int hotUpdateVersionCode;
    public final String reason;

    public VersionReportTask(int versionCode, int hotUpdateVersionCode, String reason) {
        this.versionCode = versionCode;
        this.hotUpdateVersionCode = hotUpdateVersionCode;
        this.reason = reason;
    }

    @Override
    public void run() {
        JSONObject baseInfo = ThanosReporter.getBaseInfo();
        try {
            baseInfo.putOpt("version_code", versionCode).putOpt("hot_update_version_code", hotUpdateVersionCode).putOpt("reason", reason);
        } catch (Throwable e) {
            ApkLog.error("reporter", "reportVersionCode error", e);
        }
        ApkLog.info("reporter", "version_code_report: " + baseInfo);
        MonitorHolder.getMonitor().report("version_code_report", 0, baseInfo, null, null);
    }
}
