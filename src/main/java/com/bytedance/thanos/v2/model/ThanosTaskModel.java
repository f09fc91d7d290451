/*
 * Keeps the state of one upgrade task in a single shared instance: the current step, the chosen
 * UpgradeInfo, the paths of the downloaded, full and ready APK files, and several flags and
 * identities. Each value is held both in an instance field and under a key in the DexoptRecord
 * store. Mark and save methods write both places. Getters return the field when it is set (for
 * files, only while it is still a regular file) and otherwise read the stored value back. The step
 * advances through UpgradeInfoHandleCommonStep as the mark methods are called, reset returns most
 * values to their defaults, and each ThanosTaskModel method first offers its call to PatchProxy.
 */
package com.bytedance.thanos.v2.model;

import android.content.Context;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.DexoptRecord;
import com.bytedance.thanos.v2.info.UpgradeInfo;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class ThanosTaskModel {
    /**
     * Marks "nothing saved" for string entries: it is the default for string reads and the value
     * reset writes. getSavedSelectedUpgradeInfo treats it as no info, while the file getters pass
     * it through the same isFile check as any stored path.
     */
    public final static String STUB_STRING = "#empty_string_stub#";
    /**
     * Keys into the DexoptRecord store, one per cached field below. reset rewrites all of them
     * except KEY_USER_AGREE_PREDOWNLOAD_IN_WIFI_VERSION and KEY_MIGRATE_FAILED_IDENTITY, which
     * keep their values.
     */
    public final static String KEY_CUR_STEP = "thanos-task-context.key_cur_step";
    public final static String KEY_LAST_PATCH_FAILED_BASE_VERSION = "thanos-task-context.key_last_patch_failed_base_version";
    public final static String KEY_SELECTED_UPGRADE_INFO = "thanos-task-context.key_selected_upgrade_info";
    public final static String KEY_DOWNLOADED_FILE_PATH = "thanos-task-context.key_downloaded_file_path";
    public final static String KEY_READY_APK_PATH = "thanos-task-context.key_ready_apk_path";
    public final static String KEY_FULL_APK_PATH = "thanos-task-context.key_full_apk_path";
    public final static String KEY_HOTUPDATE_ALREADY_INSTALLED = "thanos-task-context.key_hotupdate_already_installed";
    public final static String KEY_USER_AGREE_PREDOWNLOAD_IN_WIFI_VERSION = "thanos-task-context.key_user_agree_predownload_in_wifi_VERSION";
    public final static String KEY_IS_PREDOWNLOAD = "thanos-task-context.key_is_predownload";
    public final static String KEY_MIGRATE_SUCCESS_IDENTITY = "thanos-task-context.key_migrate_success_identity";
    public final static String KEY_MIGRATE_FAILED_IDENTITY = "thanos-task-context.key_migrate_failed_identity";

    // Hook used by the Robust hotfix framework to redirect method calls
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared converter for the selected UpgradeInfo, to and from the JSON string stored under
     * KEY_SELECTED_UPGRADE_INFO.
     */
    public final static Gson GSON = new Gson();
    /**
     * Read once when the class initializes, so a later change to AppEnv.context is not seen by any
     * store call here.
     */
    public final static Context APPLICATION_BASE_CONTEXT = AppEnv.context;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile ThanosTaskModel sInstance = null;

    /**
     * -1 lies outside the valid step range 0..4, so getSavedCurStep treats it as "not loaded" and
     * reads the store.
     */
    public int mSavedStep = -1;
    /**
     * A null in these fields means "not loaded yet". The matching getter fills it from the store
     * on first use and then keeps returning the cached value.
     */
    public UpgradeInfo mSavedSelectedUpgradeInfo = null;
    public File mDownloadedFile = null;
    public File mFullApkFile = null;
    public File mReadyApkFile = null;
    public Boolean mHotUpdateInstalled = null;
    public Integer mLastPatchFailedBaseVersionCode = null;
    public Boolean mIsPreDownloaded = null;
    public Integer mUserAgreePreDownloadInWifiVersion = null;
    public String mMigrateSuccessIdentity = null;
    public String mMigrateFailedIdentity = null;

    public static ThanosTaskModel getInstance() {
        // When the redirect reports isSupported, its result replaces the whole body. Every method
        // below starts with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119713);
        if (result.isSupported)
            return (ThanosTaskModel) result.result;

        // The first check skips locking once the instance exists. The second, under the class
        // lock, stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (ThanosTaskModel.class) {
                if (sInstance == null) {
                    sInstance = new ThanosTaskModel();
                }
            }
        }

        return sInstance;
    }

    /**
     * Writes the field first, then the store. There is no range check, so callers pass only
     * UpgradeInfoHandleCommonStep constants.
     */
    private void saveCurStep(int targetStep) {
        if (PatchProxy.proxy(new Object[]{new Integer(targetStep)}, this, changeQuickRedirect, false, 119727).isSupported)
            return;

        mSavedStep = targetStep;

        DexoptRecord.getInstance().putInt(APPLICATION_BASE_CONTEXT, KEY_CUR_STEP, mSavedStep);
    }

    /**
     * Defaults to -1 when nothing is stored. Once loaded or set by markPatchFailed, the cached
     * value is returned without reading the store; for example, after markPatchFailed(100) this
     * returns 100 directly.
     */
    public int getLastPatchFailedBaseVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119729);
        if (result.isSupported)
            return (Integer) result.result;

        if (mLastPatchFailedBaseVersionCode != null)
            return mLastPatchFailedBaseVersionCode;

        return mLastPatchFailedBaseVersionCode =
                DexoptRecord.getInstance().getInt(APPLICATION_BASE_CONTEXT, KEY_LAST_PATCH_FAILED_BASE_VERSION, -1);
    }

    public void markPatchFailed(int baseVersionCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(baseVersionCode)}, this, changeQuickRedirect, false, 119726).isSupported)
            return;

        mLastPatchFailedBaseVersionCode = baseVersionCode;

        DexoptRecord.getInstance().putInt(APPLICATION_BASE_CONTEXT, KEY_LAST_PATCH_FAILED_BASE_VERSION, mLastPatchFailedBaseVersionCode);
    }

    /**
     * Defaults to -1 when nothing is stored, and reset neither clears this field nor its key.
     */
    public int getUserAgreeToPreDownloadInWifiVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119718);
        if (result.isSupported)
            return (Integer) result.result;

        if (mUserAgreePreDownloadInWifiVersion != null)
            return mUserAgreePreDownloadInWifiVersion;

        return mUserAgreePreDownloadInWifiVersion =
                DexoptRecord.getInstance().getInt(APPLICATION_BASE_CONTEXT, KEY_USER_AGREE_PREDOWNLOAD_IN_WIFI_VERSION, -1);
    }

    /**
     * Overwrites any earlier agreed version, so only the most recent target version code is
     * remembered.
     */
    public void markUserAgreePreDownloadInWifi(int targetVersionCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(targetVersionCode)}, this, changeQuickRedirect, false, 119725).isSupported)
            return;

        mUserAgreePreDownloadInWifiVersion = targetVersionCode;

        DexoptRecord.getInstance().putInt(APPLICATION_BASE_CONTEXT, KEY_USER_AGREE_PREDOWNLOAD_IN_WIFI_VERSION, mUserAgreePreDownloadInWifiVersion);
    }

    /**
     * Unlike the nullable fields, the step is cached as a plain int, and validity decides whether
     * the cache is used.
     */
    public int getSavedCurStep() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119705);
        if (result.isSupported)
            return (Integer) result.result;

        // With the initial -1 this check fails and the store is read, defaulting to STEP_NOT_START
        // (0). After saveCurStep(2) the field holds 2, which passes the check and is returned
        // directly.
        if (UpgradeInfoHandleCommonStep.isCorrectThanosTaskStep(mSavedStep))
            return mSavedStep;

        mSavedStep = DexoptRecord.getInstance().getInt(APPLICATION_BASE_CONTEXT, KEY_CUR_STEP, UpgradeInfoHandleCommonStep.STEP_NOT_START);
        return mSavedStep;
    }

    public boolean isPreDownload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119707);
        if (result.isSupported)
            return (Boolean) result.result;

        if (mIsPreDownloaded != null)
            return mIsPreDownloaded;

        // false when the key was never written, and the result is cached so later calls skip the
        // store.
        mIsPreDownloaded = DexoptRecord.getInstance().getBoolean(APPLICATION_BASE_CONTEXT, KEY_IS_PREDOWNLOAD, false);
        return mIsPreDownloaded;
    }

    /**
     * Only ever sets the flag to true; reset is what writes false back to both the field and the
     * store.
     */
    public void markPreDownloadFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119714).isSupported)
            return;

        mIsPreDownloaded = true;

        DexoptRecord.getInstance().putBoolean(APPLICATION_BASE_CONTEXT, KEY_IS_PREDOWNLOAD, mIsPreDownloaded);
    }

    public UpgradeInfo getSavedSelectedUpgradeInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119721);
        if (result.isSupported)
            return (UpgradeInfo) result.result;

        if (mSavedSelectedUpgradeInfo != null)
            return mSavedSelectedUpgradeInfo;

        // STUB_STRING comes back both when the key is absent and after reset, and either case
        // yields null.
        final String json = DexoptRecord.getInstance().getString(APPLICATION_BASE_CONTEXT, KEY_SELECTED_UPGRADE_INFO, STUB_STRING);
        if (STUB_STRING.equals(json))
            return null;
        else try {
            // Only a successful parse is cached. On failure the field stays null, so the next call
            // reads and parses the stored JSON again.
            mSavedSelectedUpgradeInfo = GSON.fromJson(json, UpgradeInfo.class);
            return mSavedSelectedUpgradeInfo;
        } catch (Throwable throwable) {
            return null;
        }
    }

    public void saveSelectedUpgradeInfo(UpgradeInfo newUpgradeInfo) {
        if (PatchProxy.proxy(new Object[]{newUpgradeInfo}, this, changeQuickRedirect, false, 119709).isSupported)
            return;

        // A null argument is ignored, leaving both the cached and the stored info unchanged.
        if (newUpgradeInfo == null)
            return;

        mSavedSelectedUpgradeInfo = newUpgradeInfo;
        final String json = GSON.toJson(newUpgradeInfo);

        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, KEY_SELECTED_UPGRADE_INFO, json);
    }

    /**
     * Moves the step to STEP_PREPARE_TO_DOWNLOAD without touching any saved file path.
     */
    public void markPrepareToDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119720).isSupported)
            return;

        saveCurStep(UpgradeInfoHandleCommonStep.STEP_PREPARE_TO_DOWNLOAD);
    }

    public void markDownloadFileFinished(File newDownloadedFile) {
        if (PatchProxy.proxy(new Object[]{newDownloadedFile}, this, changeQuickRedirect, false, 119712).isSupported)
            return;

        // The step advances only when the argument exists as a regular file, so a missing download
        // leaves the previous step and path in place.
        if (newDownloadedFile == null || !newDownloadedFile.isFile()) {
            return;
        }

        saveCurStep(UpgradeInfoHandleCommonStep.STEP_DOWNLOAD_FINISHED);
        mDownloadedFile = newDownloadedFile;

        final String absoluteFilePath = newDownloadedFile.getAbsolutePath();
        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, KEY_DOWNLOADED_FILE_PATH, absoluteFilePath);
    }

    public File getSavedDownloadedFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119719);
        if (result.isSupported)
            return (File) result.result;

        // The cached file is trusted only while it is still a regular file on disk. Otherwise the
        // stored path is checked instead.
        if (mDownloadedFile != null && mDownloadedFile.isFile())
            return mDownloadedFile;

        final String cachedFilePath = DexoptRecord.getInstance().getString(APPLICATION_BASE_CONTEXT, KEY_DOWNLOADED_FILE_PATH, STUB_STRING);

        // A file found through the stored path is returned but not cached, so every call that
        // reaches here reads the store again.
        final File cachedFile = new File(cachedFilePath);
        if (!cachedFile.isFile())
            return null;
        else
            return cachedFile;
    }

    public void markFullApkObtained(File newFullApk) {
        if (PatchProxy.proxy(new Object[]{newFullApk}, this, changeQuickRedirect, false, 119715).isSupported)
            return;

        // Same guard as markDownloadFileFinished: an absent or non-regular file records neither
        // the step nor the path.
        if (newFullApk == null || !newFullApk.isFile()) {
            return;
        }

        saveCurStep(UpgradeInfoHandleCommonStep.STEP_FULL_APK_OBTAINED);
        mFullApkFile = newFullApk;

        final String absoluteFilePath = newFullApk.getAbsolutePath();
        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, KEY_FULL_APK_PATH, absoluteFilePath);
    }

    public File getSavedFullApkFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119730);
        if (result.isSupported)
            return (File) result.result;

        // Falls back to the stored path when the cached file is null or has been deleted since it
        // was marked.
        if (mFullApkFile != null && mFullApkFile.isFile())
            return mFullApkFile;

        final String cachedFilePath = DexoptRecord.getInstance().getString(APPLICATION_BASE_CONTEXT, KEY_FULL_APK_PATH, STUB_STRING);

        final File cachedFile = new File(cachedFilePath);
        if (!cachedFile.isFile())
            return null;
        else
            return cachedFile;
    }

    /**
     * Records the final step, STEP_READY (4), together with the path of the APK that is ready.
     */
    public void markReady(File newReadyApk) {
        if (PatchProxy.proxy(new Object[]{newReadyApk}, this, changeQuickRedirect, false, 119704).isSupported)
            return;

        if (newReadyApk == null || !newReadyApk.isFile()) {
            return;
        }

        saveCurStep(UpgradeInfoHandleCommonStep.STEP_READY);
        mReadyApkFile = newReadyApk;

        final String absolutePath = newReadyApk.getAbsolutePath();

        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, KEY_READY_APK_PATH, absolutePath);
    }

    public File getReadyApkFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119722);
        if (result.isSupported)
            return (File) result.result;

        // Same lookup order as the other file getters: the live cached file first, then the stored
        // path, then null.
        if (mReadyApkFile != null && mReadyApkFile.isFile())
            return mReadyApkFile;

        final String path = DexoptRecord.getInstance().getString(APPLICATION_BASE_CONTEXT, KEY_READY_APK_PATH, STUB_STRING);

        final File file = new File(path);
        if (!file.isFile())
            return null;
        else
            return file;
    }

    /**
     * The first call loads the flag from the store, defaulting to false, and later calls return
     * the cached value.
     */
    public boolean isHotUpdateAlreadyInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119706);
        if (result.isSupported)
            return (Boolean) result.result;

        if (mHotUpdateInstalled == null) {
            mHotUpdateInstalled = DexoptRecord.getInstance().getBoolean(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_HOTUPDATE_ALREADY_INSTALLED, false);
        }

        return mHotUpdateInstalled;
    }

    public void markHotUpdateAlreadyInstalled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119723).isSupported)
            return;

        mHotUpdateInstalled = true;

        DexoptRecord.getInstance().putBoolean(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_HOTUPDATE_ALREADY_INSTALLED, mHotUpdateInstalled);
    }

    /**
     * The first call loads the stored identity; after that the cached one is compared with the
     * argument. A null argument therefore returns false.
     */
    public boolean isMigrateChannelInfoSuccess(String thisIdentity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thisIdentity}, this, changeQuickRedirect, false, 119717);
        if (result.isSupported)
            return (Boolean) result.result;

        if (mMigrateSuccessIdentity == null)
            mMigrateSuccessIdentity = DexoptRecord.getInstance().getString(ThanosTaskModel.APPLICATION_BASE_CONTEXT, KEY_MIGRATE_SUCCESS_IDENTITY, "");

        return mMigrateSuccessIdentity.equals(thisIdentity);
    }

    public void markMigrateChannelInfoSuccess(String thisIdentity) {
        if (PatchProxy.proxy(new Object[]{thisIdentity}, this, changeQuickRedirect, false, 119710).isSupported)
            return;

        // Caches the identity before storing it, so the next isMigrateChannelInfoSuccess call
        // compares against it without reading the store.
        mMigrateSuccessIdentity = thisIdentity;

        DexoptRecord.getInstance().putString(ThanosTaskModel.APPLICATION_BASE_CONTEXT, KEY_MIGRATE_SUCCESS_IDENTITY, thisIdentity);
    }

    public void clearMigrateChannelInfoSuccessIdentity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119711).isSupported)
            return;

        // Nulling the field makes the next isMigrateChannelInfoSuccess reload from the store,
        // which now holds the empty string written below.
        mMigrateSuccessIdentity = null;

        DexoptRecord.getInstance().putString(ThanosTaskModel.APPLICATION_BASE_CONTEXT, KEY_MIGRATE_SUCCESS_IDENTITY, "");
    }

    /**
     * Mirrors isMigrateChannelInfoSuccess, but uses the failed identity and its own key.
     */
    public boolean isMigrateChannelInfoFailed(String thisIdentity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thisIdentity}, this, changeQuickRedirect, false, 119708);
        if (result.isSupported)
            return (Boolean) result.result;

        if (mMigrateFailedIdentity == null)
            mMigrateFailedIdentity = DexoptRecord.getInstance().getString(ThanosTaskModel.APPLICATION_BASE_CONTEXT, KEY_MIGRATE_FAILED_IDENTITY, "");

        return mMigrateFailedIdentity.equals(thisIdentity);
    }

    public void markMigrateChannelInfoFailed(String thisIdentity) {
        if (PatchProxy.proxy(new Object[]{thisIdentity}, this, changeQuickRedirect, false, 119724).isSupported)
            return;

        mMigrateFailedIdentity = thisIdentity;

        DexoptRecord.getInstance().putString(ThanosTaskModel.APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_MIGRATE_FAILED_IDENTITY, thisIdentity);
    }

    public void clearMigrateChannelInfoFailedIdentity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119728).isSupported)
            return;

        // Nulling the field forces the next isMigrateChannelInfoFailed call to reload the value
        // written below.
        mMigrateFailedIdentity = null;

        DexoptRecord.getInstance().putString(ThanosTaskModel.APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_MIGRATE_FAILED_IDENTITY, "");
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119716).isSupported)
            return;

        // Setting -1 rather than STEP_NOT_START makes getSavedCurStep read the store, which the
        // writes below set to STEP_NOT_START.
        mSavedStep = -1;
        mSavedSelectedUpgradeInfo = null;
        mDownloadedFile = null;
        mReadyApkFile = null;
        mFullApkFile = null;
        mHotUpdateInstalled = null;
        mLastPatchFailedBaseVersionCode = null;
        mIsPreDownloaded = null;

        // Each stored value is set back to the default its getter uses, so a later load gives the
        // same result as a fresh install: -1, STEP_NOT_START, STUB_STRING or false.
        DexoptRecord.getInstance().putInt(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_LAST_PATCH_FAILED_BASE_VERSION, -1);
        DexoptRecord.getInstance().putInt(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_CUR_STEP, UpgradeInfoHandleCommonStep.STEP_NOT_START);
        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_SELECTED_UPGRADE_INFO, STUB_STRING);
        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_DOWNLOADED_FILE_PATH, STUB_STRING);
        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_READY_APK_PATH, STUB_STRING);
        DexoptRecord.getInstance().putString(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_FULL_APK_PATH, STUB_STRING);
        DexoptRecord.getInstance().putBoolean(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_HOTUPDATE_ALREADY_INSTALLED, false);
        DexoptRecord.getInstance().putBoolean(APPLICATION_BASE_CONTEXT, ThanosTaskModel.KEY_IS_PREDOWNLOAD, false);

        // Clears the success identity through its method, which nulls the field and writes the
        // empty string. The failed identity and the user-agree version are left as they are.
        clearMigrateChannelInfoSuccessIdentity();
    }

    /**
     * Task steps in order, from STEP_NOT_START (0) to STEP_READY (4). The mark methods move the
     * saved step forward through them.
     */
    public static final class UpgradeInfoHandleCommonStep {
        public final static int STEP_NOT_START = 0;
        public final static int STEP_PREPARE_TO_DOWNLOAD = 1;
        public final static int STEP_DOWNLOAD_FINISHED = 2;
        public final static int STEP_FULL_APK_OBTAINED = 3;
        public final static int STEP_READY = 4;

        /**
         * Inclusive range check: 0 and 4 pass, while -1 (the unloaded marker) and 5 fail.
         */
        public static boolean isCorrectThanosTaskStep(int step) {
            return step >= STEP_NOT_START && step <= STEP_READY;
        }
    }
}
