/*
 * Process-wide singleton that drives periodic background location uploads as an
 * IScheduleController. The scheduler calls onStart each period. The first call is skipped unless
 * report-at-start is configured, and later calls queue requestUploadLocation on a single-thread
 * worker, which either runs a fresh locate through its own client or only uploads device status.
 * onCancel sets a volatile flag that turns queued requests into no-ops. resetPollUploadSchedule
 * and setUploadInterval keep the client's upload source and the stored interval in step with
 * indoor mode, and ask the service to recompute its controller interval.
 */
package com.bytedance.bdlocation.service;

import android.content.Context;

import com.bytedance.bdlocation.BaseLocate;
import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.indoor.IndoorLocManager;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.trace.LocationTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadScheduleController implements IScheduleController {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 定位SDK内部轮询的请求
    public static final String TAG = "bdlocation_upload_internal_polling";
    public static final String INDOOE_TAG = "bdlocation_upload_internal_polling_indoor";
    /**
     * Last interval given to setUploadInterval; a change triggers a service reset.
     */
    public long lastUploadInterval = 0;
    public long lastIndoorUploadInterval = 0;
    /**
     * Cleared by the first onStart, whichever branch it takes.
     */
    public boolean isFirst = true;
    public Context mContext;
    /**
     * 兜底策略，轮询上传使用 mClient.getLocation()
     */
    public BDLocationClient mClient = new BDLocationClient(TAG);
    /**
     * A single worker thread keeps upload requests in submission order and off the caller's
     * thread.
     */
    public ExecutorService mWorker = Executors.newSingleThreadExecutor();
    public volatile boolean isCanceled;
    public volatile static UploadScheduleController sInstance;

    public static UploadScheduleController getUploadScheduleController(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96799);
        if (proxy.isSupported) {
            return (UploadScheduleController) proxy.result;
        }
        // Double-checked locking on the volatile field: the context from the first call is kept
        // for the life of the instance, and later contexts are ignored.
        if (sInstance == null) {
            synchronized (UploadScheduleController.class) {
                if (sInstance == null) {
                    sInstance = new UploadScheduleController(context);
                }
            }
        }
        return sInstance;
    }

    public UploadScheduleController(Context context) {
        mContext = context;
        // Indoor status is read only once here; resetPollUploadSchedule updates the source
        // afterwards.
        if (IndoorLocManager.checkIndoorStatus()) {
            mClient.setUploadSource(INDOOE_TAG);
        }
        mClient.setLocationMode(2);
        mClient.setMaxCacheTime(0L);
    }

    public volatile static boolean sIsRegister = false;

    public static boolean isRegister() {
        return sIsRegister;
    }

    public static synchronized void setIsRegister(boolean isRegister) {
        sIsRegister = isRegister;
    }

    @Override
    public long getIntervalMs() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96794);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // Indoor status takes precedence over the configured upload interval.
        if (IndoorLocManager.checkIndoorStatus()) {
            return IndoorLocManager.getIndoorInterval();
        }
        return BDLocationConfig.getUploadInterval();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96796).isSupported) {
            return;
        }
        // Each start clears an earlier cancel, so onCancel only suppresses requests until the next
        // start.
        isCanceled = false;
        if (isFirst && !BDLocationConfig.isReportAtStart()) {
            isFirst = false;
            return;
        }
        isFirst = false;
        try {
            // Submission is skipped once the worker is shut down, and any throwable from submit is
            // swallowed so it never reaches the scheduler.
            if (!mWorker.isShutdown()) {
                mWorker.submit(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96792).isSupported) {
                            return;
                        }
                        requestUploadLocation();
                    }
                });
            }
        } catch (Throwable throwable) {
        }
    }

    private void requestUploadLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96795).isSupported) {
            return;
        }
        // Checked on the worker thread, so a cancel that arrives after submission still stops the
        // request. A real locate runs only when upload, polling upload and upload-location are on,
        // restricted mode is off and Util.needLocate() holds. In every other enabled case, only
        // the device status is uploaded.
        if (!isCanceled && BDLocationConfig.isUpload() && BDLocationConfig.isPollingUpload()) {
            try {
                if (!BDLocationConfig.isRestrictedModeOn() && BDLocationConfig.isUploadLocation()) {
                    if (Util.needLocate()) {
                        try {
                            // Locate errors are logged and not retried here.
                            mClient.getLocation();
                        } catch (BDLocationException e) {
                            Logger.e("UploadSchedule: getLocation error", e);
                        }
                    } else {
                        BaseLocate.uploadDeviceStatus(mContext);
                    }
                } else {
                    BaseLocate.uploadDeviceStatus(mContext);
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    @Override
    public void onTrace(LocationTrace trace) {
    }

    @Override
    public void onCancel() {
        isCanceled = true;
    }

    public void resetPollUploadSchedule(String locateSource) {
        if (PatchProxy.proxy(new Object[]{locateSource}, this, changeQuickRedirect, false, 96797).isSupported) {
            return;
        }
        // A non-positive indoor interval is replaced by 60000 ms; for example, 0 becomes one
        // minute.
        long mIndoorTriggerInterval = IndoorLocManager.getIndoorInterval();
        boolean mIndoorFlag = IndoorLocManager.checkIndoorStatus();
        if (mIndoorTriggerInterval <= 0) {
            mIndoorTriggerInterval = 60000L;
        }
        boolean isPolling = false;
        // Only this controller's own tags count as polling, and for them the client's source is
        // switched to match the current indoor state.
        if (TAG.equals(locateSource) || INDOOE_TAG.equals(locateSource)) {
            isPolling = true;
            if (mIndoorFlag) {
                mClient.getOption().setUploadSource(INDOOE_TAG);
            } else {
                mClient.getOption().setUploadSource(TAG);
            }
        }
        if (mIndoorFlag) {
            setUploadInterval(mIndoorTriggerInterval, isPolling);
        } else {
            setUploadInterval(BDLocationConfig.getUploadInterval(), isPolling);
        }
    }

    private void setUploadInterval(long interval, boolean isUploadLocate) {
        if (PatchProxy.proxy(new Object[]{new Long(interval), new Byte(isUploadLocate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96798).isSupported) {
            return;
        }
        // Resets whenever the interval changes, and always for non-polling sources. For example,
        // with a stored 0 and a new 300000 while polling, it stores 300000 and resets; a second
        // polling call with 300000 does nothing.
        if (interval != lastUploadInterval || !isUploadLocate) {
            // 上传间隔发生变化
            lastUploadInterval = interval;
            BDLocationService.getInstance().resetControllerIntervalMs();
        }
    }
}
