package app.message.http;

import android.net.Uri;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.message._ProtoMessageFetchResult_ProtoDecoder;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.data.PayloadItem;
import com.ss.ugc.live.sdk.message.data.ProtoApiResult;
import com.ss.ugc.live.sdk.message.interfaces.IMessageClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.core.ServiceManager;
import app.live.datacenter.util.MessageClassRegistry;
import app.live.message.BaseMessage;
import app.live.room.chat.ProtoMessageFetchResult;
import app.live.room.config.StreamResponse;
import app.logging.LogUtils;

/**
 * The room's message client (MessageManagerFactory gives it to the room's MessageManager): it polls
 * /webcast/im/fetch/ over http with the manager's parameters (cursor, user id) and hands each batch,
 * read by the message decoders, to the manager's callback. This app opens no message websocket.
 */
public class HttpMessageClient implements IMessageClient {
    private final long roomId;
    private volatile Callback callback;
    private long lastFetchTime;

    public HttpMessageClient(long roomId) {
        this.roomId = roomId;
        ServiceManager.getService(INetworkService.class).injectProtoDecoders(RoomMessageDecoders.INSTANCE);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void apiCall(Map<String, String> params) {
        fetch(params, false);
    }

    @Override
    public void determineMessageStrategy(Map<String, String> params) {
        fetch(params, true);
    }

    /** One fetch on the manager's thread; the first (strategy) answer may ask for the socket. */
    private void fetch(Map<String, String> params, boolean strategy) {
        INetworkService network = ServiceManager.getService(INetworkService.class);
        Uri.Builder url = Uri.parse("https://" + network.getHostDomain() + "/webcast/im/fetch/").buildUpon()
                .appendQueryParameter("room_id", String.valueOf(roomId));
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        long previous = lastFetchTime;
        lastFetchTime = System.currentTimeMillis();
        HttpMessageLogger.logStartHttpCall(previous > 0 ? lastFetchTime - previous : 0, params.get("cursor"));
        try {
            StreamResponse response = network.get(url.build().toString(), new ArrayList<>()).execute();
            if (response == null || response.body == null || response.statusCode / 100 != 2) {
                throw new IOException("message fetch failed: " + (response == null ? "no response" : response.statusCode));
            }
            ProtoApiResult result = parse(response.body);
            HttpMessageLogger.logFetchSuccess(result, "", false);
            Callback target = callback;
            if (target != null) {
                if (strategy) {
                    target.onDetermineMessageStrategy(result);
                } else {
                    target.onApiSuccess(result);
                }
            }
        } catch (Exception e) {
            HttpMessageLogger.logFetchFailure(String.valueOf(e.getMessage()));
            Callback target = callback;
            if (target != null) {
                target.onApiError(e);
            }
        }
    }

    /** Reads a fetch result; each message goes to the decoder of the class that its method names. */
    private ProtoApiResult parse(byte[] body) throws IOException {
        ProtoMessageFetchResult fetched = _ProtoMessageFetchResult_ProtoDecoder.decodeStatic(new ProtoReader2(body));
        ProtoApiResult result = new ProtoApiResult();
        result.cursor = fetched.cursor;
        result.fetchInterval = fetched.fetchInterval;
        result.now = fetched.serverTime;
        result.fetchType = fetched.fetchType;
        result.routeParams = fetched.params;
        result.heartbeatDuration = fetched.heartbeatInterval;
        result.needAck = fetched.needAck;
        result.internalExt = fetched.extra;
        result.payloadType = "msg";
        INetworkService network = ServiceManager.getService(INetworkService.class);
        for (ProtoMessageFetchResult.BaseProtoMessage message : fetched.messages) {
            Class<?> type = message.method == null ? null : MessageClassRegistry.getMessageClass(message.method);
            ProtoDecoder<?> decoder = type == null ? null : network.getProtoDecoder(type);
            if (decoder == null || message.payload == null || message.payload.length == 0) {
                continue;
            }
            try {
                Object decoded = decoder.decode(new ProtoReader2(message.payload));
                if (decoded instanceof BaseMessage) {
                    ((BaseMessage) decoded).setReceiveTime(fetched.serverTime);
                }
                if (decoded instanceof IMessage) {
                    result.messages.add((IMessage) decoded);
                }
            } catch (Exception e) {
                LogUtils.info("HttpMessageClient", "decode " + message.method + " failed: " + e.getMessage());
            }
        }
        return result;
    }

    @Override
    public void connectToWebSocket(Map<String, String> routeParams, String cursor) {
        // No message socket here: the manager re-determines and stays on http.
        Callback target = callback;
        if (target != null) {
            target.onWebSocketDisconnected();
        }
    }

    @Override
    public void disconnectFromWebSocket(String reason) {
    }

    @Override
    public boolean isWsConnected() {
        return false;
    }

    @Override
    public void sendWebSocketMessage(String payloadEncoding, String payloadType, byte[] payload, long logId, long seqId) {
    }

    @Override
    public void decodeWebSocketPayload(PayloadItem payloadItem) {
        Callback target = callback;
        try {
            if (target != null) {
                target.onWebSocketPayloadDecoded(parse(payloadItem.getPayload()));
            }
        } catch (IOException e) {
            LogUtils.info("HttpMessageClient", "decode payload failed: " + e.getMessage());
        }
    }

    @Override
    public void decodeHostWebSocketPayload(PayloadItem payloadItem) {
        Callback target = callback;
        try {
            if (target != null) {
                target.onHostWebSocketPayloadDecoded(parse(payloadItem.getPayload()));
            }
        } catch (IOException e) {
            LogUtils.info("HttpMessageClient", "decode payload failed: " + e.getMessage());
        }
    }

    @Override
    public void setWebSocketServerTimeGap(long gap) {
    }

    @Override
    public long getUserId() {
        return ServiceManager.getService(IUserService.class).user().getCurrentUserId();
    }

    @Override
    public void onStartMessage() {
    }

    @Override
    public void onStopMessage() {
    }

    @Override
    public void onRelease() {
    }
}
