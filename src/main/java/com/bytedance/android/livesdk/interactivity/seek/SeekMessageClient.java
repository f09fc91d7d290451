/*
 * Fetches live-room messages for a seekable replay from the message API and decodes the protobuf
 * response into BaseMessage objects for a Callback, using a cursor that, when useServerTime is
 * set, is derived from the playback position. apiCall builds the request parameters, skips a
 * request whose cursor equals the previous one, runs the call synchronously and hands either the
 * result of parseMessages to onApiSuccess or an exception to onApiError. The fields lastRtt,
 * recvCount, parseCount and internalExt carry data from one response into the next request's
 * parameters, and resetStats clears the counters after a failed request. Lifecycle ON_START and
 * ON_STOP events set the started flag, and parseMessages doubles the fetch interval while it is
 * false; onStopMessage clears the remembered cursor and cancels the in-flight call.
 */
package com.bytedance.android.livesdk.interactivity.seek;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.android.live.network.NetworkSettingKeys;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.foundation.depend.HostCall;
import com.bytedance.android.livesdk.chatroom.api.MessageApi;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.videoshop.context.VideoContext;
import com.ss.ugc.live.sdk.message.data.ProtoApiResult;
import com.ss.ugc.live.sdk.message.seek.ISeekMessageClient;

import live.base.robust.JsonUtils;
import app.logging.LogUtils;
import app.network.api.NetworkManager;
import app.core.ServiceManager;
import com.bytedance.android.live.room.api.IProfileService;
import app.live.room.chat.MessageModel;
import app.live.room.chat.ProtoMessageFetchResult;
import app.live.room.config.StreamResponse;
import app.sdk.live.proto.io.binary.Binaries;
import app.sdk.live.proto.io.binary.InputStreamPayload;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.core.live.sdk.chat.MessageEventLogger;
import app.live.message.BaseMessage;
import app.live.message.ChatMessage2;
import app.live.room.VsPlayerContext;
import app.live.datacenter.util.MessageClassRegistry;
import app.live.stats.RoomParamsReporter;
import app.ui.util.ErrorLogReporter;
import app.core.live.sdk.util.GiftMessage;
import app.message.http.HttpMessageLogger;
import app.live.episode2.SeekMessageFetchUtilKt;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class SeekMessageClient implements ISeekMessageClient, LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ISeekMessageClient.Callback callback;
    public boolean selfEnterPending;
    public VideoContext videoContext;
    public long userId;
    public String roomTag;
    public DataCenter dataCenter;
    public long roomId;
    public MessageApi messageApi;
    /**
     * The call currently executing, kept so that onStopMessage can cancel it while apiCall is
     * blocked in execute().
     */
    public g.a.f0.b<?> fetchCall;
    /**
     * One reader shared by every decode in parseMessages: the outer response and then each message
     * payload, each preceded by setInput, so its input is replaced for each decode.
     */
    public ProtoReader2 protoInput;
    /**
     * Set just before a request executes; used for the gap logged at the next request start and
     * for lastRtt once the response is decoded.
     */
    public long lastFetchTime;
    /**
     * Sent as last_rtt on the next request; resetStats sets it to -1 after a failed fetch or
     * parse.
     */
    public long lastRtt;
    /**
     * Entries in the last non-empty response, including ones that were skipped; sent as recv_cnt.
     */
    public long recvCount;
    /**
     * Messages from the last non-empty response that decoded successfully; sent as parse_cnt.
     */
    public long parseCount;
    /**
     * Taken from the extra field of the last decoded response and sent back as internal_ext on the
     * next request.
     */
    public String internalExt;
    /**
     * Volatile because lifecycle callbacks write it while parseMessages may read it on the
     * fetching thread.
     */
    public volatile boolean started;
    /**
     * Passed unchanged to the message API call and to the PatchProxy check that precedes it.
     */
    public String requestSign;
    /**
     * Cursor of the last request that passed the duplicate check; an empty value turns the check
     * off.
     */
    public String previousCursor;
    /**
     * True until the first message decodes; it also decides whether
     * shouldForceQuerySeekFigureMessage can return true without the position check.
     */
    public boolean firstMessagePending;
    private static final int CACHE_SIZE = ((int) LiveSettingKeys.HOT_LIVE_MESSAGE_SIZE.getValue().intValue());
    private static final long ONE_SECONDS = 1000;
    /**
     * Used only to choose the identity string and to mark each decoded message with
     * setCurrUserIsAnchor.
     */
    public boolean isAnchor;
    public String identity;

    /**
     * When true, apiCall derives the cursor from the playback position; when false, the value
     * given to setCursor is sent as it is.
     */
    public boolean useServerTime;
    public String cursor;
    /**
     * Only cleared in onRelease, which casts it to LifecycleRegistry to remove this observer.
     */
    public Lifecycle lifecycle;
    /**
     * The season, episode and episode stage values are sent as request parameters on every fetch.
     */
    public long seasonId;
    public long episodeId;
    public int episodeStage;

    public SeekMessageClient(DataCenter dataCenter, boolean isAnchor, long userId, boolean useServerTime) {
        this.lastRtt = 0L;
        this.recvCount = 0L;
        this.parseCount = 0L;
        this.firstMessagePending = true;
        this.selfEnterPending = true;
        this.protoInput = new ProtoReader2();
        this.cursor = "0";
        this.previousCursor = "";
        this.useServerTime = false;
        this.dataCenter = dataCenter;
        // The service can be null here; apiCall fetches it again before the request if so.
        this.messageApi = NetworkManager.getInstance().getService(MessageApi.class);
        this.isAnchor = isAnchor;
        this.identity = (isAnchor ? "anchor" : "audience");
        this.userId = userId;
        this.useServerTime = useServerTime;
    }

    /**
     * Converts the decoded message to JSON, wraps it with its method name in a MessageModel, and
     * posts it to a path ending in the message id. It then decodes the response body as a
     * MessageModel and turns its payload into the class registered for the method named in the
     * response. The call blocks on execute(), and IOException is declared to callers.
     */
    public final BaseMessage postToBoard(BaseMessage message, String method) throws IOException {
        // If PatchProxy reports the call as supported, its result is returned instead; every
        // method here opens with the same check under its own id.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { message, method }, this, changeQuickRedirect, false, 71597);
        if (proxyResult.isSupported) {
            return (BaseMessage) proxyResult.result;
        }
        MessageModel messageModel = new MessageModel(method, JsonUtils.getGson().toJsonTree(message).getAsJsonObject());
        BaseMessage ret = null;
        String path = "https://board.example/api/json/message/";
        path = path + message.getBaseMessage().messageId;

        INetworkService service = ServiceManager.getService(INetworkService.class);
        HostCall<StreamResponse> output = service.post(path, new ArrayList(), "application/json", JsonUtils.getGson().toJson(messageModel).getBytes());
        StreamResponse rawOutput = output.execute();

        // new String(byte[]) decodes the body with the platform default charset.
        String jsonOuter = new String(rawOutput.body);
        messageModel = JsonUtils.getGson().fromJson(jsonOuter, MessageModel.class);
        // The class is chosen from the method in the response, not from the method argument, and a
        // method that the registry does not know makes this lookup fail inside Gson.
        ret = JsonUtils.getGson().fromJson(messageModel.payload, (java.lang.reflect.Type) MessageClassRegistry.getMessageClass(messageModel.method));
        return ret;
    }

    @Override
    public void apiCall(Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 71592).isSupported) {
            return;
        }
        if (this.useServerTime) {
            try {
                // A RuntimeException thrown while reading the position goes to onApiError, and no
                // request is sent.
                long cursorTs = this.getCursorTs();
                // the cursor covers one second starting at the current play time
                this.cursor = cursorTs + "_" + (cursorTs + 1000);
            } catch (RuntimeException e) {
                ISeekMessageClient.Callback callback = this.callback;
                if (callback != null) {
                    callback.onApiError(e);
                }
                return;
            }
        }
        if (PatchProxy.proxy(new Object[]{params, new Byte((byte) 0)}, this, changeQuickRedirect, false, 71599).isSupported) {
            return;
        }
        Logger.d("SeekMessageClient", "previous cursor: " + this.previousCursor + ", cursor: " + this.cursor);
        // Because previousCursor is updated below before the request runs, two calls in a row with
        // the same cursor report onDuplicateRequest even if the first call failed; onStopMessage
        // clears it so the next call goes through.
        if (!TextUtils.isEmpty(this.previousCursor) && TextUtils.equals(this.previousCursor, this.cursor)) {
            ISeekMessageClient.Callback callback = this.callback;
            if (callback != null) {
                callback.onDuplicateRequest();
            }
            return;
        }
        params.put("get_history", "2");
        // Asks for a protobuf body, the only format that parseMessages can decode.
        params.put("resp_content_type", "protobuf");
        if (!TextUtils.isEmpty(this.roomTag)) {
            params.put("room_tag", this.roomTag);
        }
        params.put("episode_id", String.valueOf(this.episodeId));
        params.put("episode_stage", String.valueOf(this.episodeStage));
        params.put("season_id", String.valueOf(this.seasonId));
        // system_type 3 is added while shouldForceQuerySeekFigureMessage holds, such as for a VS
        // video before any message has arrived.
        if (this.shouldForceQuerySeekFigureMessage()) {
            params.put("system_type", "3");
        }
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 71598).isSupported) {
            params.put("live_id", String.valueOf(ServiceManager.getService(IHostContext.class).liveId()));
            // Removes fetch_time and ack_ids that the caller's map may carry, then adds the
            // statistics gathered from the previous response.
            params.remove("fetch_time");
            params.remove("ack_ids");
            params.put("identity", this.identity);
            params.put("last_rtt", String.valueOf(this.lastRtt));
            params.put("recv_cnt", String.valueOf(this.recvCount));
            params.put("parse_cnt", String.valueOf(this.parseCount));
            if (!TextUtils.isEmpty(this.internalExt)) {
                params.put("internal_ext", this.internalExt);
            }
        }
        if (this.messageApi == null) {
            this.messageApi = NetworkManager.getInstance().getService(MessageApi.class);
        }
        params.put("cursor", this.cursor);
        // The assignment inside the log call records this cursor for the duplicate check before
        // the request is sent.
        Logger.d("SeekMessageClient", this.previousCursor = this.cursor);
        if (PatchProxy.proxy(new Object[]{params, this.requestSign}, this, changeQuickRedirect, false, 71589).isSupported) {
            return;
        }
        PatchProxyResult testUrlResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71591);
        // The test polling URL is used only in a local-test host with a non-empty base URL, and it
        // builds the path from that URL and roomId.
        boolean fetchFromTestUrl = testUrlResult.isSupported ? (Boolean) testUrlResult.result : ServiceManager.getService(IHostContext.class).isLocalTest() && !TextUtils.isEmpty(GiftMessage.getInstance().baseUrl);
        g.a.f0.b<Binaries.BinaryPayloadType> fetchCall = fetchFromTestUrl ? this.messageApi.fetchMessagePbByteArraySource(GiftMessage.getInstance().baseUrl + "/webcast/room/" + this.roomId + "/_fetch_message_polling/", params, this.requestSign) : this.messageApi.fetchMessagePbByteArraySource(this.roomId, 0, params, this.requestSign);

        long preTime = this.lastFetchTime;
        g.a.f0.w_2<Binaries.BinaryPayloadType> response;
        try {
            // Recorded before execute(), so lastRtt includes the network time; the first request
            // logs a gap of 0 because preTime is still 0.
            this.lastFetchTime = System.currentTimeMillis();
            HttpMessageLogger.logStartHttpCall(preTime > 0L ? this.lastFetchTime - preTime : 0L, this.cursor);
            // Stored before the blocking execute() so that onStopMessage can reach it and cancel
            // it.
            this.fetchCall = fetchCall;
            response = (g.a.f0.w_2<Binaries.BinaryPayloadType>) fetchCall.execute();
        } catch (Exception e) {
            this.resetStats();
            ISeekMessageClient.Callback callback = this.callback;
            if (callback != null) {
                callback.onApiError(e);
            }
            LogUtils.errorThrowable("SeekMessageClient", e);
            HttpMessageLogger.logFetchFailure("network exception: " + e.getMessage());
            return;
        }
        // The log id from the response headers goes into the success and failure logs and the
        // failure report.
        String logId = HttpMessageLogger.fetchLogIdFromHeader(response.b());
        if (response.isSuccessful()) {
            try {
                // With no callback set, the body is not parsed, so lastRtt, the counters and
                // internalExt keep their old values.
                if (this.callback != null) {
                    ProtoApiResult result = this.parseMessages(response.body, 0);
                    HttpMessageLogger.logFetchSuccess(result, logId, false);
                    this.callback.onApiSuccess(result);
                }
            } catch (Exception e) {
                Log.e("SeekMessageClient", "Failed to parse message queue", e);
                this.resetStats();
                ISeekMessageClient.Callback callback = this.callback;
                if (callback != null) {
                    callback.onApiError(e);
                }
                HttpMessageLogger.logFetchFailure("Parse error, message:" + e.getMessage());
            }
        } else {
            this.resetStats();
            ISeekMessageClient.Callback callback = this.callback;
            if (callback != null) {
                // The HTTP status code becomes the exception message, so a 500 reaches the
                // callback as an Exception with the message "500".
                callback.onApiError(new Exception(String.valueOf(response.getCode())));
            }
            HttpMessageLogger.logFetchFailure("Api error, error_code:" + response.getCode() + ", logId: " + logId);
            ErrorLogReporter.reportVsFetchFailed(response.getCode(), logId);
        }
    }

    /**
     * Decodes the outer result, copies its paging and timing fields into a ProtoApiResult, then
     * decodes each entry with the decoder for its method; type is stored on each message as its
     * message-from value. The payload must be an InputStreamPayload, and a failure to decode the
     * outer result propagates to apiCall, which reports it as a parse error.
     */
    public final ProtoApiResult parseMessages(Binaries.BinaryPayloadType payload, int type) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payload, Integer.valueOf(type)}, this, changeQuickRedirect, false, 71595);
        if (proxyResult.isSupported) {
            return (ProtoApiResult) proxyResult.result;
        }
        ProtoDecoder<ProtoMessageFetchResult> protoDecoder = ServiceManager.getService(INetworkService.class).getProtoDecoder(ProtoMessageFetchResult.class);
        if (protoDecoder == null) {
            throw new AssertionError("No ProtoDecoder found for ProtoMessageFetchResult??!");
        }
        this.protoInput.setInput(((InputStreamPayload) payload).getStream());
        final ProtoMessageFetchResult fetchResult = protoDecoder.decode(this.protoInput);
        ProtoApiResult cb = new ProtoApiResult();
        cb.cursor = fetchResult.cursor;
        // While the lifecycle is not started, the interval is doubled, so an interval of 1000 from
        // the server becomes 2000.
        cb.fetchInterval = this.started ? fetchResult.fetchInterval : fetchResult.fetchInterval * 2;
        cb.now = fetchResult.serverTime;
        cb.messages = new LinkedList<>();
        cb.fetchType = fetchResult.fetchType;
        cb.routeParams = fetchResult.params;
        cb.heartbeatDuration = fetchResult.heartbeatInterval;
        cb.needAck = fetchResult.needAck;
        cb.internalExt = (this.internalExt = fetchResult.extra);
        // Measured after the outer decode, so it covers the network time and that decode but not
        // the decoding of each message.
        this.lastRtt = System.currentTimeMillis() - this.lastFetchTime;
        if (Lists.isEmpty(fetchResult.messages)) {
            // An empty batch returns early and leaves recvCount and parseCount at their previous
            // values.
            return cb;
        }
        for (ProtoMessageFetchResult.BaseProtoMessage msg : fetchResult.messages) {
            // Entries with no method or an empty payload are skipped; they count toward recvCount
            // but not toward parseCount.
            if (!TextUtils.isEmpty(msg.method) && msg.payload != null && msg.payload.length >= 1) {
                BaseMessage decodedMessage = null;
                try {
                    // The class that MessageClassRegistry names for the method; a method that it
                    // does not know is skipped.
                    Class messageClz = MessageClassRegistry.getMessageClass(msg.method);
                    Logger.d("SeekMessageClient", "method: " + msg.method);
                    if (messageClz == null) continue;
                    ProtoDecoder decoder = ServiceManager.getService(INetworkService.class).getProtoDecoder(messageClz);
                    if (decoder != null) {
                        this.protoInput.setInput(msg.payload);
                        decodedMessage = (BaseMessage) decoder.decode(this.protoInput);
                    } else {
                        Throwable exception = new Throwable("Failed to decode, message decoder is null!");
                        MessageEventLogger.logDecodeError(exception, msg.method);
                    }
                    // 1: send the message through the JSON board, 2: also use the board's result
                    int passThroughBoardMode = NetworkSettingKeys.USE_PB_OBJECT_JSON_PASS_THROUGH.getValue();
                    // In mode 1 a board failure is only logged and the locally decoded message is
                    // kept. In mode 2 the failure is rethrown to the outer catch, which drops this
                    // entry only, and a board result of null also drops it.
                    if (passThroughBoardMode > 0 && decodedMessage != null) {
                        BaseMessage boardMessage = null;
                        try {
                            boardMessage = this.postToBoard(decodedMessage, msg.method);
                        } catch (Exception e) {
                            if (passThroughBoardMode == 2) {
                                throw e;
                            }
                            LogUtils.errorThrowable("SeekMessageClient", e);
                        }
                        if (passThroughBoardMode == 2) {
                            decodedMessage = boardMessage;
                        }
                    }
                    if (decodedMessage != null) {
                        decodedMessage.setGeneralMessageType(msg.messageType);
                        decodedMessage.setOffset(msg.sequence);
                        decodedMessage.setMessageFrom(type);
                        // Every message in one batch gets the same timestamp, the server time of
                        // the response.
                        decodedMessage.timestamp = fetchResult.serverTime;
                        decodedMessage.setCurrUserIsAnchor(this.isAnchor);
                        IProfileService profileService = ServiceManager.getService(IProfileService.class);
                        if (profileService.getDebugConfig().isEnabled()) {
                            Logger.d("PB2JSON " + msg.method, JsonUtils.getGson().toJson(decodedMessage));
                        }

                        // Logged once per client, for the first message that decodes.
                        if (this.firstMessagePending) {
                            this.firstMessagePending = false;
                            MessageEventLogger.logEvent("ON_FIRST_MSG_RECEIVED", msg.method, decodedMessage.getMessageId());
                        }

                        // Logged once, for the first ChatMessage2 whose user id matches the
                        // client's userId.
                        if (this.selfEnterPending && decodedMessage instanceof ChatMessage2 && ((ChatMessage2) decodedMessage).user != null
                                && ((ChatMessage2) decodedMessage).user.getId() == this.userId) {
                            this.selfEnterPending = false;
                            MessageEventLogger.logEvent("ON_SELF_ENTER_MSG_RECEIVED", "WebcastMemberMessage", decodedMessage.getMessageId());
                        }

                        // If checkValid throws, the outer catch drops this message and the loop
                        // goes on with the next entry.
                        decodedMessage.checkValid();
                        Logger.d("SeekMessageClient", "decoded: " + decodedMessage.toString());
                    }

                    if (decodedMessage == null) continue;
                } catch (Throwable e) {
                    // Any Throwable from one entry is reported and logged, and that entry is
                    // skipped without ending the batch.
                    RoomParamsReporter.getInstance().reportStackTrace(6, e.getStackTrace());
                    MessageEventLogger.logDecodeError(e, msg.method);
                    continue;
                }
                cb.messages.add(decodedMessage);
            }
        }
        // For example, 5 entries with one unknown method give recvCount 5 and parseCount 4.
        this.recvCount = fetchResult.messages.size();
        this.parseCount = cb.messages.size();
        return cb;
    }

    public final void resetStats() {
        // A value of -1 tells the server in the next request's last_rtt that the previous round
        // trip failed.
        this.lastRtt = -1L;
        this.recvCount = 0L;
        this.parseCount = 0L;
    }

    /**
     * True only for a VS video. It is always true before the first message arrives. After that it
     * is true only when videoContext is set and getCurrentPosition() returns 0.
     */
    public final boolean shouldForceQuerySeekFigureMessage() {
        boolean shouldForce;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71593);
        if (proxyResult.isSupported) {
            shouldForce = (Boolean) proxyResult.result;
            return shouldForce;
        }
        // With no player context in the data center, or one that is not a VS video, the result is
        // false.
        VsPlayerContext playerContext = VsPlayerContext.findByCenter(this.dataCenter);
        if (playerContext != null && playerContext.isVSVideo().getValue()) {
            if (!this.firstMessagePending) {
                VideoContext currentVideoContext = this.videoContext;
                if (currentVideoContext == null || currentVideoContext.getCurrentPosition() != 0) {
                    shouldForce = false;
                    return shouldForce;
                }
            }

            shouldForce = true;
        } else {
            shouldForce = false;
        }

        return shouldForce;
    }

    public final long getCursorTs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71596);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        // Rounds the position down to a whole second: 12345 ms gives 12345 / 1000 = 12, then 12 *
        // 1000 = 12000, so apiCall sends the cursor "12000_13000".
        return SeekMessageFetchUtilKt.getCurrentPlaybackPosition(this.dataCenter) / ONE_SECONDS * ONE_SECONDS;
    }

    @Override
    public void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71588).isSupported) {
            return;
        }
        // Removing the observer stops lifecycle events from changing started; a lifecycle that is
        // not a LifecycleRegistry makes the cast throw ClassCastException.
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle != null) {
            LifecycleRegistry it = (LifecycleRegistry) lifecycle;
            it.removeObserver(this);
            this.lifecycle = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Once started, parseMessages passes the server's fetch interval on without doubling it.
        this.started = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        this.started = false;
    }

    @Override
    public void onResumeMessage() {
    }

    @Override
    public void onStartMessage() {
    }

    @Override
    public void onStopMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71587).isSupported) {
            return;
        }
        // Clearing previousCursor lets the next apiCall send the same cursor again without a
        // duplicate report.
        this.previousCursor = "";
        g.a.f0.b<?> fetchCall = this.fetchCall;
        if (fetchCall != null) {
            // The field is set to null after cancel, so a second stop does nothing with the old
            // call.
            fetchCall.cancel();
            this.fetchCall = null;
        }
    }

    @Override
    public long getUserId() {
        return this.userId;
    }

    @Override
    public void setCallback(ISeekMessageClient.Callback callback) {
        // A null callback makes apiCall skip parsing successful responses and drop every success
        // and error report.
        this.callback = callback;
    }

    @Override
    public void setCursor(String cursor) {
        // apiCall uses this value directly only when useServerTime is false; otherwise it
        // overwrites it from the playback position.
        this.cursor = cursor;
    }
}
