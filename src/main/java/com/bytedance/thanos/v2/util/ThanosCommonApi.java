/*
 * Exposes process-wide operations for the upgrade flow: wiping hot-update caches and state, a
 * shared download speed threshold, restarting or killing the app, installing an APK file, and
 * starting the handling of upgrade info with lifecycle callbacks. Each method works on the global
 * AppEnv.context. Each first asks the Robust patch proxy and returns early, or with the patched
 * value, when the proxy reports support. resetThanosCacheDir runs its cleanup steps in a fixed
 * order and ends by resetting the ThanosTaskModel singleton.
 */
package com.bytedance.thanos.v2.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.thanos.hunter.bean.GlobalEnv;
import com.bytedance.thanos.v2.callback.ThanosTaskLifecycleCallbacks;
import com.bytedance.thanos.v2.callback.ThanosTaskLifecycleCallbacksWrapper;
import com.bytedance.thanos.v2.info.UpgradeInfo;
import com.bytedance.thanos.v2.model.ThanosTaskModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.install.ApkInstaller;
import app.process.AppEnv;
import ext.sdk.thanos.common.util.AppHelper;
import ext.sdk.thanos.common.util.DexoptRecord;
import ext.sdk.thanos.common.util.FileDeleter;
import app.info.DexDirs;
import app.info.DexoptRunner;
import hotupdate.install.HotUpdateHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class ThanosCommonApi {
    /**
     * Starts at 0 until set; the AtomicLong lets any thread set and read the threshold without
     * locking.
     */
    public static final AtomicLong DOWNLOAD_SPEED_THRESHOLD = new AtomicLong(0);

    public static void resetThanosCacheDir() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119762).isSupported) {
            return;
        }
        Context ctx = AppEnv.context;
        // 以下各段为内联的清理步骤，各自保留热修复拦截
        if (!PatchProxy.proxy(new Object[0], null, DexDirs.changeQuickRedirect, true, 119275).isSupported) {
            Context appContext = AppEnv.context;
            FileDeleter.deletePath(DexDirs.getOatDir(appContext, true));
            FileDeleter.deletePath(DexDirs.getOatDir(appContext, false));
        }
        // Removes both record directories in the same way.
        if (!PatchProxy.proxy(new Object[]{null}, null, DexDirs.changeQuickRedirect, true, 119276).isSupported) {
            Context appContext = AppEnv.context;
            if (TextUtils.isEmpty(null)) {
                FileDeleter.deletePath(DexDirs.getRecordDir(appContext, true));
                FileDeleter.deletePath(DexDirs.getRecordDir(appContext, false));
            } else {
                File firstDir = new File(DexDirs.getRecordDir(appContext, true));
                File secondDir = new File(DexDirs.getRecordDir(appContext, false));
                FileDeleter.cleanDir(firstDir, null);
                FileDeleter.cleanDir(secondDir, null);
            }
        }
        // The current version must be read before it is reset to -1 below. If it were read
        // afterwards, the kept name would become "version--1" and every version directory would be
        // deleted.
        int curVersion = DexoptRunner.getHotUpdateVersionCode(ctx);
        if (!PatchProxy.proxy(new Object[]{new Integer(curVersion)}, null, DexDirs.changeQuickRedirect, true, 119279).isSupported) {
            String downloadDir = DexDirs.getDownloadDir(AppEnv.context, false);
            if (!TextUtils.isEmpty(downloadDir)) {
                File dir = new File(downloadDir);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        // 保留当前版本目录，删除其余版本目录
                        String keepName = "version-" + curVersion;
                        for (File child : files) {
                            if (!TextUtils.equals(keepName, child.getName())) {
                                FileDeleter.deleteFile(child);
                            }
                        }
                    }
                }
            }
        }
        // Marks no hot-update version as current, and only after the download cleanup has used the
        // old value.
        DexoptRunner.setHotUpdateVersionCode(ctx, -1);
        // 清除热更新安装状态
        if (!PatchProxy.proxy(new Object[0], null, HotUpdateHelper.changeQuickRedirect, true, 119302).isSupported) {
            DexoptRecord.getInstance().putString(AppEnv.context, "key_hot_update_install_state", "");
        }

        // Task state is reset last, after the on-disk records are gone.
        ThanosTaskModel.getInstance().reset();
    }


    public static GlobalEnv getGlobalEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119760);
        if (result.isSupported) {
            return (GlobalEnv) result.result;
        }
        return GlobalEnv.getInstance();
    }

    public static void setDownloadSpeedThreshold(long val) {
        if (PatchProxy.proxy(new Object[]{new Long(val)}, null, changeQuickRedirect, true, 119758).isSupported) {
            return;
        }
        DOWNLOAD_SPEED_THRESHOLD.set(val);
    }

    public static long getDownloadSpeedThreshold() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119765);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return DOWNLOAD_SPEED_THRESHOLD.get();
    }

    public static void restartApp() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119759).isSupported) {
            return;
        }
        AppHelper.restartApp(AppEnv.context, 0);
    }

    public static void killApp() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119764).isSupported) {
            return;
        }
        AppHelper.killApp(AppEnv.context);
    }

    public static void overwriteInstall(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 119763).isSupported) {
            return;
        }
        File file = new File(path);
        // The String overload only wraps the path in a File and delegates, so the patch checks of
        // both overloads apply.
        overwriteInstall(file);
    }

    public static void overwriteInstall(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 119761).isSupported) {
            return;
        }
        Context ctx = AppEnv.context;
        // Installation runs asynchronously; the pre-download flag comes from the task model, and
        // the string "common_api" is passed along with the request.
        ApkInstaller.installApkAsync(ThanosTaskModel.getInstance().isPreDownload(), ctx, file, "common_api", null);
    }

    public static void handleUpgradeInfo(UpgradeInfo upgradeInfo, ThanosTaskLifecycleCallbacks callbacks) {
        if (PatchProxy.proxy(new Object[]{upgradeInfo, callbacks}, null, changeQuickRedirect, true, 119766).isSupported) {
            return;
        }
        ThanosTaskLifecycleCallbacksWrapper wrapper = new ThanosTaskLifecycleCallbacksWrapper(callbacks);
        // onTaskStart fires on the wrapper before the upgrade info is handed to
        // ThanosTaskExecuteUtils.
        wrapper.onTaskStart();
        ThanosTaskExecuteUtils.handleUpgradeInfo(upgradeInfo, wrapper);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
