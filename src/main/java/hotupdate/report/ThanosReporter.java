/*
 * Builds JSON payloads that describe the device, the app's version and hot-update state and the
 * sizes of compiled dex files, and sends them as named events through MonitorHolder's monitor.
 * Most public report methods hand the work to ExecutorHolder's executor and return at once, and
 * the worker assembles up to three sections: base info from buildBaseInfo, a metric section that
 * is usually buildDexInfo plus timings, and an extra section with messages. After sending, each
 * report adds a result listener that logs the outcome. Most methods first pass their arguments to
 * PatchProxy with changeQuickRedirect and, when the result isSupported, skip their own body and
 * return the result it carries.
 */
package hotupdate.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.thanos.BaseEnv;
import com.bytedance.thanos.BuildConfig;
import com.bytedance.thanos.hunter.bean.GlobalEnv;
import com.bytedance.thanos.v2.ThanosV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.task.callback2.MonitorSettings;
import app.process.AppEnv;
import ext.sdk.thanos.common.util.ApkLog;
import sdk.app.upgrade.process.util.ApkUpdateUtils;
import ext.sdk.thanos.common.util.AppHelper;
import app.sdk.thanos.hotupdate.util.DebugLogger;
import ext.sdk.thanos.common.util.ExecutorHolder;
import app.dexopt.ThanosDexoptUtils;
import app.reflect2.FieldReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ThanosReporter {
    /**
     * Static hook read by every PatchProxy call in this class; the anonymous Runnables and
     * listeners each declare their own field of the same name, so each can be redirected on its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile DexSizeInfo dexInfoCache;

    /**
     * Immutable holder for art, dex, odex and vdex sizes plus seven reserved long values.
     */
    public static final class DexSizeInfo {
        public final long artSize;
        public final long dexSize;
        public final long odexSize;
        public final long reservedE;
        public final long reservedF;
        public final long reservedG;
        public final long reservedH;
        public final long reservedI;
        public final long reservedJ;
        public final long reservedK;
        public final long vdexSize;

        /**
         * The arguments are positional: vdexSize is the fourth argument even though its field is
         * declared last, so check the order when adding a call.
         */
        public DexSizeInfo(long artSize, long dexSize, long odexSize, long vdexSize, long reservedE, long reservedF, long reservedG, long reservedH, long reservedI, long reservedJ, long reservedK, DexSizeInfoAccess access) {
            this.artSize = artSize;
            this.dexSize = dexSize;
            this.odexSize = odexSize;
            this.vdexSize = vdexSize;
            this.reservedE = reservedE;
            this.reservedF = reservedF;
            this.reservedG = reservedG;
            this.reservedH = reservedH;
            this.reservedI = reservedI;
            this.reservedJ = reservedJ;
            this.reservedK = reservedK;
        }
    }

    /**
     * Wrapper around buildBaseInfo used by reportUpdatePatchFinish and the task classes; the
     * reportDo methods call buildBaseInfo directly, so a redirect here reaches only the wrapper's
     * callers.
     */
    public static JSONObject getBaseInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118171);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return buildBaseInfo();
    }

    /**
     * Wrapper around buildDexInfo with the same split: the task classes and
     * reportUpdatePatchFinish use it, while the reportDo methods call buildDexInfo directly.
     */
    public static JSONObject getDexInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118177);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        return buildDexInfo();
    }

    /**
     * Returns a new JSONObject on every call, so callers can add their own keys without changing
     * any other report's payload.
     */
    public static JSONObject buildBaseInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118185);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject baseInfo = new JSONObject();
        Context context = AppEnv.context;
        // Chooses both the hot_update_state label and whether product_load_state is added further
        // down.
        boolean isHotUpdate = ApkUpdateUtils.isHotUpdate();
        String osApi = LiveUtils.newBuilder("OSAPI").append(Build.VERSION.SDK_INT).toString();
        String hotUpdateState = isHotUpdate ? "hotUpdate" : "old";
        String currentProcessName = AppHelper.getProcessName();
        GlobalEnv instance = GlobalEnv.getInstance();
        // 2 == ApplicationInfo.FLAG_DEBUGGABLE
        boolean debuggable = (context.getApplicationInfo().flags & 2) == 2;
        // The values -1 and "empty" are what gets reported when GlobalEnv has no instance.
        int curVersionCode = -1;
        int baseVersionCode = -1;
        int curUpdateVersionCode = -1;
        int baseUpdateVersionCode = -1;
        String curApkIdentity = "empty";
        String baseApkIdentity = "empty";
        if (instance != null) {
            curVersionCode = instance.curVersionCode;
            baseVersionCode = instance.baseVersionCode;
            curUpdateVersionCode = instance.curUpdateVersionCode;
            baseUpdateVersionCode = instance.baseUpdateVersionCode;
            curApkIdentity = instance.curApkIdentity;
            baseApkIdentity = instance.baseApkIdentity;
        }
        // Resolved before the JSON is filled, so a reflection failure only yields "unknown" and
        // cannot interrupt the chain below.
        String baseVersionInfo = getBaseVersionInfo();
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        try {
            // putOpt skips null values, so a null process name or apk identity simply leaves out
            // its key. Everything sits in one chain, so if any put throws, the keys after it are
            // missing.
            baseInfo.putOpt("process_name", currentProcessName).putOpt("os_api", osApi).putOpt("hot_update_state", hotUpdateState).putOpt("apk_identity", curApkIdentity).putOpt("base_apk_identity", baseApkIdentity).putOpt("version_code", Integer.valueOf(curVersionCode)).putOpt("base_version_code", Integer.valueOf(baseVersionCode)).putOpt("update_version_code", Integer.valueOf(curUpdateVersionCode)).putOpt("base_update_version_code", Integer.valueOf(baseUpdateVersionCode)).putOpt("thanos_sdk_version", "2.0.0-aweme.17-local").putOpt("base_thanos_sdk_version", baseVersionInfo).putOpt("rom_fingureprint", fingerprint).putOpt("model", model).putOpt("brand", brand).putOpt("manufacturer", manufacturer).putOpt("debuggable", Boolean.valueOf(debuggable));
            // The global config is fetched again for each read; aid and did are added only when a
            // config exists.
            if (ThanosV2.getGlobalThanosConfig() != null) {
                baseInfo.putOpt("host_aid_str", ThanosV2.getGlobalThanosConfig().aid).putOpt("host_did_str", ThanosV2.getGlobalThanosConfig().did);
            }
            if (isHotUpdate) {
                // Only hot-update runs report the loaded oat status; base-APK runs never carry
                // this key.
                baseInfo.putOpt("product_load_state", ThanosDexoptUtils.getLoadedOatStatus());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any keys put before the failure are kept, and the exception object itself is added
            // under "json_error".
            try {
                baseInfo.putOpt("json_error", e);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
        return baseInfo;
    }

    /**
     * When not running a hot update, the base APK is the running APK, so this returns the same
     * hard-coded version as thanos_sdk_version.
     */
    private static String getBaseVersionInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118168);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!ApkUpdateUtils.isHotUpdate()) {
            return "2.0.0-aweme.17-local";
        }
        String version = "unknown";
        // Loading BuildConfig by name through the base class loader finds the base APK's copy of
        // the class rather than the running one; any failure leaves "unknown".
        try {
            // SDK version the base APK was built with
            version = (String) FieldReader.readStaticField(BaseEnv.BASE_CLASSLOADER.loadClass(BuildConfig.class.getName()), "VERSION_NAME");
        } catch (Throwable ignored) {
        }
        return version;
    }

    /**
     * Returns an empty object outside a hot update. Otherwise the keys depend on the API level: on
     * API 23 only dex_size is added, on API 25 art_size and dex_size, and on API 28 art_size,
     * odex_size and vdex_size.
     */
    public static JSONObject buildDexInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118170);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject dexInfo = new JSONObject();
        if (!ApkUpdateUtils.isHotUpdate()) {
            return dexInfo;
        }
        try {
            ThanosDexoptUtils.OatFileSizes oatFileSizes = ThanosDexoptUtils.getOatFileSizes();
            // With null sizes or an exception, whatever keys were already added are returned,
            // which may be none.
            if (oatFileSizes != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    dexInfo.putOpt("art_size", Long.valueOf(oatFileSizes.artSize));
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    dexInfo.putOpt("odex_size", Long.valueOf(oatFileSizes.odexSize));
                    dexInfo.putOpt("vdex_size", Long.valueOf(oatFileSizes.vdexSize));
                } else {
                    dexInfo.putOpt("dex_size", Long.valueOf(oatFileSizes.dexSize));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dexInfo;
    }

    /**
     * Returns at once; the arguments are captured as finals and the report is built and sent on
     * the executor's thread.
     */
    public static void reportDexImageOperation(final int operationResult, final long duration, final boolean forceCompile, final String operation, final String normalOutput, final String errorOutput) {
        // The boolean goes to PatchProxy boxed as a Byte of 1 or 0, the same encoding used in
        // every boolean check in this class.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(operationResult), Long.valueOf(duration), Byte.valueOf(forceCompile ? (byte) 1 : 0), operation, normalOutput, errorOutput}, null, changeQuickRedirect, true, 118174).isSupported) {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118156).isSupported) {
                        ThanosReporter.reportDoReportDexImageOperation(operationResult, duration, forceCompile, operation, normalOutput, errorOutput);
                    }
                }
            });
        }
    }

    /**
     * Both outputs are replaced with "" when null so that normal_output and error_output are
     * always present, since putOpt would drop a null.
     */
    private static void reportDoReportDexImageOperation(int operationResult, long duration, boolean forceCompile, String operation, String normalOutput, String errorOutput) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(operationResult), Long.valueOf(duration), Byte.valueOf(forceCompile ? (byte) 1 : 0), operation, normalOutput, errorOutput}, null, changeQuickRedirect, true, 118180).isSupported) {
            if (normalOutput == null) {
                normalOutput = "";
            }
            if (errorOutput == null) {
                errorOutput = "";
            }
            JSONObject dexInfo = buildDexInfo();
            // Only positive durations are added; 0 and negative values leave out
            // operation_duration.
            if (duration > 0) {
                try {
                    dexInfo.putOpt("operation_duration", Long.valueOf(duration));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            JSONObject baseInfo = buildBaseInfo();
            try {
                baseInfo.putOpt("operation_result", Integer.valueOf(operationResult)).putOpt("operation", operation);
                // is_force_compile is added only for the "command_compile" operation;
                // TextUtils.equals returns false for a null operation, so no flag is added then.
                if (TextUtils.equals("command_compile", operation)) {
                    baseInfo.putOpt("is_force_compile", Boolean.valueOf(forceCompile));
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            JSONObject output = new JSONObject();
            try {
                output.putOpt("normal_output", normalOutput).putOpt("error_output", errorOutput);
            } catch (Throwable e3) {
                e3.printStackTrace();
            }
            ApkLog.info("reporter", "deximage_operation: " + baseInfo + dexInfo + output);
            // Always sent with code 0, so success or failure is carried only in operation_result.
            MonitorHolder.getMonitor().report("deximage_operation", 0, baseInfo, dexInfo, output);
            // A new callback object is added after every report.
            MonitorHolder.getMonitor().addListener(new DeximageOperationCallback());
        }
    }

    /**
     * Returns at once; the load-finish report is built on the executor's thread, and eventCode
     * becomes the report's code.
     */
    public static void reportHotUpdateLoadFinish(final int packageVersion, final int basePackageVersion, final int eventCode, final long loadDuration, final String processName, final int errorCode, final String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(packageVersion), Integer.valueOf(basePackageVersion), Integer.valueOf(eventCode), Long.valueOf(loadDuration), processName, Integer.valueOf(errorCode), errorMsg}, null, changeQuickRedirect, true, 118182).isSupported) {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118148).isSupported) {
                        ThanosReporter.reportDoHotUpdateLoadFinish(packageVersion, basePackageVersion, eventCode, loadDuration, processName, errorCode, errorMsg);
                    }
                }
            });
        }
    }

    private static void reportDoHotUpdateLoadFinish(int packageVersion, int basePackageVersion, int eventCode, long loadDuration, String processName, int errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(packageVersion), Integer.valueOf(basePackageVersion), Integer.valueOf(eventCode), Long.valueOf(loadDuration), processName, Integer.valueOf(errorCode), errorMsg}, null, changeQuickRedirect, true, 118178).isSupported) {
            JSONObject dexInfo = buildDexInfo();
            // Unlike the dex-image report, a duration of 0 is kept here; only negative values are
            // left out.
            if (loadDuration >= 0) {
                try {
                    dexInfo.putOpt("load_duration", Long.valueOf(loadDuration));
                } catch (JSONException e) {
                    ApkLog.error("reporter", "reportHotUpdateLoadFinishEvent error", e);
                }
            }
            JSONObject baseInfo = buildBaseInfo();
            try {
                // This process_name replaces the one buildBaseInfo wrote for the current process;
                // if the argument is null, putOpt skips it and the current process's name stays.
                baseInfo.putOpt("package_version", Integer.valueOf(packageVersion)).putOpt("base_package_version", Integer.valueOf(basePackageVersion)).putOpt("process_name", processName).putOpt("error_code", Integer.valueOf(errorCode));
            } catch (JSONException e2) {
                ApkLog.error("reporter", "reportHotUpdateLoadFinishEvent error", e2);
            }
            JSONObject errorInfo = new JSONObject();
            try {
                errorInfo.putOpt("error_msg", errorMsg);
            } catch (JSONException e3) {
                ApkLog.error("reporter", "reportHotUpdateLoadFinishEvent error", e3);
            }
            // The process name is appended again after the JSON sections, so it appears in the log
            // even when the JSON puts failed.
            ApkLog.info("reporter", LiveUtils.newBuilder("hot_update_load_finish: ").append(baseInfo.toString()).append(dexInfo.toString()).append(errorInfo.toString()).append(" processName:").append(processName).toString());
            MonitorHolder.getMonitor().report("hot_update_load_finish", eventCode, baseInfo, dexInfo, errorInfo);
            MonitorHolder.getMonitor().addListener(new HotUpdateLoadFinishCallback());
        }
    }

    /**
     * Runs synchronously on the caller's thread and sends no base or dex info, only the restart
     * state and message.
     */
    public static void reportRestartApp(String restartState, String message) {
        if (!PatchProxy.proxy(new Object[]{restartState, message}, null, changeQuickRedirect, true, 118169).isSupported) {
            String channel = "unknown";
            // A missing global config makes this throw, which is caught and leaves "unknown"; a
            // config whose channel is null still gives the key "null_restart_state" through string
            // concatenation.
            try {
                channel = ThanosV2.getGlobalThanosConfig().channel;
            } catch (Throwable ignored) {
            }
            JSONObject stateInfo = new JSONObject();
            try {
                // The key carries the channel, so channel "beta" with state "ok" produces
                // {"beta_restart_state":"ok"}.
                stateInfo.putOpt(channel + "_restart_state", restartState);
            } catch (JSONException e) {
                ApkLog.error("reporter", "reportRestartApp error", e);
            }
            JSONObject messageInfo = new JSONObject();
            try {
                messageInfo.putOpt("message", message);
            } catch (JSONException e2) {
                ApkLog.error("reporter", "reportRestartApp error", e2);
            }
            ApkLog.info("reporter", LiveUtils.newBuilder("restart_app: ").append(stateInfo.toString()).append(messageInfo.toString()).toString());
            // The metric section is null because this event carries no timings or sizes.
            MonitorHolder.getMonitor().report("restart_app", 0, stateInfo, null, messageInfo);
            MonitorHolder.getMonitor().addListener(new MonitorSettings.ResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean success) {
                    if (!PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118139).isSupported) {
                        DebugLogger.debug("reporter", "reportRestartApp result : " + success);
                    }
                }
            });
        }
    }

    /**
     * Returns at once; the stack-trace report is built on the executor's thread.
     */
    public static void reportStackTrace(final String reason, final String stackTrace, final String extraMessage) {
        if (!PatchProxy.proxy(new Object[]{reason, stackTrace, extraMessage}, null, changeQuickRedirect, true, 118175).isSupported) {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118154).isSupported) {
                        ThanosReporter.reportDoReportStackTrace(reason, stackTrace, extraMessage);
                    }
                }
            });
        }
    }

    private static void reportDoReportStackTrace(String reason, String stackTrace, String extraMessage) {
        if (!PatchProxy.proxy(new Object[]{reason, stackTrace, extraMessage}, null, changeQuickRedirect, true, 118183).isSupported) {
            JSONObject dexInfo = buildDexInfo();
            JSONObject baseInfo = buildBaseInfo();
            try {
                // reason is put into the base section, next to the device and version fields.
                baseInfo.putOpt("reason", reason);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            JSONObject traceInfo = new JSONObject();
            try {
                // A null stackTrace leaves out the key; extraMessage is added only when it is
                // given.
                traceInfo.putOpt("stackTrace", stackTrace);
                if (extraMessage != null) {
                    traceInfo.putOpt("extraMessage", extraMessage);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            ApkLog.info("reporter", "stack_trace: " + baseInfo + dexInfo + traceInfo);
            // Always code 0; the event is told apart only by its name and the reason.
            MonitorHolder.getMonitor().report("stack_trace", 0, baseInfo, dexInfo, traceInfo);
            MonitorHolder.getMonitor().addListener(new StackTraceCallback());
        }
    }

    /**
     * Returns at once; unlike the other reports, the payload is built inside the Runnable and uses
     * getDexInfo and getBaseInfo, so redirects of those wrappers apply here.
     */
    public static void reportUpdatePatchFinish(final int packageVersion, final int packageType, final int targetPackageVersion, final int eventCode, final int downloadType, final long totalDuration, final long patchDuration, final long checkDuration, final float saveSize, final float patchSize, final float oldPackageSize, final float targetPackageSize, final int errorCode, final String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(packageVersion), Integer.valueOf(packageType), Integer.valueOf(targetPackageVersion), Integer.valueOf(eventCode), Integer.valueOf(downloadType), Long.valueOf(totalDuration), Long.valueOf(patchDuration), Long.valueOf(checkDuration), Float.valueOf(saveSize), Float.valueOf(patchSize), Float.valueOf(oldPackageSize), Float.valueOf(targetPackageSize), Integer.valueOf(errorCode), errorMsg}, null, changeQuickRedirect, true, 118166).isSupported) {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118145).isSupported) {
                        JSONObject dexInfo = ThanosReporter.getDexInfo();
                        try {
                            // A negative value means the figure is left out and zero is kept; for
                            // example totalDuration -1 omits patch_total_duration. A NaN size
                            // fails every >= test and is also left out.
                            if (totalDuration >= 0) {
                                dexInfo.putOpt("patch_total_duration", Long.valueOf(totalDuration));
                            }
                            if (patchDuration >= 0) {
                                dexInfo.putOpt("patch_patch_duration", Long.valueOf(patchDuration));
                            }
                            if (checkDuration >= 0) {
                                dexInfo.putOpt("patch_check_duration", Long.valueOf(checkDuration));
                            }
                            if (saveSize >= 0.0f) {
                                dexInfo.putOpt("save_size", Float.valueOf(saveSize));
                            }
                            if (patchSize >= 0.0f) {
                                dexInfo.putOpt("patch_size", Float.valueOf(patchSize));
                            }
                            if (oldPackageSize >= 0.0f) {
                                dexInfo.putOpt("old_package_size", Float.valueOf(oldPackageSize));
                            }
                            if (targetPackageSize >= 0.0f) {
                                dexInfo.putOpt("target_package_size", Float.valueOf(targetPackageSize));
                            }
                        } catch (Throwable e) {
                            ApkLog.error("reporter", "reportUpdatePatchFinishEvent error", e);
                        }
                        JSONObject baseInfo = ThanosReporter.getBaseInfo();
                        try {
                            baseInfo.putOpt("package_version", Integer.valueOf(packageVersion)).putOpt("target_package_version", Integer.valueOf(targetPackageVersion)).putOpt("downloadType", Integer.valueOf(downloadType)).putOpt("package_type", Integer.valueOf(packageType)).putOpt("error_code", Integer.valueOf(errorCode));
                        } catch (Throwable e2) {
                            ApkLog.error("reporter", "reportUpdatePatchFinishEvent error", e2);
                        }
                        JSONObject errorInfo = new JSONObject();
                        try {
                            errorInfo.putOpt("error_msg", errorMsg);
                        } catch (Throwable e3) {
                            ApkLog.error("reporter", "reportUpdatePatchFinishEvent error", e3);
                        }
                        ApkLog.info("reporter", LiveUtils.newBuilder("update_patch_finish: ").append(baseInfo.toString()).append(dexInfo.toString()).append(errorInfo.toString()).toString());
                        // eventCode is sent as the report code, and error_code sits in the base
                        // section.
                        MonitorHolder.getMonitor().report("update_patch_finish", eventCode, baseInfo, dexInfo, errorInfo);
                        MonitorHolder.getMonitor().addListener(new MonitorSettings.ResultListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(boolean success) {
                                // Same check as the other listeners, written as an early return.
                                if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 118144).isSupported) {
                                    return;
                                }
                                DebugLogger.debug("reporter", "reportUpdatePatchFinishEvent result : " + success);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The result of an upgrade query (hot update check): reported off the calling thread as
     * "update_check_finish" with the versions, the request and result states and the error.
     */
    public static void reportUpdateFinished(final int curVersionCode, final String newVersionCode, final int requestSuccess, final int resultStatus, final String hunterType, final String packageMode, final int errorCode, final String errMsg) {
        // Unlike the other report methods there is no PatchProxy check, and the metric section
        // holds request_success and result_status instead of dex sizes.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject baseInfo = buildBaseInfo();
                JSONObject metric = new JSONObject();
                JSONObject errorInfo = new JSONObject();
                // All three sections share one try, so a failure in the base chain leaves the
                // metric and error sections empty.
                try {
                    baseInfo.putOpt("cur_version_code", Integer.valueOf(curVersionCode)).putOpt("new_version_code", newVersionCode)
                            .putOpt("hunter_type", hunterType).putOpt("package_mode", packageMode).putOpt("error_code", Integer.valueOf(errorCode));
                    metric.putOpt("request_success", Integer.valueOf(requestSuccess)).putOpt("result_status", Integer.valueOf(resultStatus));
                    errorInfo.putOpt("error_msg", errMsg);
                } catch (JSONException e) {
                    ApkLog.error("reporter", "reportUpdateFinished error", e);
                }
                ApkLog.info("reporter", "update_check_finish: " + baseInfo + metric + errorInfo);
                // resultStatus serves as the report code and is also stored in the metric section.
                MonitorHolder.getMonitor().report("update_check_finish", resultStatus, baseInfo, metric, errorInfo);
            }
        });
    }

    /**
     * Package-private and synchronous; HotUpdateProtectedTask.run calls it from whatever thread
     * runs that task.
     */
    static void reportHotUpdateProtected(int curVersion, int newVersion, String reason) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(curVersion), Integer.valueOf(newVersion), reason}, null, changeQuickRedirect, true, 118165).isSupported) {
            JSONObject baseInfo = buildBaseInfo();
            try {
                // Versions 120 and 125 are written as "120 -> 125", and a null reason leaves out
                // that key.
                baseInfo.putOpt("cur_ver_new_ver", curVersion + " -> " + newVersion);
                baseInfo.putOpt("reason", reason);
            } catch (Throwable e) {
                ApkLog.error("reporter", "reportHotUpdateProtected error", e);
            }
            ApkLog.info("reporter", LiveUtils.newBuilder("hotupdate_protected: ").append(baseInfo.toString()).toString());
            // Sends only the base section, with code 0 and null metric and extra sections.
            MonitorHolder.getMonitor().report("hotupdate_protected", 0, baseInfo, null, null);
            MonitorHolder.getMonitor().addListener(new HotUpdateProtectedListener());
        }
    }
}
