/*
 * Carries one border_info object from JSON and fixes the message type to ROOM_BORDER_MESSAGE at
 * construction.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live.RoomBorderInfo;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class RoomBorderMessage extends BaseMessage {
    @SerializedName("border_info")
    public RoomBorderInfo borderInfo;

    public RoomBorderMessage() {
        this.type = MessageType.ROOM_BORDER_MESSAGE;
    }
}
