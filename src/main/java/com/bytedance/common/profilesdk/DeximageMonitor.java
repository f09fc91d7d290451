/*
 * Reports the outcome of dex image work (compose, profile commit, compile and JIT registration) as
 * events to an SDK monitor that is registered under the fixed AID. Every public entry point hands
 * its work to monitorService, which has a single thread, so tasks run one at a time and in the
 * order they were submitted. As a result, init's setup task finishes before any report that is
 * queued after it. init builds a header JSON from HostInfo, registers the config and report URLs
 * under AID, then initializes the monitor and sets sIsInit. Each report task fetches the monitor
 * through getSdkMonitor and skips reporting when that returns null.
 */
package com.bytedance.common.profilesdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.bytedance.common.profilesdk.deximage.Deximage;
import com.bytedance.common.profilesdk.util.Logger;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.task.callback2.MonitorSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

public class DeximageMonitor {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when the proxy result is not
     * supported, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed pool of size one gives exactly one worker thread, so report tasks never run
     * concurrently and keep their submission order.
     */
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    public static ExecutorService monitorService = Executors.newFixedThreadPool(1, new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Thread newThread(Runnable r) {
            // If a patch supplies the thread, it is returned as is and the name below is not
            // applied.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 97795);
            if (patchProxyResult.isSupported) {
                return (Thread) patchProxyResult.result;
            }
            Thread result = new Thread(r);
            result.setName(JATO_MONITOR_SERVICE);
            return result;
        }
    });
    /**
     * Set only by init's task after initMonitor returns without throwing, and read and written
     * only on the monitor thread. After a success, later init tasks return early; after a failure
     * it stays false, so a later init call tries again.
     */
    public static boolean sIsInit = false;
    /**
     * Key under which the URLs are registered and the monitor instance is looked up; init and
     * getSdkMonitor must use the same value.
     */
    public static final String AID = "12468";
    public static final String JATO_MONITOR_SERVICE = "deximage_monitor";
    public static final String EVENT_DEXIMAGE_BASE = "deximage_base";
    public static final String EVENT_PROFILE_COMMIT = "profile_commit";
    public static final String EVENT_DEXIMAGE_COMPOSE = "deximage_compose";

    /**
     * Returns the same executor on every call, the one all report methods submit to.
     */
    public static synchronized ExecutorService getMonitorService() {
        return monitorService;
    }

    /**
     * Looks the monitor up by AID on every call rather than caching it, and the report methods
     * treat a null result as nothing to report to.
     */
    public static synchronized MonitorSettings getSdkMonitor() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97799);
        if (patchProxyResult.isSupported) {
            return (MonitorSettings) patchProxyResult.result;
        }
        return SDKMonitorUtils.getInstance(AID);
    }

    /**
     * Returns right after submitting the task; synchronized covers only the submission, while the
     * actual setup runs later on the monitor thread.
     */
    public static synchronized void init(final Context context, final HostInfo hostInfo) {
        if (PatchProxy.proxy(new Object[]{context, hostInfo}, null, changeQuickRedirect, true, 97804).isSupported) {
            return;
        }
        monitorService.execute(new Runnable() {
            @Override
            public void run() {
                // A null context skips setup without setting sIsInit, so a later call with a valid
                // context can still initialize.
                if (PatchProxy.proxy(new Object[]{context, hostInfo}, null, changeQuickRedirect, true, 97798).isSupported || sIsInit || context == null) {
                    return;
                }
                try {
                    String string = hostInfo.getDeviceId();
                    String version = hostInfo.getSdkVersion();
                    String appId = hostInfo.getAppId();
                    String updateVersionCode = hostInfo.getUpdateVersionCode();
                    String versionCode = hostInfo.getVersionCode();
                    String packageName = hostInfo.getPackageName();
                    // Header sent with the monitor init, with one key per HostInfo value read just
                    // above.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("device_id", string);
                    jsonObject.put("sdk_version", version);
                    jsonObject.put("host_aid", appId);
                    jsonObject.put("update_version_code", updateVersionCode);
                    jsonObject.put("app_version", versionCode);
                    jsonObject.put("package_name", packageName);
                    // Config and report URLs are single-element lists registered under AID, and
                    // both are set before initMonitor is called.
                    List<String> list = new ArrayList<>();
                    list.add(hostInfo.getConfigUrl());
                    SDKMonitorUtils.setConfigUrls(AID, list);
                    List<String> reportUrls = new ArrayList<>();
                    reportUrls.add(hostInfo.getCollectUrl());
                    SDKMonitorUtils.setReportUrls(AID, reportUrls);
                    // If the context is already an Application it is used directly; otherwise its
                    // application context is passed, so an Activity given to init is not the
                    // context handed to the monitor.
                    Context applicationContext = context instanceof Application ?
                            context : context.getApplicationContext();
                    SDKMonitorUtils.initMonitor(applicationContext, AID, jsonObject, new MonitorSettings.CommonParamsProvider() {
                        @Override
                        public Map<String, String> getCommonParams() {
                            return null;
                        }

                        @Override
                        public String getSessionId() {
                            return null;
                        }
                    });
                    // Reached only when nothing above threw.
                    sIsInit = true;
                } catch (Throwable th) {
                    Logger.e("sdk monitor init error", th);
                } finally {
                    Logger.d("sdk monitor init success");
                }
            }
        });
    }

    /**
     * Queues one compose report whose category holds the result code and Deximage.composeMessage
     * for it, and whose metric holds the duration. For example, monitorCompose(120, 0) reports
     * deximage_compose with result 0, that code's message, and duration 120.
     */
    public static void monitorCompose(final long duration, final int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), new Integer(resultCode)}, null, changeQuickRedirect, true, 97801).isSupported) {
            return;
        }
        monitorService.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{new Integer(resultCode), new Long(duration)}, null, changeQuickRedirect, true, 97796).isSupported) {
                    return;
                }
                try {
                    JSONObject statusCategory = new JSONObject();
                    statusCategory.put("result", resultCode);
                    statusCategory.put("message", Deximage.composeMessage(resultCode));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("duration", duration);
                    // The monitor is fetched when the task runs, not when it is queued, so a
                    // report queued after init sees the state that init's task left.
                    MonitorSettings sdkMonitor = getSdkMonitor();
                    if (sdkMonitor != null) {
                        sdkMonitor.reportEvent(EVENT_DEXIMAGE_COMPOSE, statusCategory, jsonObject, null);
                    }

                } catch (Exception e) {
                    Logger.e("", e);
                }
            }
        });
    }

    /**
     * Reports the commit outcome under the key commit_result, with an empty metric object and no
     * message text.
     */
    public static void monitorProfileCommit(final long duration, final int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), new Integer(resultCode)}, null, changeQuickRedirect, true, 97800).isSupported) {
            return;
        }
        monitorService.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{new Integer(resultCode)}, null, changeQuickRedirect, true, 97802).isSupported) {
                    return;
                }
                try {
                    JSONObject statusCategory = new JSONObject();
                    statusCategory.put("commit_result", resultCode);
                    JSONObject jsonObject = new JSONObject();

                    MonitorSettings sdkMonitor = getSdkMonitor();
                    if (sdkMonitor != null) {
                        sdkMonitor.reportEvent(EVENT_PROFILE_COMMIT, statusCategory, jsonObject, null);
                    }

                } catch (Exception e) {
                    Logger.e("", e);
                }
            }
        });

    }

    /**
     * Same shape as monitorCompose, but the event name is the literal deximage_compile and the
     * message comes from Deximage.compileMessage.
     */
    public static void monitorCompile(final long duration, final int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), new Integer(resultCode)}, null, changeQuickRedirect, true, 97805).isSupported) {
            return;
        }
        monitorService.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{new Integer(resultCode), new Long(duration)}, null, changeQuickRedirect, true, 97803).isSupported) {
                    return;
                }
                try {
                    JSONObject statusCategory = new JSONObject();
                    statusCategory.put("result", resultCode);
                    statusCategory.put("message", Deximage.compileMessage(resultCode));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("duration", duration);
                    MonitorSettings sdkMonitor = getSdkMonitor();
                    if (sdkMonitor != null) {
                        sdkMonitor.reportEvent("deximage_compile", statusCategory, jsonObject, null);
                    }

                } catch (Exception e) {
                    Logger.e("", e);
                }
            }
        });
    }

    /**
     * Same shape as monitorCompose, but the event name is deximage_register_jit and the message
     * comes from Deximage.registerJitMessage.
     */
    public static void monitorRegisterJit(final long duration, final int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), new Integer(resultCode)}, null, changeQuickRedirect, true, 97806).isSupported) {
            return;
        }
        monitorService.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{new Integer(resultCode), new Long(duration)}, null, changeQuickRedirect, true, 97797).isSupported) {
                    return;
                }
                try {
                    JSONObject statusCategory = new JSONObject();
                    statusCategory.put("result", resultCode);
                    statusCategory.put("message", Deximage.registerJitMessage(resultCode));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("duration", duration);
                    MonitorSettings sdkMonitor = getSdkMonitor();
                    if (sdkMonitor != null) {
                        sdkMonitor.reportEvent("deximage_register_jit", statusCategory, jsonObject, null);
                    }

                } catch (Exception e) {
                    Logger.e("", e);
                }
            }
        });
    }
}
