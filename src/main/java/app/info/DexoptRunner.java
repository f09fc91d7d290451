/*
 * Keeps hot-update bookkeeping in DexoptRecord: the current hot-update version code, the
 * restart-effect version code and the last saved system fingerprint, with static caches for the
 * version code and for the fingerprint comparison. isSystemOtaUpdated compares the fingerprint
 * from getSystemFingerprint, which a patch or a mockOTA.txt file can override, with the saved one,
 * and only saveSystemFingerprint replaces the saved value. compileDex wraps runDexopt, which runs
 * the package manager's secondary-dex compile command up to twice, counts itself in RUNNING so
 * that isRunning can see it, and reports the outcome. reportVersionCode sends the app and
 * hot-update version codes on a background executor.
 */
package app.info;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import hotupdate.report.ThanosReporter;
import hotupdate.report.VersionReportTask;
import ext.sdk.thanos.common.util.AppHelper;
import ext.sdk.thanos.common.util.DexoptRecord;
import app.apk.util.ExecutorHolder;
import ext.sdk.thanos.common.util.ApkLog;
import app.apk.util.StreamUtils;
import app.hotupdate.util.Logger2;
import app.util2.HunterLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DexoptRunner {
    /**
     * Holds the last hot-update version code seen in this process; only values above 0 are served
     * from it, so a 0 makes getHotUpdateVersionCode read the record again.
     */
    public static volatile int cachedVersionCode;
    /**
     * Null until isSystemOtaUpdated first gets past its empty check; after that it holds that
     * call's answer, true when the stored fingerprint differed, for the rest of the process.
     */
    public static Boolean cachedSameFingerprint;
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The compiles (compileDex) under way in this process. */
    private static final java.util.concurrent.atomic.AtomicInteger RUNNING = new java.util.concurrent.atomic.AtomicInteger();

    /** Whether a dex compile of this process is under way (ThanosV2 starts no task meanwhile). */
    public static boolean isRunning(Context context) {
        // The context is unused, and the count belongs to this process, so a compile running in
        // another process is not seen here.
        return RUNNING.get() > 0;
    }

    public static void saveSystemFingerprint(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119263).isSupported) {
            return;
        }
        // Stores whatever getSystemFingerprint returns, so a mocked fingerprint is saved exactly
        // as a real one would be.
        DexoptRecord.getInstance().putString(context, "key_system_finger_print", getSystemFingerprint(context));
    }

    public static void setHotUpdateVersionCode(Context context, int versionCode) {
        // Both the cache and the record change only when AppHelper.isMainProcess returns true; in
        // any other process the call does nothing.
        if (!PatchProxy.proxy(new Object[]{context, Integer.valueOf(versionCode)}, null, changeQuickRedirect, true, 119259).isSupported && AppHelper.isMainProcess(context)) {
            cachedVersionCode = versionCode;
            DexoptRecord.getInstance().putInt(context, "key_hot_update_version_code", versionCode);
        }
    }

    public static boolean isSystemOtaUpdated(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119261);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String currentFingerprint = getSystemFingerprint(context);
        // An empty current fingerprint answers false before the cache is consulted, and nothing is
        // cached.
        if (TextUtils.isEmpty(currentFingerprint)) {
            HunterLogger.logInfo("fingerprint empty");
            return false;
        }
        Boolean bool = cachedSameFingerprint;
        if (bool != null) {
            return bool;
        }
        String fingerPrint = DexoptRecord.getInstance().getString(context, "key_system_finger_print", null);
        // On the first run there is no stored fingerprint, so the current one is saved and counted
        // as no update.
        if (TextUtils.isEmpty(fingerPrint)) {
            saveSystemFingerprint(context);
            cachedSameFingerprint = Boolean.FALSE;
            return false;
        }
        // Example: stored A and current B gives true, and that answer is cached; nothing here
        // stores B, so the record keeps A until saveSystemFingerprint is called.
        boolean result = !TextUtils.equals(currentFingerprint, fingerPrint);
        cachedSameFingerprint = Boolean.valueOf(result);
        if (!result) {
            HunterLogger.logInfo("same fingerprint:" + currentFingerprint);
            return false;
        }
        HunterLogger.logInfo("system OTA,fingerprint not equal:" + fingerPrint + "," + currentFingerprint);
        return true;
    }

    public static int getHotUpdateVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119267);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int cached = cachedVersionCode;
        // A cached 0 or negative value is not trusted, so the record is read on each call until a
        // positive code is stored.
        if (cached > 0) {
            return cached;
        }
        // Defaults to 0 when nothing has been recorded.
        cachedVersionCode = DexoptRecord.getInstance().getInt(context, "key_hot_update_version_code", 0);
        return cachedVersionCode;
    }

    // asks the package manager to compile secondary dex files, trying twice while it reports errors
    public static int runDexopt(Context context, boolean isForce, StringBuilder stdout, StringBuilder failReason) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Byte.valueOf(isForce ? (byte) 1 : (byte) 0), stdout, failReason}, null, changeQuickRedirect, true, 119268);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns -1 below API level 27 without running anything.
        if (Build.VERSION.SDK_INT < 27) {
            return -1;
        }
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            if (!PatchProxy.proxy(new Object[]{"tryToDexopt but packageName is empty"}, null, Logger2.changeQuickRedirect, true, 119103).isSupported) {
                ApkLog.error("hotUpdate", "tryToDexopt but packageName is empty");
            }
            // Returns -2 for an empty package name; the error log line can itself be replaced by a
            // patch.
            return -2;
        }
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add("cmd");
        cmd.add("package");
        // Builds "cmd package compile -r bg-dexopt [-f] --secondary-dex <package>", which compiles
        // the package's secondary dex files with the bg-dexopt reason and forces recompilation
        // when isForce is set.
        cmd.add("compile");
        cmd.add("-r");
        cmd.add("bg-dexopt");
        if (isForce) {
            cmd.add("-f");
        }
        cmd.add("--secondary-dex");
        cmd.add(packageName);
        // Makes at most two attempts; an attempt counts as failed when anything was written to its
        // error text, whatever its exit status.
        for (int i = 0; i < 2; i++) {
            StringBuilder errMessage = new StringBuilder();
            // A patch of the StreamUtils run method may supply the exit status and error text
            // instead of a real process being started.
            PatchProxyResult runResult = PatchProxy.proxy(new Object[]{cmd, null, null, stdout, errMessage}, null, StreamUtils.changeQuickRedirect, true, 118198);
            int result;
            if (runResult.isSupported) {
                result = (Integer) runResult.result;
            } else {
                ProcessBuilder processBuilder = new ProcessBuilder(cmd);
                try {
                    Process process = processBuilder.start();
                    InputStream inputStream = process.getInputStream();
                    InputStream errorStream = process.getErrorStream();
                    StringBuilder output = new StringBuilder();
                    // The text collected in the builder is preferred, and the returned string is
                    // used only when the builder stays empty; stderr below is handled the same
                    // way.
                    String outputText = StreamUtils.readStreamToString(inputStream, output);
                    if (output.length() > 0) {
                        stdout.append(output);
                    } else {
                        stdout.append(outputText);
                    }
                    StringBuilder error = new StringBuilder();
                    String errorText = StreamUtils.readStreamToString(errorStream, error);
                    if (error.length() > 0) {
                        errMessage.append(error);
                    } else {
                        errMessage.append(errorText);
                    }
                    result = process.waitFor();
                } catch (Throwable th) {
                    th.printStackTrace();
                    // An exception becomes error text, which marks this attempt as failed and
                    // sends the loop round again.
                    errMessage.append(th);
                    result = -1;
                }
            }
            if (errMessage.length() > 0) {
                ApkLog.warn((i + 1) + " times compile failed: " + failReason);
                // A space separates the output and the failure text of one attempt from the next.
                stdout.append(" ");
                failReason.append(errMessage).append(" ");
            } else {
                ApkLog.info("tryToDexopt success, result: " + result + ", output: " + stdout);
                // Success returns the exit status as it is, which can be non-zero if the command
                // wrote nothing to stderr.
                return result;
            }
        }
        // Returns -3 when both attempts wrote error text; failReason then holds both messages.
        return -3;
    }

    public static int compileDex(Context context, boolean isForce) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Byte.valueOf(isForce ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 119265);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        long start = System.currentTimeMillis();
        StringBuilder stdout = new StringBuilder();
        StringBuilder failReason = new StringBuilder();
        // Stays -1 when runDexopt throws, and in that case the exception text goes into
        // failReason.
        int result = -1;
        // The counter rises before the run and falls in finally, so isRunning is true only while
        // runDexopt is in progress, even when it throws.
        RUNNING.incrementAndGet();
        try {
            result = runDexopt(context, isForce, stdout, failReason);
        } catch (Throwable th) {
            th.printStackTrace();
            failReason.append(th);
        } finally {
            RUNNING.decrementAndGet();
        }
        // Reported on every path, with the elapsed wall-clock milliseconds and both collected
        // texts.
        ThanosReporter.reportDexImageOperation(result, System.currentTimeMillis() - start, isForce, "command_compile", stdout.toString(), failReason.toString());
        return result;
    }

    public static String getSystemFingerprint(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119258);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String value = null;
        // A patch of TeamFingerTest may supply a mock fingerprint, and in that case the mock file
        // is not read.
        PatchProxyResult mockResult = PatchProxy.proxy(new Object[]{context}, null, TeamFingerTest.changeQuickRedirect, true, 119345);
        if (mockResult.isSupported) {
            value = (String) mockResult.result;
        } else {
            // a first line in mockOTA.txt overrides the system fingerprint
            File file = new File(context.getFilesDir(), "mockOTA.txt");
            if (file.exists()) {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    String line = reader.readLine();
                    // An empty file or an empty first line leaves value null, so the real
                    // fingerprint is used.
                    if (!TextUtils.isEmpty(line)) {
                        value = line;
                    }
                } catch (Exception e) {
                    // an unreadable mock file means no override
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(value)) {
            // Falls back to Build.FINGERPRINT whenever neither the patch nor the file gave a
            // non-empty value, including when a patch returned null.
            return Build.FINGERPRINT;
        }
        return value;
    }

    public static int getRestartEffectVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 119260);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns -1 when no value has been recorded; unlike setHotUpdateVersionCode, the setter
        // below writes from any process.
        return DexoptRecord.getInstance().getInt(context, "key_restart_effect_version_code", -1);
    }

    public static void setRestartEffectVersionCode(Context context, int versionCode) {
        if (!PatchProxy.proxy(new Object[]{context, Integer.valueOf(versionCode)}, null, changeQuickRedirect, true, 119266).isSupported) {
            DexoptRecord.getInstance().putInt(context, "key_restart_effect_version_code", versionCode);
        }
    }

    public static void reportVersionCode(Context context, String reason) {
        if (!PatchProxy.proxy(new Object[]{context, reason}, null, changeQuickRedirect, true, 119262).isSupported) {
            int versionCode = -1;
            int hotUpdateVersionCode = -1;
            try {
                // If the package lookup throws, both codes stay -1; if only
                // getHotUpdateVersionCode throws, the app version code is kept.
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                hotUpdateVersionCode = getHotUpdateVersionCode(context);
            } catch (Throwable th) {
                ApkLog.error("getVersionCode failed!", th);
            }
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(versionCode), Integer.valueOf(hotUpdateVersionCode), reason}, null, ThanosReporter.changeQuickRedirect, true, 118161).isSupported) {
                // Runs on the shared executor, so this method returns before the report is sent; a
                // ThanosReporter patch may handle it instead.
                ExecutorHolder.getExecutor().execute(new VersionReportTask(versionCode, hotUpdateVersionCode, reason));
            }
        }
    }
}
