/*
 * Relays one download's lifecycle events from the download manager into state changes on a
 * DownloadItem and into calls on a QueueListener. Each callback first gives PatchProxy the chance
 * to take over the call. It then updates task.state through setState and notifies the listener if
 * one is set. When a task is added with no known total size, a worker thread measures its target
 * folder and posts the size back through a main-looper handler, so handleMsg finishes the start
 * report on the main thread.
 */
package app.video.download.task;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.DownloadCallback;
import app.download.model.DownloadSession;
import app.download.util.CreatorFile;
import app.cache.TaskProgress;

import java.util.Map;

import org.json.JSONObject;

// 用于管理每个下载任务
public class DownloadListener2 implements DownloadCallback, WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DownloadItem task;
    /**
     * Bound to the main looper, so the message sent from the worker thread in onTaskAdded is
     * handled by handleMsg on the main thread.
     */
    public WeakHandler handler =
            new WeakHandler(Looper.getMainLooper(), this);
    /**
     * May be null; every notification in this class checks it first.
     */
    public QueueListener callback;

    public DownloadListener2(DownloadItem task, QueueListener callback) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onTaskAdded(DownloadSession session) {
        // When PatchProxy reports the call as supported, the body is skipped; the same guard opens
        // every callback here.
        if(PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 48123).isSupported) {
            return;
        }
        if (task == null || task.taskInfo == null) {
            return;
        }

        // A known total size lets the start be reported at once: progress.speed receives the
        // current time, and onStart gets -1 instead of a size.
        if (task.taskInfo.progress.totalSize > 0) {
            task.taskInfo.progress.speed = System.currentTimeMillis();
            task.setState(5);
            if (callback != null) {
                callback.onStart(task.getId(), -1);
            }
            return;
        }
        // With no target folder there is nothing to measure, so the task keeps its current state
        // and no start is reported.
        String targetFolder = task.getTargetFolder();
        if (TextUtils.isEmpty(targetFolder)) {
            return;
        }

        // total size unknown: measure the downloaded files off the main thread, then report via handleMsg
        new ThreadPlus(true) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48122).isSupported) {
                    return;
                }
                // The measured size travels boxed as a Long in msg.obj under code 110, which
                // handleMsg unboxes.
                long totalSize = CreatorFile.getSize(targetFolder);
                Message msg = Message.obtain();
                msg.what = 110;
                msg.obj = totalSize;
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onTaskDeleted(DownloadSession session) {
        if (PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 48124).isSupported) {
            return;
        }
        if (task != null) {
            // Listeners for this download are removed before the state checks, so even a task in
            // state 7 or 2 stops receiving callbacks.
            app.download.DownloadManager.getInstance().removeListeners(task.downloadTask);

            // States 7 and 2 are left as they are with no onPause, so a deletion never overwrites
            // them or reports a second pause.
            if (task.state == 7) {
                return;
            }

            if (task.state == 2) {
                return;
            }
            task.setState(2);
            if (callback != null) {
                callback.onPause(task.getId());
            }
        }
    }

    @Override
    public void onProgressUpdate(DownloadSession session, long totalSize,
                         long downloadedBytes, int networkStatus, float speed) {
        if (PatchProxy.proxy(new Object[]{session, new Long(totalSize), new Long(downloadedBytes), new Integer(networkStatus), new Float(speed)},
                this, changeQuickRedirect, false, 48125).isSupported) {
            return;
        }
        // Progress counts only while the task is in state 3 or 1; in any other state, late updates
        // are ignored entirely.
        if (task != null && (task.state == 3 || task.state ==
                1)) {
            task.setState(1);
            if (task.taskInfo != null) {
                task.taskInfo.progress.downloadSize = downloadedBytes;
            }
            if (callback != null) {
                // Example: 250 of 1000 bytes gives (250 * 100) / 1000 = 25; a total of 0 or less
                // reports 0 instead of dividing by zero.
                int percent = totalSize > 0 ? (int) ((downloadedBytes * 100) / totalSize) : 0;
                callback.onProgress(task.getId(), percent, speed, downloadedBytes, totalSize);
            }
        }
    }

    @Override
    public boolean onRetryCheck(DownloadSession session, int error, Map<String, String> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{session, new Integer(error), headers}, this,
                changeQuickRedirect, false, 48126);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("error_code", error);
            if (task != null && task.taskInfo != null) {
                json.put("video_info", task.taskInfo.toString());
            }
        } catch (Throwable t) {
        }

        // Every path in this method returns false. Only a task outside states 7 and 2 is moved to
        // state 6 and reported through onError with the raw error code.
        if (task == null || task.state == 7) {
            return false;
        }

        if (task.state == 2) {
            return false;
        }


        task.setState(6);
        if (callback != null) {
            callback.onError(task.getId(), error);
        }
        return false;
    }

    @Override
    public void onTaskFinished(DownloadSession session, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 48128).isSupported) {
            return;
        }

        if (task != null) {
            // Completion state is set whether or not a callback exists.
            task.setState(4);
            if (callback != null) {
                callback.onComplete(task.getId());
            }
        }

        try {
            JSONObject json = new JSONObject();
            if (task != null && task.taskInfo != null) {
                json.put("video_info", task.taskInfo.toString());
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onTaskStarted(DownloadSession session) {
        if(PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 48127).isSupported) {
            return;
        }
        if (task != null) {
            // Starting always moves the task to state 1, and the listener gets an immediate
            // progress report with speed 0, built from the stored sizes.
            task.setState(1);
            if (callback != null && task.taskInfo != null) {
                long percent = 0;
                TaskProgress progress = task.taskInfo.progress;
                // Example: 300 of 1200 stored bytes gives 25; a zero total keeps percent at 0.
                if (progress.totalSize != 0) {
                    percent = (int) ((progress.downloadSize * 100) / progress.totalSize);
                }
                TaskProgress pro = task.taskInfo.progress;
                callback.onProgress(task.getId(), (int) percent, 0, pro.downloadSize,
                                        pro.totalSize);
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 48130).isSupported) {
            return;
        }
        // Only code 110 from onTaskAdded's worker is handled; it repeats the known-size start path
        // but passes the measured folder size to onStart.
        if (msg.what == 110) {
            if (task != null && task.taskInfo != null) {
                task.taskInfo.progress.speed = System.currentTimeMillis();
                task.setState(5);
                if (callback != null) {
                    callback.onStart(task.getId(), (long) msg.obj);
                }
            }
        }
    }
}
