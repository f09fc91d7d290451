/*
 * Click handler for a return-to-room banner. It reads the target room from the holder's bundle,
 * sends two analytics events, closes the current activity and posts a jump request for that room
 * on the event bus. Both events carry the progress animator's elapsed play time, the current room
 * and anchor ids from the Room filter, the target room, anchor and orientation, and the portal
 * time when a portal flag exists. The first event also has the banner type and a page id taken
 * from the holder's start time. The second copies entry fields from the EventParams filter.
 */
package app.live.banner;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ActivityUtils;
import app.events.EventBus;
import app.live.analytics2.DataFilter;
import app.live.chatroom.proto.TimedFlag;
import app.live.linkmode.LiveRoomNavigator;
import app.live.seat.ActivityJumpRequest;
import live.search.params.EventParams;
import app.live.stats.EventTracker;
import app.util.EventParamUtils;
import live.search.params.DrawerParams;

public class ReturnToRoomClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ReturnBannerHolder viewHolder;
    public final TimedFlag portal;

    public ReturnToRoomClickListener(ReturnBannerHolder returnBannerHolder, TimedFlag timedFlag) {
        viewHolder = returnBannerHolder;
        portal = timedFlag;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44793).isSupported) {
            return;
        }
        Bundle bundle = viewHolder.roomBundle;
        // Without a bundle there is no target room, so the click does nothing: no logging, no
        // dismissal and no jump.
        if (bundle == null) {
            return;
        }
        // A bundle without a room id yields 0, and that 0 still goes into both events and the jump
        // request.
        long roomId = bundle.getLong("live.intent.extra.ROOM_ID", 0L);
        DataFilter<Room> filter = EventTracker.getInstance().getFilter(Room.class);
        DataFilter<EventParams> filter2 = EventTracker.getInstance().getFilter(EventParams.class);
        EventParams params = EventParams.create()
                .put("banner_type", EventParamUtils.getParam("enter_method", filter2));
        ObjectAnimator objectAnimator = viewHolder.progressAnimator;
        // If there is no animator, 0 ms is reported; otherwise its current play time is used, for
        // example 1200 after the progress bar has run for 1.2 s.
        params = params.put("process_duration", String.valueOf(objectAnimator == null ? 0L : objectAnimator.getCurrentPlayTime()))
                .putFrom(filter, "room_id", "anchor_id")
                .put("to_room_id", String.valueOf(roomId))
                .put("to_anchor_id", String.valueOf(viewHolder.roomBundle.getLong("anchor_id")))
                .put("orientation", String.valueOf(viewHolder.roomBundle.getInt("orientation", 0)));
        TimedFlag timedFlag = this.portal;
        if (timedFlag != null) {
            params.put("portal_id", String.valueOf(timedFlag.getTime()));
        }
        DrawerParams drawerParams = new DrawerParams();
        drawerParams.setPageId(viewHolder.startTime);
        EventTracker.getInstance().sendLog("livesdk_return_click", params.toMap(), drawerParams);

        ObjectAnimator objectAnimator2 = viewHolder.progressAnimator;
        // These parameters are built from scratch rather than reused, so banner_type is left out
        // and the play time is read again, possibly a few ms later than in the first event.
        EventParams lastParams = EventParams.create().put("process_duration", String.valueOf(objectAnimator2 == null ? 0L : objectAnimator2.getCurrentPlayTime())).putFrom(filter, "room_id", "anchor_id").put("to_room_id", String.valueOf(roomId)).put("to_anchor_id", String.valueOf(viewHolder.roomBundle.getLong("anchor_id"))).put("orientation", String.valueOf(viewHolder.roomBundle.getInt("orientation", 0)));
        lastParams.putFrom(filter2, "enter_from_merge", "enter_method", "action_type");
        TimedFlag timedFlag2 = this.portal;
        if (timedFlag2 != null) {
            lastParams.put("portal_id", String.valueOf(timedFlag2.getTime()));
        }
        EventTracker.getInstance().sendLog("livesdk_return_last_click", lastParams.toMap());
        // The activity is dismissed only after both events have been sent, and before the jump
        // request is posted.
        ActivityUtils.dismiss(viewHolder.context);
        ActivityJumpRequest request = new ActivityJumpRequest(roomId, viewHolder.roomBundle);
        request.source = "sourceJumpToOtherLiveBackRoomViewController";
        EventBus.getInstance().post(request);
    }
}
