/*
 * Adds session context to the shared report map. It lets the EventTracker filters for EventParams
 * and Room fill their fields first, adds room_id and anchor_id from the room and user services
 * only when those keys are still missing, and then writes fields derived from the VideoMeta flags
 * and the current play state. A null VideoMeta leaves the map untouched.
 */
package app.monitor.report;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.battery.BatteryCallback;
import app.battery.VideoConfig;
import app.battery.VideoMeta;
import app.core.ServiceLocator;
import app.live.analytics2.DataFilter;
import app.live.player.state2.PlayStateHolder;
import app.live.room.LiveRoomViewModel;
import app.live.stats.EventTracker;
import app.event3.ViewModelExtensionsKt;
import app.user.model2.UserInfo;
import live.search.params.EventParams;

import java.util.Map;

public class BaseInfoCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82571).isSupported) {
            return;
        }
        if (videoMeta != null) {
            DataFilter paramsFilter = EventTracker.getInstance().getFilter(EventParams.class);
            DataFilter roomFilter = EventTracker.getInstance().getFilter(Room.class);
            if (paramsFilter != null) {
                paramsFilter.fill(map);
            }
            if (roomFilter != null) {
                roomFilter.fill(map);
            }
            // The current room's id is looked up only when isVisible is set and the filters did
            // not already supply room_id; a null room leaves the key absent.
            if (videoMeta.isVisible && !map.containsKey("room_id")) {
                Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
                if (currentRoom != null) {
                    map.put("room_id", String.valueOf(currentRoom.getId()));
                }
            }
            if (videoMeta.isVisible && !map.containsKey("anchor_id")) {
                UserInfo userFromCurrentUser = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
                // The current user is written only when it is a User, using its string id.
                if (userFromCurrentUser instanceof User) {
                    map.put("anchor_id", ((User) userFromCurrentUser).getIdStr());
                }
            }
            // These four keys are written unconditionally and overwrite anything a filter put
            // earlier; the two boolean flags are encoded as "1" or "0".
            map.put("scene", videoMeta.sessionId);
            map.put("room_type", videoMeta.episodeId);
            map.put("is_anchor", videoMeta.isVisible ? "1" : "0");
            map.put("is_live", videoMeta.isPaused ? "1" : "0");
            // Records the static VideoConfig.mode value as a string.
            map.put("draw_room_count", String.valueOf(VideoConfig.mode));
            LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
            // is_portrait is added only when isVisible is false and a LiveRoomViewModel can be
            // found.
            if (!videoMeta.isVisible && liveRoomViewModel != null) {
                map.put("is_portrait", ((Boolean) liveRoomViewModel.isPortraitInteraction2().getValue()).booleanValue() ? "1" : "0");
            }
            map.put("user_type", getUserType(videoMeta));
        }
    }

    /**
     * Produces the user_type label. isVisible gives "anchor"; otherwise the global PlayStateHolder
     * paused state chooses "guest" over "user". It is only called after onResult's null check, so
     * videoMeta is non-null here.
     */
    private String getUserType(VideoMeta videoMeta) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoMeta}, this, changeQuickRedirect, false, 82572);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (videoMeta.isVisible) {
            return "anchor";
        }
        return PlayStateHolder.getInstance().isPaused() ? "guest" : "user";
    }
}
