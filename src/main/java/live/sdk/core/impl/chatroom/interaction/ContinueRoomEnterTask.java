package live.sdk.core.impl.chatroom.interaction;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * Continues a room enter on an interaction fragment that already exists: the fragment gets the
 * room, then the page's own continuation (onRoomEnterContinued) runs.
 */
public class ContinueRoomEnterTask implements Runnable {
    public final LiveInteractionFragment fragment;
    public final Room room;
    public final EnterRoomExtra enterRoomExtra;
    public final Runnable onContinued;

    public ContinueRoomEnterTask(LiveInteractionFragment fragment, Room room, EnterRoomExtra enterRoomExtra,
            Runnable onContinued) {
        this.fragment = fragment;
        this.room = room;
        this.enterRoomExtra = enterRoomExtra;
        this.onContinued = onContinued;
    }

    @Override
    public void run() {
        fragment.bindRoomData(room);
        if (onContinued != null) {
            onContinued.run();
        }
    }
}
