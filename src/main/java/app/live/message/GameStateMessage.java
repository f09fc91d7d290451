/*
 * Gson-mapped game-state message whose constructor tags it as ANCHOR_GAME_STATE_MESSAGE; its id is
 * read from the "gameID" key, not a snake-case one.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class GameStateMessage extends BaseMessage {
    @SerializedName("config_extra")
    public String configExtra;

    @SerializedName("gameID")
    public long gameId;

    @SerializedName("status")
    public int status;

    public GameStateMessage() {
        super();
        type = MessageType.ANCHOR_GAME_STATE_MESSAGE;
    }
}
