/*
 * Gson-mapped live message reporting an interactive app's state through an app id, an integer
 * status and two display strings; the constructor sets its type to
 * INTERACT_OPEN_APP_STATE_MESSAGE.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class InteractOpenAppStateMessage extends BaseMessage {
    public InteractOpenAppStateMessage() {
        this.type = MessageType.INTERACT_OPEN_APP_STATE_MESSAGE;
    }

    @SerializedName("app_id")
    public String appId;
    @SerializedName("status")
    public int status;
    @SerializedName("display_text")
    public String displayText;
    @SerializedName("anchor_text")
    public String anchorText;
}
