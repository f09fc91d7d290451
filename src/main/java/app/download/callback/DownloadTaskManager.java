/*
 * Declares what the download layer needs from a task manager. It starts, retries, pauses, resumes,
 * cancels and deletes downloads by integer id. It reads and stores AdContext task records and
 * their ChunkInfo lists, and sets per-task and global options such as segment count, Wi-Fi-only,
 * auto-resume, network options and settings. A record can be found by its id or by its url and
 * save path. The same interface carries listener registration, foreground-service calls, and
 * pausing or resuming all tasks at once.
 */
package app.download.callback;

import android.app.Notification;

import app.download.model.AdContext;
import app.download.model.ChunkInfo;
import app.download.task.TaskListener;
import app.download.source.DownloadSource;
import app.download.task.ProgressCallback;
import app.download.task.SettingsModel;
import app.download.task.TaskConfig;
import app.download.task.TaskEntity;
import app.download.task.TaskStatusInfo;

import java.util.List;

public interface DownloadTaskManager {

    boolean isInitialized();

    /**
     * startNewDownload, startChunkDownload and retryDownload take the same downloadId, chunk
     * index, TaskEntity and DownloadSource arguments. Only startNewDownload adds the isResume and
     * startImmediately flags.
     */
    void startNewDownload(int downloadId, int index, TaskEntity entity,
                          DownloadSource source, boolean isResume, boolean startImmediately);

    void startChunkDownload(int downloadId, int index, TaskEntity entity, DownloadSource source, boolean isReDownload);

    void retryDownload(int downloadId, int index, TaskEntity entity, DownloadSource source, boolean isReDownload);

    void pauseTaskById(int downloadId);

    void resumeTask(int downloadId);

    void cancelTask(int downloadId);

    void restartTask(int downloadId);

    /**
     * currentBytes is a long but totalBytes is an int, so the total passed here tops out at
     * Integer.MAX_VALUE bytes. updateTaskTotal also takes its total as an int.
     */
    void updateTaskProgress(int downloadId, long currentBytes, int totalBytes);

    void deleteTask(int downloadId);

    void stopTask(int downloadId);

    boolean hasChunks(int downloadId);

    void setChunks(int downloadId, List<ChunkInfo> chunkList);

    void updateTaskConfig(int downloadId, TaskConfig taskConfig);

    TaskConfig getTaskConfig(int downloadId);

    boolean isTaskDownloading(int downloadId);

    void unregisterListener(TaskListener listener);

    void registerListener(TaskListener listener);

    List<ChunkInfo> getChunks(int downloadId);

    boolean isStarted();

    void setTaskSegments(int downloadId, int segments);

    void setSettings(SettingsModel settings);

    void setTaskWifiOnly(int downloadId, boolean isWifiOnly);

    void setTaskAutoResume(int downloadId, boolean autoResume);

    void setTaskNetworkOptions(int downloadId, boolean isWifiOnly, boolean b);

    void setNetworkOptions(boolean first, boolean second);

    void updateTaskTotal(int downloadId, int totalBytes, int i, long tmpStorageLimit);

    int getChunkCount(int segments);

    int getTaskState(int downloadId);

    long getDownloadedBytes(int downloadId);

    void updateChunkProgress(int downloadId, int index, long currentBytes);

    void updateChunkStatus(int downloadId, int index, int status, int retryCount);

    void saveChunks(int downloadId, List<ChunkInfo> chunkInfos);

    void saveChunk(ChunkInfo chunkInfo);

    boolean addTask(AdContext task);

    boolean updateTask(AdContext task);

    void saveTask(AdContext task);

    AdContext getTask(int downloadId);

    /**
     * findTask and getTaskId pick a record by its url and save path together rather than by
     * download id.
     */
    AdContext findTask(String url, String savePath);

    int getTaskId(String url, String savePath);

    List<AdContext> getAllTasks();

    List<AdContext> getTasksByUrl(String url);

    /**
     * The failed, successful and unfinished queries take a String key, not an id or a url.
     */
    List<AdContext> getFailedTasks(String key);

    List<AdContext> getSuccessfulTasks(String key);

    List<AdContext> getUnfinishedTasks(String key);

    boolean containsTask(int downloadId);

    boolean canResumeTask(int downloadId);

    boolean removeTaskRecord(int downloadId);

    void clearData();

    void pauseUrls(List<String> urls);

    void removeUrls(List<String> urls);

    TaskStatusInfo getTaskInfo(int downloadId);

    ProgressCallback getProgressCallback(int downloadId);

    void startForeground(int id, Notification notification);

    void pauseAll();

    void resumeAll();

    boolean isServiceRunning();

    boolean isServiceForeground();


    /**
     * The lowest speed (bytes per second) below which the task's download counts as slow; type 0
     * as the hot-update downloads set it.
     */
    void setSpeedThreshold(int downloadId, long threshold, int type);
}
