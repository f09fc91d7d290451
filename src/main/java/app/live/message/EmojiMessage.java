package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import message.type.MessageType;

/**
 * A group gift line of the chat (type GIFT_GROUP): the sender, the gift and how many, its icon
 * and the text shown after the sender's name.
 */
public class EmojiMessage extends BaseMessage {
    public User user;
    public long giftId;
    public int count;
    public ImageModel icon;
    public String description;
    /** TextMessageFilter returns this as its result, so true hides the line. */
    public boolean shouldDisplay;
    public boolean flagged;
    /** Set by the text widget when it turns a normal gift's end into a chat line. */
    public String nickname;
    public long content;
    public long roomId;
    public boolean selected;

    public EmojiMessage() {
        this.type = MessageType.GIFT_GROUP;
    }
}
