/*
 * Carries room_id, timing fields and max_enter_time from JSON, and fixes the message type to
 * OFFICIAL_CHANNEL_FOR_USER_MESSAGE when constructed.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class OfficialChannelForUserMessage extends BaseMessage {
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("start_timestamp")
    public long startTimestamp;
    @SerializedName("end_timestamp")
    public long endTimestamp;
    @SerializedName("max_enter_time")
    public long maxEnterTime;

    /**
     * Gson calls this no-arg constructor, so the type is set before the fields are filled.
     */
    public OfficialChannelForUserMessage() {
        this.type = MessageType.OFFICIAL_CHANNEL_FOR_USER_MESSAGE;
    }
}
