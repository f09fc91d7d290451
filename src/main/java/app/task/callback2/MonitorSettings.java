package app.task.callback2;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.agilelogger.ALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The monitor of one app id: it keeps the events reported to it until they are sent, and tells
 * listeners whether a send went through. Sending needs a {@link #detector} (the uploader) and a
 * {@link #primary} target; without them a send answers false and the events stay kept.
 */
public class MonitorSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MonitorSettings";
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    public final String appId;
    /** Where the events go; null until an uploader is set up. */
    public volatile Object primary;
    /** Sends the kept events; null until an uploader is set up. */
    public volatile Detector detector;
    private volatile boolean dataDropped;
    private final List<JSONObject> events = new ArrayList<>();

    public MonitorSettings(String appId) {
        this.appId = appId;
    }

    /** Keeps one event: its service name, status and the category, metric and extra values. */
    public void report(String serviceName, int status, JSONObject category, JSONObject metric, JSONObject extra) {
        if (dataDropped) {
            ALog.i(TAG, "dropped " + serviceName);
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("service", serviceName);
            event.put("status", status);
            event.put("category", category);
            event.put("metric", metric);
            event.put("extra", extra);
            event.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            ALog.e(TAG, "bad event " + serviceName, e);
            return;
        }
        synchronized (events) {
            events.add(event);
        }
        ALog.i(TAG, event.toString());
    }

    /** Keeps an event that has no status of its own (status 0). */
    public void reportEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        report(serviceName, 0, category, metric, extra);
    }

    /** The events kept so far, oldest first. */
    public List<JSONObject> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** While the server asks to drop data, new events are not kept. */
    public void setDataDropped(boolean dropped) {
        this.dataDropped = dropped;
    }

    public boolean isDataDropped() {
        return dataDropped;
    }

    /** Sends the kept events in the background and tells {@code listener} whether that worked. */
    public void addListener(ResultListener listener) {
        SENDER.execute(new CallbackRunnable(this, listener));
    }

    /** Uploads the kept events; true when they went through. */
    public interface Detector {
        boolean detect(boolean force);
    }

    /** Told whether a send went through. */
    public interface ResultListener {
        void onResult(boolean result);
    }

    /** The session id and common parameters that go with every event. */
    public interface CommonParams {
        String getSessionId();

        Map<String, String> getCommonParams();
    }

    /** The same as CommonParams (the deximage monitor's name for it). */
    public interface CommonParamsProvider extends CommonParams {
    }

    /** Common parameters handed over once the monitor has loaded. */
    public interface LoadFinishListener extends CommonParams {
    }
}
