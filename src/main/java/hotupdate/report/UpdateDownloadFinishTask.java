/*
 * Sends an "update_download_finish" event when run: the download duration and size go into the
 * dex-info section from ThanosReporter.getDexInfo, and the versions, package and download types
 * and error code go into the base section. The error message goes into a third section, and
 * eventCode becomes the report code. Every value is a final field set by the constructor, so the
 * task can be built on one thread and run later on another. After the report a listener is added
 * that logs success at debug level.
 */
package hotupdate.report;

import live.util2.LiveUtils;
import app.task.callback2.MonitorSettings;
import ext.sdk.thanos.common.util.ApkLog;
import app.sdk.thanos.hotupdate.util.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class UpdateDownloadFinishTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long downloadDuration;
    public final long downloadSize;
    public final int downloadType;
    public final int errorCode;
    public final String errorMsg;
    public final int eventCode;
    public final int packageType;
    public final int packageVersion;
    public final int targetPackageVersion;

    /**
     * Duration and size come first, and eventCode last, unlike the field order; all nine values
     * are required.
     */
    public UpdateDownloadFinishTask(long downloadDuration, long downloadSize, int packageVersion, int targetPackageVersion, int packageType, int downloadType, int errorCode, String errorMsg, int eventCode) {
        this.downloadDuration = downloadDuration;
        this.downloadSize = downloadSize;
        this.packageVersion = packageVersion;
        this.targetPackageVersion = targetPackageVersion;
        this.packageType = packageType;
        this.downloadType = downloadType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.eventCode = eventCode;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118143).isSupported) {
            // getDexInfo is empty outside a hot update, so there the download figures may be the
            // only keys in this section.
            JSONObject dexInfo = ThanosReporter.getDexInfo();
            try {
                // A negative figure is left out and zero is kept; for example a download size of
                // -1 omits download_size, while 0 is reported.
                if (this.downloadDuration >= 0) {
                    dexInfo.putOpt("download_duration", Long.valueOf(this.downloadDuration));
                }
                if (this.downloadSize >= 0) {
                    dexInfo.putOpt("download_size", Long.valueOf(this.downloadSize));
                }
            } catch (Throwable e) {
                ApkLog.error("reporter", "reportUpdateDownloadFinishEvent error", e);
            }
            JSONObject baseInfo = ThanosReporter.getBaseInfo();
            try {
                // All five values are ints and are always written unless an earlier put throws.
                baseInfo.putOpt("package_version", Integer.valueOf(this.packageVersion)).putOpt("target_package_version", Integer.valueOf(this.targetPackageVersion)).putOpt("package_type", Integer.valueOf(this.packageType)).putOpt("downloadType", Integer.valueOf(this.downloadType)).putOpt("error_code", Integer.valueOf(this.errorCode));
            } catch (Throwable e2) {
                ApkLog.error("reporter", "reportUpdateDownloadFinishEvent error", e2);
            }
            JSONObject errorInfo = new JSONObject();
            try {
                // A null errorMsg leaves errorInfo empty but still sent.
                errorInfo.putOpt("error_msg", this.errorMsg);
            } catch (Throwable e3) {
                ApkLog.error("reporter", "reportUpdateDownloadFinishEvent error", e3);
            }
            ApkLog.info("reporter", LiveUtils.newBuilder("update_download_finish: ").append(baseInfo.toString()).append(dexInfo.toString()).append(errorInfo.toString()).toString());
            // The same eventCode is used as the report code, while error_code stays in the base
            // section.
            MonitorHolder.getMonitor().report("update_download_finish", this.eventCode, baseInfo, dexInfo, errorInfo);
            MonitorHolder.getMonitor().addListener(new MonitorSettings.ResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success) {
                    // Early return when redirected; otherwise only a debug log of the result is
                    // written.
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118142).isSupported) {
                        return;
                    }
                    DebugLogger.debug("reporter", "reportUpdateDownloadFinishEvent result : " + success);
                }
            });
        }
    }
}
