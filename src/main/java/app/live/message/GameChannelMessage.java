/*
 * Gson model of a game channel message whose constructor sets the GAME_CHANNEL_MESSAGE type. The
 * user object maps through the shared User model, and extra stays as raw text.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class GameChannelMessage extends BaseMessage {
    @SerializedName("game_id")
    public long gameId;
    @SerializedName("message_type")
    public long messageType;
    @SerializedName("extra")
    public String extra;
    @SerializedName("user")
    public User user;

    public GameChannelMessage() {
        this.type = MessageType.GAME_CHANNEL_MESSAGE;
    }
}
