package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.IMessage;

/** Told of each message that an interceptor stopped. */
public interface OnInterceptListener {
    void onIntercept(IMessage message);
}
