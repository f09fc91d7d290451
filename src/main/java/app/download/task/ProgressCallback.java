package app.download.task;

/** A task's progress callback in the old engine's task manager interface (DownloadTaskManager); no member is called. */
public interface ProgressCallback {
}
