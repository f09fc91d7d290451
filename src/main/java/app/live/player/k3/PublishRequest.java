/*
 * Mutable record of one publish request. The constructors set type, name, timestamp and optionally
 * extras. Token, sessionId, result and policy are left null for callers, and retryCount starts at
 * 0.
 */
package app.live.player.k3;

import live.room.core.EndRoomInfo;
import app.live.trace.EnterResult;

import org.json.JSONObject;

public class PublishRequest {
    public int type;
    public String name;
    public JSONObject extras;
    public String token;
    public String sessionId;
    public long timestamp;
    public EndRoomInfo result;
    public EnterResult policy;
    public int retryCount = 0;

    public PublishRequest(int type, String name, JSONObject extras, long timestamp) {
        this.type = type;
        this.name = name;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    /**
     * Leaves extras null.
     */
    public PublishRequest(int type, String name, long timestamp) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
    }
}
