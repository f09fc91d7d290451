/*
 * Runnable that captures a VSPlayFragment and an ActivityJumpRequest so the jump can run later.
 * run() hands the request to the fragment's handleJumpRoomEvent.
 */
package app.live.vs.episode.observers;

import com.bytedance.android.livesdk.chatroom.vs.play.VSPlayFragment;

import app.live.seat.ActivityJumpRequest;

public final class FragmentJumpRoomCall implements Runnable {
    public final VSPlayFragment fragment;
    public final ActivityJumpRequest feed;

    public FragmentJumpRoomCall(VSPlayFragment fragment, ActivityJumpRequest feed) {
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public final void run() {
        fragment.handleJumpRoomEvent(feed);
    }
}
