/*
 * Builds analytics events for the anchor recommendation feature of a live room and sends them
 * through the EventTracker singleton. Each report method starts from a parameter map, adds its own
 * keys, and tracks one named event tagged with Room.class. buildCommonParams is the shared base:
 * it reads the room from the DataCenter under "data_room" and adds the anchor id, the room id and
 * fixed entry fields. reportAnchorItemShow is the exception and builds its map directly from a
 * Room passed to it.
 */
package app.recommend.ui;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.InteractionViewModel;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.core.ServiceLocator;
import app.common.util.LiveTypeHelper;

import java.util.HashMap;

public class AnchorRecommendReport {
    /**
     * Robust patch hook: a method first offers its arguments to PatchProxy, and if a patch reports
     * the call as supported, the patched result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always returns a new mutable map, so callers can add keys without a null check. The map is
     * empty when the DataCenter or its room is missing, and holds five keys otherwise.
     */
    public static HashMap<String, String> buildCommonParams(DataCenter mDataCenter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mDataCenter}, null, changeQuickRedirect, true, 82012);
        if (proxy.isSupported) {
            return (HashMap<String, String>) proxy.result;
        }
        if (mDataCenter == null) {
            return new HashMap<>();
        }
        Room room = mDataCenter.get("data_room", null);
        if (room == null) {
            return new HashMap<>();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // A room without an owner reports anchor_id as "0" instead of failing.
        hashMap.put("anchor_id", String.valueOf(room.getOwner() == null ? 0L : room.getOwner().getId()));
        hashMap.put("room_id", String.valueOf(room.getId()));
        hashMap.put("enter_from_merge", "live_detail");
        hashMap.put("enter_method", "anchor_recommend");
        hashMap.put("action_type", "click");
        return hashMap;
    }

    public static void reportRecommendShow(DataCenter mDataCenter, boolean isLiving, long recommendId) {
        if (PatchProxy.proxy(new Object[]{mDataCenter, Byte.valueOf(isLiving ? (byte) 1 : (byte) 0), Long.valueOf(recommendId)}, null, changeQuickRedirect, true, 82010).isSupported) {
            return;
        }
        // With no room the map starts empty, so only the two keys added below are sent.
        HashMap<String, String> params = buildCommonParams(mDataCenter);
        params.put("recommend_anchor_id", String.valueOf(recommendId));
        params.put("is_live_on", isLiving ? "1" : "0");
        EventTracker.getInstance().track("livesdk_anchor_recommend_show", params, new EventParams(), Room.class);
    }

    /**
     * Tracks a follow of user str made from the recommendation list. It adds room details when a
     * room exists and the current link state from IInteractService.
     */
    public static void reportFollow(DataCenter mDataCenter, String str) {
        if (PatchProxy.proxy(new Object[]{mDataCenter, str}, null, changeQuickRedirect, true, 82011).isSupported) {
            return;
        }
        HashMap<String, String> buildCommonParams = buildCommonParams(mDataCenter);
        // The room is read again here because buildCommonParams does not return it. When it is
        // null, live_type, room_layout and log_pb are left out.
        Room room = mDataCenter.get("data_room", null);
        buildCommonParams.put("click_user_position", "anchor_recommend");
        buildCommonParams.put("request_page", "anchor_recommend");
        buildCommonParams.put("to_user_id", str);
        if (room != null) {
            buildCommonParams.put("live_type", LiveTypeHelper.typeToString(room.getStreamType()));
            buildCommonParams.put("room_layout", room.isMediaRoom() ? "media" : "normal");
            buildCommonParams.put("log_pb", room.getLog_pb());
        }
        buildCommonParams.put("connection_type", ServiceLocator.getService(IInteractService.class).getLinkConnectionType());
        buildCommonParams.put("anchor_cnt", ServiceLocator.getService(IInteractService.class).getLinkAnchorCount());
        InteractionViewModel instance = InteractionViewModel.getOrCreate();
        // Defaults to "0" and becomes "1" only when the view model exists and its clean-mode value
        // is true.
        String str2 = "0";
        if (instance == null) {
            buildCommonParams.put("if_clear_mode", str2);
        } else {
            if (InteractionViewModel.getOrCreate().isCleanMode2().getValue()) {
                str2 = "1";
            }
            buildCommonParams.put("if_clear_mode", str2);
        }
        // Unlike the other reports, this one uses the track overload that takes no EventParams
        // argument.
        EventTracker.getInstance().track("livesdk_follow", buildCommonParams, Room.class);
    }

    /**
     * Skips both buildCommonParams and the patch hook. A null room leaves only enter_method in the
     * map.
     */
    public static void reportAnchorItemShow(Room room) {
        HashMap<String, String> params = new HashMap<>();
        if (room != null) {
            params.put("room_id", String.valueOf(room.getId()));
            params.put("anchor_id", String.valueOf(room.getOwner() == null ? 0L : room.getOwner().getId()));
        }
        params.put("enter_method", "anchor_recommend");
        EventTracker.getInstance().track("livesdk_anchor_recommend_live_show", params, new EventParams(), Room.class);
    }

    /**
     * Sends the common keys plus userId as to_user_id.
     */
    public static void reportAnchorItemClick(DataCenter mDataCenter, String userId) {
        HashMap<String, String> params = buildCommonParams(mDataCenter);
        params.put("to_user_id", userId);
        EventTracker.getInstance().track("livesdk_anchor_recommend_click", params, new EventParams(), Room.class);
    }

    public static void reportAnchorRecommendList(DataCenter mDataCenter) {
        HashMap<String, String> params = buildCommonParams(mDataCenter);
        EventTracker.getInstance().track("livesdk_anchor_recommend_list_show", params, new EventParams(), Room.class);
    }
}
