/*
 * Gson TypeToken capturing HashMap<String, String>; the fragment argument is accepted but not
 * stored.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LiveRoomFragment;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class RoomStringMapTypeToken extends TypeToken<HashMap<String, String>> {
    public RoomStringMapTypeToken(LiveRoomFragment fragment) {
    }
}
