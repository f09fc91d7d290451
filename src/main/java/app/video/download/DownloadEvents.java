/*
 * Maps numeric download states to event label strings and forwards named analytics events with
 * string maps, either to the global tracker or to the tracker bound to a DataCenter.
 */
package app.video.download;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.stats.EventTracker;

import java.util.Map;

public class DownloadEvents {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String statusToString(int status) {
        // Codes 0, 4 and any other unlisted value fall to default and are reported as
        // not_download; case order does not matter in a switch.
        switch (status) {
            default:
                return "not_download";
            case 1:
                return "download_ing";
            case 2:
                return "download_pause";
            case 6:
                return "network_error";
            case 5:
                return "download_done";
            case 3:
                return "network_linking";
        }
    }

    public static void sendEventGlobal(String eventName, Map<String, String> map) {
        // When the redirect hook reports the call as supported, it has handled it and the tracker
        // is not called.
        if (PatchProxy.proxy(new Object[]{eventName, map},
                null,
                changeQuickRedirect,
                true,
                48082).isSupported) {
            return;
        }
        EventTracker.DEFAULT.track(eventName, map);
    }

    public static void sendEvent(DataCenter dataCenter, String eventName, Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{dataCenter, eventName, map},
                null,
                changeQuickRedirect,
                true,
                48081).isSupported) {
            return;
        }
        // Without a DataCenter the event is dropped rather than sent to the global tracker.
        if (dataCenter != null) {
            EventTracker.of(dataCenter).track(eventName, map);
        }
    }
}
