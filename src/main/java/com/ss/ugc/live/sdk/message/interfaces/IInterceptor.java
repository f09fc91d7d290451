package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.IMessage;

/** Sees each message before the listeners; returning true stops it. */
public interface IInterceptor {
    boolean onMessage(IMessage message);
}
