package app.search.cache;

/**
 * Flags set when the search tabs are asked to refresh: the result pages refresh (refreshPending)
 * and go back to their first state (resetPending) when they next show.
 */
public final class CastStateObserver {
    public static volatile boolean refreshPending;
    public static volatile boolean resetPending;

    private CastStateObserver() {
    }
}
