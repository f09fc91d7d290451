/*
 * Reports list-load and download outcomes for one business key to MonitorReporter. The constructor
 * derives six metric keys from that key. Each success stops the matching timer and sends status 0
 * with the elapsed cost to the all key. Each failure stops the timer, discards its cost, and sends
 * status 1 with the error code and message to both the all and error keys. reportListWarning sends
 * status 2 to the list error key without touching the timer, and the inherited start methods must
 * run first or success costs come out as 0.
 */
package app.loadstats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;
import live.util2.LiveUtils;

import org.json.JSONObject;

public class GarviniaLoadStats extends BaseLoadStats {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String downloadAllKey;
    public final String downloadErrorKey;
    public final String downloadKey;
    public final String listAllKey;
    public final String listErrorKey;
    public final String listKey;

    public GarviniaLoadStats(String bizKey) {
        super();
        // With bizKey "gift", listKey is "garvinia_load_gift_list" and downloadKey is
        // "garvinia_download_gift".
        this.listKey = LiveUtils.wrap("garvinia_load_", bizKey, "_list");
        this.listAllKey = LiveUtils.build(new StringBuilder(), this.listKey, "_all");
        this.listErrorKey = LiveUtils.build(new StringBuilder(), this.listKey, "_error");
        this.downloadKey = LiveUtils.concat("garvinia_download_", bizKey);
        this.downloadAllKey = LiveUtils.build(new StringBuilder(), this.downloadKey, "_all");
        this.downloadErrorKey = LiveUtils.build(new StringBuilder(), this.downloadKey, "_error");
    }

    @Override // app.loadstats.BaseLoadStats
    public void onListSuccess() {
        // Each method here first lets an installed hot patch handle the call, and returns at once
        // if it does.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11653).isSupported) {
            return;
        }
        long cost = stopListTimer();
        JSONObject extra = new JSONObject();
        MonitorReporter.report(this.listAllKey, 0, cost, extra);
    }

    @Override // app.loadstats.BaseLoadStats
    public void onListError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 11652).isSupported) {
            return;
        }
        // The timer is stopped only to clear its start, so a later success without a new startList
        // reports a cost of 0.
        stopListTimer();
        JSONObject extra = new JSONObject();
        JsonPutUtils.putInt(extra, "error_code", errorCode);
        JsonPutUtils.putString(extra, "error_msg", errorMsg);
        // The same extra object goes to both keys, so the all key counts failures alongside
        // successes while the error key holds failures alone.
        MonitorReporter.report(this.listAllKey, 1, extra);
        MonitorReporter.report(this.listErrorKey, 1, extra);
    }

    public void reportListWarning(String warnMsg) {
        if (PatchProxy.proxy(new Object[]{warnMsg}, this, changeQuickRedirect, false, 11655).isSupported) {
            return;
        }
        JSONObject extra = new JSONObject();
        JsonPutUtils.putString(extra, "error_msg", warnMsg);
        // Status 2 marks a warning; the list timer keeps running, so a later success or error
        // still closes it.
        MonitorReporter.report(this.listErrorKey, 2, extra);
    }

    @Override // app.loadstats.BaseLoadStats
    public void onDownloadError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 11650).isSupported) {
            return;
        }
        stopDownloadTimer();
        JSONObject extra = new JSONObject();
        JsonPutUtils.putInt(extra, "error_code", errorCode);
        JsonPutUtils.putString(extra, "error_msg", errorMsg);
        MonitorReporter.report(this.downloadAllKey, 1, extra);
        MonitorReporter.report(this.downloadErrorKey, 1, extra);
    }

    @Override // app.loadstats.BaseLoadStats
    public void onDownloadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11654).isSupported) {
            return;
        }
        long cost = stopDownloadTimer();
        JSONObject extra = new JSONObject();
        MonitorReporter.report(this.downloadAllKey, 0, cost, extra);
    }
}
