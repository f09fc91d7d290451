/*
 * Holds a LiveRoomFragment as a CounterHolder.Listener; the class declares nothing beyond the
 * stored fragment.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LiveRoomFragment;

import app.common.image.CounterHolder;

public final class LiveRoomCallbackB implements CounterHolder.Listener {
    public final LiveRoomFragment fragment;

    public LiveRoomCallbackB(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }
}
