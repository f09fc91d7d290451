package live.sdk.core.impl.chatroom;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

/** The player-event callback of a live play fragment: it holds the fragment it reports to. */
public class LivePlayEventCallback {
    public final LivePlayFragment fragment;

    public LivePlayEventCallback(LivePlayFragment fragment) {
        this.fragment = fragment;
    }
}
