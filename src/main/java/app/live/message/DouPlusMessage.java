/*
 * Gson-mapped message with one long field bound to the JSON key promotion. The constructor assigns
 * its message type directly.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class DouPlusMessage extends BaseMessage {
    @SerializedName("promotion")
    public long promotionTime;

    public DouPlusMessage() {
        this.type = MessageType.DOU_PLUS_MESSAGE;
    }
}
