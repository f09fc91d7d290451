// The performance-monitoring library's fd (file-descriptor) cache, used by
// app/service/factory/DelayedInitTask and delayed/task/ReleaseTask (beside which it stands).
package delayed.task;

import com.meituan.robust.ChangeQuickRedirect;

import fd.config.FdConfig;

/** Holds the fd monitor's config until ReleaseTask releases it. */
public final class ReleasableCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ReleasableCache instance = new ReleasableCache();

    public boolean initialized;
    public boolean released;
    public FdConfig config;
    public ReleaseTask releaseTask;

    private ReleasableCache() {
    }

    public void applyConfig(FdConfig config) {
        this.config = config;
    }

    /** Lets the cached config go. */
    public static void release(ReleasableCache cache) {
        cache.config = null;
    }
}
