package app.download.queue;

/**
 * Names the priorities that queued tasks run by.
 */
public class TaskDispatcher {
    public enum TaskPriority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
}
