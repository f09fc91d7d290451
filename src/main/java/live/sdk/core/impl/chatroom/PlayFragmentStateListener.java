package live.sdk.core.impl.chatroom;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import live.sdk.core.impl.utils.AppStateWatcher;

/** The app-state listener of a live play fragment. */
public class PlayFragmentStateListener implements AppStateWatcher.Listener {
    public final LivePlayFragment fragment;

    public PlayFragmentStateListener(LivePlayFragment fragment) {
        this.fragment = fragment;
    }
}
