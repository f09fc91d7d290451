/*
 * Gson-mapped group-show user update carrying one GroupShow under info; the constructor sets the
 * inherited type.
 */
package app.live.message;

import app.gift.message2.GroupShow;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class UserUpdateMessage extends BaseMessage {
    @SerializedName("info")
    public GroupShow info;

    public UserUpdateMessage() {
        type = MessageType.GROUP_SHOW_USER_UPDATE;
    }
}
