/*
 * Reports one measured looper cost as an apm_cost monitor event when run, tagging it with whether
 * the host's owner is the main process; the cost and host are fixed at construction.
 */
package app.fluency.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import app.EventLogger;

public class LooperMonitorReporter implements Runnable {
    public final LooperMonitorHost host;
    public final long looperCost;
    public static ChangeQuickRedirect changeQuickRedirect;

    public LooperMonitorReporter(LooperMonitorHost host, long looperCost) {
        this.host = host;
        this.looperCost = looperCost;
    }


    @Override
    public void run() {
        // A Robust hot patch, when installed, replaces the report entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93703).isSupported) {
            return;
        }
        // A JSONException while building either object drops the event without logging anything.
        try {
            JSONObject costJson = new JSONObject();
            costJson.put("looper_monitor", this.looperCost);
            JSONObject categoryJson = new JSONObject();
            categoryJson.put("is_main_process", this.host.owner.isMainProcess);
            EventLogger.monitorEvent("apm_cost", categoryJson, costJson, null);
        } catch (JSONException ignored) {
        }
    }
}
