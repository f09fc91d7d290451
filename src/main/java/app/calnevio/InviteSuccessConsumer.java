/*
 * Reports a duplicated live message as a room-APM monitor event named live_message_duplicate. The
 * room id, message id, method, repeat count and timestamp go in as extra fields, and null goes in
 * for the two other arguments.
 */
package app.calnevio;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import app.monitor.EventReporter;

public class InviteSuccessConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportDuplicate(long roomId, long messageId, int method, int repeatCount, long timestamp) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("room_id", roomId);
        extra.put("msg_id", messageId);
        extra.put("method", method);
        extra.put("repeat_count", repeatCount);
        extra.put("duplicate_timestamp", timestamp);
        EventReporter.monitorEvent("live_message_duplicate", EventReporter.Module.ROOM_APM, null, null, extra);
    }
}
