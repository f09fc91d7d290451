/*
 * Gson-mapped message of type GAME_ZHUFEN_MESSAGE carrying a long game id and an extra string.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class GameZhufenMessage extends BaseMessage {
	public GameZhufenMessage() {
        this.type = MessageType.GAME_ZHUFEN_MESSAGE;
	}
    @SerializedName("game_id")
    public long gameId;

    @SerializedName("extra")
    public String extra;
}
