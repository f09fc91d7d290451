package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.IMessage;

/**
 * The live room's message manager as the room's widgets use it: listeners by message int type,
 * messages inserted locally (optionally past the interceptors), and start, stop and release.
 */
public interface IMessageManager {
    void addMessageListener(int messageType, OnMessageListener listener);

    void removeMessageListener(int messageType, OnMessageListener listener);

    void removeMessageListener(OnMessageListener listener);

    void insertMessage(IMessage message);

    void insertMessage(IMessage message, boolean skipInterceptors);

    void startMessage();

    void stopMessage(boolean sync);

    void release();
}
