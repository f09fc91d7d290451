package app.download.task;

/**
 * A download request that can be started and whose listener can be set or cleared (null).
 */
public interface TaskListener {
    /** Starts the download; returns the task id. */
    int download();

    TaskListener listener(TaskEntity listener);
}
