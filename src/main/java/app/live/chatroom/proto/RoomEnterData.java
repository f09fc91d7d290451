/*
 * Plain holder pairing a Room with its EnterRoomExtra, with no JSON mapping.
 */
package app.live.chatroom.proto;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

public class RoomEnterData {
    public EnterRoomExtra enterRoomExtra;
    public Room room;
}
