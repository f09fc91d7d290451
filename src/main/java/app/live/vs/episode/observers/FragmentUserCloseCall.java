/*
 * Runnable that stores a VSPlayFragment and a position, then on run calls the fragment's
 * onUserClose with that position.
 */
package app.live.vs.episode.observers;

import com.bytedance.android.livesdk.chatroom.vs.play.VSPlayFragment;

public final class FragmentUserCloseCall implements Runnable {
    public final VSPlayFragment fragment;
    public final int position;

    public FragmentUserCloseCall(VSPlayFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        fragment.onUserClose(position);
    }
}
