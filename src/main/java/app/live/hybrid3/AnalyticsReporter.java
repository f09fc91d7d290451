/*
 * Reporting contract: start, end and update events take a long time plus a parameter map, while
 * custom events take only the map.
 */
package app.live.hybrid3;

import java.util.HashMap;

public interface AnalyticsReporter {

    void reportStart(long time, HashMap<String, Object> parameters);

    void reportEnd(long time, HashMap<String, Object> parameters);

    void reportUpdate(long time, HashMap<String, Object> parameters);

    void reportCustom(HashMap<String, Object> parameters);
}
