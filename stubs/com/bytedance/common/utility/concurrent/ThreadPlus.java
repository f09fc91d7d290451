// Replaces the maker's thread helper (com.bytedance.common.utility.concurrent.ThreadPlus): a named
// piece of work that start() runs on a thread of its own (a daemon thread when asked), and
// submitRunnable runs on a shared pool.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPlus implements Runnable {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new SimpleThreadFactory("ThreadPlus", true));

    private final Runnable runnable;
    private final String name;
    private final boolean daemon;

    public ThreadPlus() {
        this(null, "ThreadPlus", false);
    }

    public ThreadPlus(boolean daemon) {
        this(null, "ThreadPlus", daemon);
    }

    public ThreadPlus(Runnable runnable, String name, boolean daemon) {
        this.runnable = runnable;
        this.name = name == null ? "ThreadPlus" : name;
        this.daemon = daemon;
    }

    @Override
    public void run() {
        if (runnable != null) runnable.run();
    }

    public void start() {
        Thread thread = new Thread(this, name);
        thread.setDaemon(daemon);
        thread.start();
    }

    public static void submitRunnable(Runnable runnable) {
        if (runnable != null) POOL.execute(runnable);
    }
}
