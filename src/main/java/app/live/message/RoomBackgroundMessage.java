/*
 * Gson-mapped message carrying one room background image under room_background; the constructor
 * sets the inherited type.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class RoomBackgroundMessage extends BaseMessage {
    @SerializedName("room_background")
    public ImageModel roomBackground;

    public RoomBackgroundMessage() {
        type = MessageType.ROOM_BG_MESSAGE;
    }
}
