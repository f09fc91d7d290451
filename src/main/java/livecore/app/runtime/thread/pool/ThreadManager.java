package livecore.app.runtime.thread.pool;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The live SDK's worker-thread manager. TaskManagerInitTask configures it through a Builder with a
 * cached pool of daemon threads ("live-work-threads"); a builder given no executor keeps
 * defaultExecutor.
 */
public class ThreadManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The executor of a builder that is given none (its threads are made on first use). */
    public static final Executor defaultExecutor = Executors.newCachedThreadPool();

    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /** What the manager is set up with. */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Executor executor = defaultExecutor;
    }
}
