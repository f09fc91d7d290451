/*
 * Carries a channel_id from JSON and fixes the type to LINK_MIC_BATTLE_CANCEL when constructed.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class SytaToBattleCancelMessage extends BaseMessage {
    @SerializedName("channel_id")
    public long channelId;

    public SytaToBattleCancelMessage() {
        this.type = MessageType.LINK_MIC_BATTLE_CANCEL;
    }
}
