/*
 * Carries a room's fan ticket count, its display text and a force-update flag, read from JSON by
 * the given keys.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

/**
 * 用来更新粉丝票
 */
public class FanTicketUpdateMessage extends BaseMessage {
    /**
     * A boxed Long stays null when the key is missing, unlike forceUpdate, which defaults to
     * false.
     */
    @SerializedName("room_fan_ticket_count")
    public Long fanTicketCount;
    @SerializedName("room_fan_ticket_count_text")
    public String fanTicketCountText;
    @SerializedName("force_update")
    public boolean forceUpdate;

    public FanTicketUpdateMessage() {
        this.type = MessageType.UPDATE_FAN_TICKET_MESSAGE;
    }
}
