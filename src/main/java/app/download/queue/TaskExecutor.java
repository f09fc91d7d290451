package app.download.queue;

/**
 * Runs submitted tasks.
 */
public interface TaskExecutor {
    void submit(Task task);
}
