/*
 * A room verification notice with an action code that defaults to 0, display text, tip text and a
 * style code. The constructor tags the type through setType rather than by assigning the field.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class RoomVerifyMessage extends BaseMessage {
    @SerializedName("action")
    public int action = 0;
    @SerializedName("content")
    public String content;
    @SerializedName("tip_content")
    public String tipContent;
    @SerializedName("unable_style")
    public int unableStyle;

    public RoomVerifyMessage() {
        setType(MessageType.ROOM_VERIFY);
    }
}
