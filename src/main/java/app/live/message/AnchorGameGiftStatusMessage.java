/*
 * Gson-mapped live message with a game id, an integer status and an extra string; the constructor
 * gives every instance the ANCHOR_GAME_GIFT_STATUS_MESSAGE type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class AnchorGameGiftStatusMessage extends BaseMessage {
    public AnchorGameGiftStatusMessage() {
        this.type = MessageType.ANCHOR_GAME_GIFT_STATUS_MESSAGE;
    }

    @SerializedName("game_id")
    public long gameId;
    @SerializedName("status")
    public int status;
    @SerializedName("extra")
    public String extra;
}
