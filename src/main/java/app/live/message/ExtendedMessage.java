package app.live.message;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import message.type.MessageType;

/**
 * The member (enter-room) message that comes with the enter-room answer (EnterRoomExtra's
 * memberMessage); decoded by {@link ExtendedMessageDecoder4} and inserted into the chat.
 */
public class ExtendedMessage extends BaseMessage {
    public User user;
    public int actionType;
    public User targetUser;
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public int count;
    public int total;
    public int rank;
    public int level;
    public String title;
    public long ownerId;
    public String extra;
    public ExtendedDetail detail;
    public ImageModel icon;
    public RichText text;
    public long sourceId;
    public long targetId;

    public ExtendedMessage() {
        this.type = MessageType.MEMBER;
    }

    @Override
    public User getUser() {
        return user;
    }

    /** Shown as a chat row when a user is attached (as RoomEnterMessage). */
    @Override
    public boolean canText() {
        return user != null;
    }
}
