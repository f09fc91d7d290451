/*
 * Gson-mapped live message for content shown at the top of a room. It holds two RichText titles,
 * an action icon image, and two integer durations for folding and display. The constructor sets
 * its message type.
 */
package app.live.message;

import app.live.room.chat.RichText;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class RoomTopMessage extends BaseMessage {
    @SerializedName("first_title")
    public RichText firstTitle;

    @SerializedName("second_title")
    public RichText secondTitle;

    @SerializedName("action_icon")
    public ImageModel actionIcon;

    @SerializedName("fold_duration")
    public int foldDuration;

    @SerializedName("display_duration")
    public int displayDuration;

    public RoomTopMessage() {
        this.type = MessageType.ROOM_TOP_MESSAGE;
    }
}
