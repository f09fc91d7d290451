package com.ss.ugc.live.sdk.message.interfaces;

/**
 * Told when a message id comes again: the id, the message's int type, how many times it has
 * been seen again, and when.
 */
public interface OnMessageDuplicateListener {
    void onMessageDuplicated(long messageId, int intType, int repeatCount, long timestamp);
}
