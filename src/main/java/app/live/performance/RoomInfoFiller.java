/*
 * Adds room and user context to the report map. getStatsData first merges the EventParams and Room
 * filters registered with EventTracker into a fresh map. onResult then copies selected keys from
 * that map, defaulting to empty strings, and adds fields read from VideoMeta, VideoConfig and the
 * room view model. model.isVisible drives several choices: it lets getStatsData look up the
 * current room and user for missing IDs, sets is_anchor, suppresses is_portrait and makes
 * user_type "anchor".
 */
package app.live.performance;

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
import app.event3.ViewModelExtensionsKt;
import app.live.analytics2.DataFilter;
import app.live.player.state2.PlayStateHolder;
import app.live.room.LiveRoomViewModel;
import live.search.params.EventParams;
import app.live.stats.EventTracker;
import app.core.ServiceLocator;
import app.user.model2.UserInfo;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;

public class RoomInfoFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts from an empty map on each call, so nothing carries over between reports, and the Room
     * filter fills after the EventParams filter.
     */
    private Map<String, String> getStatsData(VideoMeta model) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 82612);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> res = new HashMap<>();
        DataFilter params = EventTracker.getInstance().getFilter(EventParams.class);
        if (params != null) {
            // 合并入外部传入的参数
            params.fill(res);
        }
        DataFilter room = EventTracker.getInstance().getFilter(Room.class);
        if (room != null) {
            // 合并入外部传入的参数
            room.fill(res);
        }
        // Only when isVisible is set and neither filter supplied room_id does this ask
        // IRoomService for the current room. With no current room the key stays absent and
        // onResult writes "".
        if (model.isVisible && !res.containsKey("room_id")) {
            Room cRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
            if (cRoom != null) {
                LiveUtils.putRoomId(cRoom, res, "room_id");
            }
        }
        if (model.isVisible && !res.containsKey("anchor_id")) {
            // anchor_id is taken from the current user only when it is a User instance, and any
            // other UserInfo leaves the key unset.
            UserInfo cUser = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            if (cUser instanceof User) {
                res.put("anchor_id", ((User) cUser).getIdStr());
            }
        }
        return res;
    }

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        String str;
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82613).isSupported) {
            return;
        }
        if (model != null) {
            // getStatsData always builds a new map, so this null check matters only when a patch
            // redirect returns null.
            Map<String, String> cache = getStatsData(model);
            if (cache != null) {
                // Missing keys are written as empty strings rather than skipped, so these keys are
                // always present in out whenever this branch runs.
                out.put("anchor_id", cache.containsKey("anchor_id") ? cache.get("anchor_id") : "");//房间主播id
                out.put("room_id", cache.containsKey("room_id") ? cache.get("room_id") : "");//直播间id
                out.put("enter_method", cache.containsKey("enter_method") ? cache.get("enter_method") : "");//进房方式
                out.put("enter_from_merge", cache.containsKey("enter_from_merge") ? cache.get("enter_from_merge") : "");//链路
                out.put("room_type", model.episodeId);//直播间类型
                // is_anchor mirrors isVisible, while is_live below mirrors isPaused.
                out.put("is_anchor", model.isVisible ? "1" : "0");
                out.put("room_audience_count", String.valueOf(model.endTime));
                out.put("monitor_trigger", model.sessionId);
                out.put("live_sdk_version", String.valueOf(2380));//直播SDK 版本
                out.put("is_live", model.isPaused ? "1" : "0");//是否直播中
                out.put("draw_room_count", String.valueOf(VideoConfig.mode));
                out.put("live_os_version", cache.containsKey("live_os_version") ? cache.get("live_os_version") : "");//操作系统版本
                out.put("action_type", cache.containsKey("action_type") ? cache.get("action_type") : "");//行为类型
                // The stay duration written below rounds lastTime up to whole thousands, so 1500
                // gives "2.0" and 1000 gives "1.0".
                LiveRoomViewModel viewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
                // is_portrait is written only in the non-visible case and only when a
                // LiveRoomViewModel is found; otherwise the key is absent.
                if (!model.isVisible && viewModel != null) {//非anchor
                    //非anchor的独有字段-是否是竖屏
                    out.put("is_portrait", !viewModel.isPortraitInteraction2().getValue() ? "0" : "1");
                }
                //房间停留时长
                out.put("room_stay_duration", String.valueOf(Math.ceil(model.lastTime / 1000.0)));
                // user_type comes from its own patch redirect if one supports it. Otherwise,
                // checked in order, isVisible gives "anchor", a paused PlayStateHolder gives
                // "guest", and anything else gives "user".
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 82614);
                if (proxy.isSupported) {
                    str = (String) proxy.result;
                } else if (model.isVisible) {
                    // 如果是主播，则是anchor
                    str = "anchor";
                } else if (PlayStateHolder.getInstance().isPaused()) {
                    str = "guest";
                } else {
                    // 否则是普通用户
                    str = "user";
                }
                out.put("user_type", str);
            }
        }
    }
}
