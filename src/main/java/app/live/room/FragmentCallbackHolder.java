/*
 * Keeps the given play fragment as a PlayerEventListener.PlayerInfo; it adds no behaviour of its
 * own.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

import app.player2.PlayerEventListener;

public final class FragmentCallbackHolder implements PlayerEventListener.PlayerInfo {
    public final LivePlayFragment fragment;

    public FragmentCallbackHolder(LivePlayFragment livePlayFragment) {
        this.fragment = livePlayFragment;
    }
}
