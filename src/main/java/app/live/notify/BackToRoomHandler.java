/*
 * Turns a navigation event into a jump request for the same room's live detail page and posts it
 * on the app-wide event bus. The incoming request's extras are marked with a back source and
 * filled with return data before being reused by the new request.
 */
package app.live.notify;

import android.os.Bundle;

import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ActivityUtils;
import app.events.EventBus;
import app.live.notify.common.BackToRoomBundles;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.NavigationEvent;
import live.util2.LiveUtils;

import io.reactivex.functions.Consumer;

public class BackToRoomHandler implements Consumer<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LiveRoomNotifyWidget widget;

    public BackToRoomHandler(LiveRoomNotifyWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Object obj) {
        // Stops when the patch proxy handles the call or the event is null.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 70006).isSupported || obj==null) {
            return;
        }
        // Any non-null event must be a NavigationEvent, or the cast throws; a null request is
        // ignored.
        ActivityJumpRequest jumpRequest = ((NavigationEvent)obj).request;
        if (jumpRequest != null) {
            // Creating the bundle lets the next steps write into it.
            if (jumpRequest.extras== null) {
                jumpRequest.extras=new Bundle();
            }
            jumpRequest.extras.putInt("back_source", 1);
            // Attaches what is needed to return to the current room.
            BackToRoomBundles.prepareJumpBundle(ActivityUtils.getActivity(this.widget.context), this.widget.dataCenter,
                    jumpRequest.extras);
            // The new request reuses the same extras bundle, so it carries the back source and
            // return data.
            ActivityJumpRequest newRequest = new ActivityJumpRequest(jumpRequest.roomId, "live_detail", jumpRequest.extras);
            // The source becomes the fixed prefix followed by the original source.
            newRequest.source = LiveUtils.startBuilder("sourceJumpToOtherLiveRoomNotifyW_").append(jumpRequest.source).toString();
            EventBus.getInstance().post(newRequest);
        }
    }

}
