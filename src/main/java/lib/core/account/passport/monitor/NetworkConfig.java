package lib.core.account.passport.monitor;

import org.json.JSONObject;

/**
 * What the passport (account) code reports its monitoring through: events, and the app id and
 * channel that they are tagged with.
 */
public interface NetworkConfig {
    void onEvent(String name, JSONObject object);

    void setAppLogInfo(long appId, String channel);
}
