/*
 * Carries a message type with either a label or an enabled flag, plus an optional request payload
 * recording one request's name, outcome, times, code, message and headers.
 */
package app.live.events;

import java.util.HashMap;
import java.util.Map;

public class MessageInfo {
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public int type = 0;
    public String label;
    public boolean enabled;

    /**
     * No constructor sets this; it stays null until assigned.
     */
    public RequestPayload info;

    public MessageInfo() {}

    public MessageInfo(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public MessageInfo(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public static class RequestPayload {
        public boolean success;
        public String name;
        public long timestamp;
        public int code;
        public String message;
        public long startTime = 0;
        public Map<String, String> headers = new HashMap<>();
        public boolean finished = false;

        /**
         * The initial 0 for startTime is always replaced by the argument; headers start empty and
         * finished starts false.
         */
        public RequestPayload(String name, boolean success, long timestamp,
                              int code, String message, long startTime) {
            this.success = success;
            this.name = name;
            this.timestamp = timestamp;
            this.code = code;
            this.message = message;
            this.startTime = startTime;
        }

        /**
         * HashMap.put replaces the value for a repeated key, so the last value given for a name
         * wins; null keys and values are accepted.
         */
        public void addHeader(String k, String v) {
            headers.put(k, v);
        }
    }
}
