package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.ss.ugc.live.sdk.message.data.IMessage;

import message.type.MessageType;

/**
 * Base of every live-room message: the common header ({@link #baseMessage}) that the server sends
 * with each message, and the type that the subclass sets in its constructor. The message manager
 * keys listeners by {@link #getIntType()} and finds duplicates by {@link #getMessageId()}.
 */
public abstract class BaseMessage implements IMessage {
    @SerializedName("common")
    public app.live.room.chat.BaseMessage baseMessage;

    /** Set by each subclass's constructor. */
    public transient MessageType type;

    /** True for a message that this client inserted itself rather than received. */
    public transient boolean isLocalInsertMsg;

    /** When this client received the message (ms); 0 until the message manager sets it. */
    private transient long receiveTime;

    private transient boolean tooMuchMsg;

    public app.live.room.chat.BaseMessage getBaseMessage() {
        return baseMessage;
    }

    public void setBaseMessage(app.live.room.chat.BaseMessage baseMessage) {
        this.baseMessage = baseMessage;
    }

    public MessageType getMessageType() {
        return type;
    }

    /** Sets the type; some subclasses' constructors call this instead of assigning type. */
    public void setType(MessageType type) {
        this.type = type;
    }

    @Override
    public int getIntType() {
        return type == null ? 0 : type.getIntType();
    }

    /** The header's id, or 0 without a header. */
    @Override
    public long getMessageId() {
        return baseMessage == null ? 0 : baseMessage.messageId;
    }

    /** The header's priority score, or 0 without a header. */
    @Override
    public int getPriority() {
        return baseMessage == null ? 0 : (int) baseMessage.priorityScore;
    }

    @Override
    public boolean needMonitor() {
        return false;
    }

    /** The server method name, e.g. "WebcastChatMessage"; null without a header. */
    public String getMessageMethod() {
        return baseMessage == null ? null : baseMessage.messageType;
    }

    /** The header's creation time; subclasses that carry their own time override it. */
    public long getTimestamp() {
        return baseMessage == null ? 0 : baseMessage.createTime;
    }

    /** The user the message is about or from; subclasses that carry a user override it. */
    public User getUser() {
        return null;
    }

    /** Whether the message can be shown as a chat text row; subclasses that can override it. */
    public boolean canText() {
        return false;
    }

    /** Whether the header's display text is shown for it; subclasses that support it override it. */
    public boolean supportDisplayText() {
        return false;
    }

    /** True for a message of the given room, or one whose header names no room. */
    public boolean isCurrentRoom(long roomId) {
        return baseMessage == null || baseMessage.roomId == 0 || baseMessage.roomId == roomId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public boolean isTooMuchMsg() {
        return tooMuchMsg;
    }

    public void setTooMuchMsg(boolean tooMuchMsg) {
        this.tooMuchMsg = tooMuchMsg;
    }
}
