package app.core.infra.thread.task;

import app.util.ThreadPools;

/**
 * Runs dispatch tasks in the background, each on the {@link ThreadPools} thread of its priority.
 */
public class TaskDispatcher {
    private static final TaskDispatcher DEFAULT = new TaskDispatcher();

    public static TaskDispatcher getDefault() {
        return DEFAULT;
    }

    public void submit(DispatchTask task) {
        if (task == null) {
            return;
        }
        ThreadPools.getExecutor(task.getPriority()).execute(task);
    }
}
