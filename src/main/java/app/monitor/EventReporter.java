package app.monitor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

import com.meituan.robust.ChangeQuickRedirect;

import app.feed.types.ChallengeStatus;
import app.monitor3.MonitorEventListener;
import app.service.ServiceLocator;

/**
 * The live modules' event monitor: an event name with its channel (the business area), its type
 * (server API call, business API call, message, SDK callback...), a status or error code and
 * message, a duration and category / metric / extra values (JSONObjects or Maps). Every event goes
 * to the app's terminal monitor (ChallengeStatus) as service name = event name, status = code,
 * duration = {"duration": ms} plus the metric values, and extra = the category and extra values
 * with "event_channel", "event_type", "event_module", "event_source" and "error_msg" added.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /** The monitor service that direct-report events go to, or null when none is registered. */
    public static MonitorEventListener getMonitorService() {
        return ServiceLocator.getService(MonitorEventListener.class);
    }

    /** The business area an event belongs to. */
    public enum EventChannel {
        common, vs, hybrid, ACTIVITY, BIG_PARTY, ENTER_ANIM, ENTER_ROOM, GAME_PROMOTE, INTERACTION_OPT, KTV,
        LIVE_GIFT, LIVE_MESSAGE, LIVE_PROFIT, LIVE_ROOM_OBSERVER, MULTI_AUDIO, MULTI_LINKER, NETWORK, OPEN_LIVE,
        OPEN_PLATFORM, PK, REAL_NAME, TEXT_MESSAGE
    }

    /** What kind of event it is; E and I are error and info trace entries. */
    public enum EventType {
        BUSSINESS_API_CALL, SERVER_API_CALL, MESSAGE_RECEIVED, SDK_CALLBACK, SDK_INTERFACE_CALL, E, I
    }

    /** The module of a monitor event. */
    public enum Module {
        INTERACTION_OPT, ROOM_APM
    }

    /** Where a monitor event comes from. */
    public enum Source {
        API, BUSSINESS_API_CALL
    }

    public static void report(String event, EventChannel channel, int status, long duration, Object extra) {
        send(event, channel, null, null, null, status, null, duration, null, null, extra);
    }

    public static void report(String event, EventChannel channel, Object category, Object metric, Object extra) {
        send(event, channel, null, null, null, 0, null, -1, category, metric, extra);
    }

    public static void report(String event, EventChannel channel, long duration, Object category, Object metric, Object extra) {
        send(event, channel, null, null, null, 0, null, duration, category, metric, extra);
    }

    public static void report(String event, EventChannel channel, EventType type, Object extra) {
        send(event, channel, type, null, null, 0, null, -1, null, null, extra);
    }

    public static void report(String event, EventChannel channel, EventType type, int code, String message,
                              Object category, Object metric, Object extra) {
        send(event, channel, type, null, null, code, message, -1, category, metric, extra);
    }

    public static void report(String event, EventChannel channel, EventType type, long code, String message,
                              Object category, Object metric, Object extra) {
        send(event, channel, type, null, null, (int) code, message, -1, category, metric, extra);
    }

    public static void reportEvent(String event, EventChannel channel, EventType type, Object category, Object metric, Object extra) {
        send(event, channel, type, null, null, 0, null, -1, category, metric, extra);
    }

    public static void monitorEvent(String event, Module module, Object category, Object metric, Object extra) {
        send(event, null, null, module, null, 0, null, -1, category, metric, extra);
    }

    public static void monitorEvent(String event, Module module, Source source, Object category, Object metric, Object extra) {
        send(event, null, null, module, source, 0, null, -1, category, metric, extra);
    }

    public static void monitorStatusEvent(String event, Module module, Source source, int code, String desc,
                                          Object category, Object metric, Object extra) {
        send(event, null, null, module, source, code, desc, -1, category, metric, extra);
    }

    /** A negative duration means none. */
    private static void send(String event, EventChannel channel, EventType type, Module module, Source source,
                             int code, String message, long duration, Object category, Object metric, Object extra) {
        JSONObject extraJson = new JSONObject();
        merge(extraJson, category);
        merge(extraJson, extra);
        try {
            if (channel != null) {
                extraJson.put("event_channel", channel.name());
            }
            if (type != null) {
                extraJson.put("event_type", type.name());
            }
            if (module != null) {
                extraJson.put("event_module", module.name());
            }
            if (source != null) {
                extraJson.put("event_source", source.name());
            }
            if (message != null) {
                extraJson.put("error_msg", message);
            }
        } catch (JSONException ignored) {
            // Keys and string values: put does not fail here.
        }
        JSONObject metricJson = new JSONObject();
        merge(metricJson, metric);
        if (duration >= 0) {
            try {
                metricJson.put("duration", duration);
            } catch (JSONException ignored) {
                // A long value: put does not fail here.
            }
        }
        if (metricJson.length() == 0) {
            ChallengeStatus.monitorStatusRate(event, code, extraJson);
        } else {
            ChallengeStatus.monitorStatusAndDuration(event, code, metricJson, extraJson);
        }
    }

    /** Copies the entries of a JSONObject or Map into target; anything else adds nothing. */
    private static void merge(JSONObject target, Object values) {
        try {
            if (values instanceof JSONObject) {
                JSONObject json = (JSONObject) values;
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    target.put(key, json.opt(key));
                }
            } else if (values instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) values).entrySet()) {
                    if (entry.getKey() != null) {
                        target.put(String.valueOf(entry.getKey()), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                    }
                }
            }
        } catch (JSONException ignored) {
            // Only non-finite numbers fail; such a value is left out.
        }
    }
}
