/*
 * Reports WebSocket connect outcomes as monitor events on the live-message channel.
 * reportStartTime stamps the start of an attempt; reportConnectSuccess and reportSkip both go
 * through reportConnectStatus, which resets the stamp through getElapsedTime and then sends the
 * status code and message, plus the room tag and compression value when a tag is set. The
 * connected flag is cleared by a start and by every report, and is set to true only after a
 * success report.
 */
package app.ui.util;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.JsonPutUtils;
import app.monitor.EventReporter;
import app.monitor.MonitorEvent.MonitorEventBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报 WebSocket 的连接状态
 *
 */
public class ConnectStatusEvent extends JsonPutUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long startTime;
    public String tag;
    public boolean connected = false;

    /**
     * Returns milliseconds since reportStartTime, or 0 when no start was stamped, and clears
     * startTime and connected so each stamp is consumed once; for example, a start at 10000 ms and
     * a call at 10350 ms gives 350.
     */
    public long getElapsedTime() {
        long j;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,85901);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (this.startTime > 0l) {
            j = SystemClock.uptimeMillis() - this.startTime;
        } else {
            j = 0l;
        }
        this.startTime = 0l;
        this.connected = false;
        return j;
    }

    /** Marks the start of a connect attempt, for the elapsed time. */
    public void reportStartTime() {
        this.startTime = SystemClock.uptimeMillis();
        this.connected = false;
    }

    /** A successful connect is reported as status 0. */
    public void reportConnectSuccess(long j,String str2) throws JSONException {
        reportConnectStatus(j,0,"success",str2);
        this.connected = true;
    }

    /** A connect attempt that was skipped (no network) is reported as status 1 with the reason. */
    public void reportSkip(long j,String str) throws JSONException {
        reportConnectStatus(j,1,str,null);
    }

    public void reportConnectStatus(long j,int i,String str,String str2) throws JSONException {
        if (PatchProxy.proxy(new Object[] { new Long(j),new Integer(i),str,str2 },
                this,changeQuickRedirect,false,85902).isSupported) {
            return;
        }
        // The elapsed value is thrown away here; the call is made for its reset of startTime and
        // connected.
        getElapsedTime();
        String tag = this.tag;
        if (!PatchProxy.proxy(new Object[] { new Integer(i),str,tag,str2 },
                null,changeQuickRedirect,true,85834).isSupported) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "errorMessage");
            JSONObject statusJson = new JSONObject();
            statusJson.put("status_msg", str);
            JSONObject extraJson = new JSONObject();
            // Extra parameters are filled only when a room tag exists; without one the extra
            // object stays empty.
            if (tag != null) {
                extraJson.put("room_tag", tag);
                extraJson.put("compress", str2);
            }
            MonitorEventBuilder builder = new MonitorEventBuilder("garvinia_ws_connect_status_all", EventReporter.EventChannel.LIVE_MESSAGE).setStatusCode(i);
            builder.addParams(statusJson);
            MonitorEventBuilder extraBuilder = builder;
            extraBuilder.params = extraJson;
            extraBuilder.build().report();
        }
    }
}
