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
}
