package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

/**
 * The room's like message (WebcastLikeMessage): how many likes the user just gave and the room's
 * new total.
 */
public class DoubleLikeMessage extends BaseMessage {

    @SerializedName("count")
    public int count;

    @SerializedName("total")
    public int total;

    @SerializedName("user")
    public User user;

    /** The double-like round this like belongs to, if any; LikeViewModel reads it. */
    @SerializedName("double_like_detail")
    public RenewalInfo doubleLike;

    public DoubleLikeMessage() {
        type = MessageType.LIKE_MESSAGE;
    }

    @Override
    public User getUser() {
        return user;
    }

    /** Whether the likes came from the given user; users are matched by id. */
    public boolean isLikedBy(User other) {
        return user != null && other != null && user.getId() == other.getId();
    }
}
