/*
 * Gson-mapped message for the anchor carrying content from an official channel user for one room,
 * with start and end timestamps; the constructor sets the inherited type.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class OfficialChannelMessage extends BaseMessage {
    @SerializedName("start_timestamp")
    public long startTimestamp;
    @SerializedName("end_timestamp")
    public long endTimestamp;
    @SerializedName("content")
    public String content;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("channel_user")
    public User channelUser;

    public OfficialChannelMessage() {
        type = MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE;
    }
}
