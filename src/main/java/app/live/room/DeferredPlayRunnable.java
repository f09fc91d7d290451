/*
 * Captures a LivePlayFragment and a pending ActivityJumpRequest so that the jump to another source
 * can run later, on whatever thread executes this Runnable. It has no patch check and no null
 * check.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

import app.live.seat.ActivityJumpRequest;

public final class DeferredPlayRunnable implements Runnable {
    public final LivePlayFragment fragment;
    public final ActivityJumpRequest pendingRequest;

    public DeferredPlayRunnable(LivePlayFragment fragment, ActivityJumpRequest pendingRequest) {
        this.fragment = fragment;
        this.pendingRequest = pendingRequest;
    }

    @Override
    public final void run() {
        fragment.jumpToOtherSource(pendingRequest);
    }
}
