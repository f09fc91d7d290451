package com.ss.ugc.live.sdk.message.data;

/**
 * A live-room message as the message manager handles it: listeners are keyed by its int type,
 * the queue is ordered by its priority, duplicates are found by its id, and needMonitor tells
 * whether its handling is reported.
 */
public interface IMessage {
    int getIntType();

    long getMessageId();

    int getPriority();

    boolean needMonitor();

    // Timing and origin of the message's trip through the manager, for messages that record them;
    // a message that records none keeps these defaults.

    default void setReceiveTime(long receiveTime) {
    }

    default long getReceiveTime() {
        return 0;
    }

    default void setDecodeStartTime(long decodeStartTime) {
    }

    default long getDecodeStartTime() {
        return 0;
    }

    default void setDecodeEndTime(long decodeEndTime) {
    }

    default long getDecodeEndTime() {
        return 0;
    }

    default void setEnqueueDispatchTime(long enqueueDispatchTime) {
    }

    default void setConsumeTime(long consumeTime) {
    }

    default void setHttpSendTime(long httpSendTime) {
    }

    default long getHttpSendTime() {
        return 0;
    }

    default void setMessageMethod(String messageMethod) {
    }

    default void setIsInsert(boolean insert) {
    }

    /** How long to hold the message before dispatching it; 0 dispatches at once. */
    default long getDelayDispatchMs() {
        return 0;
    }

    default int getMessageFrom() {
        return 0;
    }

    default int getGeneralMessageType() {
        return 0;
    }

    default String getMessageMethod() {
        return "";
    }
}
