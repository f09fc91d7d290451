/*
 * Data model for a plain user text message. Whether it can show text depends only on the display
 * text in its base message.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class UserTextMessage extends BaseMessage {
    @SerializedName("user")
    public User user;

    public UserTextMessage() {
        this.type = MessageType.COMMON_TEXT;
    }

    @Override
    public boolean canText() {
        // Assumes baseMessage is set; a null baseMessage throws NullPointerException here and in
        // supportDisplayText.
        return this.baseMessage.displayText != null;
    }

    @Override
    public boolean supportDisplayText() {
        return this.baseMessage.displayText != null;
    }
}
