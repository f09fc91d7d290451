/*
 * Keeps the app's video download tasks in a map keyed by video id, loaded on first use from stored
 * TaskInfo rows, and hands them to a DownloadQueue whose callbacks become state changes, saves and
 * notifications to weakly held DownloadListener2 instances. Adding tasks goes through runAfterLoad
 * so the map exists first, then checks the cache directory and the network: on Wi-Fi, or once
 * mobile download is allowed, tasks are added at once, otherwise a confirm dialog decides. A
 * connectivity receiver registered in the constructor compares each new network type with the last
 * one seen and pauses or resumes the queue. Most methods do nothing while the tasks map is still
 * null.
 */
package app.video.download.task;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.bytedance.sysoptimizer.ReceiverRegisterLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cache.TaskInfo;
import app.cache.TaskProgress;
import app.cache.listener.DownloadListener2;
import app.common.util.ActivityTracker;
import app.core.AppHolder;
import app.download.file.FileUtils;
import app.loading.network.NetworkUtil;
import app.logging.LogUtils;
import app.video.download.DownloadConfig;
import live.util2.LiveUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 下载管理器
 *
 */
public class DownloadManager implements WeakHandler.IHandler {
    /**
     * Created on the first getInstance call; the constructor registers a broadcast receiver, so
     * each extra instance would register one more.
     */
    public static DownloadManager instance = null;
    /**
     * Redirect hook read by PatchProxy at the top of each method; each anonymous class below
     * declares its own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 缓存路径
    public String cacheDir;
    // 离线缓存视频
    public String offlineDir;
    /**
     * Like cacheDir and offlineDir, stays null when getOfflineStoreFile finds no usable external
     * directory.
     */
    public String coverDir;
    // 下载队列
    public DownloadQueue taskQueue;
    // 已加载的下载任务
    public volatile LinkedHashMap<String, TaskInfo> tasks;
    /**
     * Read and emptied per id only by markTaskCancel, which acts only on tasks found in this map.
     */
    public HashMap<String, TaskInfo> pendingTasks = new HashMap<>();
    private ArrayList<TaskInfo> pendingAddList = new ArrayList<>();
    // 网络状态改变监听
    public BroadcastReceiver networkReceiver;
    // 上次网络状态
    public NetworkUtils.NetworkType networkType;
    // 非Wifi下载提示弹窗
    public Dialog confirmDialog;
    // 允许非Wifi下载
    public boolean mobileDownloadAllowed = false;
    // 任务状态监听
    public final LinkedHashMap<String, ArrayList<WeakReference<DownloadListener2>>>
            listeners = new LinkedHashMap<>();

    /**
     * Held only inside loadTasks, so that the double-checked build of the tasks map runs once;
     * other reads of tasks do not take it.
     */
    public final Object lock = new Object();

    /**
     * addTasks reports true after queuing; addTasksWithConfirm reports false when there is no
     * cache directory.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public DownloadManager() {
        // A null result leaves all three directory fields null, and addTasksWithConfirm and
        // restartPendingTasks then stop at their cacheDir check.
        File file = getOfflineStoreFile(AppHolder.application);
        if (file != null) {
            cacheDir = file.getAbsolutePath();
            // For an external path of /x/files, offlineDir becomes /x/files/vs_video_offline/, and
            // getVideoPath joins a video id onto it.
            offlineDir = file.getAbsolutePath() + "/vs_video_offline/";
            coverDir = file.getAbsolutePath() + "/vs_video_offline_covers/";
        }

        // The queue reports each event with a token, which this class treats as the video id used
        // as the key in tasks and listeners.
        taskQueue = new DownloadQueue(1);
        // Each callback forwards to the mark method of the same event, which finds the TaskInfo,
        // changes its progress and notifies that id's listeners.
        taskQueue.callback = new QueueListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(String token, long fileSize) {
                // When PatchProxy reports isSupported, a patched body has handled the call and the
                // original body is skipped; the same guard opens every method here.
                if (PatchProxy.proxy(new Object[]{token, new Long(fileSize)}, this, changeQuickRedirect, false, 48161).isSupported) {
                    return;
                }
                DownloadManager.this.markTaskStart(token, fileSize);
            }

            @Override
            public void onProgress(String token, int progress, float speed,
                                   long currentOffset, long fileSize) {
                if (PatchProxy.proxy(new Object[]{token, new Integer(progress), new Float(speed), new Long(currentOffset),
                        new Long(fileSize)}, this, changeQuickRedirect, false, 48162).isSupported) {
                    return;
                }
                DownloadManager.this.markTaskProgress(token, progress, speed,
                        currentOffset, fileSize);
            }

            @Override
            public void onComplete(String token) {
                if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 48157).isSupported) {
                    return;
                }
                DownloadManager.this.markTaskComplete(token);
            }

            @Override
            public void onError(String token, int errorCode) {
                if (PatchProxy.proxy(new Object[]{token, new Integer(errorCode)}, this, changeQuickRedirect, false, 48158).isSupported) {
                    return;
                }
                DownloadManager.this.markTaskError(token, errorCode);
            }

            @Override
            public void onPause(String token) {
                if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 48159).isSupported) {
                    return;
                }
                DownloadManager.this.markTaskPause(token);
            }

            @Override
            public void onCancel(String token) {
                if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 48160).isSupported) {
                    return;
                }
                DownloadManager.this.markTaskCancel(token);
            }
        };

        // Baseline for the receiver: read before registration so the first broadcast is compared
        // with the type current at construction.
        networkType = NetworkUtils.getNetworkType(AppHolder.application);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 48166).isSupported) {
                    return;
                }
                // Only connectivity broadcasts are handled; a null intent or another action is
                // ignored.
                if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(AppHolder.application);
                    // Repeated broadcasts for an unchanged type do nothing; networkType is updated
                    // only after onNetworkChanged returns, so during that call the field still
                    // holds the old type.
                    if (networkType != type) {
                        onNetworkChanged();
                        networkType = type;
                    }
                }
            }
        };
        try {
            // A failed registration is only logged, leaving a manager that works but never reacts
            // to network changes.
            registerReceiver(AppHolder.application, networkReceiver, intentFilter);
        } catch (Throwable t) {
            LogUtils.errorThrowable("DownloadManager", t);
        }
    }

    /**
     * The Lancet annotations route Context.registerReceiver calls through this method, skipping
     * the listed classes so their own calls are not redirected back here.
     */
    @Proxy("registerReceiver")
    @Skip({"com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer", "com.bytedance.tools.wrangler.Wrangler",
            "com.bytedance.tools.codelocator.CodeLocator"})
    @TargetClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    public static Intent registerReceiver(Application application, BroadcastReceiver receiver, IntentFilter filter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{receiver, filter}, application,
                ReceiverRegisterLancet.changeQuickRedirect, false, 117998);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // When the optimizer's fix is switched on, its device-specific fix is applied before any
        // registration is tried.
        if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
            ReceiverRegisterCrashOptimizer.doHWReceiverFix();
        }
        try {
            // With a register handler enabled, the receiver is registered with
            // ReceiverRegisterLancet.sReceiverHandler, so onReceive runs on that handler's thread
            // instead of the main thread.
            if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                return application.registerReceiver(receiver, filter, null, ReceiverRegisterLancet.sReceiverHandler);
            }
            return application.registerReceiver(receiver, filter);
        } catch (Exception e) {
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
        }
    }

    /**
     * Returns the external files directory, or null when storage is not mounted or the directory
     * cannot be created.
     */
    private File getOfflineStoreFile(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48190);
        if (result.isSupported) {
            return (File) result.result;
        }
        if (!DownloadConfig.isExternalStorageMounted()) {
            return null;
        }
        File dir = new File(DownloadConfig.getExternalFilesPath(context));
        // The .nomedia marker is written only when the directory is newly made, so an existing
        // directory is returned as it is; it keeps media scanners from indexing the cached videos.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Logger.w("DownloadManager", "Unable to create external cache directory");
                return null;
            }
            try {
                new File(dir, ".nomedia").createNewFile();
            } catch (IOException e) {
                // An IOException here returns null even though the directory itself was just
                // created.
                Logger.e("DownloadManager",
                        "Can't create \".nomedia\" file in application external cache directory");
                return null;
            }
        }
        return dir;
    }

    /**
     * Returns the same instance after the first call, which runs the constructor.
     */
    public static DownloadManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48194);
        if (result.isSupported) {
            return (DownloadManager) result.result;
        }
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 添加下载任务
     *
     * @param tasks          下载项
     * @param start          是否立即启动
     * @param resultCallback 回调结果
     * @param listener       监听器
     */
    public final void addTasks(TaskInfo[] tasks, boolean start, ResultCallback<Boolean> resultCallback,
                               DownloadListener2 listener) {
        if (PatchProxy.proxy(new Object[]{tasks, new Byte(start ? (byte) 1 : (byte) 0), resultCallback, listener}, this,
                changeQuickRedirect, false, 48183).isSupported) {
            return;
        }
        // Before loadTasks has built the map this returns without adding anything and without
        // calling resultCallback.
        if (this.tasks == null) {
            return;
        }
        if (tasks != null) {
            ArrayList<TaskInfo> added = new ArrayList<>();
            for (TaskInfo task : tasks) {
                // Entries without a video id cannot be keyed and are skipped.
                if (task == null || task.videoId == null) {
                    continue;
                }
                // 任务已存在时沿用已有记录，只更新 VideoRef
                if (this.tasks.containsKey(task.videoId)) {
                    // The stored object replaces the argument, so the listener list and the queue
                    // below get the same TaskInfo that tasks holds.
                    TaskInfo existing = this.tasks.get(task.videoId);
                    if (task.videoRef != null) {
                        existing.videoRef = task.videoRef;
                    }
                    task = existing;
                } else {
                    // The key is resolved from videoRef and definition; an empty result leaves the
                    // task's current videoKey unchanged.
                    if (task.videoRef != null) {
                        String videoKey = VideoInfoResolver.getInstance().resolveKey(task.videoRef, task.definition);
                        if (!TextUtils.isEmpty(videoKey)) {
                            task.progress.videoKey = videoKey;
                        }
                    }
                    // Put into the map and then written to storage with insert, so a later
                    // loadTasks finds it.
                    this.tasks.put(task.videoId, task);
                    task.insert();
                }
                if (listener != null) {
                    ArrayList<WeakReference<DownloadListener2>> list = this.listeners.get(task.videoId);
                    if (list == null) {
                        list = new ArrayList<>();
                        this.listeners.put(task.videoId, list);
                    }

                    // Listeners are compared by identity, so the same object added twice for one
                    // id is held once; addListener uses the same check.
                    boolean registered = false;
                    for (WeakReference<DownloadListener2> ref : list) {
                        if (ref.get() == listener) {
                            registered = true;
                            break;
                        }
                    }
                    if (!registered) {
                        list.add(new WeakReference<>(listener));
                    }
                }

                // Both stored and new tasks are queued: for [A already stored, B new, null], added
                // becomes [stored A, B].
                added.add(task);
            }

            // The queue is called only when at least one task survived the checks.
            if (added.size() > 0) {
                taskQueue.addTasks(added, start);
            }
        }

        // Reports true even when the array was null or every entry was skipped.
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }

    }

    /**
     * Fills tasks once: a fast check on the volatile field, then a second check under lock, and
     * the map is built in a local and published only at the end so readers never see it half
     * filled.
     */
    public void loadTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48206).isSupported) {
            return;
        }
        if (tasks != null) {
            return;
        }

        synchronized (lock) {
            if (tasks != null) {
                return;
            }

            LinkedHashMap<String, TaskInfo> temp = new LinkedHashMap<>();
            List<TaskInfo> list = TaskInfo.queryAll();
            // An empty or null query result still publishes an empty map, which marks loading as
            // done.
            if (list == null || list.size() == 0) {
                this.tasks = temp;
                return;
            }

            ArrayList<String> judgeDialgClicked = new ArrayList<>();

            for (TaskInfo task : list) {
                // A task stored in state 1, the value markTaskProgress writes, is loaded as state
                // 2, the value markTaskComplete writes.
                if (task.progress.state == 1) {
                    task.progress.state = 2;
                }

                String path = getPlayablePath(task.videoId);
                // A task whose playable file, final or .temp, is missing is left out of the map,
                // and its id is collected for the loop below.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    judgeDialgClicked.add(task.videoId);
                } else {
                    temp.put(task.videoId, task);
                }
            }

            for (String itemId : judgeDialgClicked) {
                // Each left-out id is passed to TaskInfo.countByVideoId.
                TaskInfo.countByVideoId(itemId);
            }

            this.tasks = temp;
        }
    }

    /**
     * Returns true for a task in state 3 with nothing downloaded yet, and otherwise only when its
     * playable file exists; a task in state 2 whose file was deleted gives false.
     */
    public final boolean isTaskAvailable(TaskInfo task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 48199);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (task == null) {
            return false;
        }

        TaskProgress progress = task.progress;
        if (progress.state == 3 && progress.downloadSize == 0) {
            return true;
        }

        String path = getPlayablePath(task.videoId);
        if (TextUtils.isEmpty(path) || !LiveUtils.fileExists(path)) {
            return false;
        }

        return true;
    }

    public TaskInfo getTask(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 48201);
        if (result.isSupported) {
            return (TaskInfo) result.result;
        }
        // Triggers the one-time load, so the first call may query storage on the calling thread.
        loadTasks();
        if (tasks == null) {
            return null;
        }

        return tasks.get(token);
    }

    public String getVideoPath(String videoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 48230);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null for an empty id, an empty string when no offline directory exists, else the offline
        // directory joined with the id.
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }

        if (TextUtils.isEmpty(offlineDir)) {
            return "";
        }

        return LiveUtils.joinPath(offlineDir, videoId);
    }

    /**
     * Prefers the finished file; if it does not exist, returns the path joined with .temp without
     * checking that this one exists.
     */
    public String getPlayablePath(String videoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 48188);
        if (result.isSupported) {
            return (String) result.result;
        }
        String path = getVideoPath(videoId);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (!FileUtils.exists(path)) {
            path = LiveUtils.joinPath(path, ".temp");
        }

        return path;
    }

    /**
     * Runs synchronously on the calling thread: loadTasks finishes before the runnable starts.
     */
    public void runAfterLoad(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 48216).isSupported) {
            return;
        }
        loadTasks();
        runnable.run();
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 48232).isSupported) {
            return;
        }
        // Message 110 carries an ArrayList of TaskInfo for onAddPending; other message codes are
        // ignored.
        switch (msg.what) {
            case 110:
                ArrayList<TaskInfo> tasks = (ArrayList<TaskInfo>) msg.obj;
                onAddPending(tasks);
                break;
        }
    }

    /**
     * The decision runs inside runAfterLoad, so the tasks map is built before addTasks checks it.
     */
    public void addTasksWithConfirm(final TaskInfo[] tasks, final boolean start,
                                    final boolean resume,
                                    final ResultCallback<Boolean> resultCallback,
                                    final DownloadListener2 listener) {
        if (PatchProxy.proxy(new Object[]{tasks, new Byte(start ? (byte) 1 : (byte) 0), new Byte(resume ? (byte) 1 : (byte) 0),
                resultCallback, listener}, this, changeQuickRedirect, false, 48227).isSupported) {
            return;
        }
        runAfterLoad(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48171).isSupported) {
                    return;
                }

                // Without a cache directory no task can be stored, so the caller gets false and
                // nothing is queued.
                if (cacheDir == null) {
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }

                    return;
                }

                // 如果在Wifi环境下
                if (NetworkUtils.isWifi(AppHolder.application)) {
                    // addTasksOnInstance only forwards to addTasks on the given instance.
                    addTasksOnInstance(DownloadManager.this, tasks, start, resultCallback, listener);
                    return;
                }

                // 如果允许非Wifi下载
                if (mobileDownloadAllowed) {
                    addTasksOnInstance(DownloadManager.this, tasks, start, resultCallback, listener);
                    return;
                }

                // 移动网络下先询问用户
                showAddTasksDialog(tasks, start, resultCallback, listener);
            }
        });
    }

    /**
     * Shows the mobile-network confirm dialog on the current activity; with no live activity
     * nothing is shown and resultCallback is never called.
     */
    private void showAddTasksDialog(final TaskInfo[] tasks, final boolean start,
                                    final ResultCallback<Boolean> resultCallback,
                                    final DownloadListener2 listener) {
        if (PatchProxy.proxy(new Object[]{tasks, new Byte(start ? (byte) 1 : (byte) 0), resultCallback, listener}, this,
                changeQuickRedirect, false, 48222).isSupported) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference<>(ActivityTracker.INSTANCE.getCurrentActivity());
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // The second listener adds the tasks and sets mobileDownloadAllowed, so later adds
                // skip this dialog; the first only dismisses it.
                confirmDialog = CacheDialogUtil.show(activity,
                        "\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u662f\u5426\u7ee7\u7eed\u7f13\u5b58\uff1f",
                        v -> onDialogCancel(v), v -> onDialogAddTasks(tasks, start, resultCallback, listener, v));
            }
        }
    }

    /**
     * Wi-Fi, or mobile with permission, resumes the queue; mobile without permission pauses
     * everything if work is unfinished, asking only when some tasks were interrupted; losing the
     * network pauses with fullPause false.
     */
    private void onNetworkChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48189).isSupported) {
            return;
        }
        // Changes that arrive before the tasks are loaded are ignored.
        if (tasks == null) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(AppHolder.application)) {
            if (NetworkUtils.isWifi(AppHolder.application)) {
                restartPendingTasks();
            } else if (mobileDownloadAllowed) {
                restartPendingTasks();
            } else if (taskQueue.hasUnfinishedTasks()) {
                // 切到移动网络时先暂停，再询问是否继续
                pauseAllTasks(true);
                if (taskQueue.hasInterruptedTasks()) {
                    showNetworkDialog();
                }
            }
        } else {
            pauseAllTasks(false);
        }
    }

    /**
     * Dismisses any dialog already showing so only one confirm dialog exists, then shows a new one
     * with the same text and argument order as showAddTasksDialog.
     */
    private void showNetworkDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48203).isSupported) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference<>(ActivityTracker.INSTANCE.getCurrentActivity());
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                confirmDialog = CacheDialogUtil.show(activity,
                        "\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u662f\u5426\u7ee7\u7eed\u7f13\u5b58\uff1f",
                        v -> resumeAllDownloads(v), v -> allowMobileDownload(v));
            }
        }
    }

    /**
     * Queues the given tasks, starting them only when a cache directory exists; an empty list is
     * not passed on.
     */
    private void onAddPending(ArrayList<TaskInfo> tasks) {
        if (PatchProxy.proxy(new Object[]{tasks}, this, changeQuickRedirect, false, 48218).isSupported) {
            return;
        }
        if (tasks == null) {
            return;
        }

        if (cacheDir == null) {
            if (tasks.size() > 0) {
                taskQueue.addTasks(tasks, false);
            }
        } else {
            if (tasks.size() > 0) {
                taskQueue.addTasks(tasks, true);
            }
        }
    }

    /**
     * Forwards to the queue; fullPause is passed unchanged.
     */
    public final void pauseAllTasks(boolean fullPause) {
        if (PatchProxy.proxy(new Object[]{new Byte(fullPause ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48197).isSupported) {
            return;
        }
        taskQueue.pauseAll(fullPause);
    }

    /**
     * Only ids already in the tasks map are passed on; the queue is asked to pause that task.
     */
    public void cancelTask(String videoId) {
        if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 48175).isSupported) {
            return;
        }
        if (tasks.containsKey(videoId)) {
            taskQueue.pauseTask(videoId);
        }
    }

    /**
     * DeleteTask runs synchronously after loadTasks, on the calling thread.
     */
    public void removeTask(String videoId) {
        runAfterLoad(new DeleteTask(this, videoId));
    }

    /**
     * Returns a copy in insertion order, so callers may change it freely; before loading, an empty
     * list.
     */
    public List<TaskInfo> getAllTasks() {
        return tasks == null ? new ArrayList<>() : new ArrayList<>(tasks.values());
    }

    /**
     * Listeners are held weakly, so one kept alive only by this map is collected and then skipped;
     * cleared references stay in the list.
     */
    public void addListener(String token, DownloadListener2 listener) {
        if (PatchProxy.proxy(new Object[]{token, listener}, this, changeQuickRedirect, false, 48221).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }

        ArrayList<WeakReference<DownloadListener2>> list = listeners.get(token);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(token, list);
        }

        // 检查是否已经添加过
        for (WeakReference<DownloadListener2> ref : list) {
            if (ref.get() == listener) {
                return;
            }
        }

        list.add(new WeakReference<>(listener));
    }

    /**
     * Sets state 5 and saves, then notifies the id's listeners.
     */
    private void markTaskStart(String videoId, long fileSize) {
        if (PatchProxy.proxy(new Object[]{videoId, new Long(fileSize)}, this, changeQuickRedirect, false, 48204).isSupported) {
            return;
        }
        if (tasks == null) {
            return;
        }

        TaskInfo task = tasks.get(videoId);
        if (task == null) {
            return;
        }

        task.progress.state = 5;
        // A size of zero or less keeps the total recorded earlier.
        if (fileSize > 0) {
            task.progress.totalSize = fileSize;
        }
        task.save();

        ArrayList<WeakReference<DownloadListener2>> list = listeners.get(videoId);
        if (list != null) {
            // Listeners are called over a copy, so a callback that adds a listener for this id
            // does not disturb the loop.
            ArrayList<WeakReference<DownloadListener2>> temp = new ArrayList<>(list);
            for (WeakReference<DownloadListener2> itemRef : temp) {
                DownloadListener2 item = itemRef.get();
                if (item != null) {
                    item.onStart(task);
                }
            }
        }
    }

    /**
     * Checks free storage on every progress event before saving, pausing the task when the rest of
     * the file would not fit.
     */
    private void markTaskProgress(String videoId, int progress, float _speed,
                                  long currentOffset, long fileSize) {
        if (PatchProxy.proxy(new Object[]{videoId, new Integer(progress), new Float(_speed), new Long(currentOffset),
                new Long(fileSize)}, this, changeQuickRedirect, false, 48214).isSupported) {
            return;
        }
        if (tasks == null) {
            return;
        }

        TaskInfo task = tasks.get(videoId);
        if (task == null) {
            return;
        }

        // Set before the space check, so a task stopped for space keeps the latest size, which
        // markTaskError then saves.
        task.progress.totalSize = fileSize;
        long remaining = fileSize - currentOffset;

        // With fileSize 1000 and currentOffset 400, 600 remain; a store size of 500 pauses the
        // task and reports error 0x20 instead of notifying progress.
        if (DownloadConfig.getStoreSize() < remaining) {
            // 存储空间不足
            taskQueue.pauseTask(videoId);
            markTaskError(videoId, 0x20);
            return;
        }

        task.progress.state = 1;
        task.progress.downloadSize = currentOffset;
        // Every progress event writes the task to storage, so a restart sees the last offset.
        task.save();

        ArrayList<WeakReference<DownloadListener2>> list = listeners.get(videoId);
        if (list != null) {
            ArrayList<WeakReference<DownloadListener2>> temp = new ArrayList<>(list);
            for (WeakReference<DownloadListener2> itemRef : temp) {
                DownloadListener2 item = itemRef.get();
                if (item != null) {
                    item.onProgress(task, progress, _speed, currentOffset, fileSize);
                }
            }
        }
    }

    private void markTaskPause(String videoId) {
        if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 48208).isSupported) {
            return;
        }
        if (tasks == null) {
            return;
        }

        TaskInfo task = tasks.get(videoId);
        if (task == null) {
            return;
        }

        // The new state is kept in memory only; no save call follows here.
        task.progress.state = 3;

        ArrayList<WeakReference<DownloadListener2>> list = listeners.get(videoId);
        if (list != null) {
            ArrayList<WeakReference<DownloadListener2>> temp = new ArrayList<>(list);
            for (WeakReference<DownloadListener2> itemRef : temp) {
                DownloadListener2 item = itemRef.get();
                if (item != null) {
                    item.onPause(task);
                }
            }
        }
    }

    /**
     * Resets and drops only tasks found in pendingTasks; the id's listener list stays in place.
     */
    private void markTaskCancel(String videoId) {
        if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 48198).isSupported) {
            return;
        }
        if (this.tasks == null) {
            return;
        }

        if (pendingTasks == null) {
            return;
        }

        TaskInfo task = pendingTasks.get(videoId);
        pendingTasks.remove(videoId);

        if (task == null) {
            return;
        }

        task.progress.downloadSize = 0;
        task.progress.state = 0;
        // Removed from the in-memory map only; the stored row is not touched here.
        this.tasks.remove(task.videoId);

        ArrayList<WeakReference<DownloadListener2>> list = this.listeners.get(videoId);
        if (list != null) {
            // Unlike the other mark methods, this loop walks the live list, not a copy.
            for (WeakReference<DownloadListener2> itemRef : list) {
                DownloadListener2 item = itemRef.get();
                if (item != null) {
                    item.onCancel(task);
                }
            }
        }
    }

    private void markTaskComplete(String videoId) {
        if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 48193).isSupported) {
            return;
        }
        if (tasks == null) {
            return;
        }

        TaskInfo task = tasks.get(videoId);
        if (task == null) {
            return;
        }

        // Like markTaskPause, changes state in memory without a save call.
        task.progress.state = 2;
        ArrayList<WeakReference<DownloadListener2>> list = listeners.get(videoId);
        if (list != null) {
            ArrayList<WeakReference<DownloadListener2>> temp = new ArrayList<>(list);
            for (WeakReference<DownloadListener2> itemRef : temp) {
                DownloadListener2 item = itemRef.get();
                if (item != null) {
                    item.onComplete(task);
                }
            }
        }
    }

    /**
     * Public, since markTaskProgress also calls it with 0x20 for lack of space; the error code and
     * state 6 are saved before listeners run.
     */
    public final void markTaskError(String videoId, int error) {
        if (PatchProxy.proxy(new Object[]{videoId, new Integer(error)}, this, changeQuickRedirect, false, 48229).isSupported) {
            return;
        }
        if (tasks == null) {
            return;
        }

        TaskInfo task = tasks.get(videoId);
        if (task == null) {
            return;
        }

        task.progress.errorCode = error;
        task.progress.state = 6;
        task.save();

        ArrayList<WeakReference<DownloadListener2>> list = listeners.get(videoId);
        if (list != null) {
            ArrayList<WeakReference<DownloadListener2>> temp = new ArrayList<>(list);
            for (WeakReference<DownloadListener2> itemRef : temp) {
                DownloadListener2 item = itemRef.get();
                if (item != null) {
                    item.onError(task, error);
                }
            }
        }
    }

    public void resumeAllDownloads(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48195).isSupported) {
            return;
        }
        // Dialog button handler: tells the queue to stop all tasks; the view is not used.
        taskQueue.stopAll();
    }

    public void allowMobileDownload(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48200).isSupported) {
            return;
        }
        // restartPendingTasks runs synchronously, but it does not read mobileDownloadAllowed, so
        // setting the flag afterwards does not change its result.
        restartPendingTasks();
        mobileDownloadAllowed = true;
    }

    public final void restartPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48225).isSupported) {
            return;
        }
        runAfterLoad(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48172).isSupported) {
                    return;
                }

                // Nothing is resumed without a cache directory or any network connection.
                if (cacheDir == null) {
                    return;
                }

                if (!NetworkUtil.isNetworkAvailable(AppHolder.application)) {
                    return;
                }
                taskQueue.resumeAll();
            }
        });
    }

    public void onDialogAddTasks(TaskInfo[] tasks, boolean start,
                                 ResultCallback resultCallback,
                                 DownloadListener2 listener,
                                 View v) {
        if (PatchProxy.proxy(new Object[]{tasks, new Byte(start ? (byte) 1 : (byte) 0), resultCallback, listener, v}, this,
                changeQuickRedirect, false, 48213).isSupported) {
            return;
        }
        // Adds the tasks at once with no network check, since the user has just confirmed, then
        // allows mobile downloads for later adds.
        addTasks(tasks, start, resultCallback, listener);
        mobileDownloadAllowed = true;
    }

    public void onDialogCancel(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48207).isSupported) {
            return;
        }
        // Dismisses the dialog stored by the most recent show call.
        confirmDialog.dismiss();
    }

    /**
     * Static form of addTasks, used from the runnable in addTasksWithConfirm.
     */
    public static void addTasksOnInstance(DownloadManager downloadManager, TaskInfo[] tasks, boolean start, ResultCallback resultCallback,
                                          DownloadListener2 listener) {
        if (PatchProxy.proxy(new Object[]{downloadManager, tasks, new Byte(start ? (byte) 1 : (byte) 0), resultCallback, listener}, null,
                changeQuickRedirect, true, 48180).isSupported) {
            return;
        }
        downloadManager.addTasks(tasks, start, resultCallback, listener);
    }
}
