/*
 * A seek manager drives its client through these calls and hears back through Callback. Unlike
 * IMessageClient, there are no websocket calls here, and the callback adds onDuplicateRequest
 * alongside onApiSuccess and onApiError.
 */
package com.ss.ugc.live.sdk.message.seek;

import com.ss.ugc.live.sdk.message.data.JsonApiResult;
import com.ss.ugc.live.sdk.message.data.ProtoApiResult;

import java.util.Map;

/** The network side of a seek (replay) message manager: http fetches only. */
public interface ISeekMessageClient {
    void setCallback(Callback callback);

    void apiCall(Map<String, String> params);

    void setCursor(String cursor);

    long getUserId();

    void onStartMessage();

    void onStopMessage();

    void onResumeMessage();

    void onRelease();

    interface Callback {
        void onApiSuccess(JsonApiResult result);

        void onApiSuccess(ProtoApiResult result);

        void onDuplicateRequest();

        void onApiError(Exception e);
    }
}
