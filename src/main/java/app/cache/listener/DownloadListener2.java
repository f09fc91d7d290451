package app.cache.listener;

import app.cache.TaskInfo;

/**
 * Receives one cached video's download events from the video DownloadManager.
 */
public interface DownloadListener2 {
    void onStart(TaskInfo taskInfo);

    /**
     * progress is the percentage; currentOffset and fileSize are byte counts.
     */
    void onProgress(TaskInfo taskInfo, int progress, float speed, long currentOffset, long fileSize);

    void onPause(TaskInfo taskInfo);

    void onCancel(TaskInfo taskInfo);

    void onComplete(TaskInfo taskInfo);

    void onError(TaskInfo taskInfo, int errorCode);
}
