/*
 * Declares a message manager contract that adds lifecycle state checks, access to its
 * MessageClient, callback-based request sending, and interceptor registration to IMessageManager.
 */
package com.ss.ugc.live.sdk.message.interfaces;

import app.client.MessageClient;
import app.http.HttpRequest;
import app.websocket.ResponseCallback;

public interface IMessageManagerV2 extends IMessageManager {

    public boolean isPaused();
    public boolean isRunning();
    public boolean isReleased();

    public MessageClient getMessageConfig();
    /**
     * The method returns nothing, so any response reaches the caller only through the callback.
     */
    void sendRequest(long payloadType, HttpRequest request, ResponseCallback callback);

    // Interceptors and intercept listeners, as on IMessageManagerV1.
    void addInterceptor(IInterceptor interceptor);
    void removeInterceptor(IInterceptor interceptor);
    void addOnInterceptListener(OnInterceptListener listener);
    void removeOnInterceptListener(OnInterceptListener listener);
}
