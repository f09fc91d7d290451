package app.task.callback2;

import com.meituan.robust.ChangeQuickRedirect;

import app.monitor.Buffer;
import app.monitor.ReportThrottle;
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
    /** The kept events, as the log sender's drop handling sees them. */
    public final Buffer buffer = new Buffer(events);
    /** The send state; its drop(count) drops kept events. */
    public final ReportThrottle throttle = new ReportThrottle(events);
    /** Set when the server answered "drop all data". */
    public volatile boolean dropAllData;
    /** The wait before the next upload try, in milliseconds (the sender's backoff). */
    public volatile long retryInterval;
    /** Tries of one queued entry before it is dropped; 0 for the default. */
    public volatile int retryCount;

    public MonitorSettings(String appId) {
        this.appId = appId;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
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
