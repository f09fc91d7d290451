/*
 * Tracks one download task for a caller by recording its outcome and reporting its progress and
 * speed. The download framework calls the TaskEntity callbacks, which feed byte counts into a
 * speed sampler and forward begin, progress and end events to an optional ProgressListenerWrapper.
 * onStart clears the sampler, onProgress and onSuccessed add samples, and getDownloadSpeed turns
 * the oldest and newest samples into bytes per second. On success or failure the result code and
 * the details array are written, then every thread waiting on this object's monitor is woken with
 * notifyAll, so a caller can wait on the listener and then read getDownloadResult and
 * getDownloadResultArray. Each overridden callback with a body first asks PatchProxy and returns
 * at once when the result reports isSupported.
 */
package com.bytedance.thanos.v2.callback;

import com.bytedance.thanos.v2.util.ThanosCommonApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.error.DownloadException;
import app.download.task.TaskEntity;
import app.download.callback.DownloadManager;
import app.download.callback.DownloadRequestBuilder;
import app.download.callback.DownloadService;
import app.download.callback.DownloadTaskManager;
import app.download.model.AdContext;
import app.process.AppEnv;
import app.update.download.Downloader;

import java.util.LinkedList;

public class ThanosDownloadListener implements TaskEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressListenerWrapper mProgressListener;
    public final DownloadSpeedSampler mDownloadSpeedSampler = new DownloadSpeedSampler();

    /**
     * Result details by slot: on success slot 0 holds the file path, 3 the download time and 4 the
     * total bytes; on failure slot 1 holds the error code text and 2 the error message. Slots the
     * last outcome did not write keep whatever they held before, null at first.
     */
    public final String[] mDownloadResultArr = new String[5];
    /**
     * Volatile so a polling thread sees the change; it moves from DOWNLOAD_NOT_SET to
     * DOWNLOAD_SUCCESS or DOWNLOAD_FAILED, always written inside synchronized(this) just before
     * notifyAll.
     */
    public volatile int mDownloadResult = DownloadResult.DOWNLOAD_NOT_SET;

    public ThanosDownloadListener(ProgressListenerWrapper progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * @return the downloadResult
     */
    public int getDownloadResult() {
        return mDownloadResult;
    }

    /**
     * @return the download result details
     */
    public String[] getDownloadResultArray() {
        // Returns the field itself rather than a copy, so a later callback can still change its
        // slots.
        return mDownloadResultArr;
    }

    @Override
    public void onCanceled(AdContext adContext) {
    }

    @Override
    public void onFailed(AdContext adContext, DownloadException e) {
        if (PatchProxy.proxy(new Object[]{adContext, e}, this, changeQuickRedirect, false, 119592).isSupported) {
            return;
        }
        // A PatchProxy hook on Downloader may supply the error code text; otherwise it is 20000
        // plus the exception's error code, so code 5 gives "20005", and a null exception gives
        // "20000".
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{e}, null, Downloader.changeQuickRedirect, true, 119255);
        mDownloadResultArr[1] = patchProxyResult.isSupported ? (String) patchProxyResult.result
                : String.valueOf(e != null ? 20000 + e.getErrorCode() : 20000);
        mDownloadResultArr[2] = e != null ? e.getErrorMessage() : null;
        // The details are written before taking the lock, so a thread woken by notifyAll, which
        // must reacquire this monitor, sees them together with the new result.
        synchronized (this) {
            mDownloadResult = DownloadResult.DOWNLOAD_FAILED;
            this.notifyAll();
            if (mProgressListener == null) {
                return;
            }
            // The listener gets the exception's own code and message, or 0 and null when no
            // exception was passed, without the 20000 offset used in slot 1.
            mProgressListener.onEnd(0, e != null ? e.getErrorCode() : 0, e != null ? e.getErrorMessage() : null);
        }
    }

    @Override
    public void onFirstStart(AdContext adContext) {
    }

    @Override
    public void onFirstSuccess(AdContext adContext) {
    }

    @Override
    public void onPause(AdContext adContext) {
    }

    @Override
    public void onPrepare(AdContext adContext) {
    }

    @Override
    public void onProgress(AdContext adContext) {
        if (PatchProxy.proxy(new Object[]{adContext}, this, changeQuickRedirect, false, 119590).isSupported) {
            return;
        }
        // Every progress event adds a sample, so the speed reported just below spans the samples
        // the sampler currently keeps.
        mDownloadSpeedSampler.sampling(adContext.getDownloadedBytes());
        if (mProgressListener == null) {
            return;
        }
        mProgressListener.onDownloadProgress(adContext.getDownloadProgress(),
                mDownloadSpeedSampler.getDownloadSpeed(),
                adContext.getDownloadedBytes(),
                adContext.totalBytes);

        //设置下载速度阈值
        DownloadService downloadService = DownloadService.getInstance(AppEnv.context);
        int taskId = adContext.getId();
        long downloadSpeedThreshold = ThanosCommonApi.getDownloadSpeedThreshold();
        // The threshold from ThanosCommonApi is applied again on each progress event; only when
        // neither DownloadService PatchProxy hook nor the DownloadManager one handles it is the
        // task's DownloadTaskManager looked up and given the threshold, and nothing happens when
        // no manager exists for this task id.
        if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Long(downloadSpeedThreshold)}, downloadService,
                DownloadRequestBuilder.changeQuickRedirect, false, 125464).isSupported
                && !PatchProxy.proxy(new Object[]{new Integer(taskId), new Long(downloadSpeedThreshold), new Integer(0)},
                downloadService, DownloadRequestBuilder.changeQuickRedirect, false, 125466).isSupported) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            if (!PatchProxy.proxy(new Object[]{new Integer(taskId), new Long(downloadSpeedThreshold), new Integer(0)},
                    downloadManager, DownloadManager.changeQuickRedirect, false, 125583).isSupported) {
                DownloadTaskManager taskManager = downloadManager.getTaskManager(taskId);
                if (taskManager != null) {
                    taskManager.setSpeedThreshold(taskId, downloadSpeedThreshold, 0);
                }
            }
        }
    }

    @Override
    public void onRetry(AdContext adContext, DownloadException e) {
    }

    @Override
    public void onRetryDelay(AdContext adContext, DownloadException e) {
    }

    @Override
    public void onStart(AdContext adContext) {
        if (PatchProxy.proxy(new Object[]{adContext}, this, changeQuickRedirect, false, 119593).isSupported) {
            return;
        }
        // Clearing the samples at each start keeps bytes and times from an earlier attempt out of
        // the new speed.
        mDownloadSpeedSampler.reset();
        if (mProgressListener == null) {
            return;
        }
        mProgressListener.onBegin(0, adContext.getDownloadProgress());
    }

    @Override
    public void onSuccessed(AdContext adContext) {
        if (PatchProxy.proxy(new Object[]{adContext}, this, changeQuickRedirect, false, 119591).isSupported) {
            return;
        }
        mDownloadResultArr[0] = adContext.getFilePath();
        mDownloadResultArr[4] = String.valueOf(adContext.totalBytes);
        mDownloadResultArr[3] = String.valueOf(adContext.getDownloadTime());
        // One last sample at completion lets the final speed include the bytes received since the
        // previous progress event.
        mDownloadSpeedSampler.sampling(adContext.getDownloadedBytes());
        synchronized (this) {
            mDownloadResult = DownloadResult.DOWNLOAD_SUCCESS;
            this.notifyAll();
            if (mProgressListener == null) {
                return;
            }
            // Progress is forced to 100, and the end event carries -1 as its code with a fixed
            // message, whereas a failure passes the exception's code.
            mProgressListener.onDownloadProgress(100,
                    mDownloadSpeedSampler.getDownloadSpeed(),
                    adContext.getDownloadedBytes(),
                    adContext.totalBytes);
            mProgressListener.onEnd(0,
                    -1,
                    "download successed");
        }
    }

    /**
     * Keeps (time, bytes) samples in arrival order and derives a speed from the first and last of
     * them; getDownloadSpeed also drops the oldest samples once the window grows too long.
     */
    public static final class DownloadSpeedSampler {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Span in milliseconds beyond which the oldest samples are dropped, as long as more than
         * two remain.
         */
        public final static long MAX_TIME_INTERVAL = 1500L;
        public final LinkedList<Sampling> mSamplingList = new LinkedList<>();

        public long getDownloadSpeed() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119587);
            if (patchProxyResult.isSupported) {
                return (Long) patchProxyResult.result;
            }
            // Fewer than two samples, or first and last with the same timestamp, give 0, which
            // also keeps the division below from dividing by zero.
            if (mSamplingList.size() <= 1) {
                return 0;
            }

            Sampling old = mSamplingList.getFirst();
            Sampling now = mSamplingList.getLast();
            if (now.recordTime == old.recordTime) {
                return 0;
            }

            // Times are in milliseconds, so the factor 1000 yields bytes per second: a first
            // sample of 0 bytes at t=0 and a last of 3,000,000 bytes at t=2000 give 3,000,000 *
            // 1000 / 2000 = 1,500,000.
            long speed = (long) ((double) ((now.downloadedBytes - old.downloadedBytes) * 1000L) / (now.recordTime - old.recordTime));
            // 只保留最近一段时间内的采样
            while (mSamplingList.size() > 2 && mSamplingList.getLast().recordTime - mSamplingList.getFirst().recordTime > MAX_TIME_INTERVAL) {
                // Runs only while more than two samples remain and their span exceeds 1500 ms, so
                // at least two survive; with samples at t=0, 2000 and 2500 the t=0 one is dropped
                // and the loop stops. The trim comes after the speed is computed, so this call
                // still used the wider window.
                mSamplingList.removeFirst();
            }
            return speed;
        }

        public void reset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119588).isSupported) {
                return;
            }
            mSamplingList.clear();
        }

        public void sampling(long downloadedBytes) {
            if (PatchProxy.proxy(new Object[]{new Long(downloadedBytes)}, this, changeQuickRedirect, false, 119589).isSupported) {
                return;
            }
            // Timestamps come from System.currentTimeMillis, matching the millisecond span and
            // MAX_TIME_INTERVAL used above.
            mSamplingList.add(new Sampling(System.currentTimeMillis(), downloadedBytes));
        }

        public static final class Sampling {

            public final long recordTime;
            public final long downloadedBytes;

            private Sampling(long recordTime, long downloadedBytes) {
                this.recordTime = recordTime;
                this.downloadedBytes = downloadedBytes;
            }

        }
    }

    /**
     * Values held in mDownloadResult; DOWNLOAD_NOT_SET means neither onSuccessed nor onFailed has
     * run yet.
     */
    public static final class DownloadResult {
        public static final int DOWNLOAD_NOT_SET = 0;
        public static final int DOWNLOAD_SUCCESS = 1;
        public static final int DOWNLOAD_FAILED = 2;
    }

}
