/*
 * Deletes a download session's files on whichever thread runs it and logs whether the delete
 * succeeded. It then posts to the manager's main-looper handler, so the session's listeners are
 * removed and told of the deletion on the main thread.
 */
package app.download;

import android.util.Log;

import app.download.model.DownloadSession;
import app.util.DownloadUtils;

public
class DeleteFilesRunnable implements Runnable {

    public final DownloadSession     taskInfo;
    public final DownloadTaskManager manager;

    public DeleteFilesRunnable(DownloadTaskManager manager, DownloadSession taskInfo) {
        this.manager = manager;
        this.taskInfo = taskInfo;
    }

    @Override
    public void run() {
        Log.i("DownloadTaskManager", "delete task files: " + DownloadUtils.deleteTaskFiles(taskInfo));
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.notifyTaskRemoved(taskInfo);
            }
        });
    }
}
