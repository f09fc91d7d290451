/*
 * A Gson-mapped quiz message that holds the earlier status as an int and the current quiz state as
 * a RoomStatus. The constructor sets the GAME_QUIZ type.
 */
package app.live.message;

import app.live.chatroom.proto.RoomStatus;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class GameQuizMessage extends BaseMessage {
    @SerializedName("prev_status")
    public int prevStatus;

    @SerializedName("game_quiz_info")
    public RoomStatus gameQuizInfo;

    public GameQuizMessage() { this.type = MessageType.GAME_QUIZ; }
}
