/*
 * Sends one hot_update_install_finish monitor event built from the versions, install type, step
 * durations, source flag and error captured at construction. run() spreads these over three JSON
 * objects: durations go into ThanosReporter's dex info, versions and codes into its base info, and
 * the error message into a fresh extra object. It logs all three, reports them under the stored
 * category and adds a HotUpdateInstallFinishCallback. Each object is filled in its own try block,
 * so a failure in one still lets the others and the report go out.
 */
package hotupdate.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ext.sdk.thanos.common.util.ApkLog;

import org.json.JSONObject;

public final class HotUpdateInstallFinishReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int packageVersion;
    public final int basePackageVersion;
    public final int targetPackageVersion;
    public final int category;
    public final int installType;
    /**
     * The five duration fields use negative values to mean "not measured": the matching key is
     * then left out.
     */
    public final long totalDuration;
    public final long checkDuration;
    public final long copyApkDuration;
    public final long copySoDuration;
    public final long dex2OatDuration;
    public final boolean fromGameServer;
    public final int errorCode;
    /**
     * Sent in its own extra-info object; a null message leaves that object empty.
     */
    public final String errorMsg;

    public HotUpdateInstallFinishReporter(int packageVersion, int basePackageVersion, int targetPackageVersion, int category, int installType, long totalDuration, long checkDuration, long copyApkDuration, long copySoDuration, long dex2OatDuration, boolean fromGameServer, int errorCode, String errorMsg) {
        this.packageVersion = packageVersion;
        this.basePackageVersion = basePackageVersion;
        this.targetPackageVersion = targetPackageVersion;
        this.category = category;
        this.installType = installType;
        this.totalDuration = totalDuration;
        this.checkDuration = checkDuration;
        this.copyApkDuration = copyApkDuration;
        this.copySoDuration = copySoDuration;
        this.dex2OatDuration = dex2OatDuration;
        this.fromGameServer = fromGameServer;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        // When a patch supplies the method, run() returns before reading any field.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118146).isSupported) {
            return;
        }
        int packageVersion = this.packageVersion;
        int basePackageVersion = this.basePackageVersion;
        int targetPackageVersion = this.targetPackageVersion;
        int category = this.category;
        int installType = this.installType;
        long totalDuration = this.totalDuration;
        long checkDuration = this.checkDuration;
        long copyApkDuration = this.copyApkDuration;
        long copySoDuration = this.copySoDuration;
        long dex2OatDuration = this.dex2OatDuration;
        boolean fromGameServer = this.fromGameServer;
        int errorCode = this.errorCode;
        String errorMsg = this.errorMsg;
        // A second check runs under ThanosReporter's static redirect with all thirteen values as
        // arguments, letting a patch replace only the report body.
        if (!PatchProxy.proxy(new Object[]{new Integer(packageVersion), new Integer(basePackageVersion), new Integer(targetPackageVersion), new Integer(category), new Integer(installType), new Long(totalDuration), new Long(checkDuration), new Long(copyApkDuration), new Long(copySoDuration), new Long(dex2OatDuration), new Byte(fromGameServer ? (byte) 1 : 0), new Integer(errorCode), errorMsg}, null, ThanosReporter.changeQuickRedirect, true, 118186).isSupported) {
            JSONObject dexInfo = ThanosReporter.buildDexInfo();
            try {
                // Zero counts as a measured duration. Example: copySoDuration -1 with the rest at
                // 0 or more gives four keys and no install_copySo_duration.
                if (totalDuration >= 0) {
                    dexInfo.putOpt("install_total_duration", totalDuration);
                }
                if (checkDuration >= 0) {
                    dexInfo.putOpt("install_check_duration", checkDuration);
                }
                if (copyApkDuration >= 0) {
                    dexInfo.putOpt("install_copyApk_duration", copyApkDuration);
                }
                if (copySoDuration >= 0) {
                    dexInfo.putOpt("install_copySo_duration", copySoDuration);
                }
                if (dex2OatDuration >= 0) {
                    dexInfo.putOpt("install_dex2Oat_duration", dex2OatDuration);
                }
            } catch (Throwable e) {
                ApkLog.error("reporter", "reportHotUpdateInstallFinishEvent error", e);
            }
            JSONObject baseInfo = ThanosReporter.buildBaseInfo();
            try {
                // fromGameServer is stored as the string "true" or "false", while the other values
                // are stored as integers.
                baseInfo.putOpt("package_version", Integer.valueOf(packageVersion))
                        .putOpt("base_package_version", Integer.valueOf(basePackageVersion))
                        .putOpt("target_package_version", Integer.valueOf(targetPackageVersion))
                        .putOpt("installType", Integer.valueOf(installType))
                        .putOpt("fromGameServer", String.valueOf(fromGameServer))
                        .putOpt("error_code", Integer.valueOf(errorCode));
            } catch (Throwable e) {
                ApkLog.error("reporter", "reportHotUpdateInstallFinishEvent error", e);
            }
            JSONObject extraInfo = new JSONObject();
            try {
                extraInfo.putOpt("error_msg", errorMsg);
            } catch (Throwable e) {
                ApkLog.error("reporter", "reportHotUpdateInstallFinishEvent error", e);
            }
            ApkLog.info("reporter", "hot_update_install_finish: " + baseInfo.toString() + dexInfo.toString() + extraInfo.toString());
            // The stored category is passed here rather than 0, unlike the other reporters in this
            // package.
            MonitorHolder.getMonitor().report("hot_update_install_finish", category, baseInfo, dexInfo, extraInfo);
            MonitorHolder.getMonitor().addListener(new HotUpdateInstallFinishCallback());
        }
    }
}
