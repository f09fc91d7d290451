/*
 * Keeps the widget's fan count label in step with follow-state events. Status 1 or 2 adds one and
 * reports a follow, and status 0 subtracts one and reports an unfollow. A null event or any other
 * status leaves the count as it is, but the label is still rewritten.
 */
package app.navi.userinfo.listener;

import com.bytedance.android.live.room.impl.R;
import com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget;

import app.common.util.NumberFormatter;
import app.combo.ComboCounter;
import app.torlarex.widget.ContextLocator;

import follow.state.FollowInfo2;

import io.reactivex.functions.Consumer;

public class FollowCountConsumer implements Consumer {

    private final LiveRoomUserInfoWidget widget;

    public FollowCountConsumer(LiveRoomUserInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Object o) {
        FollowInfo2 follow = (FollowInfo2) o;
        // With no label to update, the event is dropped and the count is not changed either.
        if (widget.fansCountView == null) {
            return;
        }

        if (follow != null
                && (follow.clampFollowStatus() == 1 || follow.clampFollowStatus() == 2)) {

            widget.fansCount += 1;
            ComboCounter.onFollowAnchor(ContextLocator.INSTANCE);
        } else if (follow != null && follow.clampFollowStatus() == 0) {

            widget.fansCount -= 1;
            ComboCounter.onUnfollowAnchor(ContextLocator.INSTANCE);
        }
        // The label always shows the current count. For example, 999 after a follow becomes 1000,
        // which is then formatted by NumberFormatter.
        widget.fansCountView.setText(
                widget.context.getString(
                        R.string.live_room_fans_label,
                        NumberFormatter.formatCount(widget.fansCount)
                ));
    }
}
