/*
 * Gson-mapped message of type ROOM_AUTH_MESSAGE with one flag, show_user_card, which stays false
 * unless the JSON sets it.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class RoomAuthMessage extends BaseMessage {
    public RoomAuthMessage() {
        this.type = MessageType.ROOM_AUTH_MESSAGE;
	}

    @SerializedName("show_user_card")
    public boolean showUserCard;
}
