package live.sdk.core.impl.chatroom.result;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;

/** The answer to a room enter: the extra data the server sent with it (null when none came). */
public class RoomEnterResult {
    public EnterRoomExtra enterRoomExtra;
}
