package lib.apm.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The holder of the monitor start-up's patch hook (AwemeMonitor.init/start consult it before they
 * set the monitor up) and of the set-up state that the debug tasks report.
 */
public final class FallbackUrlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final FallbackUrlBuilder INSTANCE = new FallbackUrlBuilder();

    /** Set by StartTask once the monitor was initialised, cleared by nothing. */
    public volatile boolean initialized;
    /** Set by StopTask once the monitor was started. */
    public volatile boolean started;

    private FallbackUrlBuilder() {
    }

    public static FallbackUrlBuilder getInstance() {
        return INSTANCE;
    }
}
