package live.android.sdk.impl.room;

import app.player.api.PlayerController2;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

/**
 * A close of a live room asked for while the live has started but the player is not ready yet.
 * closeLiveRoom hands it to the interaction fragment to defer, or runs it at once: it then ends
 * the room by the user, the way a ready room is closed.
 */
public class CloseRoomAction implements Runnable {
    public final LivePlayFragment fragment;
    public final int code;
    public final boolean endByUserBtn;
    public final PlayerController2 playerController;
    public final boolean endBySpecialButton;

    public CloseRoomAction(LivePlayFragment fragment, int code, boolean endByUserBtn,
                           PlayerController2 playerController, boolean endBySpecialButton) {
        this.fragment = fragment;
        this.code = code;
        this.endByUserBtn = endByUserBtn;
        this.playerController = playerController;
        this.endBySpecialButton = endBySpecialButton;
    }

    @Override
    public void run() {
        fragment.endRoomByUser(code, "sourceCloseBack");
    }
}
