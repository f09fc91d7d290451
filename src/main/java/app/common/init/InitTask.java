package app.common.init;

/**
 * One init step of a task runner (InitTaskManager): start() runs run() once; later starts do
 * nothing.
 */
public abstract class InitTask {
    private static final int IDLE = 0;
    private static final int STARTED = 1;

    private int state = IDLE;

    public abstract void run();

    /** Whether the task has not been started yet. */
    public synchronized boolean isIDLE() {
        return state == IDLE;
    }

    public void start() {
        synchronized (this) {
            if (state != IDLE) {
                return;
            }
            state = STARTED;
        }
        run();
    }
}
