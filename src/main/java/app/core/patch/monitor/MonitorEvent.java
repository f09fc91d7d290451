/*
 * Callers fill the public fields and chain the add methods, then call report() once the result is
 * known.
 */
package app.core.patch.monitor;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.differ.sdk.util.ThrowableUtils;
import app.sdk.patch.monitor.PatchMonitor;

/**
 * One diff-patch result event: its categories and metrics, and on report() the status, the time
 * since startTime (an elapsedRealtime value) and the failure, sent to the patch monitor's SDK
 * monitor as the event eventName.
 */
public class MonitorEvent {
    public String tag;
    public String eventName;
    public MonitorListener listener;
    public int status;
    public boolean success;
    public boolean completed;
    public long startTime;
    public Throwable throwable;

    private final JSONObject category = new JSONObject();
    private final JSONObject metric = new JSONObject();

    /**
     * Each add method returns this, so calls can be chained. Adding the same key again overwrites
     * the earlier value.
     */
    public MonitorEvent addCategory(String key, String value) {
        try {
            category.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public MonitorEvent addCategory(String key, int value) {
        try {
            category.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public MonitorEvent addMetric(String key, long value) {
        try {
            metric.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public void report() {
        JSONObject extra = new JSONObject();
        try {
            // These keys are written into the category object itself. A later call to report()
            // sends them again, with the current values.
            category.put("success", success);
            category.put("completed", completed);
            // A start time of 0 means no duration is sent. For example, startTime 1000 and a
            // report at 4500 give a duration of 3500 ms.
            if (startTime > 0) {
                metric.put("duration", SystemClock.elapsedRealtime() - startTime);
            }
            if (throwable != null) {
                extra.put("error_msg", ThrowableUtils.getStackTraceString(throwable));
            }
        } catch (JSONException ignored) {
        }
        Log.d(tag == null ? "MonitorEvent" : tag, "report " + eventName + " status " + status);
        // The status goes with the event name. Categories, metrics and the stack trace of the
        // error are passed as separate objects.
        SDKMonitorUtils.b(PatchMonitor.APP_ID).report(eventName, status, category, metric, extra);
    }
}
