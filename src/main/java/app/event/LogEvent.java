package app.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report a log sender builds: its fields in data, and the header packet (app, device and
 * session information) under "header" once one is attached.
 */
public class LogEvent {
    public final JSONObject data = new JSONObject();
    private EventPacket packet;

    public LogEvent putParam(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    /** Attaches the header; later additions to the packet show in this report too. */
    public void attachPacket(EventPacket packet) {
        this.packet = packet;
        putParam("header", packet == null ? null : packet.data);
    }

    public EventPacket getPacket() {
        return packet;
    }
}
