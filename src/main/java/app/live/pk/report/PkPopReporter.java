/*
 * Sends analytics for pop-ups around a PK: cancelling a match, and the choice made in the pop-up
 * shown when a PK ends. Each method first offers the call to PatchProxy, then builds a string map
 * and passes it to the EventTracker singleton. Most values come from
 * LinkCrossRoomDataHolder.getInstance(); pkInfo is read only for the activity fields of the
 * match-cancel report.
 */
package app.live.pk.report;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.stats.EventTracker;
import live.search.params.CrossRoomParams;
import live.search.params.EventParams;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.util2.LiveUtils;

import java.util.HashMap;

public class PkPopReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Room room;
    public LinkCrossRoomDataHolder pkInfo;

    public PkPopReporter(boolean showPop, Room room, LinkCrossRoomDataHolder pkInfo) {
        this.room = room;
        this.pkInfo = pkInfo;
    }

    public void reportMatchCancel(String pagePosition) {
        if (PatchProxy.proxy(new Object[]{pagePosition}, this, changeQuickRedirect, false, 19531).isSupported) {
            return;
        }
        HashMap<String, String> params = LiveUtils.singletonMap("request_page", pagePosition);
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        crossRoomParams.toUserId = LinkCrossRoomDataHolder.getInstance().guestUserId;
        crossRoomParams.setPkType(LinkCrossRoomDataHolder.getInstance().pkType);
        LinkCrossRoomDataHolder linkCrossRoomDataHolder = this.pkInfo;
        // A PK counts as activity if either isActivityPk or matchByActivity is set.
        // PkEventReporter checks isActivityPk alone.
        params.put("pk_description", !linkCrossRoomDataHolder.isActivityPk && !linkCrossRoomDataHolder.matchByActivity ? "routine" : "activity");
        LinkCrossRoomDataHolder linkCrossRoomDataHolder2 = this.pkInfo;
        params.put("pk_activity_type", !linkCrossRoomDataHolder2.isActivityPk && !linkCrossRoomDataHolder2.matchByActivity ? "" : linkCrossRoomDataHolder2.activityName);
        // The receiver id, PK type and room come from the shared instance, and no sender id is
        // set.
        EventTracker.getInstance().track("match_cancel_click", params, crossRoomParams, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
    }

    public void reportEndChoice(String pop, String choice) {
        if (PatchProxy.proxy(new Object[]{pop, choice}, this, changeQuickRedirect, false, 19533).isSupported) {
            return;
        }
        HashMap<String, String> params = LiveUtils.mapOfTwo("pop_type", pop, "pop_choice", choice);
        params.put("is_oncemore", LinkCrossRoomDataHolder.getInstance().isOncemore ? "1" : "0");
        params.put("right_user_id", String.valueOf(LinkCrossRoomDataHolder.getInstance().guestUserId));
        LinkCrossRoomDataHolder.PkState pkState = (LinkCrossRoomDataHolder.PkState) LinkCrossRoomDataHolder.getInstance().get("data_pk_state");
        // The pop-up's end type maps PENAL to time_out and FINISHED to disconnect. Any other
        // state, including a missing one, maps to in_advance.
        params.put("end_type", pkState == LinkCrossRoomDataHolder.PkState.PENAL ? "time_out" : pkState == LinkCrossRoomDataHolder.PkState.FINISHED ? "disconnect" : "in_advance");
        params.put("pk_time", String.valueOf(LinkCrossRoomDataHolder.getInstance().pkDuration));
        // Whole seconds since startTime, truncated by long division, so 61,999 ms elapsed gives
        // "61".
        params.put("connection_time", String.valueOf((System.currentTimeMillis() - LinkCrossRoomDataHolder.getInstance().startTime) / 1000));
        EventTracker.getInstance().track("livesdk_pk_end_choice", params, EventParams.class, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
    }

    /**
     * Lighter variant that sends only the pop type, the choice and the shared instance's
     * is_oncemore, with no end type, timing or room.
     */
    public void reportEndChoiceSimple(String pop, String choice, boolean isOnceMore) {
        if (PatchProxy.proxy(new Object[]{pop, choice, new Byte(isOnceMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19532).isSupported) {
            return;
        }
        HashMap<String, String> params = LiveUtils.mapOfTwo("pop_type", pop, "pop_choice", choice);
        params.put("is_oncemore", LinkCrossRoomDataHolder.getInstance().isOncemore ? "1" : "0");
        EventTracker.getInstance().track("livesdk_pk_end_choice", params, EventParams.class, Room.class);
    }
}
