/*
 * Callbacks for a download, each keyed by a token: start with file size, progress with speed and
 * offsets, completion, error code, pause and cancel.
 */
package app.video.download.task;

/** 下载状态的回调. */
public interface QueueListener {
    void onStart(String token, long fileSize);

    void onProgress(String token, int progress, float speed, long currentOffset, long fileSize);

    void onComplete(String token);

    void onError(String token, int errorCode);

    void onPause(String token);

    void onCancel(String token);
}
