/*
 * Holds the values of one notification, captured when the listener is created. On click it passes
 * them, together with the clicked view, to the widget's onNotifyClick, so each notification view
 * reports its own tag, user, room id, position and message.
 */
package app.live.notify;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget;

import app.live.message.RoomNotifyMessage;

public final class NotifyClickListener implements View.OnClickListener {
    public final LiveRoomNotifyWidget widget;
    public final String tag;
    public final User user;
    public final long roomId;
    public final int position;
    public final RoomNotifyMessage item;

    public NotifyClickListener(LiveRoomNotifyWidget widget, String tag, User user, long roomId, int position, RoomNotifyMessage item) {
        this.widget = widget;
        this.tag = tag;
        this.user = user;
        this.roomId = roomId;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        widget.onNotifyClick(tag, user, roomId, position, item, view);
    }
}
