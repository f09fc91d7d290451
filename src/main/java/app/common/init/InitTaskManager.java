package app.common.init;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The init tasks by id; startTasks() starts, in id order, every task not started yet.
 */
public class InitTaskManager {

    public static class Holder {
        public static final InitTaskManager INSTANCE = new InitTaskManager();
    }

    private final Map<Integer, InitTask> tasks = new TreeMap<>();

    /** Adds the task under the id; a task added later under the same id replaces it. */
    public synchronized void addTask(int id, InitTask task) {
        if (task != null) {
            tasks.put(id, task);
        }
    }

    /** The task under the id, or null. */
    public synchronized InitTask getTask(int id) {
        return tasks.get(id);
    }

    public void startTasks() {
        List<InitTask> toStart;
        synchronized (this) {
            toStart = new ArrayList<>(tasks.values());
        }
        for (InitTask task : toStart) {
            if (task.isIDLE()) {
                task.start();
            }
        }
    }
}
