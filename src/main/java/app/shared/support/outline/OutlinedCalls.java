package app.shared.support.outline;

import java.util.Map;

import app.live.stats.EventTracker;

/**
 * Steps that several log calls share, kept in one place: put a value into the log parameters and
 * hand back the tracker that sends them.
 */
public final class OutlinedCalls {
    private OutlinedCalls() {
    }

    /** Puts value under key (as text) into params and returns the shared EventTracker. */
    public static EventTracker putValueAndGetTracker(long value, Map<String, String> params, String key) {
        params.put(key, String.valueOf(value));
        return EventTracker.getInstance();
    }
}
