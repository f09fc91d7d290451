/*
 * Sends an "update_check_finish" event when run: it takes base info from
 * ThanosReporter.getBaseInfo, adds the package and target versions, the check result, the download
 * and pack types and the error code, and puts the error message in its own section. The values are
 * final fields set once by the constructor, so a task always reports exactly what it was built
 * with. No metric section is sent, and after the report a listener is added that logs success at
 * debug level. reportUpdateFinished uses the same event name but different keys, so reports from
 * the two can differ in shape.
 */
package hotupdate.report;

import live.util2.LiveUtils;
import app.task.callback2.MonitorSettings;
import ext.sdk.thanos.common.util.ApkLog;
import app.sdk.thanos.hotupdate.util.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class UpdateCheckFinishTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String downloadType;
    public final int errorCode;
    public final String errorMsg;
    public final int eventCode;
    public final String packType;
    public final int packageVersion;
    public final String targetPackageVersion;
    public final int updateCheckResult;

    /**
     * Argument order differs from the field order: eventCode comes last and targetPackageVersion
     * is a String, not an int.
     */
    public UpdateCheckFinishTask(int packageVersion, String targetPackageVersion, int updateCheckResult, String downloadType, String packType, int errorCode, String errorMsg, int eventCode) {
        this.packageVersion = packageVersion;
        this.targetPackageVersion = targetPackageVersion;
        this.updateCheckResult = updateCheckResult;
        this.downloadType = downloadType;
        this.packType = packType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.eventCode = eventCode;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118141).isSupported) {
            // A fresh object each time, so the keys below never leak into other reports.
            JSONObject baseInfo = ThanosReporter.getBaseInfo();
            try {
                // Null strings such as downloadType or packType leave out their keys. The ints are
                // always written unless an exception stops the chain first.
                baseInfo.putOpt("package_version", Integer.valueOf(this.packageVersion)).putOpt("target_package_version", this.targetPackageVersion).putOpt("updateCheckResult", Integer.valueOf(this.updateCheckResult)).putOpt("downloadType", this.downloadType).putOpt("packType", this.packType).putOpt("error_code", Integer.valueOf(this.errorCode));
            } catch (Throwable e) {
                ApkLog.error("reporter", "reportUpdateCheckFinishEvent error", e);
            }
            JSONObject errorInfo = new JSONObject();
            try {
                // A null errorMsg leaves errorInfo as an empty object rather than a null section.
                errorInfo.putOpt("error_msg", this.errorMsg);
            } catch (Throwable e2) {
                ApkLog.error("reporter", "reportUpdateCheckFinishEvent error", e2);
            }
            ApkLog.info("reporter", LiveUtils.newBuilder("update_check_finish: ").append(baseInfo.toString()).append(errorInfo.toString()).toString());
            // eventCode is the report code, and the null argument means no metric section is sent.
            MonitorHolder.getMonitor().report("update_check_finish", this.eventCode, baseInfo, null, errorInfo);
            MonitorHolder.getMonitor().addListener(new MonitorSettings.ResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success) {
                    // Written as an early return, but it has the same effect as the other
                    // listeners' checks.
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118140).isSupported) {
                        return;
                    }
                    DebugLogger.debug("reporter", "reportUpdateCheckFinishEvent result : " + success);
                }
            });
        }
    }
}
