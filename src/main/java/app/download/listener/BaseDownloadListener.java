/*
 * Gives every TaskEntity step an empty body, so a subclass overrides only the callbacks it cares
 * about. DownloadService calls these on the main thread.
 */
package app.download.listener;

import app.download.error.DownloadException;
import app.download.model.AdContext;
import app.download.task.TaskEntity;

/**
 * A download listener that hears nothing unless the subclass overrides the steps it wants.
 */
public abstract class BaseDownloadListener implements TaskEntity {
    @Override
    public void onPrepare(AdContext task) {
    }

    @Override
    public void onStart(AdContext task) {
    }

    /**
     * DownloadService delivers this only the first time an id starts in the process; onStart comes
     * on every run.
     */
    @Override
    public void onFirstStart(AdContext task) {
    }

    @Override
    public void onProgress(AdContext task) {
    }

    @Override
    public void onPause(AdContext task) {
    }

    @Override
    public void onCanceled(AdContext task) {
    }

    /**
     * Also delivered when an already finished task is enqueued again without force and its file
     * still exists.
     */
    @Override
    public void onSuccessed(AdContext task) {
    }

    @Override
    public void onFirstSuccess(AdContext task) {
    }

    @Override
    public void onFailed(AdContext task, DownloadException e) {
    }

    @Override
    public void onRetry(AdContext task, DownloadException e) {
    }

    @Override
    public void onRetryDelay(AdContext task, DownloadException e) {
    }
}
