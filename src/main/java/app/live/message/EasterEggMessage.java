/*
 * Gson model for an easter egg event: the "data" JSON object fills EasterEggMessageData, and the
 * constructor sets the type to EASTER_EGG_MESSAGE.
 */
package app.live.message;

import com.bytedance.android.livesdk.message.model.EasterEggMessageData;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class EasterEggMessage extends BaseMessage {
    @SerializedName("data")
    public EasterEggMessageData easterEggData;

    public EasterEggMessage() {
        this.type = MessageType.EASTER_EGG_MESSAGE;
    }
}
