/*
 * Static helpers for installing a hot-update APK: verifying its signature, building a class loader
 * for it, saving its application info and an SDK version name, and recording install progress.
 * Progress is kept in DexoptRecord as a "before_after" state string, written by saveInstallState
 * and read back by getInstallState, along with a running timing string. markEffect decides which
 * version takes effect on restart. When it refuses, it reports the reason through the shared
 * static errorCode and errorMessage fields. Each method first lets a PatchProxy patch replace its
 * body.
 */
package hotupdate.install;


import ext.sdk.thanos.common.util.DexoptRecord;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.apk.util.AppInfoReader;
import ext.sdk.thanos.common.util.StateParser;
import app.dexopt.ThanosDexoptUtils;
import app.reflect2.FieldReader;
import app.update.error.HotUpdateException;
import app.info.DexoptRunner;
import app.util2.HunterLogger;
import app.signature.SignatureVerifier;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HotUpdateHelper {
    /**
     * Set only by markEffect when it refuses a change; nothing in this class resets them, so they
     * keep the last failure.
     */
    public static int errorCode;
    public static String errorMessage;
    /**
     * Accumulated tag#duration entries, held in memory for the process lifetime and rewritten to
     * DexoptRecord on every recordTime call.
     */
    public static String installTimeRecord;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void verifySignature(Context context, String hotUpdateApkPath) throws HotUpdateException {
        if (PatchProxy.proxy(new Object[]{context, hotUpdateApkPath}, null, changeQuickRedirect, true, 119298).isSupported) return;
        long startTime = System.currentTimeMillis();
        StringBuilder failMessage = new StringBuilder();
        boolean signatureCorrect;
        // A false result is thrown inside the try and caught again below, so every failure reaches
        // callers as the rewrapped HotUpdateException 50002 with failMessage appended.
        try {
            signatureCorrect = SignatureVerifier.checkApkSignature(context, hotUpdateApkPath, failMessage);
            if (!signatureCorrect) {
                throw new HotUpdateException("checkSignature failed: " + failMessage, 50002);
            }
        } catch (Throwable e) {
            throw new HotUpdateException("throwable message: " + e.getMessage() + ", error detail: " + failMessage, 50002);
        }
        // Timing is logged only when verification succeeds.
        HunterLogger.logInfo("hotUpdate apk check cost:" + (System.currentTimeMillis() - startTime));
    }

    public static ClassLoader createClassLoader(File hotUpdateApkFile) {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{hotUpdateApkFile}, null, changeQuickRedirect, true, 119296);
        if (methodPatch.isSupported) {
            return (ClassLoader) methodPatch.result;
        }
        // A missing file yields null instead of an exception, so callers must check the returned
        // loader.
        if (!hotUpdateApkFile.exists()) {
            HunterLogger.logError("hotUpdateApk not exists.");
            return null;
        }
        long dex2oatStartTime = System.currentTimeMillis();
        ClassLoader classLoader = ThanosDexoptUtils.createClassLoader(hotUpdateApkFile.getAbsolutePath());
        HunterLogger.logInfo("dex2oat cost:" + (System.currentTimeMillis() - dex2oatStartTime));
        return classLoader;
    }

    public static int getInstallState(Context context, int state) {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{context, state}, null, changeQuickRedirect, true, 119303);
        if (methodPatch.isSupported) {
            return (int) methodPatch.result;
        }
        // The record holds the pair written by saveInstallState; an empty value, or one that does
        // not split into exactly two parts, yields 0.
        String stateStr = DexoptRecord.getInstance().getString(context, "key_hot_update_install_state", "");
        int resultState = 0;
        if (!TextUtils.isEmpty(stateStr)) {
            String[] states = stateStr.split("_");
            if (states.length == 2) {
                int before = StateParser.parseState(states[0]);
                int after = StateParser.parseState(states[1]);
                // The stored next state is returned only when the stored current state matches the
                // caller's state; otherwise the result stays 0.
                if (before == state) {
                    resultState = after;
                }
            }
        }
        return resultState;
    }

    public static void recordTime(Context context, String tagName, long duration) {
        if (PatchProxy.proxy(new Object[]{context, tagName, duration}, null, changeQuickRedirect, true, 119293).isSupported) return;
        HunterLogger.logInfo("hotUpdate-recordTime " + tagName + " cost:" + duration);
        // Entries are joined with '-', e.g. recordTime(ctx, "download", 120) followed by
        // recordTime(ctx, "install", 340) stores "download#120-install#340".
        if (TextUtils.isEmpty(installTimeRecord)) {
            installTimeRecord = tagName + "#" + duration;
        } else {
            installTimeRecord = installTimeRecord + "-" + tagName + "#" + duration;
        }
        DexoptRecord.getInstance().putString(context, "key_install_time_record", installTimeRecord);
    }

    public static void saveApkInfo(int version, Context context, String hotUpdateFilePath) {
        if (PatchProxy.proxy(new Object[]{version, context, hotUpdateFilePath}, null, changeQuickRedirect, true, 119300).isSupported) return;
        // Parses the manifest of the APK file itself, not the installed package, so the saved
        // resource ids and versionCode describe the update.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(hotUpdateFilePath, 0);
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        AppInfoReader reader = new AppInfoReader(applicationInfo);

        Map<String, Integer> map = new HashMap<>();
        map.put("theme", applicationInfo.theme);
        map.put("labelRes", applicationInfo.labelRes);
        map.put("icon", applicationInfo.icon);
        map.put("versionCode", (Integer) reader.get("versionCode"));
        map.put("networkSecurityConfigRes", (Integer) reader.getLenient("networkSecurityConfigRes"));

        // The five values are stored as one JSON object under the given version.
        String json = new Gson().toJson(map);
        DexoptRecord.getInstance().saveApkInfo(version, context, json);
    }

    public static void checkThanosVersion(int version, Context context, ClassLoader classLoader) {
        if (PatchProxy.proxy(new Object[]{version, context, classLoader}, null, changeQuickRedirect, true, 119297).isSupported) return;
        try {
            // checkThanosVersion
            Class buildConfigClazz = Class.forName("com.bytedance.thanos.BuildConfig", true, classLoader);
            String verisonName = (String) FieldReader.readStaticField(buildConfigClazz, "VERSION_NAME");
            if (TextUtils.isEmpty(verisonName)) {
                throw new RuntimeException("get thanos sdk verison name failed!");
            }
            DexoptRecord.getInstance().saveThanosVersion(version, context, verisonName);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    public static boolean markEffect(int version, boolean withRestart, Context context) {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{version, new Byte(withRestart ? (byte) 1 : (byte) 0), context}, null, changeQuickRedirect, true, 119306);
        if (methodPatch.isSupported) {
            return (boolean) methodPatch.result;
        }
        // Example: with restart-effect version 7, markEffect(7, false) fails with 50004,
        // markEffect(8, false) clears it to -1 and returns true, and markEffect(9, true) stores 9.
        int oldVersion = DexoptRunner.getRestartEffectVersionCode(context);
        if (withRestart) {
            // mark current version to effect status
            HunterLogger.logInfo("HotUpdateInstaller_MARK_RESTART_EFFECT");
            // Skips the write when the version is already the restart-effect one.
            if (version != oldVersion) {
                DexoptRunner.setRestartEffectVersionCode(context, version);
            }
        } else {
            if (oldVersion == version) {
                HunterLogger.logError("modify not_effect failed. this version is restartEffect");
                errorCode = 50004;
                errorMessage = "modify not_effect failed. this version is restartEffect";
                return false;
            }
            // clear the effect version
            HunterLogger.logInfo("HotUpdateInstaller_MARK_NOT_EFFECT");
            DexoptRunner.setRestartEffectVersionCode(context, -1);
        }
        return true;
    }

    public static void saveInstallState(Context context, int currentState, int nextState) {
        if (PatchProxy.proxy(new Object[]{context, currentState, nextState}, null, changeQuickRedirect, true, 119308).isSupported) return;
        // Stored as "current_next", e.g. (3, 5) gives "3_5", the format getInstallState splits on
        // '_'.
        String state = currentState + "_" + nextState;
        DexoptRecord.getInstance().putString(context, "key_hot_update_install_state", state);
    }

}
