/*
 * Message with a banner position and a max_delay_seconds value, both filled by Gson from their
 * JSON names. The constructor tags it IN_ROOM_BANNER_REFRESH_MESSAGE.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class InRoomBannerRefreshMessage extends BaseMessage {
    @SerializedName("max_delay_seconds")
    public int maxDelaySeconds;
    @SerializedName("position")
    public int position;

    public InRoomBannerRefreshMessage() {
        this.type = MessageType.IN_ROOM_BANNER_REFRESH_MESSAGE;
    }
}
