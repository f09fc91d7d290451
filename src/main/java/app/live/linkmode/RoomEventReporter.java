/*
 * Sends two monitoring events about the current room: a ping with an interval and a code, and a
 * check of whether the background view is shown or hidden. Both look up the event tracker's filter
 * for Room and take room id, anchor id and user id from it. If that filter is not a
 * RoomMessageState, they fall back to empty strings and 0. They then pass the parameter map to
 * MonitorReporter.
 */
package app.live.linkmode;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.analytics2.DataFilter;
import app.live.analytics2.RoomMessageState;
import app.live.stats.EventTracker;
import app.monitor.MonitorReporter;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;

public class RoomEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportRoomPing(String requestFor, long interval, int errorCode) {
        // When PatchProxy reports the call as supported, the method returns at once and its own
        // body never runs; each method here opens with this guard.
        if (PatchProxy.proxy(new Object[]{requestFor, interval, errorCode}, null, changeQuickRedirect, true, 38174).isSupported) {
            return;
        }
        // errorCode is passed on as the code the ping is reported with.
        reportRoomPingWithParams(requestFor, interval, new HashMap<>(), errorCode);
    }

    /**
     * The caller's map is written to in place, and its event, interval, room_id, anchor_id and
     * user_id keys are overwritten, so it must accept put.
     */
    public static void reportRoomPingWithParams(String requestFor, long interval, Map<String, Object> params, int errorCode) {
        if (PatchProxy.proxy(new Object[]{requestFor, interval, params, errorCode}, null, changeQuickRedirect, true, 38172).isSupported) {
            return;
        }
        Long userId = 0L;
        String roomId = "";
        String anchorId = "";

        DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
        if (roomFilter instanceof RoomMessageState) {
            RoomMessageState RoomMessageState = (RoomMessageState) roomFilter;
            // The containsKey check makes a missing key report as an empty string.
            roomId = RoomMessageState.params.containsKey("room_id") ? RoomMessageState.params.get("room_id") : "";
            anchorId = RoomMessageState.params.containsKey("anchor_id") ? RoomMessageState.params.get("anchor_id") : "";
            userId = RoomMessageState.userId;
        }

        params.put("event", requestFor);
        params.put("interval", interval);
        params.put("room_id", roomId);
        params.put("anchor_id", anchorId);
        params.put("user_id", userId);
        MonitorReporter.report("garvinia_room_ping_audience", errorCode, params);
    }

    public static void reportBgViewStatus(String reason, boolean isVisible) {
        // The boolean reaches the proxy as byte 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{reason, isVisible ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 38173).isSupported) {
            return;
        }
        Long userId = 0L;
        String roomId = "";
        String anchorId = "";

        DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
        if (roomFilter instanceof RoomMessageState) {
            RoomMessageState RoomMessageState = (RoomMessageState) roomFilter;
            roomId = RoomMessageState.params.containsKey("room_id") ? RoomMessageState.params.get("room_id") : "";
            anchorId = RoomMessageState.params.containsKey("anchor_id") ? RoomMessageState.params.get("anchor_id") : "";
            userId = RoomMessageState.userId;
        }

        // The returned HashMap starts with the reason entry, and the remaining fields are added to
        // it.
        HashMap<String, Object> params = LiveUtils.singletonMap("reason", reason);
        params.put("bg_view_status", isVisible ? "show" : "hide");
        params.put("room_id", roomId);
        params.put("anchor_id", anchorId);
        params.put("user_id", userId);
        // Unlike the ping, this event is always reported with code 1.
        MonitorReporter.report("garvinia_room_bg_view_status_check", 1, params);
    }

}
