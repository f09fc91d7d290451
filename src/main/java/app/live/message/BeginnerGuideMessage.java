/*
 * Message marked BEGINNER_GUIDE_MESSAGE whose only own field is the message_type number mapped
 * from JSON.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class BeginnerGuideMessage extends BaseMessage {

    @SerializedName("message_type")
    public int messageType;

    public BeginnerGuideMessage() {
        this.type = MessageType.BEGINNER_GUIDE_MESSAGE;
    }

}
