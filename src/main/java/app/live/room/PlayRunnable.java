/*
 * Defers LivePlayFragment.closeBackLive. The request code, both flags and the PlayerController2
 * are captured at construction and passed through unchanged, in the same order, when run executes.
 * There is no patch check and no null check.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

import app.player.api.PlayerController2;

public final class PlayRunnable implements Runnable {
    public final LivePlayFragment fragment;
    public final int requestCode;
    public final boolean flag;
    public final PlayerController2 params;
    public final boolean flagTwo;

    public PlayRunnable(LivePlayFragment fragment,  int requestCode, boolean flag, PlayerController2 params, boolean flagTwo) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.flag = flag;
        this.params = params;
        this.flagTwo = flagTwo;
    }

    @Override
    public final void run() {
        fragment.closeBackLive(requestCode, flag, params, flagTwo);
    }

}
