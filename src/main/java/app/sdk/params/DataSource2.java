package app.sdk.params;

import java.util.Map;

/**
 * A source of the app's common parameters (aid, channel, version codes ...), read as one map.
 */
public interface DataSource2 {
    Map<String, Object> getParams();
}
