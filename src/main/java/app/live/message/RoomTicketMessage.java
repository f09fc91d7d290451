/*
 * A room ticket message read by Gson: owner and ticket ids, an action type, a last duration and
 * four jump URLs for different ticket panels and the explanation card, each mapped from its
 * snake_case JSON key.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class RoomTicketMessage extends BaseMessage {

    @SerializedName("owner_id")
    public long ownerId;

    @SerializedName("ticket_id")
    public long ticketId;

    @SerializedName("action_type")
    public int actionType;

    @SerializedName("last_duration")
    public int lastDuration;

    @SerializedName("ticket_panel_6_jump_url")
    public String ticketPanel6JumpUrl;

    @SerializedName("ticket_panel_9_jump_url")
    public String ticketPanel9JumpUrl;

    @SerializedName("ticket_panel_jump_url")
    public String ticketPanelJumpUrl;

    @SerializedName("ticket_explanation_card_jump_url")
    public String ticketExplanationCardJumpUrl;


    /**
     * Fixes the message type at construction; fields missing from the JSON keep their Java
     * defaults of zero or null.
     */
    public RoomTicketMessage() {
        type = MessageType.ROOM_TICKET_MESSAGE;
    }

}
