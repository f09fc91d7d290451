/*
 * Holds a VSPlayFragment as a PlayerEventListener.PlayerInfo implementation. The class itself
 * declares no methods.
 */
package app.live.vs.episode.observers;

import com.bytedance.android.livesdk.chatroom.vs.play.VSPlayFragment;

import app.player2.PlayerEventListener;

public final class PlayFragmentRef implements PlayerEventListener.PlayerInfo {
    public final VSPlayFragment fragment;

    public PlayFragmentRef(VSPlayFragment fragment) {
        this.fragment = fragment;
    }
}
