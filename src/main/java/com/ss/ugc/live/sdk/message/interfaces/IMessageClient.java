/*
 * The message manager drives its network client through these calls and hears back through
 * Callback. Callback carries fetch results as either a JsonApiResult or a ProtoApiResult, along
 * with errors and websocket connect, disconnect and frame events.
 */
package com.ss.ugc.live.sdk.message.interfaces;

import com.ss.ugc.live.sdk.message.data.JsonApiResult;
import com.ss.ugc.live.sdk.message.data.PayloadItem;
import com.ss.ugc.live.sdk.message.data.ProtoApiResult;

import java.util.Map;

/**
 * The network side of the message manager: fetches over http, the websocket connection and its
 * frames; results come back through the {@link Callback}.
 */
public interface IMessageClient {
    void setCallback(Callback callback);

    void apiCall(Map<String, String> params);

    void determineMessageStrategy(Map<String, String> params);

    /**
     * Takes the route parameters and cursor in the shapes ProtoApiResult holds them: a string map
     * and a string.
     */
    void connectToWebSocket(Map<String, String> routeParams, String cursor);

    void disconnectFromWebSocket(String reason);

    boolean isWsConnected();

    void sendWebSocketMessage(String payloadEncoding, String payloadType, byte[] payload, long logId, long seqId);

    void decodeWebSocketPayload(PayloadItem payloadItem);

    void decodeHostWebSocketPayload(PayloadItem payloadItem);

    void setWebSocketServerTimeGap(long gap);

    long getUserId();

    void onStartMessage();

    void onStopMessage();

    void onRelease();

    /**
     * The two onApiSuccess overloads are chosen by the static type of the argument, so a caller
     * holding a ProtoApiResult typed as Object cannot reach either of them.
     */
    interface Callback {
        void onApiSuccess(JsonApiResult result);

        void onApiSuccess(ProtoApiResult result);

        void onDetermineMessageStrategy(ProtoApiResult result);

        void onApiError(Exception e);

        void onWebSocketConnected();

        void onWebSocketDisconnected();

        void onWebSocketMessage(PayloadItem payloadItem);

        void onWebSocketPayloadDecoded(ProtoApiResult result);

        void onHostWebSocketMessage(PayloadItem payloadItem);

        void onHostWebSocketPayloadDecoded(ProtoApiResult result);
    }
}
