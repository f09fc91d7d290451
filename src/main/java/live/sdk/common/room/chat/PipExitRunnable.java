package live.sdk.common.room.chat;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

/**
 * Runs on the main looper 200ms after a live play fragment leaves picture-in-picture: the room is
 * no longer in picture mode.
 */
public class PipExitRunnable implements Runnable {
    public final LivePlayFragment fragment;

    public PipExitRunnable(LivePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.dataCenter != null) {
            fragment.dataCenter.put("DATA_PICTURE_MODE", Boolean.FALSE);
        }
    }
}
