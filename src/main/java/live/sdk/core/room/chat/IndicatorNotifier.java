package live.sdk.core.room.chat;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import live.sdk.core.model.room.broadcast.start.listener.StartLiveListener;

/** The start-live listener that a live play fragment adds to the start-live manager while it is open. */
public class IndicatorNotifier implements StartLiveListener {
    public final LivePlayFragment fragment;

    public IndicatorNotifier(LivePlayFragment fragment) {
        this.fragment = fragment;
    }
}
