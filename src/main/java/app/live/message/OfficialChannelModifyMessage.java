/*
 * Gson-mapped message of type OFFICIAL_CHANNEL_MODIFY_MESSAGE naming a channel user id and a start
 * and an end timestamp, all read as long values.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class OfficialChannelModifyMessage extends BaseMessage {
    public OfficialChannelModifyMessage() {
		this.type = MessageType.OFFICIAL_CHANNEL_MODIFY_MESSAGE;
	}

    @SerializedName("channel_uid")
    public long channelUid;

    @SerializedName("start_timestamp")
    public long startTimestamp;

    @SerializedName("end_timestamp")
    public long endTimestamp;
}
