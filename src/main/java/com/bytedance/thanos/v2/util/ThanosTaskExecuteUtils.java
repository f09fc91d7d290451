/*
 * Drives an upgrade task from start to finish. The three start methods copy request settings from
 * the task into the global upgrade config, can fetch upgrade info from the server, and let the
 * caller pick one entry before passing a single UpgradeInfo to handleUpgradeInfo. That method runs
 * a resumable pipeline: download, patch into a full apk when needed, move the apk into the ready
 * directory, then hot-update or overwrite install. Each finished step is saved in the shared
 * ThanosTaskModel so a later run resumes there. User decisions go through one shared
 * InteractiveController, progress counts come from static step counters, and most outcomes end in
 * onTaskStop with a stop code, a detail code and messages.
 */
package com.bytedance.thanos.v2.util;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.thanos.hunter.bean.GlobalEnv;
import com.bytedance.thanos.hunter.bean.UpgradeResponse;
import com.bytedance.thanos.v2.ThanosV2;
import com.bytedance.thanos.v2.callback.ProgressListenerWrapper;
import com.bytedance.thanos.v2.callback.ThanosDownloadListener;
import com.bytedance.thanos.v2.callback.ThanosTaskLifecycleCallbacksWrapper;
import com.bytedance.thanos.v2.controller.InteractiveController;
import com.bytedance.thanos.v2.controller.SelectPackageController;
import com.bytedance.thanos.v2.info.PatchInfo;
import com.bytedance.thanos.v2.info.UpgradeInfo;
import com.bytedance.thanos.v2.info.UpgradeInfoListCarrier;
import com.bytedance.thanos.v2.model.ThanosTaskModel;
import com.bytedance.thanos.v2.task.HandleSingleUpgradeInfoTask;
import com.bytedance.thanos.v2.task.UpgradeHandleTask;
import com.bytedance.thanos.v2.task.UpgradeRequestAndHandleTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import app.download.model.AdContext;
import ext.lib.common.download.core.util.Md5Calculator;
import activity.stub.IncrementComponentManager;
import app.hotupdate.util.PackageInfoUtils;
import ext.sdk.thanos.base.util.signature.ApkSignatureVerifier;
import ext.sdk.thanos.base.util.signature.ChallengeStatus;
import hotupdate.report.HotUpdateInstallFinishReporter;
import hotupdate.report.ThanosReporter;
import hotupdate.report.UpdateDownloadFinishTask;
import app.apk.util.ApkFileDigest;
import ext.sdk.thanos.common.util.DexoptRecord;
import ext.sdk.thanos.common.util.ExecutorHolder;
import ext.sdk.thanos.common.util.FileDeleter;
import ext.sdk.thanos.common.util.ManifestDumper;
import ext.sdk.thanos.common.util.NetworkUtils;
import ext.sdk.thanos.common.util.StateParser;
import app.update.error.HotUpdateException;
import app.update.event.StatusListener;
import ext.sdk.thanos.core.config.UpgradeConfig;
import app.info.DexDirs;
import app.update.download.Downloader;
import hotupdate.install.HotUpdateHelper;
import hotupdate.install.ProgressForwarder;
import hotupdate.install.library.LibraryInstaller;
import app.util2.BundleUtils;
import app.util2.HunterLogger;
import app.update.patch.PatchApplier;
import app.update.patch.PatchExecutor;
import ext.sdk.thanos.core.patch.PatchEngineHolder;
import ext.sdk.thanos.core.patch.PatchUtils;
import app.hunter.upgrade.UpgradeClient;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Static helper holding the task pipeline. Each public method first asks PatchProxy whether a
 * redirect handles the call and, if so, returns at once or returns the redirect's result instead
 * of running the body.
 */
public class ThanosTaskExecuteUtils {
    public static final String TAG = "thanos-v2";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One controller shared by every prompt (select excluded). Each callback writes its answer
     * into it, and the caller reads getInteractiveResult right after, where 1 means continue. Its
     * ProgressListenerWrapper also carries the end code that download, patch and install results
     * are read from.
     */
    public static final InteractiveController COMMON_INTERACTIVE_CONTROLLER = new InteractiveController();
    /**
     * Persistent task state: the saved UpgradeInfo, the current step, the downloaded, full and
     * ready files, and the patch-failed and installed markers that let a restarted task resume.
     */
    public static final ThanosTaskModel THANOS_TASK_MODEL = ThanosTaskModel.getInstance();
    public static final Context APPLICATION_BASE_CONTEXT = AppEnv.context;
    /**
     * Total number of handled steps shown to the progress listener. Null means not yet computed
     * for this task; it is set once by calculateAllHandleStepCountAndIncreaseCurStepIndex and
     * cleared only by resetCacheAndReHandleUpgradeInfo.
     */
    public static Integer sAllHandleStepCount = null;
    /**
     * One-based index of the step now running, incremented once per download, patch or install
     * step that starts. Reset to 0 together with the total.
     */
    public static Integer sCurHandleStepIndex = 0;

    /**
     * Outcome of patch. A null fullApkFile means failure, with detailCode and detailMessage taken
     * from the progress listener. On success the code is -1 and the message null.
     */
    public static final class PatchResult {
        public final File fullApkFile;
        public final int detailCode;
        public final String detailMessage;

        private PatchResult(File apkFile, int code, String msg) {
            this.fullApkFile = apkFile;
            this.detailCode = code;
            this.detailMessage = msg;
        }
    }

    /**
     * Entry for a task that already carries the chosen UpgradeInfo. Non-empty domains and request
     * params from the task replace the global config values, while useBoeService is always
     * overwritten, even with false. With no upgrade info, the cache directory is reset and the
     * task stops; otherwise control passes to handleUpgradeInfo.
     */
    public static void startHandleSingleUpgradeInfo(HandleSingleUpgradeInfoTask task, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        if (PatchProxy.proxy(new Object[]{task, callbacks}, null, changeQuickRedirect, true, 119770).isSupported) {
            return;
        }
        Log.d(TAG, "start execute HandleSingleUpgradeInfoTask: " + task);
        if (!TextUtils.isEmpty(task.onlineDomain)) {
            UpgradeConfig.onlineDomain = task.onlineDomain;
        }
        if (!TextUtils.isEmpty(task.boeDomain)) {
            UpgradeConfig.boeDomain = task.boeDomain;
        }
        // Only emptiness is checked here; the path value itself is not passed on by this call.
        if (!TextUtils.isEmpty(task.uploadEntryInfoPath)) {
            UpgradeConfig.uploadEntryInfo();
        }
        if (task.customRequestParams != null) {
            UpgradeClient.getInstance().extraParams = task.customRequestParams;
        }
        UpgradeConfig.useBoeService = task.useBoeService;
        UpgradeInfo singleUpgradeInfo = task.singleUpgradeInfo;
        if (singleUpgradeInfo == null) {
            ThanosCommonApi.resetThanosCacheDir();
            callbacks.onTaskStop(8193, "upgrade info == null", 16777217, "selected upgrade info is null");
            return;
        }
        handleUpgradeInfo(singleUpgradeInfo, callbacks);
    }

    /**
     * Entry for a task that carries a list of candidates. The caller picks one through
     * onSelectUpgrade and a fresh SelectPackageController. An empty or null list clears the cache
     * and stops, a non-1 interactive result stops as a cancel, and a null selection stops with a
     * different detail code.
     */
    public static void startUpgradeHandleTask(UpgradeHandleTask task, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        if (PatchProxy.proxy(new Object[]{task, callbacks}, null, changeQuickRedirect, true, 119774).isSupported) {
            return;
        }
        Log.d(TAG, "start execute UpgradeHandleTask: " + task);
        if (!TextUtils.isEmpty(task.onlineDomain)) {
            UpgradeConfig.onlineDomain = task.onlineDomain;
        }
        if (!TextUtils.isEmpty(task.boeDomain)) {
            UpgradeConfig.boeDomain = task.boeDomain;
        }
        if (!TextUtils.isEmpty(task.uploadEntryInfoPath)) {
            UpgradeConfig.uploadEntryInfo();
        }
        if (task.customRequestParams != null) {
            UpgradeClient.getInstance().extraParams = task.customRequestParams;
        }
        UpgradeConfig.useBoeService = task.useBoeService;
        List<UpgradeInfo> originUpgradeInfoList = task.upgradeInfoList;
        if (originUpgradeInfoList == null || originUpgradeInfoList.isEmpty()) {
            ThanosCommonApi.resetThanosCacheDir();
            callbacks.onTaskStop(8193, "upgradeInfoList is empty, task finished", -1, null);
            return;
        }
        // A new controller per call, unlike the shared one, so a stale selection from an earlier
        // task cannot leak in.
        SelectPackageController selectPackageController = new SelectPackageController();
        callbacks.onSelectUpgrade(task.useCustomRule, new UpgradeInfoListCarrier(task.upgradeInfoList), selectPackageController);
        // The callback must have finished its decision before returning; the result is read
        // synchronously right after.
        if (selectPackageController.getInteractiveResult() != 1) {
            callbacks.onTaskStop(8194, "selected upgrade info is invalid", 16777216, "task was canceled by user when onSelectUpgrade");
            return;
        }
        UpgradeInfo selectedUpgradeInfo = selectPackageController.getSelectedUpgradeInfo();
        if (selectedUpgradeInfo == null) {
            callbacks.onTaskStop(8194, "selected upgrade info is invalid", 16777217, "selectedUpgradeInfo is null");
        } else {
            handleUpgradeInfo(selectedUpgradeInfo, callbacks);
        }
    }

    /**
     * Entry that first fetches upgrade info over the network, then converts the response into an
     * UpgradeHandleTask and runs startUpgradeRequestAndHandleTask's sibling,
     * startUpgradeHandleTask. Every failure both reports the result to UpgradeClient with an error
     * code and stops the task.
     */
    public static void startUpgradeRequestAndHandleTask(UpgradeRequestAndHandleTask task, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        if (PatchProxy.proxy(new Object[]{task, callbacks}, null, changeQuickRedirect, true, 119775).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(task.onlineDomain)) {
            UpgradeConfig.onlineDomain = task.onlineDomain;
        }
        if (!TextUtils.isEmpty(task.boeDomain)) {
            UpgradeConfig.boeDomain = task.boeDomain;
        }
        // Only this entry sets requestUpdatePath, since it is the only one that issues the upgrade
        // request.
        if (!TextUtils.isEmpty(task.requestUpdatePath)) {
            UpgradeConfig.requestUpdatePath = task.requestUpdatePath;
        }
        if (!TextUtils.isEmpty(task.uploadEntryInfoPath)) {
            UpgradeConfig.uploadEntryInfo();
        }
        if (task.customRequestParams != null) {
            UpgradeClient.getInstance().extraParams = task.customRequestParams;
        }
        // Without current apk info there is nothing to compare versions against, so the request is
        // not sent.
        GlobalEnv curApkInfo = GlobalEnv.getInstance();
        if (curApkInfo == null) {
            UpgradeClient.getInstance().reportUpgradeResult(null, null, new HotUpdateException("apkinfo == null", 10001));
            callbacks.onTaskStop(4096, "request update info failed: getCurrentApkInfo failed.", 0, "request update info failed: getCurrentApkInfo failed.");
            return;
        }
        // If a patch already failed on this same installed version code, the request asks for a
        // full apk instead of another patch. Example: a patch against version 100 failed and
        // markPatchFailed stored 100; while curVersionCode is still 100, forceRequestFullApk(true)
        // is set.
        if (THANOS_TASK_MODEL.getLastPatchFailedBaseVersionCode() == curApkInfo.curVersionCode) {
            task.forceRequestFullApk(true);
        }
        Log.d(TAG, "start execute UpgradeRequestTask: " + task);
        UpgradeConfig.useBoeService = task.useBoeService;
        // Any Throwable from the request is caught. Only a HotUpdateException is forwarded to the
        // report, so other errors are reported with a null exception but still stop with detail
        // code 1.
        UpgradeResponse upgradeResponse = null;
        try {
            UpgradeResponse upgradeResponse2 = UpgradeClient.getInstance().requestUpgradeInfo(APPLICATION_BASE_CONTEXT);
            upgradeResponse = upgradeResponse2;
        } catch (Throwable e) {
            HotUpdateException e2 = null;
            if (e instanceof HotUpdateException) {
                e2 = (HotUpdateException) e;
            }
            UpgradeClient.getInstance().reportUpgradeResult(curApkInfo, null, e2);
            callbacks.onTaskStop(4096, "request update info failed: " + e, 1, e.getMessage());
            return;
        }
        UpgradeResponse response = upgradeResponse;
        if (response == null) {
            UpgradeClient.getInstance().reportUpgradeResult(curApkInfo, null, new HotUpdateException("response == null", 10003));
            callbacks.onTaskStop(4096, "request update info failed: response == null", 2, "response is null");
            return;
        }
        // A response whose code is not 1, or that has no data, means no usable update. This branch
        // also resets the cache dir and uses stop code 4097, unlike the other request failures,
        // which use 4096.
        if (response.data == null || response.code != 1) {
            UpgradeClient.getInstance().reportUpgradeResult(curApkInfo, response, new HotUpdateException("response.data == null or response.code != 1", 10004));
            ThanosCommonApi.resetThanosCacheDir();
            callbacks.onTaskStop(4097, "hunterResponse.data == null or response.code != 1, response: " + GsonUtils.toPrettyFormatJson(response), -1, null);
            return;
        }
        // Parsing failures are reported with code 10007 and stop with detail code 3.
        UpgradeHandleTask handleTask;
        try {
            handleTask = UpgradeHandleTask.parseFromHunterResponse(response);
        } catch (Throwable e3) {
            e3.printStackTrace();
            UpgradeClient.getInstance().reportUpgradeResult(curApkInfo, response, new HotUpdateException("转换HunterResponse 为 UpgradeHandlTask失败", 10007));
            callbacks.onTaskStop(4096, "request update info failed: response: " + GsonUtils.toPrettyFormatJson(response) + ", exception: " + e3, 3, e3.getMessage());
            return;
        }
        // A null exception marks the request as successful in the report before handling starts.
        UpgradeClient.getInstance().reportUpgradeResult(curApkInfo, response, null);
        startUpgradeHandleTask(handleTask, callbacks);
    }

    /**
     * Core resumable pipeline for one UpgradeInfo. It first drops versions listed in the protect
     * set, then reads the saved step and skips work already done: 0 starts fresh, 1 redownloads, 2
     * reuses the saved download, 3 reuses the saved full apk, and 4 reuses the ready apk. Any
     * missing saved file sends it through resetCacheAndReHandleUpgradeInfo. Finally it branches on
     * upgradeType: 2 hot-updates, 1 overwrite-installs, and anything else stops with 8198.
     */
    public static void handleUpgradeInfo(UpgradeInfo upgradeInfo, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        if (PatchProxy.proxy(new Object[]{upgradeInfo, callbacks}, null, changeQuickRedirect, true, 119780).isSupported) {
            return;
        }
        // The protect check runs only when global apk info exists; otherwise it is skipped.
        GlobalEnv globalEnv = GlobalEnv.getInstance();
        if (globalEnv != null) {
            DexoptRecord dexoptRecord = DexoptRecord.getInstance();
            Context context = APPLICATION_BASE_CONTEXT;
            int newApkVersionCode = upgradeInfo.getNewApkVersionCode();
            int baseUpdateVersionCode = globalEnv.baseUpdateVersionCode;
            // Looks up the new version code in a string set stored per base update version.
            // Example: baseUpdateVersionCode 100 reads
            // "key_hot_update_protect_version_code_set_100"; if that set holds "105" and the new
            // version is 105, the task stops with 4098.
            PatchProxyResult protectResult = PatchProxy.proxy(new Object[]{context, newApkVersionCode, baseUpdateVersionCode}, dexoptRecord, DexoptRecord.changeQuickRedirect, false, 118291);
            boolean isProtectVersionCode;
            if (protectResult.isSupported) {
                isProtectVersionCode = (Boolean) protectResult.result;
            } else {
                Set<String> protectVersionCodes = dexoptRecord.getStringSet(context, "key_hot_update_protect_version_code_set_" + baseUpdateVersionCode, null);
                isProtectVersionCode = protectVersionCodes != null && protectVersionCodes.contains(String.valueOf(newApkVersionCode));
            }
            if (isProtectVersionCode) {
                callbacks.onTaskStop(4098, upgradeInfo.getNewApkVersionCode() + "版本命中热更保护，忽略本次更新", -1, null);
                return;
            }
        }
        // Returns 0 unless the saved UpgradeInfo matches this one and the saved step is valid, so
        // a changed upgrade never reuses old files.
        int checkAndGetSavedUpgradeInfoHandleStep = checkAndGetSavedUpgradeInfoHandleStep(upgradeInfo);
        File readyApkFile = null;
        // Steps already finished in an earlier run are skipped; step 4 means the ready apk exists.
        if (checkAndGetSavedUpgradeInfoHandleStep != 4) {
            File downloadFile = null;
            File fullApkFile = null;
            // Step 3 skips download and patch and goes straight to the saved full apk.
            if (checkAndGetSavedUpgradeInfoHandleStep != 3) {
                // Step 2 skips only the download and loads the saved file just below.
                if (checkAndGetSavedUpgradeInfoHandleStep != 2) {
                    // Fresh start: the cache is wiped before the info is saved, so files from
                    // another upgrade cannot be picked up as this one's.
                    if (checkAndGetSavedUpgradeInfoHandleStep == 0) {
                        ThanosCommonApi.resetThanosCacheDir();
                        THANOS_TASK_MODEL.saveSelectedUpgradeInfo(upgradeInfo);
                        THANOS_TASK_MODEL.markPrepareToDownload();
                    } else if (checkAndGetSavedUpgradeInfoHandleStep != 1) {
                        resetCacheAndReHandleUpgradeInfo(upgradeInfo, callbacks);
                        return;
                    }
                    // Returns null after it has already called onTaskStop (cancel or failure), so
                    // this method only needs to return.
                    downloadFile = downloadFileIfNeed(upgradeInfo, callbacks);
                    if (downloadFile == null) {
                        return;
                    }
                    THANOS_TASK_MODEL.markDownloadFileFinished(downloadFile);
                }
                // Reached with null only from step 2, where the file comes from the saved model.
                if (downloadFile == null) {
                    downloadFile = THANOS_TASK_MODEL.getSavedDownloadedFile();
                    if (downloadFile == null) {
                        resetCacheAndReHandleUpgradeInfo(upgradeInfo, callbacks);
                        return;
                    }
                }
                // A patch is combined with the installed apk into a full apk. A plain download is
                // already the full apk.
                if (upgradeInfo.isDownloadFilePatch()) {
                    PatchResult patchResult = patch(upgradeInfo, downloadFile, callbacks);
                    fullApkFile = patchResult.fullApkFile;
                    if (fullApkFile == null) {
                        // A user cancel at onPrepareToSynthesize stops the task and does not fall
                        // back to the full apk.
                        if (patchResult.detailCode == 50331649) {
                            callbacks.onTaskStop(8196, "task was canceled by user when onPrepareToSynthesize", 50331649, "user canceled when onPrepareToSynthesize");
                            return;
                        }
                        // No full apk URL to fall back on. The base version is recorded so the
                        // next request asks for a full apk (see startUpgradeRequestAndHandleTask).
                        if (upgradeInfo.apkInfo == null) {
                            THANOS_TASK_MODEL.markPatchFailed(upgradeInfo.patchInfo.baseApkVersionCode);
                            callbacks.onTaskStop(8196, "task failed: patch failed and no full apk download url exists.", patchResult.detailCode, patchResult.detailMessage);
                            return;
                        }
                        // Fallback: mark this info as full-apk and rerun from a clean state so it
                        // downloads the full apk instead.
                        upgradeInfo.forceFullApk(true);
                        resetCacheAndReHandleUpgradeInfo(upgradeInfo, callbacks);
                        return;
                    }
                } else {
                    fullApkFile = downloadFile;
                }
                THANOS_TASK_MODEL.markFullApkObtained(fullApkFile);
            }
            // On resume from step 3 the download file is looked up again so a leftover patch file
            // can be removed.
            if (downloadFile == null) {
                downloadFile = THANOS_TASK_MODEL.getSavedDownloadedFile();
            }
            // The patch file is no longer needed once the full apk exists. A full-apk download is
            // kept because it is the same file as fullApkFile.
            if (downloadFile != null && upgradeInfo.isDownloadFilePatch()) {
                FileDeleter.deleteFile(downloadFile);
            }
            if (fullApkFile == null) {
                fullApkFile = THANOS_TASK_MODEL.getSavedFullApkFile();
                if (fullApkFile == null) {
                    resetCacheAndReHandleUpgradeInfo(upgradeInfo, callbacks);
                    return;
                }
            }
            // Any older file with the same name in the ready dir is deleted first so the rename
            // target is free.
            readyApkFile = new File(DexDirs.getReadyDir(APPLICATION_BASE_CONTEXT, false), upgradeInfo.generateNewApkName());
            FileDeleter.deleteFile(readyApkFile);
            // A rename, not a copy, so the full apk leaves the cache once it is ready.
            boolean renameSuccess = fullApkFile.renameTo(readyApkFile);
            if (!renameSuccess) {
                callbacks.onTaskStop(8197, "task failed: rename new apk to ready dir failed.", -1, null);
                return;
            }
            ApkLog.info(TAG, "start report release complete event, ready apk file: " + readyApkFile);
            UpgradeClient upgradeClient = UpgradeClient.getInstance();
            String readyApkPath = readyApkFile.getAbsolutePath();
            // Reports release completion to the server synchronously. Failures, including a
            // non-numeric aid or did, are only logged and never stop the task.
            if (!PatchProxy.proxy(new Object[]{readyApkPath}, upgradeClient, UpgradeClient.changeQuickRedirect, false, 119333).isSupported) {
                try {
                    String md5 = Md5Calculator.computeMd5(new File(readyApkPath));
                    String aid = ThanosV2.getGlobalThanosConfig().aid;
                    String did = ThanosV2.getGlobalThanosConfig().did;
                    HashMap<String, Object> params = new HashMap<>();
                    // aid and did are parsed as numbers, so the JSON body carries numeric app_id
                    // and device_id with the md5 of the ready apk.
                    params.put("app_id", Integer.parseInt(aid));
                    params.put("device_id", Long.parseLong(did));
                    params.put("md5", md5);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(UpgradeConfig.getReleaseCompleteUrl());
                    requestBuilder.method("POST", requestBody);
                    requestBuilder.header("Content-Type", "application/json");
                    Request request = requestBuilder.build();
                    ApkLog.d("request: " + request + ", params: " + new JSONObject(params).toString());
                    Call call = upgradeClient.httpClient.newCall(request);
                    ResponseBody responseBody = call.execute().body();
                    // The response body is only logged; its content does not affect the flow.
                    if (responseBody != null) {
                        ApkLog.d("reportReleaseCompleteSync success, response: " + responseBody.string());
                    } else {
                        ApkLog.d("reportReleaseCompleteSync success, response: null");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ApkLog.warn("request.error: " + e);
                }
            }
            // From here on a restart resumes at the ready step.
            THANOS_TASK_MODEL.markReady(readyApkFile);
        }
        // Reached with null only when resuming at step 4.
        if (readyApkFile == null) {
            readyApkFile = THANOS_TASK_MODEL.getReadyApkFile();
        }
        // Hot update may continue with a null ready file, since executeHotUpdateInstall falls back
        // to an already-installed version dir. Overwrite install needs the file, so a null here
        // restarts the pipeline.
        if (upgradeInfo.upgradeType == 2) {
            executeHotUpdateInstall(readyApkFile, upgradeInfo, callbacks);
        } else if (upgradeInfo.upgradeType == 1) {
            if (readyApkFile != null) {
                executeOverwriteInstall(upgradeInfo.effectiveMode, upgradeInfo.getNewApkVersionCode(), readyApkFile, callbacks);
            } else {
                resetCacheAndReHandleUpgradeInfo(upgradeInfo, callbacks);
            }
        } else {
            callbacks.onTaskStop(8198, "task finished: unknown upgradeType: " + upgradeInfo.upgradeType, -1, null);
        }
    }

    /**
     * Clears the saved task model and the step counters, then runs the whole pipeline again. It is
     * used whenever a saved file is missing or a fallback needs a clean start.
     */
    public static void resetCacheAndReHandleUpgradeInfo(UpgradeInfo upgradeInfo, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        if (PatchProxy.proxy(new Object[]{upgradeInfo, callbacks}, null, changeQuickRedirect, true, 119776).isSupported) {
            return;
        }
        THANOS_TASK_MODEL.reset();
        sAllHandleStepCount = null;
        sCurHandleStepIndex = 0;
        handleUpgradeInfo(upgradeInfo, callbacks);
    }

    /**
     * Fixes the total step count at the first step that actually runs and advances the current
     * index each call. Starting at download (curStep 0) counts download, plus patch if the file is
     * a patch, plus install if upgradeType is 2: a patch hot update gives 3. Starting at patch (1)
     * counts patch plus optional install. Starting at install gives 1. Later calls keep the total
     * and only increment the index.
     */
    public static void calculateAllHandleStepCountAndIncreaseCurStepIndex(UpgradeInfo upgradeInfo, int curStep) {
        if (PatchProxy.proxy(new Object[]{upgradeInfo, Integer.valueOf(curStep)}, null, changeQuickRedirect, true, 119769).isSupported) {
            return;
        }
        // Null check means the total is set only by the first call after a reset; a resumed run
        // counts only the steps it still has to do.
        if (sAllHandleStepCount == null) {
            if (curStep == 0) {
                sAllHandleStepCount = 1;
                if (upgradeInfo.isDownloadFilePatch()) {
                    Integer num = sAllHandleStepCount;
                    sAllHandleStepCount = Integer.valueOf(num.intValue() + 1);
                }
                if (upgradeInfo.upgradeType == 2) {
                    Integer num2 = sAllHandleStepCount;
                    sAllHandleStepCount = Integer.valueOf(num2.intValue() + 1);
                }
            } else if (curStep == 1) {
                sAllHandleStepCount = 1;
                if (upgradeInfo.upgradeType == 2) {
                    Integer num3 = sAllHandleStepCount;
                    sAllHandleStepCount = Integer.valueOf(num3.intValue() + 1);
                }
            } else {
                // Any other curStep (install, called with 2) counts only itself.
                sAllHandleStepCount = 1;
            }
        }
        // Example: a patch hot update calls this three times, so the index goes 1, 2, 3 against a
        // total of 3.
        Integer num4 = sCurHandleStepIndex;
        sCurHandleStepIndex = Integer.valueOf(num4.intValue() + 1);
    }

    /**
     * Copies both counters onto the listener before a step begins, so its progress can be shown as
     * "step i of n".
     */
    public static void setAllHandleStepCountAndCurHandleStepIndexToListener(ProgressListenerWrapper listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 119781).isSupported) {
            return;
        }
        listener.setAllHandleStepCount(sAllHandleStepCount);
        listener.setCurHandleStepIndex(sCurHandleStepIndex);
    }

    /**
     * Installs the ready apk as a hot update, resuming from the install state saved per version
     * code. If a hot update is already marked installed, it goes straight to the effective-mode
     * handling at the end. On failure it stops with 8201, the listener end code plus a fixed
     * offset.
     */
    public static void executeHotUpdateInstall(File readyApkFile, UpgradeInfo upgradeInfo, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        if (PatchProxy.proxy(new Object[]{readyApkFile, upgradeInfo, callbacks}, null, changeQuickRedirect, true, 119778).isSupported) {
            return;
        }
        // Skips the install when an earlier run already finished it, so only the effective-mode
        // step runs.
        if (!THANOS_TASK_MODEL.isHotUpdateAlreadyInstalled()) {
            File hotUpdateInstallApkFile = readyApkFile;
            // No ready apk (resume at step 4 after the ready file was moved): try the base.apk
            // already copied into the version directory by an earlier install.
            if (hotUpdateInstallApkFile == null) {
                String bundledApkPath = DexDirs.getVersionDir(APPLICATION_BASE_CONTEXT, upgradeInfo.getNewApkVersionCode()) + "/base.apk";
                File bundledApkFile = new File(bundledApkPath);
                if (bundledApkFile.isFile()) {
                    hotUpdateInstallApkFile = bundledApkFile;
                }
            }
            if (hotUpdateInstallApkFile != null && hotUpdateInstallApkFile.isFile()) {
                // Apks that fail the ABI check, or that failed to install before, go to overwrite
                // install instead of a hot update.
                if (isNeedForceOverwriteInstall(hotUpdateInstallApkFile)) {
                    executeOverwriteInstall(upgradeInfo.effectiveMode, upgradeInfo.getNewApkVersionCode(), hotUpdateInstallApkFile, callbacks);
                    return;
                }
            } else {
                // No apk file at all: proceed only if the version dir holds base.apk and the saved
                // install state is at least 1 (the apk was copied). Otherwise restart the
                // pipeline.
                int newApkVersionCode = upgradeInfo.getNewApkVersionCode();
                PatchProxyResult readyResult = PatchProxy.proxy(new Object[]{newApkVersionCode}, null, HotUpdateHelper.changeQuickRedirect, true, 119301);
                boolean isHotUpdateReady;
                if (readyResult.isSupported) {
                    isHotUpdateReady = (Boolean) readyResult.result;
                } else {
                    String installedApkPath = DexDirs.getVersionDir(AppEnv.context, newApkVersionCode) + "/base.apk";
                    if (!TextUtils.isEmpty(installedApkPath)) {
                        File installedApkFile = new File(installedApkPath);
                        isHotUpdateReady = HotUpdateHelper.getInstallState(AppEnv.context, newApkVersionCode) >= 1 && installedApkFile.isFile();
                    } else {
                        isHotUpdateReady = false;
                    }
                }
                if (!isHotUpdateReady) {
                    resetCacheAndReHandleUpgradeInfo(upgradeInfo, callbacks);
                    return;
                }
            }
            // The user must confirm the hot update through the shared controller; any result other
            // than 1 stops with 8201.
            callbacks.onPrepareToHotUpdateInstall(upgradeInfo.getNewApkVersionCode(), COMMON_INTERACTIVE_CONTROLLER);
            if (COMMON_INTERACTIVE_CONTROLLER.getInteractiveResult() != 1) {
                callbacks.onTaskStop(8201, "task canceled by user when prepare to hot update", 67108865, null);
                return;
            }
            // The version code of the running package comes from PackageManager. Failure stops the
            // task before any install state changes.
            int baseApkVersionCode = -1;
            try {
                Context appContext = AppEnv.context;
                baseApkVersionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                callbacks.onTaskStop(8201, "get current apk version failed when install hotupdate.", 67108866, null);
                return;
            }
            // Base package version, reported next to the running and new version codes.
            int installedVersionCode = PackageInfoUtils.getBasePackageInfo().versionCode;
            // Curstep 2 marks install; on a fresh run it is normally the last index.
            calculateAllHandleStepCountAndIncreaseCurStepIndex(upgradeInfo, 2);
            ProgressListenerWrapper progressListenerWrapper = COMMON_INTERACTIVE_CONTROLLER.getProgressListenerWrapper();
            setAllHandleStepCountAndCurHandleStepIndexToListener(progressListenerWrapper);
            int newApkVersionCode = upgradeInfo.getNewApkVersionCode();
            String apkPath = hotUpdateInstallApkFile == null ? null : hotUpdateInstallApkFile.getAbsolutePath();
            // The redirect checks nest: the install body below runs only if none of the wrapping
            // proxy calls report support.
            if (!PatchProxy.proxy(new Object[]{newApkVersionCode, baseApkVersionCode, installedVersionCode, 1, apkPath, progressListenerWrapper}, null, HotUpdateHelper.changeQuickRedirect, true, 119294).isSupported) {
                List<StatusListener> listeners = Arrays.asList(new StatusListener[]{new ProgressForwarder(progressListenerWrapper)});
                if (!PatchProxy.proxy(new Object[]{newApkVersionCode, baseApkVersionCode, installedVersionCode, 0, 0, 1, (byte) 0, (byte) 0, apkPath, listeners}, null, HotUpdateHelper.changeQuickRedirect, true, 119295).isSupported) {
                    Context context = AppEnv.context;
                    // Identity of the apk, computed before the copy step can move the file, and
                    // later used as a failure-count key.
                    String apkDigest = ApkFileDigest.computeIdentity(new File(apkPath));
                    PatchProxyResult installResult = PatchProxy.proxy(new Object[]{context, apkPath, newApkVersionCode, 0, 2, (byte) 0, listeners}, null, HotUpdateHelper.changeQuickRedirect, true, 119305);
                    int installSuccess;
                    if (!installResult.isSupported) {
                        HunterLogger.i("start HotUpdateInstaller.realInstall, context: " + context + ", readyApkPath: " + apkPath
                                + ", versionCode: " + newApkVersionCode + ", allSteps: " + 0 + ", curStep: " + 2
                                + ", isRestartEffect: " + false + ", callbacks: " + listeners);
                        // Each finished install step is saved, so an interrupted install resumes after the last one.
                        int installedStep = HotUpdateHelper.getInstallState(context, newApkVersionCode);
                        // Install has six steps, each worth 16.666666 percent. Progress restarts
                        // at the saved step. Example: installedStep 2 gives 33.333332, so onBegin
                        // reports 33.333332 and the 16.666666 and 33.333332 milestones are not
                        // sent again.
                        float startProgress = installedStep * 16.666666F;
                        for (StatusListener listener : listeners) {
                            StatusListener.Status type = StatusListener.Status.HOTUPDATE;
                            // Only param_progress is read by the forwarder below; the other bundle
                            // entries are not used in this path.
                            Bundle bundle = BundleUtils.createBundle("param_all_steps", "0", "param_cur_step", "2", "param_progress", String.valueOf(startProgress));
                            ProgressForwarder forwarder = (ProgressForwarder) listener;
                            if (!PatchProxy.proxy(new Object[]{type, bundle}, forwarder, ProgressForwarder.changeQuickRedirect, false, 119291).isSupported && type == StatusListener.Status.HOTUPDATE) {
                                float beginProgress = Float.parseFloat(bundle.getString("param_progress", "0"));
                                forwarder.listener.onBegin(2, beginProgress);
                            }
                        }
                        // Final home of the apk for this version: <version dir>/base.apk. The
                        // later steps all work on this path.
                        String targetApkPath = DexDirs.getVersionDir(context, newApkVersionCode) + "/base.apk";
                        // A fresh install (installedStep 0) clears the stored step timings; a
                        // resumed one keeps them, so totals include steps done in earlier runs.
                        if (!PatchProxy.proxy(new Object[]{context, installedStep}, null, HotUpdateHelper.changeQuickRedirect, true, 119299).isSupported) {
                            if (installedStep <= 0) {
                                DexoptRecord.getInstance().putString(context, "key_install_time_record", "");
                            }
                            HotUpdateHelper.installTimeRecord = DexoptRecord.getInstance().getString(context, "key_install_time_record", "");
                        }
                        // Stays 0 unless the labeled block runs to its end. Every break leaves it
                        // 0 after setting HotUpdateHelper's error code and message.
                        installSuccess = 0;
                        realInstall:
                        {
                            // Step 1: move the ready apk into the version dir, falling back to a
                            // copy when rename fails. Then save its info and dump its manifest
                            // next to it.
                            if (installedStep < 1) {
                                HunterLogger.i("HotUpdateInstaller_COPY_APK");
                                long startTime = System.currentTimeMillis();
                                File readyApk = new File(apkPath);
                                if (!readyApk.exists()) {
                                    HotUpdateHelper.errorCode = 50000;
                                    HotUpdateHelper.errorMessage = "copy apk failed. readyApk.exists = false";
                                    break realInstall;
                                }
                                // A rename can fail, for example across file systems. The copy
                                // fallback reports free space in MB on failure, for example
                                // 104857600 free bytes gives "100M".
                                if (!readyApk.renameTo(new File(targetApkPath))) {
                                    String copyError = FileDeleter.copyFile(apkPath, targetApkPath);
                                    if (copyError != null) {
                                        HotUpdateHelper.errorCode = 50000;
                                        HotUpdateHelper.errorMessage = "copy apk failed! " + copyError + ", freeSpace:"
                                                + (context.getFilesDir().getFreeSpace() / 1024L / 1024L) + "M";
                                        break realInstall;
                                    }
                                }
                                try {
                                    HotUpdateHelper.saveApkInfo(newApkVersionCode, context, targetApkPath);
                                } catch (Throwable e) {
                                    HotUpdateHelper.errorCode = 50000;
                                    HotUpdateHelper.errorMessage = "copy apk failed: saveHotUpdateApkInfoToSharedPreferences failed!" + e;
                                    break realInstall;
                                }
                                // A manifest dump failure does not abort the install; any partial
                                // AndroidManifest.xml is deleted so later readers do not see an
                                // invalid file.
                                StringBuilder dumpMessage = new StringBuilder();
                                try {
                                    File targetApk = new File(targetApkPath);
                                    // Failure means either a false return or any message written
                                    // to dumpMessage.
                                    if (!ManifestDumper.dumpManifest(targetApkPath, targetApk.getParentFile().getPath(), null, dumpMessage)
                                            || dumpMessage.length() > 0) {
                                        ApkLog.info("dump android manifest failed: " + dumpMessage);
                                        File manifestFile = new File(targetApk.getParent(), "AndroidManifest.xml");
                                        if (manifestFile.exists() && !manifestFile.delete()) {
                                            ApkLog.info("invalid dump manifest file cannot be deleted");
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    ApkLog.info("dump android manifest file failed, throwable: " + e + ", message: " + dumpMessage);
                                }
                                // Each step records its duration and saves its number as the
                                // install state only after success, so a crash resumes at that
                                // step.
                                HotUpdateHelper.recordTime(context, "S_COPY_APK", System.currentTimeMillis() - startTime);
                                HotUpdateHelper.saveInstallState(context, newApkVersionCode, 1);
                            }
                            // Milestone events are sent only when above the starting progress, so
                            // a resumed install does not report a lower value.
                            if (16.666666F > startProgress) {
                                for (StatusListener listener : listeners) {
                                    listener.onEvent(StatusListener.Status.HOTUPDATE, BundleUtils.createBundle("param_progress", String.valueOf(16.666666F)));
                                }
                            }
                            // After a copy, the source apk is deleted unless it already lives
                            // under a hot-update version directory, which happens when the
                            // fallback base.apk was used.
                            if (!apkPath.contains("files/hotUpdate/version-")
                                    && !PatchProxy.proxy(new Object[]{apkPath}, null, FileDeleter.changeQuickRedirect, true, 118256).isSupported
                                    && !TextUtils.isEmpty(apkPath)) {
                                FileDeleter.deleteFile(new File(apkPath));
                            }
                            // Step 2: signature check of the copied apk. A HotUpdateException
                            // supplies both the numeric error code and the message.
                            if (installedStep < 2) {
                                HunterLogger.i("HotUpdateInstaller_CHECK");
                                long startTime = System.currentTimeMillis();
                                try {
                                    if (false) {
                                        throw (HotUpdateException) null;
                                    }
                                    HotUpdateHelper.verifySignature(context, targetApkPath);
                                } catch (HotUpdateException e) {
                                    HunterLogger.e("check failed", e);
                                    HotUpdateHelper.errorCode = Integer.parseInt(e.errorCode);
                                    HotUpdateHelper.errorMessage = e.getMessage();
                                    break realInstall;
                                }
                                HotUpdateHelper.recordTime(context, "S_CHECK", System.currentTimeMillis() - startTime);
                                HotUpdateHelper.saveInstallState(context, newApkVersionCode, 2);
                            }
                            if (33.333332F > startProgress) {
                                for (StatusListener listener : listeners) {
                                    listener.onEvent(StatusListener.Status.HOTUPDATE, BundleUtils.createBundle("param_progress", String.valueOf(33.333332F)));
                                }
                            }
                            // Step 3: extract native libraries for this version. Any exception
                            // maps to error 50001.
                            if (installedStep < 3) {
                                HunterLogger.i("HotUpdateInstaller_COPY_SO");
                                long startTime = System.currentTimeMillis();
                                try {
                                    LibraryInstaller.installLibrary(context, targetApkPath, newApkVersionCode);
                                } catch (Exception e) {
                                    HunterLogger.e("copySo failed", e);
                                    HotUpdateHelper.errorCode = 50001;
                                    HotUpdateHelper.errorMessage = "copy so failed";
                                    break realInstall;
                                }
                                HotUpdateHelper.recordTime(context, "S_COPY_SO", System.currentTimeMillis() - startTime);
                                HotUpdateHelper.saveInstallState(context, newApkVersionCode, 3);
                            }
                            if (50.0F > startProgress) {
                                for (StatusListener listener : listeners) {
                                    listener.onEvent(StatusListener.Status.HOTUPDATE, BundleUtils.createBundle("param_progress", String.valueOf(50.0F)));
                                }
                            }
                            // Step 4: build a class loader for the apk, which triggers dex2oat,
                            // then check the version inside it. Any failure maps to 50005 with a
                            // "dex2oat failed!" message.
                            if (installedStep < 4) {
                                HunterLogger.i("HotUpdateInstaller_DEX2OAT");
                                try {
                                    long startTime = System.currentTimeMillis();
                                    // Only the class loader creation is timed as S_DEX2OAT; the
                                    // version check is not included.
                                    ClassLoader loader = HotUpdateHelper.createClassLoader(new File(targetApkPath));
                                    HotUpdateHelper.recordTime(context, "S_DEX2OAT", System.currentTimeMillis() - startTime);
                                    // If processes were killed during dex2oat, the flag is reset
                                    // and the step fails. Its message then holds "dex2oat has
                                    // killed by user.", which keeps it out of the failure count
                                    // below.
                                    if (ThanosV2.hasKillAllRunningProcesses()) {
                                        ThanosV2.resetKillAllRunningProcesses();
                                        throw new RuntimeException("dex2oat has killed by user.");
                                    }
                                    HotUpdateHelper.checkThanosVersion(newApkVersionCode, context, loader);
                                } catch (Throwable e) {
                                    HotUpdateHelper.errorCode = 50005;
                                    HotUpdateHelper.errorMessage = "dex2oat failed! " + e;
                                    break realInstall;
                                }
                                HotUpdateHelper.saveInstallState(context, newApkVersionCode, 4);
                            }
                            if (66.666664F > startProgress) {
                                for (StatusListener listener : listeners) {
                                    listener.onEvent(StatusListener.Status.HOTUPDATE, BundleUtils.createBundle("param_progress", String.valueOf(66.666664F)));
                                }
                            }
                            // Step 5: compute the increment data in the version dir's "increment"
                            // folder. A false result becomes HotUpdateException 50003.
                            if (installedStep < 5) {
                                HunterLogger.i("HotUpdateInstaller_CALC_INCREMENT");
                                long startTime = System.currentTimeMillis();
                                try {
                                    String incrementPath = DexDirs.getVersionDir(context, newApkVersionCode) + "/increment";
                                    // The short-circuit skips calcIncrement when a redirect
                                    // handles the call.
                                    if (!PatchProxy.proxy(new Object[]{incrementPath, targetApkPath}, null, HotUpdateHelper.changeQuickRedirect, true, 119307).isSupported
                                            && !IncrementComponentManager.calcIncrement(incrementPath, targetApkPath, true)) {
                                        throw new HotUpdateException("calcIncrement failed", 50003);
                                    }
                                } catch (HotUpdateException e) {
                                    HunterLogger.e("calcIncrement failed", e);
                                    HotUpdateHelper.errorCode = Integer.parseInt(e.errorCode);
                                    HotUpdateHelper.errorMessage = e.getMessage();
                                    break realInstall;
                                }
                                HotUpdateHelper.recordTime(context, "S_CALC_INCREMENT", System.currentTimeMillis() - startTime);
                                HotUpdateHelper.saveInstallState(context, newApkVersionCode, 5);
                            }
                            if (83.33333F > startProgress) {
                                for (StatusListener listener : listeners) {
                                    listener.onEvent(StatusListener.Status.HOTUPDATE, BundleUtils.createBundle("param_progress", String.valueOf(83.33333F)));
                                }
                            }
                            // Step 6 uses <=, so it runs again even when the saved state is
                            // already 6. markEffect false breaks without setting an error here.
                            if (installedStep <= 6) {
                                if (!HotUpdateHelper.markEffect(newApkVersionCode, false, context)) {
                                    break realInstall;
                                }
                                HotUpdateHelper.saveInstallState(context, newApkVersionCode, 6);
                                // Flushes the stored records so the final state survives a process
                                // kill.
                                DexoptRecord.getInstance().flush(context);
                            }
                            if (100.0F > startProgress) {
                                for (StatusListener listener : listeners) {
                                    listener.onEvent(StatusListener.Status.HOTUPDATE, BundleUtils.createBundle("param_progress", "100"));
                                }
                            }
                            // Success end: each forwarder reports 100 and ends with code 3, which
                            // is the value the endCode check below accepts.
                            HunterLogger.i("end realInstall...");
                            for (StatusListener listener : listeners) {
                                StatusListener.Status type = StatusListener.Status.HOTUPDATE;
                                ProgressForwarder forwarder = (ProgressForwarder) listener;
                                if (PatchProxy.proxy(new Object[]{type}, forwarder, ProgressForwarder.changeQuickRedirect, false, 119289).isSupported
                                        || type != StatusListener.Status.HOTUPDATE) {
                                    continue;
                                }
                                forwarder.listener.onProgress(2, 100.0F, null);
                                forwarder.listener.onEnd(2, 3, "hotupdate install success");
                            }
                            // Set only here, after all steps passed without a break.
                            installSuccess = 1;
                        }
                    } else {
                        // A redirect's boolean result is mapped to the same 1 or 0 flag.
                        installSuccess = ((Boolean) installResult.result).booleanValue() ? 1 : 0;
                    }
                    long totalTime = -1L;
                    long checkTime;
                    long copyApkTime;
                    long copySoTime;
                    long dex2oatTime;
                    // On failure, every listener ends with the stored error code and message. A
                    // new HotUpdateException is built each time from HotUpdateHelper's static
                    // fields.
                    if (installSuccess == 0) {
                        for (StatusListener listener : listeners) {
                            StatusListener.Status type = StatusListener.Status.HOTUPDATE;
                            HotUpdateException exception = new HotUpdateException(HotUpdateHelper.errorMessage, HotUpdateHelper.errorCode);
                            ProgressForwarder forwarder = (ProgressForwarder) listener;
                            if (PatchProxy.proxy(new Object[]{type, exception}, forwarder, ProgressForwarder.changeQuickRedirect, false, 119292).isSupported
                                    || type != StatusListener.Status.HOTUPDATE) {
                                continue;
                            }
                            forwarder.listener.onEnd(2, exception.getIntErrorCode(), exception.getMessage());
                        }
                        // Failures caused by the user killing dex2oat are not counted against this
                        // apk. Other failures raise the count tied to the apk digest.
                        String failedMessage = HotUpdateHelper.errorMessage;
                        if (failedMessage == null || !failedMessage.contains("dex2oat has killed by user.")) {
                            DexoptRecord dexoptRecord = DexoptRecord.getInstance();
                            if (!PatchProxy.proxy(new Object[]{context, apkDigest}, dexoptRecord, DexoptRecord.changeQuickRedirect, false, 118283).isSupported) {
                                int failedTimes = dexoptRecord.getInt(context, apkDigest);
                                dexoptRecord.putInt(context, "key_hot_update_install_failed_times" + apkDigest, failedTimes + 1);
                            }
                        }
                        checkTime = -1L;
                        copyApkTime = -1L;
                        copySoTime = -1L;
                        dex2oatTime = -1L;
                    } else {
                        // Records look like "S_COPY_APK#12-S_CHECK#34-...".
                        String[] stepRecords = HotUpdateHelper.installTimeRecord.split("-");
                        // Durations default to -1 for steps not found in the record. Any record
                        // name, S_CALC_INCREMENT included, adds to the total. Example:
                        // "S_COPY_APK#12-S_CHECK#34" gives copyApkTime 12, checkTime 34 and
                        // totalTime 46.
                        checkTime = -1L;
                        copyApkTime = -1L;
                        copySoTime = -1L;
                        dex2oatTime = -1L;
                        long sumTime = 0L;
                        for (String stepRecord : stepRecords) {
                            String[] stepParts = stepRecord.split("#");
                            String stepName = stepParts[0];
                            long stepTime = Long.parseLong(stepParts[1]);
                            sumTime += stepTime;
                            switch (stepName) {
                                case "S_CHECK":
                                    checkTime = stepTime;
                                    break;
                                case "S_COPY_SO":
                                    copySoTime = stepTime;
                                    break;
                                case "S_DEX2OAT":
                                    dex2oatTime = stepTime;
                                    break;
                                case "S_COPY_APK":
                                    copyApkTime = stepTime;
                                    break;
                                default:
                                    break;
                            }
                        }
                        totalTime = sumTime;
                    }
                    // Flips the success flag for the report: success 1 gives failed 0, and success
                    // 0 gives failed 1.
                    int installFailed = installSuccess ^ 1;
                    int errorCode = HotUpdateHelper.errorCode;
                    String errorMessage = HotUpdateHelper.errorMessage;
                    // The finish report runs on the shared executor so this thread does not wait
                    // for it.
                    if (!PatchProxy.proxy(new Object[]{baseApkVersionCode, installedVersionCode, newApkVersionCode, installFailed, 2,
                            totalTime, checkTime, copyApkTime, copySoTime, dex2oatTime, (byte) 0, errorCode, errorMessage},
                            null, ThanosReporter.changeQuickRedirect, true, 118172).isSupported) {
                        ExecutorHolder.getExecutor().execute(new HotUpdateInstallFinishReporter(baseApkVersionCode, installedVersionCode,
                                newApkVersionCode, installFailed, 2, totalTime, checkTime, copyApkTime, copySoTime, dex2oatTime, false,
                                errorCode, errorMessage));
                    }
                }
            }
            // Read from the wrapper whether or not the install body ran. Any end code other than 3
            // stops the task, with the code shifted by a fixed offset: end code 5 becomes
            // 67108869.
            int endCode = progressListenerWrapper.getEndCode();
            if (endCode != 3) {
                callbacks.onTaskStop(8201, "task finished, hotupdate install failed", endCode + 67108864, null);
                return;
            }
        }
        // Marked before the effective-mode branch, so a later run skips the install and only
        // repeats this tail.
        THANOS_TASK_MODEL.markHotUpdateAlreadyInstalled();
        // Mode 2 marks the version effective now and tells the caller it applies after restart.
        // Other modes keep it installed but inactive and mark the pre-download finished.
        if (upgradeInfo.effectiveMode == 2) {
            HotUpdateHelper.markEffect(upgradeInfo.getNewApkVersionCode(), true, APPLICATION_BASE_CONTEXT);
            callbacks.onHotUpdateInstalled();
            callbacks.onTaskStop(8199, "hot update will take effect after restart", -1, null);
            return;
        }
        THANOS_TASK_MODEL.markPreDownloadFinished();
        callbacks.onTaskStop(8200, "hot update has been installed, but will not take effect temporarily, versionCode: " + upgradeInfo.getNewApkVersionCode(), -1, null);
    }

    /**
     * Overwrite install is left to the caller. Mode 2 passes the ready apk path to
     * onReadyToOverwriteInstall and stops with 8202. Other modes stop with 8203 and then mark the
     * pre-download finished, so the apk stays ready for later.
     */
    public static void executeOverwriteInstall(int effectiveMode, int newApkVersionCode, File readyApkFile, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(effectiveMode), Integer.valueOf(newApkVersionCode), readyApkFile, callbacks}, null, changeQuickRedirect, true, 119772).isSupported) {
            return;
        }
        if (effectiveMode == 2) {
            callbacks.onReadyToOverwriteInstall(readyApkFile.getAbsolutePath());
            callbacks.onTaskStop(8202, "task finished: after onPrepareToOverwriteInstall. effectiveMode: " + effectiveMode, -1, null);
            return;
        }
        // onTaskStop runs before markPreDownloadFinished, so the callback sees the model before
        // this mark.
        callbacks.onTaskStop(8203, "task finished: after onPrepareToOverwriteInstall. effectiveMode: " + effectiveMode, -1, null);
        THANOS_TASK_MODEL.markPreDownloadFinished();
    }

    /**
     * Combines the downloaded patch with the installed apk into a full apk next to the patch file,
     * then verifies its v2 signature. Listener end codes mark each outcome: 4 no patch file, 5 no
     * apk info, 6 old apk missing, 7 unknown type, 100 plus the engine's nonzero result, 8 missing
     * output or bad signature, 9 success. The result is reported either way.
     */
    public static PatchResult patch(UpgradeInfo upgradeInfo, File downloadFile, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upgradeInfo, downloadFile, callbacks}, null, changeQuickRedirect, true, 119777);
        if (proxyResult.isSupported) {
            return (PatchResult) proxyResult.result;
        }
        // The user can cancel here; the returned code tells handleUpgradeInfo not to fall back to
        // a full apk.
        callbacks.onPrepareToSynthesize(COMMON_INTERACTIVE_CONTROLLER);
        if (COMMON_INTERACTIVE_CONTROLLER.getInteractiveResult() != 1) {
            return new PatchResult(null, 50331649, "user canceled when onPrepareToSynthesize");
        }
        // Curstep 1 marks patching; it is the first counted step only when resuming from a
        // finished download.
        calculateAllHandleStepCountAndIncreaseCurStepIndex(upgradeInfo, 1);
        ProgressListenerWrapper progressListenerWrapper = COMMON_INTERACTIVE_CONTROLLER.getProgressListenerWrapper();
        setAllHandleStepCountAndCurHandleStepIndexToListener(progressListenerWrapper);
        PatchInfo patchInfo = upgradeInfo.patchInfo;
        String userID = upgradeInfo.userID;
        String patchFilePath = downloadFile.getAbsolutePath();
        // Output goes in the download directory under the new apk's name, the file
        // handleUpgradeInfo later renames into the ready dir.
        String targetFilePath = new File(downloadFile.getParent(), upgradeInfo.generateNewApkName()).getAbsolutePath();
        PatchProxyResult outcomeResult = PatchProxy.proxy(new Object[]{userID, patchInfo, patchFilePath, targetFilePath, progressListenerWrapper}, null, PatchUtils.changeQuickRedirect, true, 119249);
        PatchUtils.PatchOutcome outcome;
        if (outcomeResult.isSupported) {
            outcome = (PatchUtils.PatchOutcome) outcomeResult.result;
        } else {
            patching:
            {
                // The labeled block lets each failure set an outcome with a null path and skip to
                // the shared reporting below.
                long patchStartTime = System.currentTimeMillis();
                progressListenerWrapper.onBegin(1, 0.0f);
                File patchFile = new File(patchFilePath);
                // Progress advances 0, 5, 10, 15 as each precondition passes, then jumps to 100
                // after verification.
                if (!patchFile.isFile()) {
                    progressListenerWrapper.onEnd(1, 4, "patch file not exist.");
                    outcome = new PatchUtils.PatchOutcome(null, 0L, 0L, 0L, 0L, 0L);
                    break patching;
                }
                // Sizes found so far are kept in failure outcomes, so reports can show them even
                // when patching fails.
                long patchFileSize = FileDeleter.getFileSize(patchFile);
                progressListenerWrapper.onProgress(1, 5.0f, null);
                GlobalEnv apkInfo = GlobalEnv.getInstance();
                if (apkInfo == null) {
                    progressListenerWrapper.onEnd(1, 5, "old apk info not exist.");
                    outcome = new PatchUtils.PatchOutcome(null, 0L, 0L, patchFileSize, 0L, 0L);
                    break patching;
                }
                progressListenerWrapper.onProgress(1, 10.0f, null);
                File oldApkSaveFile = new File(apkInfo.curApkPath);
                if (!oldApkSaveFile.isFile()) {
                    progressListenerWrapper.onEnd(1, 6, "old apk not exist.");
                    outcome = new PatchUtils.PatchOutcome(null, 0L, 0L, patchFileSize, 0L, 0L);
                    break patching;
                }
                long oldApkSize = FileDeleter.getFileSize(oldApkSaveFile);
                progressListenerWrapper.onProgress(1, 15.0f, null);
                File newApkSaveFile = new File(targetFilePath);
                // A leftover output file from an earlier attempt is deleted before patching writes
                // a new one.
                if (newApkSaveFile.exists()) {
                    FileDeleter.deleteFile(newApkSaveFile);
                }
                int applyResult;
                // Patch types 2 and 3 both go through the same engine call; any other type ends
                // with code 7.
                if (patchInfo.patchType == 2) {
                    PatchExecutor engine = PatchEngineHolder.engine;
                    applyResult = ((PatchApplier) engine).applyPatch(patchFilePath, oldApkSaveFile.getAbsolutePath(), targetFilePath, userID);
                } else if (patchInfo.patchType == 3) {
                    PatchExecutor engine = PatchEngineHolder.engine;
                    applyResult = ((PatchApplier) engine).applyPatch(patchFilePath, oldApkSaveFile.getAbsolutePath(), targetFilePath, userID);
                } else {
                    progressListenerWrapper.onEnd(1, 7, "unknown patch type.");
                    outcome = new PatchUtils.PatchOutcome(null, 0L, oldApkSize, patchFileSize, 0L, 0L);
                    break patching;
                }
                // A nonzero engine result is shifted by 100 for the end code; for example, an
                // engine result of 3 ends with 103.
                if (applyResult != 0) {
                    int applyResult2 = applyResult + 100;
                    progressListenerWrapper.onEnd(1, applyResult2, "patch failed.");
                    outcome = new PatchUtils.PatchOutcome(null, 0L, oldApkSize, patchFileSize, 0L, 0L);
                    break patching;
                }
                long verifyStartTime = System.currentTimeMillis();
                // The verify timer starts before this check, so verifyCost covers the existence
                // check and the signature check.
                if (!newApkSaveFile.isFile()) {
                    progressListenerWrapper.onEnd(1, 8, "patch failed, newApkSaveFile not exist");
                    outcome = new PatchUtils.PatchOutcome(null, 0L, oldApkSize, patchFileSize, 0L, 0L);
                    break patching;
                }
                String errorMessage;
                // A null verify result or any exception counts as a failure with a message. An apk
                // without a v2 signature (ChallengeStatus) is accepted, with errorMessage left
                // null.
                try {
                    long v2SignatureVerifyStartTime = System.currentTimeMillis();
                    X509Certificate[][] results = ApkSignatureVerifier.verifyV2Signature(targetFilePath);
                    ApkLog.d("v2 signature verify cost: " + (System.currentTimeMillis() - v2SignatureVerifyStartTime));
                    if (results == null) {
                        errorMessage = "verify result is null";
                    } else {
                        errorMessage = null;
                    }
                } catch (ChallengeStatus v2SignatureDoesNotExistException) {
                    // Logged as an error but not treated as failure; errorMessage is set to null
                    // below.
                    v2SignatureDoesNotExistException.printStackTrace();
                    ApkLog.error("patch finished, v2 signature not found: " + v2SignatureDoesNotExistException, v2SignatureDoesNotExistException);
                    errorMessage = null;
                } catch (Throwable t) {
                    // The exception message becomes the failure reason.
                    t.printStackTrace();
                    errorMessage = t.getMessage();
                }
                // Only a non-empty message fails the patch, so the TextUtils check decides the
                // outcome.
                if (!TextUtils.isEmpty(errorMessage)) {
                    progressListenerWrapper.onEnd(1, 8, "patch failed, " + errorMessage);
                    outcome = new PatchUtils.PatchOutcome(null, 0L, oldApkSize, patchFileSize, 0L, 0L);
                } else {
                    // patchCost excludes verification. Example: 900 ms in all with 200 ms
                    // verifying gives patchCost 700 and verifyCost 200.
                    long verifyCost = System.currentTimeMillis() - verifyStartTime;
                    progressListenerWrapper.onProgress(1, 100.0f, null);
                    progressListenerWrapper.onEnd(1, 9, "patch complete.");
                    long patchCost = System.currentTimeMillis() - patchStartTime - verifyCost;
                    long newApkSize = FileDeleter.getFileSize(newApkSaveFile);
                    outcome = new PatchUtils.PatchOutcome(targetFilePath, newApkSize, oldApkSize, patchFileSize, patchCost, verifyCost);
                }
            }
        }
        // An empty path means failure. The code is the listener end code plus a fixed base: end
        // code 6 gives 50331654. Sizes are reported in MB, and -1 marks fields that have no value.
        if (TextUtils.isEmpty(outcome.newApkPath)) {
            int code = progressListenerWrapper.getEndCode() + 50331648;
            String message = progressListenerWrapper.getEndMessage();
            ThanosReporter.reportUpdatePatchFinish(patchInfo.baseApkVersionCode, patchInfo.patchType, patchInfo.newApkVersionCode, 1,
                    upgradeInfo.effectiveMode, -1L, -1L, -1L, -1.0F, outcome.patchSize / 1024.0F / 1024.0F,
                    outcome.oldApkSize / 1024.0F / 1024.0F, -1.0F, code, message);
            return new PatchResult(null, code, message);
        }
        // Success reports total time as patch plus verify, and the size difference between new apk
        // and patch in MB. Example: a 40 MB apk from a 10 MB patch reports 30.
        File newApkFile = new File(outcome.newApkPath);
        callbacks.onSynthesizeFinished(newApkFile.getAbsolutePath());
        ThanosReporter.reportUpdatePatchFinish(patchInfo.baseApkVersionCode, patchInfo.patchType, patchInfo.newApkVersionCode, 0,
                upgradeInfo.effectiveMode, outcome.patchTime + outcome.verifyTime, outcome.patchTime, outcome.verifyTime,
                (outcome.newApkSize - outcome.patchSize) / 1024.0F / 1024.0F, outcome.patchSize / 1024.0F / 1024.0F,
                outcome.oldApkSize / 1024.0F / 1024.0F, outcome.newApkSize / 1024.0F / 1024.0F, -1, "");
        // -1 with a non-null file is the success form checked by handleUpgradeInfo.
        return new PatchResult(newApkFile, -1, null);
    }

    /**
     * Decides whether a hot update must fall back to overwrite install. It defaults to true. Only
     * when the library check is enabled, the apk contains the base package's ABI, and no stored
     * install failures exist for the apk's digest does it return false. With the library check
     * disabled the result is always true.
     */
    public static boolean isNeedForceOverwriteInstall(File readyApkFile) {
        boolean isNeedForceOverwrite = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{readyApkFile}, null, changeQuickRedirect, true, 119771);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The failure count is looked up under the apk's digest; 0 means no recorded failure.
        int errorTime = DexoptRecord.getInstance().getInt(APPLICATION_BASE_CONTEXT, ApkFileDigest.computeIdentity(readyApkFile));
        if (UpgradeConfig.isNeedLibraryCheck()) {
            PatchProxyResult abiResult = PatchProxy.proxy(new Object[]{readyApkFile}, null, LibraryInstaller.changeQuickRedirect, true, 119322);
            boolean isContainBaseABI;
            if (abiResult.isSupported) {
                isContainBaseABI = (Boolean) abiResult.result;
            } else if (readyApkFile != null) {
                // Compares the ABI of the installed base apk with the ABIs inside the new apk. An
                // empty base ABI or any exception counts as missing.
                try {
                    String baseAbi = LibraryInstaller.getAbi(PackageInfoUtils.getBasePackageInfo().applicationInfo.sourceDir);
                    Set<String> apkAbis = LibraryInstaller.getAbisFromZip(readyApkFile);
                    if (!TextUtils.isEmpty(baseAbi)) {
                        isContainBaseABI = apkAbis.contains(baseAbi);
                    } else {
                        isContainBaseABI = false;
                    }
                } catch (Throwable e) {
                    ApkLog.error("ThanosLibraryInstaller", "catch exception when isApkContainsBaseABISo", e);
                    isContainBaseABI = false;
                }
            } else {
                isContainBaseABI = false;
            }
            // Example: base ABI present and errorTime 0 gives false (hot update allowed); the same
            // apk with errorTime 1 gives true.
            if (isContainBaseABI && errorTime <= 0) {
                isNeedForceOverwrite = false;
            }
        }
        return isNeedForceOverwrite;
    }

    /**
     * Downloads the patch or full apk into the download dir and blocks until the listener reports
     * a result. It returns the saved file on result 1; otherwise it calls onTaskStop and returns
     * null. The outcome is reported on the shared executor before returning.
     */
    public static File downloadFileIfNeed(UpgradeInfo upgradeInfo, ThanosTaskLifecycleCallbacksWrapper callbacks) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upgradeInfo, callbacks}, null, changeQuickRedirect, true, 119779);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        // The Wi-Fi flag and remaining byte count are given to onPrepareToDownload so the caller
        // can decide whether to go on.
        boolean isWifi = NetworkUtils.isWifi(APPLICATION_BASE_CONTEXT);
        Downloader downloader = new Downloader();
        String saveDir = DexDirs.getDownloadDir(APPLICATION_BASE_CONTEXT, false);
        String downloadUrl = upgradeInfo.getDownloadUrl();
        // Bytes already on disk for the same URL and directory come from the existing download
        // task, or 0 if there is none, so a resumed download asks only about the rest.
        PatchProxyResult downloadedSizeResult = PatchProxy.proxy(new Object[]{downloadUrl, saveDir}, downloader, Downloader.changeQuickRedirect, false, 119256);
        long downloadedSize;
        if (downloadedSizeResult.isSupported) {
            downloadedSize = (Long) downloadedSizeResult.result;
        } else {
            downloader.prepareSettings();
            int taskId = AppEnv.getTaskId(downloadUrl, saveDir);
            AdContext task = AppEnv.getDownloader().getTask(taskId);
            downloadedSize = task == null ? 0L : task.getDownloadedBytes();
        }
        // fileLength is multiplied by 1024 twice to get bytes. Example: fileLength 20 with 5242880
        // bytes done gives 15728640 bytes remaining.
        callbacks.onPrepareToDownload(isWifi, upgradeInfo.getDownloadFileInfo().fileLength * 1024L * 1024L - downloadedSize, COMMON_INTERACTIVE_CONTROLLER);
        if (COMMON_INTERACTIVE_CONTROLLER.getInteractiveResult() != 1) {
            callbacks.onTaskStop(8195, "task was canceled by user when onPrepareToDownload", 33554433, "user canceled when onPrepareToDownload");
            return null;
        }
        // Curstep 0 is the download, which sets the full step count on a fresh run.
        calculateAllHandleStepCountAndIncreaseCurStepIndex(upgradeInfo, 0);
        ProgressListenerWrapper progressListenerWrapper = COMMON_INTERACTIVE_CONTROLLER.getProgressListenerWrapper();
        setAllHandleStepCountAndCurHandleStepIndexToListener(progressListenerWrapper);
        ThanosDownloadListener listener = new ThanosDownloadListener(progressListenerWrapper);
        String fileName = upgradeInfo.generateDownloadFileName();
        String[] downloadResultArray = listener.getDownloadResultArray();
        // The lock on the listener lets this thread wait() until the listener signals a result;
        // the loop rechecks after each wake since wait can return without a result.
        synchronized (listener) {
            // Mode 1 is passed to the downloader as the first flag.
            boolean isEffectImmediate = upgradeInfo.effectiveMode == 1;
            try {
                String fileUrl = upgradeInfo.getDownloadUrl();
                String downloadFileMD5 = upgradeInfo.getDownloadFileMD5();
                downloader.startDownload(isEffectImmediate, true, fileName, saveDir, listener, fileUrl, downloadFileMD5, upgradeInfo.getBackupDownloadUrls());
            } catch (Throwable t) {
                // If startDownload throws, the code and message slots of the shared result array
                // are filled directly; slot 1 holds the code and slot 2 the message.
                downloadResultArray[1] = String.valueOf(20001);
                downloadResultArray[2] = t.getMessage();
            }
            // 0 means still running. Interrupts are only printed, and the loop keeps waiting.
            while (listener.getDownloadResult() == 0) {
                try {
                    listener.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reports the download result. A null slot 0 means success, slots 3 and 4 are downloaded
        // bytes and total length, and unparsable numbers become -1. A full apk download is
        // reported with patch type 1.
        GlobalEnv globalEnv = GlobalEnv.getInstance();
        int newApkVersionCode = upgradeInfo.getNewApkVersionCode();
        int patchType = upgradeInfo.isDownloadFilePatch() ? upgradeInfo.patchInfo.patchType : 1;
        int effectiveMode = upgradeInfo.effectiveMode;
        if (!PatchProxy.proxy(new Object[]{globalEnv, Integer.valueOf(newApkVersionCode), Integer.valueOf(patchType), Integer.valueOf(effectiveMode), downloadResultArray}, downloader, Downloader.changeQuickRedirect, false, 119254).isSupported) {
            int oldApkVersionCode = globalEnv != null ? globalEnv.curVersionCode : -1;
            int success = downloadResultArray[0] == null ? 1 : 0;
            long downloadedBytes = StateParser.parseLong(downloadResultArray[3], -1L);
            long downloadLength = StateParser.parseLong(downloadResultArray[4], -1L);
            int code = StateParser.parseInt(downloadResultArray[1], -1);
            String message = downloadResultArray[2];
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(oldApkVersionCode), Integer.valueOf(newApkVersionCode), Integer.valueOf(success), Integer.valueOf(patchType), Long.valueOf(downloadedBytes), Long.valueOf(downloadLength), Integer.valueOf(effectiveMode), Integer.valueOf(code), message}, null, ThanosReporter.changeQuickRedirect, true, 118162).isSupported) {
                ExecutorHolder.getExecutor().execute(new UpdateDownloadFinishTask(downloadedBytes, downloadLength, oldApkVersionCode, newApkVersionCode, patchType, effectiveMode, code, message, success));
            }
        }
        // The file path is rebuilt from the same directory and file name passed to startDownload.
        File savedDownloadFile = new File(saveDir, fileName);
        if (listener.getDownloadResult() == 1) {
            callbacks.onDownloadFinished(savedDownloadFile.getAbsolutePath());
            return savedDownloadFile;
        }
        // Failures stop with the listener end code plus a fixed base: end code 2 gives 33554434.
        callbacks.onTaskStop(8195, "task stopped: download failed.", progressListenerWrapper.getEndCode() + 33554432, progressListenerWrapper.getEndMessage());
        return null;
    }

    /**
     * Returns the saved handling step for this UpgradeInfo, or 0 when there is no saved info, it
     * differs, or the saved step is not valid. A returned 0 makes handleUpgradeInfo start fresh
     * and wipe the cache.
     */
    public static int checkAndGetSavedUpgradeInfoHandleStep(UpgradeInfo upgradeInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upgradeInfo}, null, changeQuickRedirect, true, 119773);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        UpgradeInfo savedSelectedUpgradeInfo = THANOS_TASK_MODEL.getSavedSelectedUpgradeInfo();
        StringBuilder diffInfoBuilder = new StringBuilder();
        // isSameUpgradeInfoTo writes the differing fields into the builder, which is logged below
        // when not empty.
        if (savedSelectedUpgradeInfo != null && savedSelectedUpgradeInfo.isSameUpgradeInfoTo(upgradeInfo, diffInfoBuilder)) {
            int savedCurStep = THANOS_TASK_MODEL.getSavedCurStep();
            if (ThanosTaskModel.UpgradeInfoHandleCommonStep.isCorrectThanosTaskStep(savedCurStep)) {
                return savedCurStep;
            }
            // Same info but an invalid step is treated as a fresh start.
            return 0;
        }
        // Empty when there was no saved info, so that case is not logged.
        if (diffInfoBuilder.length() > 0) {
            Log.i(TAG, "UpgradeInfo changed, abandon cached UpgradeInfo: " + diffInfoBuilder);
        }
        return 0;
    }
}
