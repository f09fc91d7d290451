/*
 * Base class for the receiver of an upgrade task's lifecycle callbacks. Default handlers mostly
 * log, let the task continue where a controller is handed in, and pick the first custom-rule
 * upgrade package, while the download, synthesis, hot-update and overwrite-install preparation
 * steps stay abstract. EndCode values say why a task stopped and DetailCode values give the finer
 * cause. mIsTaskStopped goes false in onTaskStart and true in onTaskStop; when the task runs in
 * the Hunter process, onTaskStartInHunter links a death recipient to the remote controller so the
 * death of that process ends the task through onTaskStop, which unlinks it again. Each callback
 * with a body first asks PatchProxy and returns at once when the result reports isSupported.
 */
package com.bytedance.thanos.v2.callback;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bytedance.thanos.v2.ThanosV2;
import com.bytedance.thanos.v2.controller.InteractiveController;
import com.bytedance.thanos.v2.controller.SelectPackageController;
import com.bytedance.thanos.v2.info.UpgradeInfo;
import com.bytedance.thanos.v2.info.UpgradeInfoListCarrier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.apk.util.ExecutorHolder;

public abstract class ThanosTaskLifecycleCallbacks implements IThanosTaskLifecycleCallbacks {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "thanos-v2";

    /**
     * Detail codes passed to onTaskStop, one nested class per stage; the top byte names the stage
     * (0x00 request, 0x01 upgrade info, 0x02 download, 0x03 patch, 0x04 hot update) and the low
     * bits the cause, so USER_CANCELED in DownloadFailed is 0x02000001.
     */
    public static final class DetailCode {

        public static final class RequestFailed {
            public static final int APK_INFO_IS_NULL = 0x0;//0
            public static final int CATCH_EXCEPTION_WHEN_REQUEST = 0x1;//1
            public static final int RESPONSE_IS_NULL = 0x2;//2
            public static final int PARSE_UPGRADE_HANDLE_TASK_FAILED = 0x3;//3
        }

        public static final class UpgradeInfoInvalid {
            public static final int USER_CANCELED_WHEN_SELECT_UPGRADE_INFO = 0x01000000;//16777216
            public static final int SELECTED_UPGRADE_INFO_IS_NULL = 0x01000001;//16777217
        }

        public static final class DownloadFailed {
            public static final int DOWNLOAD_BASE_CODE = 0x02000000;//33554432//下载失败的baseCode
            public static final int USER_CANCELED = 0x02000001;//33554433
        }

        public static final class PatchFailed {
            public static final int PATCH_BASE_CODE = 0x03000000;//50331648
            public static final int USER_CANCELED = 0x03000001;//50331649
        }

        public static final class HotUpdateFailed {
            public static final int HOT_UPDATE_BASE_CODE = 0x04000000;//67108864
            public static final int USER_CANCELED = 0x04000001;//67108865
            /**
             * 热更新过程中，获取当前apk versionCode失败
             */
            public static final int GET_CURRENT_APK_VERSION_CODE_FAILED = 0x04000002;//67108866;
        }

    }

    /**
     * End codes passed as the first argument of onTaskStop; the values fall into the blocks 0x1000
     * to 0x1002, 0x2000 to 0x200c and 0x3000, and the only one this class passes itself is
     * HUNTER_UNEXPECTED_STOPPED.
     */
    public static final class EndCode {
        public static final int NO_DATA = 0x00001001;//4097
        public static final int REQUEST_FAILED = 0x00001000;//4096
        public static final int SHOOT_HOT_UPDATE_PROTECT = 0x00001002;//4098
        public static final int NO_UPGRADE_INFO = 0x00002001;//8193
        public static final int USER_NOT_SELECT_UPGRADE = 0x00002002;//8194
        public static final int READY_FAILED = 0x00002005;//8197
        public static final int DOWNLOAD_FAILED = 0x00002003;//8195
        public static final int PATCH_FAILED = 0x00002004;//8196
        public static final int UNKNOWN_UPGRADE_TYPE = 0x00002006;//8198
        public static final int HOT_UPDATE_WILL_TAKE_EFFECT_AFTER_RESTART = 0x00002007;//8199
        public static final int HOT_UPDATE_INSTALLED_AND_EFFECTIVE_LATER = 0x00002008;//8200
        public static final int HOT_UPDATE_FAILED = 0x00002009;//8201
        public static final int READY_TO_OVERWRITE_INSTALL_EFFECTIVE_IMMEDIATELY = 0x0000200a;//8202
        public static final int READY_TO_OVERWRITE_INSTALL_EFFECTIVE_LATER = 0x0000200b;//8203
        public static final int MIGRATE_CHANNEL_INFO_FAILED = 0x0000200c;//8204
        public static final int CANCEL_WHEN_PREPARE_TO_UPLOAD_ENTRY_INFO = 0x00002000;//8192
        public static final int HUNTER_UNEXPECTED_STOPPED = 0x00003000;//12288
    }

    /**
     * One recipient per instance, so the object linked in onTaskStartInHunter is the same one
     * onTaskStop unlinks.
     */
    public final DeathRecipient mDeathRecipient = new DeathRecipient();
    /**
     * Starts true so a death notice before onTaskStart is ignored; volatile because the binder
     * death thread, the executor thread and the callback threads all read it.
     */
    public volatile boolean mIsTaskStopped = true;
    /**
     * Remote controller kept by onTaskStartInHunter for onTaskStop to unlink from; stays null
     * until a live remote controller has been accepted there.
     */
    public InteractiveController mPingController = null;

    /**
     * Abstract, unlike onPrepareToUploadEntryInfo, which has a default that calls
     * continueExecution, so each subclass supplies its own handling of the controller here.
     */
    @Override
    public abstract void onPrepareToDownload(boolean isMainProcess, long contentLength, InteractiveController controller);

    @Override
    public void onDownloadFinished(String downloadedFilePath) {
        if (PatchProxy.proxy(new Object[]{downloadedFilePath}, this, changeQuickRedirect, false, 119602).isSupported) {
            return;
        }
        Log.d(TAG, "onDownloadFinished: downloadedFilePath:" + downloadedFilePath);
    }

    /**
     * 当补丁合成前回调
     */
    @Override
    public abstract void onPrepareToSynthesize(InteractiveController controller);

    @Override
    public void onSynthesizeFinished(String newApkPath) {
        if (PatchProxy.proxy(new Object[]{newApkPath}, this, changeQuickRedirect, false, 119604).isSupported) {
            return;
        }
        Log.d(TAG, "onSynthesizeFinished: newApkPath: " + newApkPath);
    }

    /**
     * 当热更新文件安装前回调
     */
    @Override
    public abstract void onPrepareToHotUpdateInstall(int effectTypeValue, InteractiveController controller);

    @Override
    public void onHotUpdateInstalled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119600).isSupported) {
            return;
        }
        Log.d(TAG, "onHotUpdateInstalled");
    }

    /**
     * 用来准备覆盖安装
     */
    @Override
    public abstract void onReadyToOverwriteInstall(String overwriteInstallPath);

    /**
     * 当任务准备上传entry信息时的回调
     */
    @Override
    public void onPrepareToUploadEntryInfo(InteractiveController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119599).isSupported) {
            return;
        }
        // The default lets the task proceed; a RemoteException from the controller is only logged,
        // and the task then gets no continue signal from this method.
        try {
            //继續执行
            controller.continueExecution();
            Log.d(TAG, "onPrepareToUploadEntryInfo: continue execution by default");
        } catch (RemoteException e) {
            Log.e(TAG, "onPrepareToUploadEntryInfo: catchException: ", e);
            e.printStackTrace();
        }
    }

    /**
     * entry信息上传完成回调
     */
    @Override
    public void onUploadEntryInfoFinished(boolean success) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array, as
        // onSelectUpgrade does too.
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 119603).isSupported) {
            return;
        }
        Log.d(TAG, "onUploadEntryInfoFinished: isSuccess: " + success);
    }

    /**
     * 自定义选择升级包回调
     */
    @Override
    public void onSelectUpgrade(boolean defaultNeedUpgrade, UpgradeInfoListCarrier upgradeInfoList, SelectPackageController selectPackageController) {
        if (PatchProxy.proxy(new Object[]{new Byte(defaultNeedUpgrade ? (byte) 1 : (byte) 0), upgradeInfoList, selectPackageController}, this, changeQuickRedirect, false, 119597).isSupported) {
            return;
        }
        Log.d(TAG, "onSelectUpgrade: ");
        // Selects the first entry of the custom-rule list whatever defaultNeedUpgrade says; if the
        // selection throws, the Throwable is only printed and continueExecution is never reached.
        try {
            selectPackageController.selectUpgradeInfo((UpgradeInfo) upgradeInfoList.getCustomRuleUpgradeInfoList().get(0));
            selectPackageController.continueExecution();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onTaskStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119596).isSupported) {
            return;
        }
        Log.d(TAG, "onTaskStart");
        // Marks the task running, so a later death of the Hunter process leads to onTaskStop.
        mIsTaskStopped = false;
    }

    /**
     * 任务结束回调
     *
     * @param endCode {@link EndCode}
     * @param detailCode {@link DetailCode}
     */
    @Override
    public void onTaskStop(int endCode, String message, int detailCode, String detailMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(endCode), message, new Integer(detailCode), detailMessage}, this, changeQuickRedirect, false, 119598).isSupported) {
            return;
        }
        Log.d(TAG, "onTaskStop: message: " + message);
        // Set before unlinking, so a death notice already queued on the executor finds the task
        // stopped and reports no second stop.
        mIsTaskStopped = true;
        // Unlinking only when the controller is remote and alive mirrors the checks made before
        // linking in onTaskStartInHunter.
        if (mPingController != null && mPingController.isRemoteController() && mPingController.isControllerAlive()) {
            mPingController.unLinkToRemoteDeath(mDeathRecipient, 0);
        }
        // Clears the started flag on ThanosV2 on every stop, the Hunter-death path included.
        ThanosV2.setAlreadyStartedThanosTask(false);
    }

    /**
     * Hunter进程切入成功回调
     * 如果Hunter进程已经挂到，会在此回调中立即执行onTaskStop回调；
     */
    @Override
    public final void onTaskStartInHunter(InteractiveController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119601).isSupported) {
            return;
        }
        // Null or local controllers are ignored, since there is no remote process whose death
        // needs watching.
        if (controller == null) {
            return;
        }
        if (!controller.isRemoteController()) {
            return;
        }
        // A Hunter process already dead is reported at once as HUNTER_UNEXPECTED_STOPPED with
        // detail code -1, and nothing is linked or stored.
        if (!controller.isControllerAlive()) {
            onTaskStop(EndCode.HUNTER_UNEXPECTED_STOPPED, "Hunter 进程意外终止", -1, null);
            return;
        }
        // Stored before linking, so onTaskStop, which the catch below may call, already sees this
        // controller.
        mPingController = controller;
        try {
            controller.linkToRemoteDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            onTaskStop(EndCode.HUNTER_UNEXPECTED_STOPPED, "Hunter 进程意外终止", -1, null);
            e.printStackTrace();
        }
    }

    @Override
    public IBinder asBinder() {
        // Returns null; this class provides no binder of its own.
        return null;
    }

    /**
     * Inner, not static, so its runnable can lock and update the enclosing callbacks object.
     */
    public final class DeathRecipient implements IBinder.DeathRecipient {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void binderDied() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119595).isSupported) {
                return;
            }
            // The stop is handed to ExecutorHolder, so the binder death callback only queues work
            // and returns.
            ExecutorHolder.execute(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119594).isSupported) {
                        return;
                    }
                    // Checked and set under the outer object's lock, so among several death
                    // notices only the first that finds the task running goes on to report a stop.
                    synchronized (ThanosTaskLifecycleCallbacks.this) {
                        if (mIsTaskStopped) {
                            return;
                        }
                        mIsTaskStopped = true;
                    }
                    // Called outside the lock; onTaskStop sets mIsTaskStopped again and tries to
                    // unlink only if the controller still reports itself alive.
                    onTaskStop(EndCode.HUNTER_UNEXPECTED_STOPPED, "Hunter进程意外终止", -1, null);
                }
            });
        }
    }
}
