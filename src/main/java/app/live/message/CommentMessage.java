/*
 * Chat comment message typed CHAT by its constructor; it carries the user, which getUser returns,
 * and a numeric message type of its own.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;

import message.type.MessageType;

public class CommentMessage extends BaseMessage {
    public User user;
    public long messageType;

    public CommentMessage() {
        type = MessageType.CHAT;
    }

    @Override
    public User getUser() {
        return user;
    }
}
