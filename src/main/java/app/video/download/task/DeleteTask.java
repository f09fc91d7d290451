/*
 * Removes one download task. When run, it looks up the key in the manager's active task map and
 * does nothing if the key is absent. Otherwise it resets the task's progress and moves the task
 * from the active map to the pending map, keyed by videoId. It then cancels the task in the queue
 * and deletes the playable file and the cover file on a background thread.
 */
package app.video.download.task;

import com.bytedance.common.utility.concurrent.ThreadPlus;

import app.cache.TaskInfo;
import app.download.file.FileUtils;

/** 任务删除. */
public class DeleteTask implements Runnable{

    public final DownloadManager owner;
    public final String taskKey;

    public DeleteTask(DownloadManager owner, String taskKey) {
        this.owner = owner;
        this.taskKey = taskKey;
    }

    @Override
    public void run() {
        // 删除正在下载任务.
        if (this.owner.tasks.containsKey(taskKey)) {
            TaskInfo taskInfo = this.owner.tasks.get(taskKey);
            // Zero size and state 0 are set before the task is re-filed, so the pending copy
            // carries no download progress.
            taskInfo.progress.downloadSize = 0;
            taskInfo.progress.state = 0;
            this.owner.tasks.remove(taskInfo.videoId);
            this.owner.pendingTasks.put(taskInfo.videoId, taskInfo);

            this.owner.taskQueue.cancel(taskInfo.videoId);

            TaskInfo.countByVideoId(taskKey);
            // Both paths are worked out here and captured as finals, before the file-deleting
            // thread starts.
            final String desc = this.owner.getPlayablePath(taskKey);
            final String coverPath = this.owner.coverDir + taskKey;

            // 刪除文件.
            new ThreadPlus(new Runnable() {

                @Override
                public void run() {
                    if (FileUtils.exists(desc)) {
                        FileUtils.delete(desc);
                    } else {
                        // When the playable path does not exist, the path with ".mp4" appended is
                        // deleted instead.
                        FileUtils.delete(desc + ".mp4");
                    }
                    FileUtils.delete(coverPath);

                }
            }, "ASYNC_DELETE_THREAD", true).start();
        }
    }

}
