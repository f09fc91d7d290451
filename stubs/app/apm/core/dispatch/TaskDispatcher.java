// Replaces the performance-monitoring library's (app.apm) stage task dispatcher; used by
// app/service/factory/DelayedInitTask (dispatch(TaskStage.INIT)).
package app.apm.core.dispatch;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.apm.core.handler.base.TaskStage;

/** Runs the tasks registered for a stage when that stage is dispatched. */
public final class TaskDispatcher {
    private static final Map<TaskStage, List<Runnable>> TASKS = new EnumMap<>(TaskStage.class);

    private TaskDispatcher() {
    }

    public static synchronized void register(TaskStage stage, Runnable task) {
        List<Runnable> list = TASKS.get(stage);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            TASKS.put(stage, list);
        }
        list.add(task);
    }

    public static void dispatch(TaskStage stage) {
        List<Runnable> list;
        synchronized (TaskDispatcher.class) {
            list = TASKS.get(stage);
        }
        if (list != null) {
            for (Runnable task : list) {
                task.run();
            }
        }
    }
}
