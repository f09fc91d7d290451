/*
 * Plain data holder filled from JSON by Gson, whose SerializedName keys map names such as
 * buyer_nickname onto fields; the constructor fixes its message type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class DouPlusIndicatorMessage extends BaseMessage {

    @SerializedName("toast")
    public String toast;
    @SerializedName("status")
    public int status;
    @SerializedName("buyer_nickname")
    public String buyerNickname;
    @SerializedName("number")
    public int number;

    public DouPlusIndicatorMessage() {
        this.type = MessageType.DOU_PLUS_INDICATOR_MESSAGE;
    }
}
