/*
 * Gson-mapped message of type COMMERCE_MESSAGE, holding a numeric message_type and a content
 * string.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class CommerceMessage extends BaseMessage {
    public CommerceMessage() {
        this.type = MessageType.COMMERCE_MESSAGE;
	}
    @SerializedName("message_type")
    public long messageType;
    @SerializedName("content")
    public String content;
}
