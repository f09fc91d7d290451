package app.tabs.preload;

import java.util.ArrayList;
import java.util.List;

/**
 * Preloading of the items of a search result list: tasks queued for the current search run when
 * the list asks for a preload (an item was bound); a new search drops the tasks of the previous one.
 */
public final class ListPreloader {
    private static final List<Runnable> PENDING = new ArrayList<>();

    private ListPreloader() {
    }

    /** Queues a preload of the current search's list. */
    public static synchronized void enqueue(Runnable task) {
        PENDING.add(task);
    }

    /** A new search starts: what was queued for the previous one is dropped. */
    public static synchronized void notifySearch() {
        PENDING.clear();
    }

    /** Runs the queued preloads once. */
    public static void preload() {
        List<Runnable> tasks;
        synchronized (ListPreloader.class) {
            tasks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
