package com.ss.ugc.live.sdk.message.interfaces;

import java.util.Map;

/** The message manager with its interceptors, extra request parameters and client. */
public interface IMessageManagerV1 extends IMessageManager {
    void addInterceptor(IInterceptor interceptor);

    void removeInterceptor(IInterceptor interceptor);

    void addOnInterceptListener(OnInterceptListener listener);

    void removeOnInterceptListener(OnInterceptListener listener);

    void addCustomParams(Map<String, String> params);

    IMessageClient getMessageClient();
}
