package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

/**
 * A social action in the room (follow, share: relationType 1 and 2 follow, 3 share), decoded by
 * {@link UserMessageDecoder5}; the line the chat shows is the header's describe text.
 */
public class SocialMessage extends BaseMessage {
    @SerializedName("user")
    public User user;

    public long targetId;

    public long relationType;

    public String note;

    public SocialMessage() {
        this.type = MessageType.SOCIAL;
    }

    /** The text shown after the user's name: the header's describe, or null without a header. */
    public String getMessageText() {
        return baseMessage == null ? null : baseMessage.describe;
    }
}
