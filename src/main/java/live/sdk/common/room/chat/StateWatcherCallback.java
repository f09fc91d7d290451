package live.sdk.common.room.chat;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import live.sdk.common.room.utils.StateWatcher;

/** The state-watcher listener of a live play fragment. */
public class StateWatcherCallback implements StateWatcher.Listener {
    public final LivePlayFragment fragment;

    public StateWatcherCallback(LivePlayFragment fragment) {
        this.fragment = fragment;
    }
}
