/*
 * Builds a snapshot of the installed app: the package name and, for both the running APK and the
 * base APK, its path, digest identity, update version code, version code and version name.
 * getInstance creates one shared instance on first use, guarded by double-checked locking on the
 * volatile sInstance, and returns it on later calls. newInstance does the work: it reads the
 * running package from AppEnv.context and its PackageManager first, then fills the base fields
 * from another PackageInfo when a hot update is active. Both static methods first ask PatchProxy
 * whether a redirect takes over the call and, if it does, return the redirect's result.
 */
package com.bytedance.thanos.hunter.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import app.apk.util.ApkFileDigest;
import ext.sdk.thanos.common.util.ApkLog;
import sdk.app.upgrade.process.util.ApkUpdateUtils;
import app.hotupdate.util.PackageInfoUtils;
import app.util.text.builder.StringBuilderHelper;

import java.io.File;

public class GlobalEnv {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int    baseUpdateVersionCode;
    public String baseApkPath;
    public String baseApkIdentity;
    public int    curUpdateVersionCode;
    public String curApkPath;
    public String curApkIdentity;
    public String packageName;
    public int baseVersionCode;
    public String baseVersionName;
    public int curVersionCode;
    public String curVersionName;

    public GlobalEnv() {
    }

    public volatile static GlobalEnv sInstance;

    public static GlobalEnv getInstance() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119231);
        if (proxy.isSupported) {
            return (GlobalEnv) proxy.result;
        }
        // The unlocked check skips the monitor once the instance exists, and the check inside the
        // lock stops two threads from both building one. When newInstance fails it returns null,
        // so sInstance stays null and the next call tries again.
        if(sInstance == null) {
            synchronized (GlobalEnv.class) {
                if(sInstance == null) {
                    sInstance = newInstance();
                }
            }
        }
        return sInstance;
    }

    public static GlobalEnv newInstance() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119232);
        if (proxy.isSupported) {
            return (GlobalEnv) proxy.result;
        }
        GlobalEnv env = new GlobalEnv();
        Context context = AppEnv.context;
        PackageManager pm = context.getPackageManager();
        try {
            env.packageName = context.getPackageName();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            env.curApkPath = context.getPackageCodePath();
            env.curApkIdentity = ApkFileDigest.computeIdentity(new File(env.curApkPath));
            env.curUpdateVersionCode = ApkUpdateUtils.getUpdateVersionCode(context);
            env.curVersionCode = info.versionCode;
            env.curVersionName = info.versionName;

            // The base apk info may come from a different source than the running package
            if (ApkUpdateUtils.isHotUpdate()) {
                // By this point the cur* fields have already been filled from the running package.
                // Only the base* fields below read this swapped PackageInfo, so this swap must
                // stay after them.
                info = PackageInfoUtils.getBasePackageInfo();
            }

            env.baseApkPath = info.applicationInfo.sourceDir;
            env.baseApkIdentity = ApkFileDigest.computeIdentity(new File(env.baseApkPath));
            env.baseUpdateVersionCode = ApkUpdateUtils.getApkUpdateVersionCode(context, new File(env.baseApkPath));
            env.baseVersionCode = info.versionCode;
            env.baseVersionName = info.versionName;
            return env;
        } catch(Throwable e){
            ApkLog.error(StringBuilderHelper.newBuilder("GlobalEnv.newInstance failed: ").append(e.getMessage()).toString(), e);
            return null;
        }
    }
}
