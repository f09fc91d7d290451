/*
 * Base for trackers that gather parameters into three JSON objects (long, data and common) and
 * keep a bounded history of trace events. Each recorded event is also mirrored to the log
 * dispatcher at error or info level. Subclasses supply the tag, business id and user id used in
 * those log lines. The constructor runs init, which creates the JSON objects, the event list and
 * the switch flags. config is not set here and must be assigned before recordEvent, which reads
 * it. Each method first asks PatchProxy whether a replacement handles the call and returns early
 * if so, returning its result where the method has one.
 */
package app.live.episode.monitor;

import com.bytedance.android.logsdk.format.Spm;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.stats.EventTracker;
import app.live.analytics.AnalyticsParams;
import app.live.analytics.EpisodeParams;
import app.live.analytics2.DataFilter;
import app.live.room.config.LiveRoomConfig;
import app.log.capture.LogDispatcher;
import app.live.trace.LogKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEventTracker {
    /**
     * Holds numeric values written through putLongParam.
     */
    public JSONObject longParams;
    /**
     * Holds string values written through addDataParam.
     */
    public JSONObject dataParams;
    /**
     * Holds string values written through addCommonParam, including the entry keys copied by
     * addEnterParams.
     */
    public JSONObject commonParams;

    /**
     * Recent trace events in arrival order, oldest first; recordEvent drops from the front to
     * bound it.
     */
    public List<LogKeys> events;

    public long startTime;

    /**
     * Never assigned in this class; recordEvent dereferences it, so it must be set before the
     * first event is recorded.
     */
    public LiveRoomConfig config;
    public SwitchFlags switches;

    /**
     * All flags start false; nothing in this class reads them.
     */
    static public class SwitchFlags {
        public boolean traceEnabled;
        public boolean pageEnabled;
        public boolean clickEnabled;
        public boolean exposeEnabled;
        public boolean errorEnabled;
    }

    /**
     * init is overridable, so a subclass override runs before that subclass's own field
     * initializers.
     */
    public BaseEventTracker() {
        init();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Writes into and returns the same json instance. A null map, a null json or an empty map
     * returns json untouched, so the result may be null. A put that throws JSONException is
     * printed and skipped, and the remaining entries still go in.
     */
    public static JSONObject putAllParams(Map<String, String> map, JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, json}, null, changeQuickRedirect, true, 51556);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }

        if (map == null || json == null || map.isEmpty()) {
            return json;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public void addCommonParam(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 51551).isSupported) {
            return;
        }
        putParam(this.commonParams, key, value);
    }

    /**
     * Copies only the three listed keys into the common parameters, and only those keys that are
     * present; any other entry is ignored.
     */
    public void addEnterParams(Map<String, String> enterParams) {
        if (PatchProxy.proxy(new Object[]{enterParams}, this, changeQuickRedirect, false, 51549).isSupported) {
            return;
        }
        if (enterParams == null) {
            return;
        }
        if (enterParams.containsKey("enter_from_merge")) {
            addCommonParam("enter_from_merge", enterParams.get("enter_from_merge"));
        }
        if (enterParams.containsKey("enter_method")) {
            addCommonParam("enter_method", enterParams.get("enter_method"));
        }
        if (enterParams.containsKey("action_type")) {
            addCommonParam("action_type", enterParams.get("action_type"));
        }
    }

    public void recordEvent(LogKeys log) {
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 51545).isSupported) {
            return;
        }

        // The blacklist is checked first, so a blacklisted key is neither stored in the history
        // nor logged.
        if (config.blackEventNames != null && config.blackEventNames.contains(log.key)) {
            return;
        }

        // Removes at most one entry per call and only when the size exceeds the limit, so the list
        // can hold maxEventSize + 1 events. For example, with a limit of 3 and 4 events held, one
        // is removed and one added, leaving 4.
        if (events.size() > config.maxEventSize) {
            events.remove(0);
        }
        events.add(log);

        // Error-type events are logged with result 500 when enableLiveWriteAlogE is on; every
        // other type is logged with result 200 when enableLiveWriteAlogI is on. Each logging step
        // has its own PatchProxy check, so it can be replaced independently of the history update
        // above.
        if (log.type == LogKeys.TraceEventType.E) {
            if (config.enableLiveWriteAlogE) {
                if (!PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 51546).isSupported) {
                    // String.valueOf turns a null business or user id into the text "null", and a
                    // null message is logged as an empty string.
                    LogDispatcher.INSTANCE.log(Spm.obtain()
                        .businessId(String.valueOf(getBusinessId()))
                        .addArg("user_id", String.valueOf(getUserId()))
                        .result(500) // ERROR 500
                        .addArg("tag", getTag())
                        .addArg("key", log.key)
                        .addArg("message", log.message == null ? "" : log.message));
                }
            }
        } else {
            if (config.enableLiveWriteAlogI) {
                if (!PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 51554).isSupported) {
                    LogDispatcher.INSTANCE.log(Spm.obtain()
                        .businessId(String.valueOf(getBusinessId()))
                        .addArg("user_id", String.valueOf(getUserId()))
                        .result(200) // INFO 200
                        .addArg("tag", getTag())
                        .addArg("key", log.key)
                        .addArg("message", log.message == null ? "" : log.message));
                }
            }
        }
    }

    public void addDataParam(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 51553).isSupported) {
            return;
        }
        putParam(this.dataParams, key, value);
    }

    /**
     * The long is boxed only to pass it through PatchProxy; the stored value stays a JSON number,
     * not a string.
     */
    public void putLongParam(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 51552).isSupported) {
            return;
        }
        putLongValue(this.longParams, key, value);
    }

    /**
     * A null json is silently ignored and any JSONException is swallowed.
     */
    private void putLongValue(JSONObject json, String key, long value) {
        if (PatchProxy.proxy(new Object[]{json, key, new Long(value)}, this, changeQuickRedirect, false, 51550).isSupported) {
            return;
        }
        if (json != null) {
            try {
                json.put(key, value);
            } catch (JSONException ignore) {
            }
        }
    }

    /**
     * Fills a new map first from the episode parameters filter and then from the analytics filter;
     * either filter is skipped when the tracker lacks it. A null dataCenter returns
     * Collections.emptyMap, which is immutable, so callers must not write to the result.
     */
    public Map<String, String> collectDataCenterParams(DataCenter dataCenter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataCenter}, this, changeQuickRedirect, false, 51555);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        if (dataCenter == null) {
            return Collections.emptyMap();
        }
        final HashMap<String, String> logMap = new HashMap<>();
        final EventTracker eventTracker = EventTracker.of(dataCenter);
        final DataFilter episodeParams = eventTracker.get(EpisodeParams.class);
        if (episodeParams != null) {
            episodeParams.fill(logMap);
        }
        final DataFilter analyticsParams = eventTracker.get(AnalyticsParams.class);
        if (analyticsParams != null) {
            analyticsParams.fill(logMap);
        }
        return logMap;
    }

    /**
     * Replaces every JSON object, the history and the switch flags, so calling it again discards
     * everything collected; startTime and config are left as they are.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51547).isSupported) {
            return;
        }
        this.longParams = new JSONObject();
        this.dataParams = new JSONObject();
        this.commonParams = new JSONObject();
        this.events = new ArrayList<>();
        this.switches = new SwitchFlags();
    }

    /**
     * Shared writer for the string parameter objects; it ignores a null json and swallows
     * JSONException.
     */
    public final void putParam(JSONObject json, String key, String value) {
        if (PatchProxy.proxy(new Object[]{json, key, value}, this, changeQuickRedirect, false, 51548).isSupported) {
            return;
        }
        if (json != null) {
            try {
                json.put(key, value);
            } catch (JSONException ignore) {
            }
        }
    }

    /**
     * Used as the "tag" argument of every mirrored log line.
     */
    public abstract String getTag();

    public abstract String getBusinessId();

    public abstract String getUserId();

    /**
     * Stores the events as a JSON array converted to a string under "event_list", so readers must
     * parse that value again. If any event's toJson or the put throws, only the exception message
     * is stored under "event_list_error" and "event_list" is absent. A null list or target object
     * is a no-op.
     */
    public void putEventList(List<LogKeys> eventList, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{eventList, jsonObject}, this, changeQuickRedirect, false, 51557).isSupported) {
            return;
        }
        if (eventList == null || jsonObject == null) {
            return;
        }
        try {
            JSONArray eventArray = new JSONArray();
            for (LogKeys log : eventList) {
                eventArray.put(log.toJson());
            }
            jsonObject.put("event_list", eventArray.toString());
        } catch (Exception e) {
            putParam(jsonObject, "event_list_error", e.getMessage());
        }
    }

}
