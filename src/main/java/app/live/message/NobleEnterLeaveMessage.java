/*
 * Message of the noble enter/leave type carrying only a noble count read by Gson from noble_count.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class NobleEnterLeaveMessage extends BaseMessage {
    @SerializedName("noble_count")
    public long nobleCount;

    public NobleEnterLeaveMessage() {
        this.type = MessageType.NOBLE_ENTER_LEAVE_MESSAGE;
    }
}
