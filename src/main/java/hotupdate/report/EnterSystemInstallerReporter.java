/*
 * Sends one enter_system_installer monitor event with category 0. It puts the pre-download flag,
 * APK path and install reason, captured at construction, into ThanosReporter's base info and sends
 * it with ThanosReporter's dex info. After logging and reporting, run() adds an
 * EnterSystemInstallerCallback. The body runs only when neither PatchProxy check finds a
 * replacement.
 */
package hotupdate.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ext.sdk.thanos.common.util.ApkLog;

import org.json.JSONObject;

public final class EnterSystemInstallerReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean preDownload;
    public final String apkPath;
    public final String installReason;

    public EnterSystemInstallerReporter(boolean preDownload, String apkPath, String installReason) {
        this.preDownload = preDownload;
        this.apkPath = apkPath;
        this.installReason = installReason;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118136).isSupported) {
            boolean preDownload = this.preDownload;
            String apkPath = this.apkPath;
            String installReason = this.installReason;
            if (!PatchProxy.proxy(new Object[]{new Byte(preDownload ? (byte) 1 : 0), apkPath, installReason}, null, ThanosReporter.changeQuickRedirect, true, 118167).isSupported) {
                JSONObject dexInfo = ThanosReporter.buildDexInfo();
                JSONObject baseInfo = ThanosReporter.buildBaseInfo();
                try {
                    // putOpt skips a key whose value is null, so a null path or reason is simply
                    // absent; any failure is printed and the report still proceeds.
                    baseInfo.putOpt("pre_download", preDownload).putOpt("apkPath", apkPath).putOpt("install_reason", installReason);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                ApkLog.info("reporter", "enter_system_installer: " + baseInfo + dexInfo);
                MonitorHolder.getMonitor().report("enter_system_installer", 0, baseInfo, dexInfo, null);
                MonitorHolder.getMonitor().addListener(new EnterSystemInstallerCallback());
            }
        }
    }
}
