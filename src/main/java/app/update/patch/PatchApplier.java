/*
 * Rebuilds a new package from an old one and a diff file synchronously on the calling thread. It
 * takes the device id from ThanosV2's global config, builds a PatchRequestFactory through
 * PatchRequestBuilder, initialising PatchMonitor on first use, and then runs a DiffPatcher with
 * the request's logger, temp directory, timer and stats. The outcome goes to the request's
 * onSuccess or onFailure, and expired cache entries are cleaned afterwards. At each step,
 * PatchProxy lets a loaded patch supply the result instead.
 */
package app.update.patch;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.thanos.v2.ThanosV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import patch.DiffPatcher;
import app.process.AppEnv;
import g.a.patch.CacheCleaner;
import app.sdk.patch.PatchRequestBuilder;
import g.a.patch.PatchRequestFactory;
import app.sdk.patch.monitor.PatchMonitor;
import live.util2.LiveUtils;

import java.io.File;

import org.json.JSONObject;

public class PatchApplier implements PatchExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always returns 0 unless a patch replaces this method. Success or failure goes only to the
     * PatchRequestFactory's onSuccess or onFailure.
     */
    public int applyPatch(String diffPkgFilePath, String oldPkgFilePath, String outputFilePath, String thanosProcessName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diffPkgFilePath, oldPkgFilePath, outputFilePath, thanosProcessName}, this, changeQuickRedirect, false, 119252);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to "empty_did" when ThanosV2 has no global config.
        String curDeviceId = ThanosV2.getGlobalThanosConfig() == null ? "empty_did" : ThanosV2.getGlobalThanosConfig().did;
        Context context = AppEnv.context;
        // A patch of the factory can supply the builder; otherwise the builder is made from the
        // context and the process name.
        PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{context, thanosProcessName}, null, PatchRequestFactory.changeQuickRedirect, true, 114570);
        PatchRequestBuilder requestBuilder;
        if (builderResult.isSupported) {
            requestBuilder = (PatchRequestBuilder) builderResult.result;
        } else {
            requestBuilder = new PatchRequestBuilder(context, thanosProcessName);
        }
        requestBuilder.deviceId = curDeviceId;
        File oldFile = new File(oldPkgFilePath);
        File diffFile = new File(diffPkgFilePath);
        File outputFile = new File(outputFilePath);
        // A patch can likewise supply the whole request, which skips the null-id handling and the
        // monitor setup below.
        PatchProxyResult requestResult = PatchProxy.proxy(new Object[]{oldFile, diffFile, outputFile}, requestBuilder, PatchRequestBuilder.changeQuickRedirect, false, 114559);
        PatchRequestFactory patchRequest;
        if (requestResult.isSupported) {
            patchRequest = (PatchRequestFactory) requestResult.result;
        } else {
            // A null device id is replaced by an empty string before it reaches the monitor
            // params.
            if (requestBuilder.deviceId == null) {
                requestBuilder.deviceId = "";
            }
            PatchMonitor monitor = PatchMonitor.getInstance();
            Context monitorContext = requestBuilder.context;
            String deviceId = requestBuilder.deviceId;
            // the monitor is set up once per process
            synchronized (monitor) {
                // The initialized check and its setting happen under the monitor's lock, so
                // concurrent calls set it up only once; a patched init leaves initialized false.
                if (!PatchProxy.proxy(new Object[]{monitorContext, deviceId}, monitor, PatchMonitor.changeQuickRedirect, false, 114587).isSupported
                        && !monitor.initialized) {
                    JSONObject commonParams = new JSONObject();
                    try {
                        // Errors from the JSON puts are swallowed, so the monitor gets whichever
                        // params were added.
                        commonParams.put("aid", "YOUR_AID");
                        commonParams.put("device_id", deviceId);
                        commonParams.put("host_aid", "YOUR_AID");
                        commonParams.put("channel", "diff-patch");
                        commonParams.put("sdk_version_code", 1);
                        commonParams.put("sdk_version_name", "1.0.1-alpha.12");
                    } catch (Exception e) {
                    }
                    SDKMonitorUtils.d("YOUR_AID", PatchMonitor.configUrls);
                    SDKMonitorUtils.e("YOUR_AID", PatchMonitor.reportUrls);
                    SDKMonitorUtils.c(monitorContext, "YOUR_AID", commonParams, null);
                    monitor.initialized = true;
                }
            }
            patchRequest = new PatchRequestFactory(requestBuilder.context, requestBuilder.processName, oldFile, diffFile, outputFile);
        }
        // The callback overrides nothing and is only handed to onSuccess or onFailure.
        PatchRequestFactory.Callback2 callback = new PatchRequestFactory.Callback2() {
        };
        // If a patch redirects the run, nothing below executes, including the cache cleanup.
        if (!PatchProxy.proxy(new Object[]{callback}, patchRequest, PatchRequestFactory.changeQuickRedirect, false, 114556).isSupported) {
            long startTime = SystemClock.elapsedRealtime();
            patchRequest.logger.log("PatchRequest", LiveUtils.newBuilder("start patch oldFile: ").append(patchRequest.oldPkg).append("diffFile: ").append(patchRequest.diffPkg).append("outputFile: ").append(patchRequest.newPkg).toString());
            try {
                DiffPatcher patcher = new DiffPatcher(patchRequest.oldPkg, patchRequest.diffPkg, patchRequest.newPkg);
                patcher.logger = patchRequest.logger;
                patcher.tempDir = CacheCleaner.getInstance().getTempDir(patchRequest.context);
                patcher.addListener("delete_old_pkg_signature", patchRequest.timer);
                patcher.run(patchRequest.stats);
                // onSuccess receives the start time from elapsedRealtime and the patch info that
                // the run filled in.
                patchRequest.onSuccess(startTime, patcher.patchInfo, callback);
            } catch (Throwable th) {
                // Any Throwable, errors included, goes to onFailure instead of leaving the method.
                patchRequest.onFailure(startTime, th, callback);
            } finally {
                // Expired cache entries are cleared whether the patch succeeded or failed.
                CacheCleaner.getInstance().cleanExpired(patchRequest.context);
            }
        }
        return 0;
    }
}
