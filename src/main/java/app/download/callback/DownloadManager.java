package app.download.callback;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The task managers of running downloads by task id, for callers that tune a running task (the
 * hot-update download sets its speed threshold). A manager registers its tasks while it runs them;
 * E1's download engine (DownloadService) keeps no speed threshold and registers none, so the
 * lookup finds none and the caller skips the threshold.
 */
public final class DownloadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Integer, DownloadTaskManager> managers = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The manager that runs the task, or null when none does. */
    public DownloadTaskManager getTaskManager(int taskId) {
        return managers.get(taskId);
    }

    public void register(int taskId, DownloadTaskManager manager) {
        if (manager != null) {
            managers.put(taskId, manager);
        }
    }

    public void unregister(int taskId) {
        managers.remove(taskId);
    }
}
