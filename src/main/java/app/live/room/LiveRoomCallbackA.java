/*
 * Holds a LiveRoomFragment as a SlideTipManager.TipListener; the class declares nothing beyond the
 * stored fragment.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LiveRoomFragment;

import app.live.slidetip.SlideTipManager;

public final class LiveRoomCallbackA implements SlideTipManager.TipListener {
    public final LiveRoomFragment fragment;

    public LiveRoomCallbackA(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }
}
