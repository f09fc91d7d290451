/*
 * Deletes the files of a live download task and then reports the removal. First it calls
 * onProgress on every progress observer of the task. It then deletes the files while holding the
 * task's file lock, logs the result, and posts the removal notification to the main looper. It
 * reaches that looper through the manager held by the ManagerHolder.
 */
package app.download;

import android.util.Log;

import app.download.model.DownloadSession;
import app.util.DownloadUtils;

import java.util.Iterator;

public
class DeleteTaskFilesRunnable implements Runnable {

    public final DownloadTask    downloadTask;
    public final DownloadSession taskInfo;
    public final ManagerHolder   managerRef;

    public DeleteTaskFilesRunnable(ManagerHolder managerRef, DownloadTask downloadTask, DownloadSession taskInfo) {
        this.managerRef = managerRef;
        this.downloadTask = downloadTask;
        this.taskInfo = taskInfo;
    }

    @Override
    public void run() {
        // Observers are called under the set's monitor, before any file is touched.
        synchronized (this.downloadTask.progressObservers) {
            Iterator it = this.downloadTask.progressObservers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DownloadTask.ProgressObserver o = (DownloadTask.ProgressObserver) it.next();
                o.onProgress();
            }
        }

        boolean deleted = false;
        // Other work on the task's files that takes the same lock cannot overlap the delete. If
        // deleteTaskFiles throws, finally still releases the lock, but the log and the
        // notification below are skipped.
        this.downloadTask.fileLock.lock();
        try {
            deleted = DownloadUtils.deleteTaskFiles(taskInfo);
        } finally {
            this.downloadTask.fileLock.unlock();
        }
        Log.i("DownloadTaskManager", "delete task files: " + deleted);
        managerRef.manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.notifyTaskRemoved(taskInfo);
            }
        });
    }
}
