package app.live.sdk.main.room;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdk.chatroom.LiveRoomFragment;

import app.live.sdk.media.PlayerHideCallback;
import livesdk.model.room.host.RoomHost;

/**
 * The live play fragment's answer to its player widget hiding its background cover (the first
 * frame is shown): the parent room page's own background is hidden too, so the video shows.
 */
public class PlayerWidgetCallback implements PlayerHideCallback {
    public final LivePlayFragment fragment;

    public PlayerWidgetCallback(LivePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHide() {
        RoomHost host = fragment.getRoomFragment();
        if (host instanceof LiveRoomFragment) {
            View background = ((LiveRoomFragment) host).backgroundView;
            if (background != null && background.getVisibility() != View.GONE) {
                background.setVisibility(View.GONE);
            }
        }
    }
}
