/*
 * Lifecycle callbacks for one download session. onTaskDeleted is called on the main thread by
 * DownloadTaskManager.notifyTaskRemoved after the listener set has been removed.
 */
package app.download;

import app.download.model.DownloadSession;

import java.util.Map;

public
interface DownloadCallback {

    void onTaskAdded(DownloadSession task);

    void onTaskStarted(DownloadSession task);

    void onTaskDeleted(DownloadSession task);

    boolean onRetryCheck(DownloadSession task, int errorCode, Map<String, String> params);

    void onProgressUpdate(DownloadSession task, long contentLength, long downloadSize, int networkStatus, float speed);

    void onTaskFinished(DownloadSession task, Map<String, String> params);
}
