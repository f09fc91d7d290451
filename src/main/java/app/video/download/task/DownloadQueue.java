/*
 * Schedules video downloads across a fixed number of running slots, keeping every known item in
 * tasksById by video id and the items in state 3 in waitingQueue. startTask sets an item's state,
 * rebuilds waitingQueue from the map in insertion order and calls startWaiting, which fills each
 * empty slot with the first waiting item not in state 2. For each launched item it installs a
 * DownloadListener2 subclass that frees the slot and schedules again on deletion, failure or
 * completion, then refreshes the video before handing the download to the manager. Pause, stop,
 * resume and cancel move items between numeric states and free slots directly.
 */
package app.video.download.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.AppHolder;
import app.download.DownloadCallback;
import app.download.model.DownloadSession;
import app.cache.TaskInfo;
import app.cache.TaskProgress;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index i holds the item running in slot i or null; each launched item records its index in
     * slot so pause and cancel can clear it.
     */
    public DownloadItem[] runningSlots;
    public int maxConcurrent;
    //队列变化监听
    public QueueListener callback;
    /**
     * While true, a failed download does not start the next waiting item; addTasks clears it.
     */
    public boolean pending = false;
    /** 所有任务 **/
    public Map<String, DownloadItem> tasksById = new LinkedHashMap<>();
    /**
     * Rebuilt from scratch by startTask; startWaiting removes items from it as it launches them.
     */
    public LinkedList<DownloadItem> waitingQueue = new LinkedList<>();

    public DownloadQueue(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
        // A zero maxConcurrent gives an empty slot array, which startWaiting treats as all slots
        // full, so nothing launches.
        runningSlots = new DownloadItem[maxConcurrent];

        app.download.DownloadManager.getInstance().register(AppHolder.application);
    }

    public void addTasks(List<TaskInfo> tasks, boolean isStart) {
        if(PatchProxy.proxy(new Object[]{tasks, new Byte((byte)(isStart ? 1 : 0))}, this, changeQuickRedirect,
                false, 48151).isSupported) {
            return;
        }
        // pending is cleared before the empty check, so even an empty batch re-enables scheduling
        // after failures; tasks must not be null.
        pending = false;
        if(tasks.size() == 0) {
            return;
        }

        for(TaskInfo taskInfo : tasks) {
            addTask(taskInfo, isStart);
        }
    }

    public void addTask(TaskInfo taskInfo, boolean isStart) {
        if(PatchProxy.proxy(new Object[]{taskInfo, new Byte((byte)(isStart ? 1 : 0))}, this, changeQuickRedirect, false,
                48140).isSupported) {
            return;
        }
        if (taskInfo == null) {
            return;
        }
        // An item whose stored progress is in state 5 is only reported through onStart with its
        // stored total size; it is neither added to tasksById nor queued.
        if (taskInfo.progress.state == 5) {
            callback.onStart(taskInfo.videoId, taskInfo.progress.totalSize);
            return;
        }

        // A repeated video id reuses the existing DownloadItem, so its state and generation carry
        // over instead of a new item being created.
        if (tasksById.containsKey(taskInfo.videoId)) {
            DownloadItem downloadTask = tasksById.get(taskInfo.videoId);

            if(downloadTask != null) {
                startTask(isStart, downloadTask, taskInfo);
            }
            return;
        }

        DownloadItem downloadTask = new DownloadItem(taskInfo);

        tasksById.put(taskInfo.videoId, downloadTask);
        startTask(isStart, downloadTask, taskInfo);
    }

    public final void startTask(boolean isStart, DownloadItem downloadTask,
                             TaskInfo taskInfo) {
        if(PatchProxy.proxy(new Object[]{new Byte((byte)(isStart ? 1 : 0)), downloadTask, taskInfo}, this, changeQuickRedirect,
                false, 48142).isSupported) {
            return;
        }
        // An item already in state 1 is left untouched, which also keeps it out of the rebuilt
        // queue.
        if (downloadTask.state == 1) {
            return;
        }

        // isStart true gives state 3, which the rebuild below queues; false gives state 2, which
        // startWaiting skips.
        downloadTask.setState(
                isStart ? 3 : 2);

        if (callback != null) {
            if (isStart) {
                callback.onPause(taskInfo.videoId);
            } else {
                callback.onPause(taskInfo.videoId);
            }
        }

        tasksById.put(downloadTask.getId(), downloadTask);
        // Example: with A, B, C added in that order and only C and A in state 3, the queue becomes
        // A, C, regardless of which was started last.
        waitingQueue.clear();
        for (Map.Entry<String, DownloadItem> entry : tasksById.entrySet()) {
            DownloadItem task = entry.getValue();
            if (task != null) {
                if (task.state == 3) {
                    waitingQueue.add(task);
                }
            }
        }
        startWaiting();
    }

    public final void startWaiting() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 48144).isSupported) {
            return;
        }
        if (waitingQueue.isEmpty()) {
            return;
        }

        boolean isAllRunning = true;
        for (DownloadItem runningItem : runningSlots) {
            if (runningItem == null) {
                isAllRunning = false;
                break;
            }
        }
        if (isAllRunning) {
            return;
        }

        for (int i = 0; i < maxConcurrent; i++) {
            if (runningSlots[i] == null) {
                int offset = 0;
                DownloadItem task = null;
                // Items that reached state 2 after the queue was built, such as through pauseTask,
                // are passed over and stay queued.
                for (int j = 0, n = waitingQueue.size(); j < n; j++) {
                    DownloadItem t = waitingQueue.get(j);
                    if (t != null && t.state != 2) {
                        offset = j;
                        task = t;
                        break;
                    }
                }
                // When no eligible item remains, the remaining empty slots stay empty too.
                if (task == null) {
                    return;
                }

                waitingQueue.remove(offset);
                final DownloadItem t = task;
                task.slot = i;
                runningSlots[i] = task;
                final int slot = i;
                // Each terminal event runs the base handling first, then frees this slot and looks
                // for the next item.
                final DownloadListener2 listener = new DownloadListener2(task, callback) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTaskAdded(DownloadSession session) {
                        if (PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 48131).isSupported) {
                            return;
                        }
                        super.onTaskAdded(session);
                    }

                    @Override
                    public void onTaskDeleted(DownloadSession session) {
                        if(PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 48132).isSupported) {
                            return;
                        }
                        super.onTaskDeleted(session);
                        runningSlots[slot] = null;
                        scheduleNext(DownloadQueue.this);
                    }

                    @Override
                    public boolean onRetryCheck(DownloadSession session, int error, Map<String, String> headers) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{session, new Integer(error), headers}, this,
                                changeQuickRedirect, false, 48133);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        super.onRetryCheck(session, error, headers);
                        runningSlots[slot] = null;
                        // After a failure the slot is always freed, but the next item starts only
                        // if CacheDialogUtil.isNetworkChanged() returns false and pending is not
                        // set.
                        if (!CacheDialogUtil.isNetworkChanged() && !pending) {
                            scheduleNext(DownloadQueue.this);
                        }
                        return false;
                    }

                    @Override
                    public void onTaskFinished(DownloadSession session, Map<String, String> params) {
                        if (PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 48134).isSupported) {
                            return;
                        }
                        super.onTaskFinished(session, params);
                        runningSlots[slot] = null;
                        // A finished item leaves tasksById, so later stopAll, pauseAll, resumeAll
                        // or cancel calls no longer see it.
                        tasksById.remove(t.getId());
                        scheduleNext(DownloadQueue.this);
                    }
                };

                // generation is bumped per launch and captured as attempt; a late timeout from an
                // older refresh sees the mismatch and does not fail the newer attempt, freeing its
                // old slot only if the item has moved to another slot that the old one still holds.
                int newId = ++task.generation;

                // The item is shown as running, with an immediate progress report, before its
                // refresh completes; example: 500 of 2000 stored bytes reports 25 with speed 0.
                task.setState(1);
                if (callback != null) {
                    long percent = 0;
                    TaskProgress progress = task.taskInfo.progress;
                    if (progress.totalSize != 0) {
                        percent = (int) ((progress.downloadSize * 100) / progress.totalSize);
                    }
                    TaskProgress pro = task.taskInfo.progress;
                    callback.onProgress(task.getId(), (int) percent, 0, pro.downloadSize, pro.totalSize);
                }

                //刷新资源
                final DownloadItem callbackItem = task;
                final int slotCopy = i;
                final int attempt = newId;
                // refreshVideo reports back through this listener: resume hands the download to
                // the manager, and onStopped runs the slot cleanup.
                DownloadItem.Listener refreshCallback = new DownloadItem.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onStopped() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48136).isSupported) {
                            return;
                        }
                        if (callbackItem.state == 1) {
                            // a newer attempt has started since this refresh
                            if (callbackItem.generation != attempt) {
                                if (callbackItem.slot != slotCopy && runningSlots[slotCopy] == callbackItem) {
                                    runningSlots[slotCopy] = null;
                                }
                                return;
                            }

                            // Only the current attempt of a still-running item is failed: it moves
                            // to state 6, is reported with error -1, and its slot goes to the next
                            // waiting item.
                            callbackItem.setState(6);
                            if (callback != null) {
                                callback.onError(callbackItem.getId(), -1);
                            }
                            runningSlots[slotCopy] = null;
                            scheduleNext(DownloadQueue.this);
                        } else {
                            // An item that left state 1 in the meantime only gives up its slot; no
                            // error is reported and nothing new is scheduled.
                            runningSlots[slotCopy] = null;
                        }
                    }

                    @Override
                    public void resume() {
                        app.download.DownloadManager manager = app.download.DownloadManager.getInstance();
                        // The listener set is created lazily under the map's lock, and the
                        // listener is added before the task goes to taskManager, so it is in place
                        // before the manager can run the download; a second add of the same
                        // listener leaves the set unchanged.
                        synchronized (manager.listenersByTask) {
                            CopyOnWriteArraySet<DownloadCallback> callbacks = manager.listenersByTask.get(callbackItem.downloadTask);
                            if (callbacks == null) {
                                callbacks = new CopyOnWriteArraySet<>();
                                manager.listenersByTask.put(callbackItem.downloadTask, callbacks);
                            }
                            callbacks.add(listener);
                        }
                        manager.taskManager.addTask(callbackItem.downloadTask);
                    }
                };
                task.refreshVideo(refreshCallback);
            }
        }
    }

    /**
     * Static entry used by the anonymous listeners to run startWaiting on the owning queue.
     */
    public static void scheduleNext(DownloadQueue queue) {
        if(PatchProxy.proxy(new Object[]{queue}, null, changeQuickRedirect, true, 48146).isSupported) {
            return;
        }
        queue.startWaiting();
    }

    public void stopAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 48138).isSupported) {
            return;
        }
        // Items in states 1 and 6 are stopped in the manager, items in state 3 only change state,
        // and state 7 items move to 2 without an onPause; slots are not cleared in this method.
        for (Map.Entry<String, DownloadItem> entry : tasksById.entrySet()) {
            DownloadItem task = entry.getValue();
            if (task == null) {
                continue;
            }

            if (task.state == 1 || task.state == 6) {
                task.setState(2);
                if (callback != null) {
                    callback.onPause(task.getId());
                }

                if (task.downloadTask != null) {
                    app.download.DownloadManager.getInstance().stopTask(task.downloadTask);
                }
            } else if (task.state == 3) {
                task.setState(2);
                if (callback != null) {
                    callback.onPause(task.getId());
                }
            } else if (task.state == 7) {
                task.setState(2);
            }
        }
    }

    public void pauseAll(boolean fullPause) {
        for (DownloadItem task : tasksById.values()) {
            if (task == null) {
                continue;
            }
            // Running items move to state 7, are stopped, and free their slot only if it still
            // holds them; with fullPause, state 3 items also move to 7 so that resumeAll restarts
            // them.
            if (task.state == 1) {
                task.setState(7);
                if (task.downloadTask != null) {
                    app.download.DownloadManager.getInstance().stopTask(task.downloadTask);
                }
                if (runningSlots[task.slot] == task) {
                    runningSlots[task.slot] = null;
                }
            } else if (fullPause && task.state == 3) {
                task.setState(7);
            }
        }
    }

    public void resumeAll() {
        // Iterates over a copy so that map changes made while starting tasks cannot disturb the
        // loop; each restart rebuilds waitingQueue and fills free slots.
        for (DownloadItem task : new java.util.ArrayList<>(tasksById.values())) {
            if (task != null && task.state == 7) {
                startTask(true, task, task.taskInfo);
            }
        }
    }

    public boolean hasUnfinishedTasks() {
        for (DownloadItem task : tasksById.values()) {
            // States 1 and 3 count as unfinished; state 7 items are reported by
            // hasInterruptedTasks instead.
            if (task != null && (task.state == 1 || task.state == 3)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasInterruptedTasks() {
        for (DownloadItem task : tasksById.values()) {
            if (task != null && task.state == 7) {
                return true;
            }
        }
        return false;
    }

    public void cancel(String videoId) {
        // An unknown id is a no-op; otherwise the item leaves both the map and the queue before
        // any state change.
        DownloadItem task = tasksById.remove(videoId);
        if (task == null) {
            return;
        }
        waitingQueue.remove(task);
        if (task.state == 1) {
            if (task.downloadTask != null) {
                app.download.DownloadManager.getInstance().stopTask(task.downloadTask);
            }
            if (runningSlots[task.slot] == task) {
                runningSlots[task.slot] = null;
            }
        }
        // Cancelled items end in state 0 whatever state they had, and startWaiting refills a slot
        // freed above.
        task.setState(0);
        if (callback != null) {
            callback.onCancel(videoId);
        }
        startWaiting();
    }

    public void pauseTask(String videoId) {
        if(PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 48137).isSupported) {
            return;
        }
        DownloadItem task = tasksById.get(videoId);
        if (task == null) {
            return;
        }

        // For a running item the queued flag picks the path: if set, the pause is applied here and
        // the slot is refilled; if not, only the manager is told to stop, and this method changes
        // neither state nor slot.
        if (task.state == 1) {
            if (task.queued) {
                task.setState(2);
                if (callback != null) {
                    callback.onPause(task.getId());
                }
                runningSlots[task.slot] = null;
                startWaiting();
            } else {
                app.download.DownloadManager.getInstance().stopTask(task.downloadTask);
            }
        } else if (task.state == 3) {
            task.setState(2);
            if (callback != null) {
                callback.onPause(task.getId());
            }
        }
    }
}
