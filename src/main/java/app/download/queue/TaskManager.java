package app.download.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs streaming tasks, each on its own thread, so that they do not hold the queue's threads.
 */
public class TaskManager {
    public static final TaskManager instance = new TaskManager();
    private final ExecutorService streamingExecutor = Executors.newCachedThreadPool();

    public void submitStreaming(Task task) {
        streamingExecutor.execute(task);
    }
}
