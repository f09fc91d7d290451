/*
 * Shared singleton Runnable whose run does nothing, for callers needing a task.
 */
package app.live.vs.overlay;

public final class EmptyTask implements Runnable {
    public static final EmptyTask INSTANCE = new EmptyTask();
    private EmptyTask(){}

    @Override public final void run() { }
}
