package app.download.task;

import app.download.error.DownloadException;
import app.download.model.AdContext;

/**
 * Hears the steps of a download task, on the main thread.
 */
public interface TaskEntity {
    void onPrepare(AdContext task);

    void onStart(AdContext task);

    /** The first start of a task that had not run before. */
    void onFirstStart(AdContext task);

    void onProgress(AdContext task);

    void onPause(AdContext task);

    void onCanceled(AdContext task);

    void onSuccessed(AdContext task);

    /** The first success of a task (not a file that was already there). */
    void onFirstSuccess(AdContext task);

    void onFailed(AdContext task, DownloadException e);

    /** A failed attempt that is tried again at once (a backup url or a retry). */
    void onRetry(AdContext task, DownloadException e);

    /** A failed attempt that is tried again after the retry delay. */
    void onRetryDelay(AdContext task, DownloadException e);
}
