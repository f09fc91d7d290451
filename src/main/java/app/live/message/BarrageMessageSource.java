package app.live.message;

import app.live.room.chat.ImageWrapper;
import com.bytedance.android.live.base.model.user.User;

/**
 * A barrage shown on behalf of a source (its user, the source's name, id and type, and the public
 * area image), decoded by {@link UserMessageDecoder3}; the barrage widgets queue it and
 * CurrentUserMessageFilter drops the current user's own.
 */
public class BarrageMessageSource extends BaseMessage {
    public User user;

    public String content;

    public ImageWrapper publicArea;

    public long sourceId;

    public int sourceType;
}
