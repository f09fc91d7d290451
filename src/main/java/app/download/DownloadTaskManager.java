/*
 * Tracks one DownloadTask runnable per DownloadSession in a shared list, and every access to that
 * list synchronizes on the list itself. addTask reuses a matching entry or creates one, and
 * startTask marks it state 1 and hands it to an executor. onNetworkChanged scans the same list and
 * restarts tasks on Wi-Fi, or moves Wi-Fi-only waiting tasks to state 6 when the active network is
 * mobile. Static helpers remove entries and tell listeners a session was deleted.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import app.download.model.DownloadSession;
import app.util.DownloadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public
class DownloadTaskManager implements NetworkChangeListener {

    /**
     * This list is also the lock object, so any new code that reads or changes it must synchronize
     * on it.
     */
    public final List<DownloadTask> tasks = new ArrayList<DownloadTask>();
    public final String   videoSuffix = ".mp4";
    public final Handler  mainHandler;

    public DownloadListener2 callback;

    /**
     * Private, so the only instance is SingletonHolder.instance.
     */
    private DownloadTaskManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Does nothing for a null session or a null or empty listener set, and otherwise calls
     * onTaskDeleted on each returned listener.
     */
    public static void notifyTaskRemoved(DownloadSession taskInfo) {
        if (taskInfo != null) {
            Set<DownloadCallback> downloadCallbacks = DownloadManager.getInstance().removeListeners(taskInfo);
            if (downloadCallbacks != null && downloadCallbacks.size() > 0) {
                Iterator<DownloadCallback> it = downloadCallbacks.iterator();
                while (it.hasNext()) {
                    DownloadCallback callback = it.next();
                    callback.onTaskDeleted(taskInfo);
                }
            }
        }
    }

    public static boolean isMp4Task(DownloadTaskManager manager, DownloadTask task) {
        boolean isVideo = false;
        // endsWith is case-sensitive, so a path ending in ".MP4" gives false.
        if (task != null && !TextUtils.isEmpty(task.taskInfo.path)
            && task.taskInfo.path.endsWith(manager.videoSuffix)) {
            isVideo = true;
        }
        return isVideo;
    }

    public static void removeTaskEntry(DownloadTaskManager manager, DownloadTask task) {
        synchronized (manager.tasks) {
            manager.tasks.remove(task);
        }
    }

    @Override
    public void onNetworkChanged() {
        DownloadManager inst = DownloadManager.getInstance();
        Context context = inst.context;
        boolean isNetworkAvailable = DownloadUtils.isNetworkAvailable(context);
        boolean isWifiConnected = false;
        ConnectivityManager cm;
        NetworkInfo activeInfo;
        boolean isMobileConnected;
        // False when there is no context, no ConnectivityManager, or no connected active network,
        // so Wi-Fi-only tasks are left alone then.
        if (context != null && (cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)) != null
            && (activeInfo = cm.getActiveNetworkInfo()) != null && activeInfo.isConnected()) {
            isMobileConnected = DownloadUtils.isMobileType(activeInfo.getType());
        } else {
            isMobileConnected = false;
        }
        if (context != null) {
            ConnectivityManager wifiCm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (wifiCm != null) {
                NetworkInfo wifiInfo = wifiCm.getActiveNetworkInfo();
                if (wifiInfo != null && wifiInfo.isConnected()) {
                    isWifiConnected = DownloadUtils.isWifiType(wifiInfo.getType());
                }
            }
        }
        // Iterating under the lock keeps addTask and removeTaskEntry from changing the list
        // mid-loop.
        synchronized (tasks) {
            for (DownloadTask runnable : tasks) {
                DownloadSession task = runnable != null ? runnable.taskInfo : null;
                // 网络恢复后，自动启动下载
                if (task != null && isNetworkAvailable && isWifiConnected && runnable.isReadyToStart()) {
                    if (DownloadUtils.isTaskReady(task)) {
                        this.startTask(runnable);
                    }
                    // A task that is ready but fails isTaskReady still skips the Wi-Fi-only check
                    // below.
                    continue;
                }
                // 仅WI-FI缓存任务，检查到移动网络的情况，切换任务状态
                if (task != null && task.isOnlyWifi && isMobileConnected && runnable.isWaitingForWifi()) {
                    runnable.changeState(6, runnable.buildMessage(30, null, null));
                }
            }
        }
    }

    public final void startTask(DownloadTask task) {
        // The state is set before the task is submitted, so it already shows as started while it
        // waits in the pool.
        task.changeState(1, null);
        DownloadManager mgr = DownloadManager.getInstance();
        // Falls back to ExecutorHolder.obtainExecutor when DownloadManager has no executorHolder.
        ExecutorService service = mgr.executorHolder != null ? mgr.executorHolder.executor
            : ExecutorHolder.obtainExecutor();
        service.execute(task);
    }

    public final DownloadTask findTask(DownloadSession task) {
        // The lock is reentrant, so addTask can call this while already holding it; the session
        // must be non-null.
        synchronized (tasks) {
            for (DownloadTask dt : tasks) {
                if (dt != null && task.equals(dt.taskInfo)) {
                    return dt;
                }
            }
        }
        return null;
    }

    public void addTask(DownloadSession task) {
        if (task != null) {
          // The lookup and insert share one lock, so two concurrent adds of an equal session
          // cannot create two entries.
          synchronized (tasks) {
            DownloadTask downloadTask = findTask(task);
            if (downloadTask != null) {
                if (Logger.debug()) {
                    Logger.d("DownloadTaskManager", "queryDownloadTask success. state: " + downloadTask.state + ", task: " + downloadTask);
                }
                if (downloadTask.isReadyToStart() || downloadTask.isRetryable()) {
                    // The stored session is replaced by the new one before the restart; an entry
                    // that is neither ready nor retryable is left unchanged.
                    downloadTask.taskInfo = task;
                    startTask(downloadTask);
                }
            } else {
                ManagerHolder holder = new ManagerHolder(this);
                downloadTask = new DownloadTask(task, holder);
                tasks.add(downloadTask);
                startTask(downloadTask);
            }
          }
        }
    }

    /**
     * The instance is built during this holder's class initialization, which runs once, on first
     * access.
     */
    public static class SingletonHolder {

        public static final DownloadTaskManager instance = new DownloadTaskManager();
    }
}
