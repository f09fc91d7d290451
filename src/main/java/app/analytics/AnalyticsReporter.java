package app.analytics;

import java.util.Map;

import app.live.Marker;

/**
 * Analytics event sink that the host registers with ServiceLocator; callers skip the event while
 * none is registered.
 */
public interface AnalyticsReporter extends Marker {

    void logEvent(String eventName, Map<String, String> params);
}
