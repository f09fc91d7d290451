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

    /** The background drawable a gift card of this message shows (the hiboard gift holder); 0 is none. */
    public transient int backgroundResId;

    /**
     * When this client received the message (ms): the server's time of the fetch that brought it,
     * or the local time where no fetch time is known; 0 until set. Read as the receive time.
     */
    public transient long timestamp;

    /** The message type that the fetch result gave the message (msg_type); 0 until set. */
    private transient int generalMessageType;

    /** The message's offset in the fetch result's stream; 0 until set. */
    private transient long offset;

    private transient boolean tooMuchMsg;

    /** Trip timings (ms) that the message manager stamps on the message; 0 until set. */
    private transient long httpSendTime;
    private transient long decodeStartTime;
    private transient long decodeEndTime;
    private transient long enqueueDispatchTime;
    private transient long consumeTime;

    /** Where the message came from: 0 over http, other values set by the channel that decoded it. */
    private transient int messageFrom;

    /** True for a message inserted into the manager rather than received, whose timings are not usable. */
    private transient boolean isInsert;

    /** Whether the current user is the room's anchor; set by whoever decodes or inserts the message. */
    private transient boolean currUserIsAnchor;

    public boolean isCurrUserIsAnchor() {
        return currUserIsAnchor;
    }

    public void setCurrUserIsAnchor(boolean currUserIsAnchor) {
        this.currUserIsAnchor = currUserIsAnchor;
    }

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
        return timestamp;
    }

    public void setReceiveTime(long receiveTime) {
        this.timestamp = receiveTime;
    }

    @Override
    public int getGeneralMessageType() {
        return generalMessageType;
    }

    public void setGeneralMessageType(int generalMessageType) {
        this.generalMessageType = generalMessageType;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Throws for a message that came without its common header (id, room, method), which the
     * message manager cannot deduplicate or place; the decoder that calls it drops such a message.
     */
    public void checkValid() {
        if (baseMessage == null) {
            throw new IllegalStateException("message without its common header");
        }
    }

    public boolean isTooMuchMsg() {
        return tooMuchMsg;
    }

    public void setTooMuchMsg(boolean tooMuchMsg) {
        this.tooMuchMsg = tooMuchMsg;
    }

    @Override
    public long getHttpSendTime() {
        return httpSendTime;
    }

    @Override
    public void setHttpSendTime(long httpSendTime) {
        this.httpSendTime = httpSendTime;
    }

    @Override
    public long getDecodeStartTime() {
        return decodeStartTime;
    }

    @Override
    public void setDecodeStartTime(long decodeStartTime) {
        this.decodeStartTime = decodeStartTime;
    }

    @Override
    public long getDecodeEndTime() {
        return decodeEndTime;
    }

    @Override
    public void setDecodeEndTime(long decodeEndTime) {
        this.decodeEndTime = decodeEndTime;
    }

    public long getEnqueueDispatchTime() {
        return enqueueDispatchTime;
    }

    @Override
    public void setEnqueueDispatchTime(long enqueueDispatchTime) {
        this.enqueueDispatchTime = enqueueDispatchTime;
    }

    public long getConsumeTime() {
        return consumeTime;
    }

    @Override
    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    @Override
    public int getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(int messageFrom) {
        this.messageFrom = messageFrom;
    }

    @Override
    public void setIsInsert(boolean insert) {
        this.isInsert = insert;
    }

    /** Whether the trip timings describe a received message; an inserted message's do not. */
    public boolean isTimeCostCanUse() {
        return !isInsert;
    }
}
