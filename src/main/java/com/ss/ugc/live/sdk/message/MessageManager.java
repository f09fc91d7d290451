/*
 * Runs a live-room message pipeline on its own handler thread: an IMessageClient either polls an
 * HTTP API or holds a WebSocket, and every batch of IMessage results is handed to a main-looper
 * handler that runs interceptors and then per-type listeners. startMessage starts the thread,
 * onLooperPrepared posts MSG_WHAT_START, and the first request (determineMessageStrategy) makes
 * the server choose WS or HTTP in onDetermineMessageStrategy. On HTTP each success schedules the
 * next MSG_WHAT_FETCH, and each error backs off. On WS a fallback timer and a heartbeat timer run,
 * and repeated disconnects or a close command switch back to HTTP. On the main thread messages are
 * either delivered at once or queued, ordered by priority, and drained in batches sized from
 * recent request latency. mState, mCursor and the timing fields are shared by both threads, and
 * almost every handler step ignores work unless mState is STATE_STARTED.
 */
package com.ss.ugc.live.sdk.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ss.ugc.live.sdk.message.data.Configuration;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.data.JsonApiResult;
import com.ss.ugc.live.sdk.message.data.PayloadItem;
import com.ss.ugc.live.sdk.message.data.ProtoApiResult;
import com.ss.ugc.live.sdk.message.interceptor.DeduplicateInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.ILogger;
import com.ss.ugc.live.sdk.message.interfaces.IMessageClient;
import com.ss.ugc.live.sdk.message.interfaces.IMessageConverter;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV1;
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.cache.handler.PayloadUtilsKtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HandlerThread's own looper is the "self thread" for requests, timers, acks and payload
 * decoding; delivery to listeners happens on mMainThreadHandler, which is bound to the main
 * looper.
 */
public class MessageManager extends HandlerThread implements IMessageManagerV1, OnMessageDuplicateListener {
    public static final String TAG = "LiveMessageManager";
    /**
     * Codes 101 to 112 are handled by mSelfThreadCallback.
     */
    public static final int MSG_WHAT_START = 101;
    public static final int MSG_WHAT_STOP = 102;
    public static final int MSG_WHAT_FETCH = 103;
    public static final int MSG_WHAT_STOP_AND_RESET_CURSOR = 104;
    public static final int MSG_WHAT_CONNECT_WS = 105;
    public static final int MSG_WHAT_FALLBACK_TIMER = 106;
    public static final int MSG_WHAT_DECODE_PAYLOAD = 107;
    public static final int MSG_WHAT_SEND_ACK = 108;
    public static final int MSG_RE_DETERMINE_MESSAGE_STRATEGY = 109;
    public static final int MSG_WHAT_SEND_HEARTBEAT = 110;
    public static final int MSG_WHAT_DECODE_HOST_PAYLOAD = 111;
    public static final int MSG_WHAT_SEND_HOST_ACK = 112;
    /**
     * Delay in ms used when the server returns no positive fetch_interval; it is also the delay
     * before re-running strategy determination.
     */
    public static final long DEFAULT_API_CALL_INTERVAL = 1000L;
    /**
     * Gap in ms between smoothed queue drains, and the unit used to turn an expected wait into a
     * number of drains.
     */
    public static final long MESSAGE_SMOOTHLY_DISPATCH_INTERVAL = 200;

    /**
     * Codes 201 to 205 are handled by mMainThreadCallback on the main looper.
     */
    public static final int MSG_WHAT_ON_MESSAGE_LIST = 201;
    public static final int MSG_WHAT_ON_SINGLE_MESSAGE = 202;
    public static final int MSG_WHAT_RECORD_ID_LIST = 203;
    public static final int MSG_WHAT_RECORD_SINGLE_ID = 204;
    public static final int MSG_WHAT_DISPATCH = 205;
    /**
     * Largest heartbeat round trip, in ms, whose server time is still accepted for clock sync.
     */
    public static final long VALID_WS_REQUEST_INTERVAL = 1000L;
    /**
     * Lower bound for the heartbeat period in seconds; a smaller server value is raised to this.
     */
    public static final long MIN_WS_HEARTBEAT_DURATION_S = 10L;

    public enum MessageStrategy { HTTP, WS }

    /**
     * Lifecycle: IDLE initially, PREPARING between startMessage and the first START, STARTED once
     * START runs on the self thread, STOPPED after a stop message, and DESTROYED after release.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_DESTROYED = 4;

    /**
     * Written on the self thread and by callers of startMessage/release, and read on the main
     * thread, so it is volatile.
     */
    public volatile int mState = STATE_IDLE;
    public IMessageClient mMessageClient;
    public volatile Handler mMainThreadHandler;
    public volatile Handler mSelfThreadHandler;
    /**
     * Set just before a determine or fetch request and cleared in each result callback;
     * fetchMessage and determineMessageStrategy skip while it is set, so a timer firing
     * mid-request does not start a second request.
     */
    public volatile boolean isFetching;
    /**
     * Holds pending messages when mNeedEnqueueMessage is set; it is filled and drained by
     * mMainThreadCallback, and it is kept in priority order when mEnablePriority is on.
     */
    public final List<IMessage> mMessageQueue = new ArrayList<>();
    public final List<IInterceptor> mInterceptors = new CopyOnWriteArrayList<>();
    public final List<OnInterceptListener> mInterceptListeners = new CopyOnWriteArrayList<>();
    /**
     * Anchor-only list of ids of messages whose needMonitor() is true; it is sent as ack_ids with
     * the next HTTP fetch and then cleared.
     */
    public final List<Long> mMonitorMessageIds = new ArrayList<>();
    public final OnMessageDuplicateListener onMessageDuplicateListener;
    /**
     * The constructor adds this interceptor before the configured ones, so duplicates are dropped
     * before any other interceptor sees them; it reports them back through onMessageDuplicated.
     */
    public final DeduplicateInterceptor deduplicateInterceptor = new DeduplicateInterceptor(this);
    /**
     * Listener sets keyed by IMessage.getIntType(); copy-on-write sets let listeners be added or
     * removed while a message is being delivered.
     */
    public final SparseArray<Set<OnMessageListener>> mMessageListenerMap = new SparseArray<>();
    /**
     * Server-supplied polling interval in ms; values of zero or below fall back to
     * DEFAULT_API_CALL_INTERVAL.
     */
    public volatile long mFetchInterval;
    /**
     * Ring buffer of the last five request latencies in ms, measured from request start to arrival
     * on the main thread; slots never written stay 0.
     */
    public final long[] mApiCallDelayTimeList = new long[5];
    public int mApiCallDelayTimeListIndex = 0;
    /**
     * Number of queued messages delivered per drain when smoothing is on; it is recomputed each
     * time a list is enqueued.
     */
    public volatile int mNextTimeDispatchSize = 1;
    /**
     * Server "now" from the latest result; anchors send it back as fetch_time.
     */
    public volatile long mApiCallTimeStamp = 0;
    public volatile boolean mIsAnchor;
    /**
     * True when smoothing or priority is on; when false, messages skip mMessageQueue and go
     * straight to onMessage.
     */
    public volatile boolean mNeedEnqueueMessage;
    /**
     * The count drives the retry delay in onApiError: 1 s, 2 s and 3 s for the first three
     * failures, then 5 s.
     */
    public int mFetchFailedCount; // api调用失败的次数
    /**
     * Replaced by every HTTP, strategy and WS result and sent with every request; only a
     * synchronous stop resets it to "0".
     */
    public volatile String mCursor = "0";
    public volatile boolean mEnableSmoothlyDispatch;
    public volatile boolean mEnablePriority;
    /**
     * Start time for the latency samples in mApiCallDelayTimeList; it is set at each request and
     * when a WS "msg" payload arrives.
     */
    public long mApiCallStartTime;
    public IMessageConverter mMessageConverter;
    /**
     * How long, in ms, to wait for the WebSocket to connect before the fallback timer switches to
     * HTTP.
     */
    public volatile long mWaitWsConnectDuration = 3000;
    public volatile long mFallbackWaitDuration;
    public volatile MessageStrategy mMessageStrategy = MessageStrategy.HTTP;
    /**
     * Heartbeat period in seconds, taken from strategy and WS results and never below
     * MIN_WS_HEARTBEAT_DURATION_S.
     */
    public volatile long mHeartbeatDurationInS = 10;
    /**
     * Incremented on each WebSocket disconnect; at three, onWebSocketDisconnected switches to HTTP
     * instead of re-determining.
     */
    public int mWsConnectFailedCount = 0;
    public final ILogger logger;
    /**
     * Added to every request after the built-in keys, so a custom key such as "cursor" overrides
     * the built-in value.
     */
    public final Map<String, String> customParams = new HashMap<>();
    /**
     * Each heartbeat takes the next sequence id; heartbeatSendPacketSeqId and
     * heartbeatPacketSendTime keep the latest one so processServerHeartbeatPacket can match the
     * reply and measure the round trip.
     */
    public AtomicInteger heartbeatPacketSeqIdGenerator = new AtomicInteger(0);
    public String heartbeatSendPacketSeqId;
    public long heartbeatPacketSendTime = 0;
    /**
     * Host-WebSocket ack values (internalExt) gathered while the socket is not connected; the next
     * request joins them with commas (frontier_ack for determine, frontier_ext for fetch) and then
     * clears the list.
     */
    public ArrayList<String> calneVioMessageAckList = new ArrayList<>();

    /**
     * The IMessageClient reports results here; each method updates shared state and hands the
     * follow-up work to one of the two handlers.
     */
    public IMessageClient.Callback mMessageClientCallback = new IMessageClient.Callback() {
        @Override
        public void onApiSuccess(JsonApiResult jsonApiResult) {
            // The flag and failure count are cleared before the state check, so a result that
            // arrives after a stop still lets the next start issue a request.
            isFetching = false;
            mFetchFailedCount = 0; // 接口调用成功，把失败的次数置零
            // A result after stop is discarded and no next fetch is scheduled, so the polling
            // chain ends here.
            if (mState != STATE_STARTED || mMainThreadHandler == null) {
                return;
            }
            JSONObject root = jsonApiResult.extra;
            // Missing keys give "" for cursor and 0 for fetch_interval and now; a 0 interval later
            // falls back to the default delay.
            mCursor = root.optString("cursor");
            mFetchInterval = root.optLong("fetch_interval");
            mApiCallTimeStamp = root.optLong("now");

            // 解析消息
            JSONArray messages = jsonApiResult.data;
            List<IMessage> messageList;
            int length = messages.length();
            // 创建array的长度为0，会兼容内部的size==0的逻辑，所以无需处理
            messageList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject message = messages.getJSONObject(i);
                    JSONObject common = message.optJSONObject("common");
                    // Entries without a "common" object are skipped; a JSONException on one entry
                    // is logged and the loop goes on with the rest.
                    if (common == null) {
                        continue;
                    }
                    String type = common.optString("method");
                    // The converter gets the method name, the raw entry JSON and the server time;
                    // a null result means the type is not converted and the entry is dropped.
                    IMessage msg = mMessageConverter.convert(type, message.toString(), mApiCallTimeStamp);
                    if (msg != null) {
                        messageList.add(msg);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
            }

            logger.log(TAG, "onApiSuccess, cursor: " + mCursor + ", fetch_interval: " + mFetchInterval + ", timestamp: " + mApiCallTimeStamp + ", size: " + messageList.size());

            // 将消息加入消息队列
            dispatchMessageWithNextFetch(messageList, jsonApiResult.delayTimeBeforeDispatch);
        }

        @Override
        public void onApiSuccess(ProtoApiResult protoApiResult) {
            isFetching = false;
            mFetchFailedCount = 0; // 接口调用成功，把失败的次数置零
            if (mState != STATE_STARTED || mMainThreadHandler == null) {
                return;
            }
            mCursor = protoApiResult.cursor;
            mFetchInterval = protoApiResult.fetchInterval;
            mApiCallTimeStamp = protoApiResult.now;

            List<IMessage> messageList = protoApiResult.messages;
            // A null or empty list still leads to the next fetch; dispatchMessage just posts
            // nothing.
            long size = messageList == null ? 0 : messageList.size();
            logger.log(TAG, "onApiSuccess, cursor: " + mCursor + ", fetch_interval: " + mFetchInterval +
                    ", timestamp: " + mApiCallTimeStamp + ", size: " + size);
            dispatchMessageWithNextFetch(protoApiResult.messages, protoApiResult.delayTimeBeforeDispatch);
        }


        /**
         * 初始化消息处理策略回调
         */
        @Override
        public void onDetermineMessageStrategy(ProtoApiResult protoApiResult) {
            isFetching = false;
            mFetchFailedCount = 0; // 接口调用成功，把失败的次数置零
            if (mState != STATE_STARTED || mMainThreadHandler == null) {
                return;
            }
            mCursor = protoApiResult.cursor;
            mFetchInterval = protoApiResult.fetchInterval;
            mApiCallTimeStamp = protoApiResult.now;
            // For example, a server heartbeat of 5 s becomes 10 s, while 30 s stays 30 s.
            mHeartbeatDurationInS = Math.max(MIN_WS_HEARTBEAT_DURATION_S, protoApiResult.heartbeatDuration);

            List<IMessage> messageList = protoApiResult.messages;
            long size = messageList == null ? 0 : messageList.size();
            logger.log(TAG, "onDetermineMessageStrategy, cursor: " + mCursor + ", fetch_interval: " + mFetchInterval +
                    ", timestamp: " + mApiCallTimeStamp + ", size: " + size +
                    ", heartbeat duration is " + mHeartbeatDurationInS);
            // fetchType 1 selects WebSocket: messages in this response are delivered without
            // scheduling a fetch, and the connect runs on the self thread with the route params.
            // Any other value keeps HTTP polling going. If the self handler is null, nothing is
            // delivered and the strategy is not changed.
            if (protoApiResult.fetchType == 1) {
                // try ws
                if (mSelfThreadHandler != null) {
                    logger.log(TAG, "onDetermineMessageStrategy, use ws, start connect to ws, server route params is " + protoApiResult.getFormatRouteParams());
                    mMessageStrategy = MessageStrategy.WS;
                    dispatchMessage(protoApiResult.messages, protoApiResult.delayTimeBeforeDispatch);
                    mSelfThreadHandler.obtainMessage(MSG_WHAT_CONNECT_WS, protoApiResult.routeParams).sendToTarget();
                }
            } else {
                logger.log(TAG, "onDetermineMessageStrategy, use http");
                mMessageStrategy = MessageStrategy.HTTP;
                dispatchMessageWithNextFetch(protoApiResult.messages, protoApiResult.delayTimeBeforeDispatch);
            }
        }

        @Override
        public void onWebSocketConnected() {
            logger.log(TAG, "onWebSocketConnected");
            // Monitor ids are sent only with HTTP fetches, so the ids gathered so far are dropped
            // once the socket is up.
            mMonitorMessageIds.clear();
            // A connection makes the pending connect-timeout fallback unnecessary and starts the
            // heartbeat cycle.
            cancelFallbackTimer();
            resetAndTriggerHeartbeatTimer();
        }

        @Override
        public void onWebSocketDisconnected() {
            // 重连逻辑
            mWsConnectFailedCount++;
            logger.log(TAG, "onWebSocketDisconnected， ws connect failed count is " + mWsConnectFailedCount);
            cancelHeartbeatTimer();
            cancelFallbackTimer();
            if (mWsConnectFailedCount >= 3) {
                switchToHttp("retry_count_over");
            } else {
                startReDetermineMessageStrategy();
            }
        }

        @Override
        public void onWebSocketMessage(PayloadItem payloadItem) {
            if (mState != STATE_STARTED || mSelfThreadHandler == null) {
                return;
            }

            if (payloadItem == null) {
                return;
            }

            logger.log(TAG, "onWebSocketMessage: payload type is " + payloadItem.getPayloadType().getType());
            // "msg" payloads are decoded on the self thread, and the latency clock starts here;
            // "close" falls back to HTTP; "hb" is a heartbeat reply used for clock sync; other
            // types are ignored.
            if (TextUtils.equals(payloadItem.getPayloadType().getType(), "msg")) {
                mApiCallStartTime = System.currentTimeMillis();
                mSelfThreadHandler.obtainMessage(MSG_WHAT_DECODE_PAYLOAD, payloadItem).sendToTarget();
            } else if (TextUtils.equals(payloadItem.getPayloadType().getType(), "close")) {
                logger.log(TAG, "onWebSocketMessage: payload type is close, fallback to http");
                switchToHttp("service_close_cmd");
            } else if (TextUtils.equals(payloadItem.getPayloadType().getType(), "hb")) {
                processServerHeartbeatPacket(payloadItem);
            }
        }

        @Override
        public void onWebSocketPayloadDecoded(ProtoApiResult protoApiResult) {
            if (mState != STATE_STARTED || mSelfThreadHandler == null) {
                return;
            }
            if (protoApiResult == null) {
                return;
            }

            logger.log(TAG, "onWebSocketPayloadDecoded");
            // The WS path keeps the cursor and interval current so that an HTTP fallback resumes
            // from the latest position.
            mCursor = protoApiResult.cursor;
            mFetchInterval = protoApiResult.fetchInterval;
            mApiCallTimeStamp = protoApiResult.now;
            mHeartbeatDurationInS = Math.max(MIN_WS_HEARTBEAT_DURATION_S, protoApiResult.heartbeatDuration);
            logger.log(TAG, "onWebSocketPayloadDecoded, cursor: " + mCursor
                    + ", fetch_interval: " + mFetchInterval
                    + ", timestamp: " + mApiCallTimeStamp
                    + ", size: " + protoApiResult.messages.size()
                    + ", heartbeat duration is " + mHeartbeatDurationInS);
            // ws接收到的消息不需要触发fetch。
            dispatchWsMessage(protoApiResult.messages, protoApiResult.delayTimeBeforeDispatch);

            // 需要应答ack
            if (TextUtils.equals(protoApiResult.payloadType, "msg") && protoApiResult.needAck) {
                logger.log(TAG, "onWebSocketPayloadDecoded, need send ack: " + protoApiResult.getFormatAckInfo());
                mSelfThreadHandler.obtainMessage(MSG_WHAT_SEND_ACK, protoApiResult).sendToTarget();
            }
        }

        @Override
        public void onHostWebSocketMessage(PayloadItem payloadItem) {
            if (mState != STATE_STARTED || mSelfThreadHandler == null) {
                return;
            }

            if (payloadItem == null) {
                return;
            }
            logger.log(TAG, "onHostWebSocketMessage");
            mSelfThreadHandler.obtainMessage(MSG_WHAT_DECODE_HOST_PAYLOAD, payloadItem).sendToTarget();
        }

        @Override
        public void onHostWebSocketPayloadDecoded(ProtoApiResult protoApiResult) {
            if (mState != STATE_STARTED || mSelfThreadHandler == null) {
                return;
            }
            if (protoApiResult == null) {
                return;
            }
            logger.log(TAG, "onHostWebSocketMessage");

            // ws接收到的消息不需要触发fetch。
            dispatchMessage(protoApiResult.messages, protoApiResult.delayTimeBeforeDispatch);

            if (mMessageClient != null && protoApiResult.needAck) {
                // 需要发送ack包给ws server
                logger.log(TAG, "onHostWebSocketPayloadDecoded, need send host ack: " + protoApiResult.getFormatAckInfo());
                boolean wsConnected = mMessageClient.isWsConnected();
                // 通道已封闭
                if (!wsConnected) {
                    // While the socket is closed the ack cannot be sent, so a non-empty
                    // internalExt is kept for the next HTTP request instead; an empty one is
                    // dropped.
                    if (!TextUtils.isEmpty(protoApiResult.internalExt))
                        calneVioMessageAckList.add(protoApiResult.internalExt);
                } else {
                    mSelfThreadHandler.obtainMessage(MSG_WHAT_SEND_HOST_ACK, protoApiResult).sendToTarget();
                }
            }
        }

        @Override
        public void onApiError(Exception e) {
            isFetching = false;
            if (mState != STATE_STARTED || mSelfThreadHandler == null) {
                return;
            }
            // For example, failures 1, 2 and 3 retry after 1000, 2000 and 3000 ms, and the fourth
            // and later after 5000 ms; nothing is retried unless the manager is started.
            mFetchFailedCount++;
            long fetchDelay = mFetchFailedCount > 3 ? 5000 : mFetchFailedCount * 1000;
            Log.e(TAG, "onApiError: " + e.toString() + ". failed count: " + mFetchFailedCount + ", retry after " + fetchDelay);
            mSelfThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_FETCH, fetchDelay);
        }
    };

    /**
     * Delivery side: runs on the main looper and either delivers messages at once or manages
     * mMessageQueue and its batch drains.
     */
    private Handler.Callback mMainThreadCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_ON_MESSAGE_LIST:
                    if (mState != STATE_STARTED) {
                        return true;
                    }
                    List<IMessage> messList = (List<IMessage>) msg.obj;
                    logger.log(TAG, "main thread receive message list, size is " + messList.size());
                    if (!mNeedEnqueueMessage) {
                        logger.log(TAG, "don't need enqueue message, directly dispatch messages");
                        for (IMessage message : messList) {
                            onMessage(message);
                        }
                        return true;
                    }

                    logger.log(TAG, "add message list to message queue, size is " + messList.size());
                    for (IMessage message : messList) {
                        enqueueMessage(message);
                    }

                    // 调整下次优化发送消息的间隔
                    long delay = System.currentTimeMillis() - mApiCallStartTime;
                    if (delay > 0) {
                        mApiCallDelayTimeList[mApiCallDelayTimeListIndex] = delay;
                        if (++mApiCallDelayTimeListIndex > 4) {
                            mApiCallDelayTimeListIndex = 0;
                        }
                    }

                    // The batch size is recomputed after the new messages are enqueued, so it
                    // reflects the full queue.
                    calculateNextTimeDispatchCount();

                    // false asks for an immediate drain; if a drain is already pending,
                    // scheduleNextDispatch leaves it as is.
                    scheduleNextDispatch(false);
                    break;
                case MSG_WHAT_ON_SINGLE_MESSAGE:
                    if (mState != STATE_STARTED) {
                        return true;
                    }
                    IMessage message = (IMessage) msg.obj;
                    logger.log(TAG, "main thread receive single message");
                    if (!mNeedEnqueueMessage) {
                        logger.log(TAG, "don't need enqueue message, directly dispatch message");
                        onMessage(message);
                        return true;
                    }

                    logger.log(TAG, "add single message to message queue");
                    enqueueMessage(message);
                    // A single message changes neither the latency samples nor the batch size.
                    scheduleNextDispatch(false);
                    break;
                case MSG_WHAT_RECORD_ID_LIST:
                    mMonitorMessageIds.addAll((List<Long>) msg.obj);
                    break;
                case MSG_WHAT_RECORD_SINGLE_ID:
                    mMonitorMessageIds.add((Long) msg.obj);
                    break;
                case MSG_WHAT_DISPATCH:
                    if (mState != STATE_STARTED) {
                        return true;
                    }
                    int currentSize = mMessageQueue.size();
                    logger.log(TAG, "before dispatch, message queue size is " + mMessageQueue.size());
                    // For example, with smoothing on, 12 queued and a batch size of 3, three
                    // messages go now; with smoothing off, or with no more queued than the batch
                    // size, the whole queue goes.
                    int dispatchSize = (mEnableSmoothlyDispatch && currentSize > mNextTimeDispatchSize) ? mNextTimeDispatchSize : currentSize;
                    // The subList is a view, so clear() below removes exactly the delivered
                    // prefix; mMessageQueue must not change in size while the loop runs, or the
                    // view's iterator fails.
                    List<IMessage> messagesNeedDispatch = mMessageQueue.subList(0, dispatchSize);
                    for (IMessage messageNeedDispatch : messagesNeedDispatch) {
                        if (null == messageNeedDispatch) {
                            continue;
                        }
                        onMessage(messageNeedDispatch);
                    }

                    messagesNeedDispatch.clear();
                    logger.log(TAG, "after dispatch, message queue size is " + mMessageQueue.size());
                    // 当前队列还有数据，触发下一次分发
                    if (mMessageQueue.size() > 0) {
                        // true lets smoothing space the next drain
                        // MESSAGE_SMOOTHLY_DISPATCH_INTERVAL later.
                        scheduleNextDispatch(true);
                    }

                    break;
                default:
                    break;
            }

            return true;
        }
    };

    /**
     * Network side: runs on this HandlerThread's looper and carries out lifecycle changes,
     * requests, WebSocket connects, acks, decoding and timers.
     */
    private Handler.Callback mSelfThreadCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_SEND_HEARTBEAT:
                    if (mState != STATE_STARTED || mMessageClient == null) {
                        return true;
                    }
                    // The sequence id is sent both as the payload bytes and as both numeric ids;
                    // rescheduling right after sending keeps heartbeats repeating every
                    // mHeartbeatDurationInS.
                    int currentHeartbeatPacketSeqId = heartbeatPacketSeqIdGenerator.incrementAndGet();
                    heartbeatSendPacketSeqId = String.valueOf(currentHeartbeatPacketSeqId);
                    heartbeatPacketSendTime = System.currentTimeMillis();
                    logger.log(TAG, "send heartbeat packet: seqId is " + heartbeatSendPacketSeqId);
                    mMessageClient.sendWebSocketMessage("none", "hb", heartbeatSendPacketSeqId.getBytes(),  currentHeartbeatPacketSeqId, currentHeartbeatPacketSeqId);
                    resetAndTriggerHeartbeatTimer();
                    break;
                case MSG_RE_DETERMINE_MESSAGE_STRATEGY:
                    if (mState != STATE_STARTED || mMessageClient == null) {
                        return true;
                    }
                    determineMessageStrategy();
                    break;
                case MSG_WHAT_START:
                    // A repeated START is ignored; the first notifies the client and then issues
                    // the strategy request.
                    if (mState == STATE_STARTED) {
                        return true;
                    }
                    logger.log(TAG, "start message manager");
                    mState = STATE_STARTED;
                    if (mMessageClient != null) {
                        mMessageClient.onStartMessage();
                    }
                    determineMessageStrategy();
                    break;
                case MSG_WHAT_STOP_AND_RESET_CURSOR:
                case MSG_WHAT_STOP:
                    logger.log(TAG, "stop message manager");
                    // A synchronous stop resets the cursor so the next start begins from "0".
                    if (msg.what == MSG_WHAT_STOP_AND_RESET_CURSOR) {
                        mCursor = "0";
                    }
                    // This removes every pending fetch, timer, ack and delayed delivery on both
                    // handlers; messages already in mMessageQueue are left there.
                    mSelfThreadHandler.removeCallbacksAndMessages(null);
                    mMainThreadHandler.removeCallbacksAndMessages(null);
                    // The client is told to stop and drop the socket only if the manager was
                    // running.
                    if (mState == STATE_STARTED && mMessageClient != null) {
                        mMessageClient.onStopMessage();
                        mMessageClient.disconnectFromWebSocket("stop_message");
                    }
                    mState = STATE_STOPPED;
                    break;
                case MSG_WHAT_FETCH:
                    if (mState != STATE_STARTED) {
                        return true;
                    }
                    fetchMessage();
                    break;
                case MSG_WHAT_CONNECT_WS:
                    if (mState != STATE_STARTED || mMessageClient == null) {
                        break;
                    }
                    // Connects with the route params and the current cursor, then arms the
                    // fallback timer, which does nothing if the socket is already connected.
                    mMessageClient.connectToWebSocket((Map<String, String>) msg.obj, mCursor);
                    resetAndTriggerFallbackTimer(mWaitWsConnectDuration, "ws_connect_timeout");
                    break;
                case MSG_WHAT_FALLBACK_TIMER:
                    if (mState != STATE_STARTED) {
                        break;
                    }
                    // obj carries the reason string given when the timer was armed, such as
                    // "ws_connect_timeout".
                    switchToHttp((String) msg.obj);
                    break;
                case MSG_WHAT_SEND_HOST_ACK:
                    if (mState != STATE_STARTED || mMessageClient == null) {
                        break;
                    }
                    ProtoApiResult hostAckResult = (ProtoApiResult) msg.obj;
                    // Acks without internalExt are not sent; logId is passed as both packet ids.
                    if (hostAckResult.internalExt != null) {
                        mMessageClient.sendWebSocketMessage("none", "frontier_ack",
                                hostAckResult.internalExt.getBytes(), hostAckResult.logId, hostAckResult.logId);
                    }
                    break;
                case MSG_WHAT_SEND_ACK:
                    if (mState != STATE_STARTED || mMessageClient == null) {
                        break;
                    }
                    ProtoApiResult ackResult = (ProtoApiResult) msg.obj;
                    if (ackResult.internalExt != null) {
                        mMessageClient.sendWebSocketMessage("none", "ack", ackResult.internalExt.getBytes(), ackResult.logId, ackResult.logId);
                    }
                    break;
                case MSG_WHAT_DECODE_PAYLOAD:
                    if (mState != STATE_STARTED || mMessageClient == null) {
                        break;
                    }
                    mMessageClient.decodeWebSocketPayload((PayloadItem) msg.obj);
                    break;
                case MSG_WHAT_DECODE_HOST_PAYLOAD:
                    if (mState != STATE_STARTED || mMessageClient == null) {
                        break;
                    }
                    mMessageClient.decodeHostWebSocketPayload((PayloadItem) msg.obj);
                    break;
                default:
                    break;
            }

            return true;
        }
    };

    /**
     * First request after start or after a WebSocket drop; its result arrives in
     * onDetermineMessageStrategy, which picks WS or HTTP. It is skipped while another request is
     * in flight or when there is no client.
     */
    private void determineMessageStrategy() {
        if (mMessageClient != null && !isFetching) {
            Map<String, String> params = new HashMap<>();
            params.put("cursor", mCursor);
            params.put("user_id", String.valueOf(mMessageClient.getUserId()));
            // Host acks held while the socket was closed travel with this request under
            // frontier_ack.
            if (!calneVioMessageAckList.isEmpty()) {
                params.put("frontier_ack", TextUtils.join(",", calneVioMessageAckList));
                calneVioMessageAckList.clear();
            }
            if (!customParams.isEmpty()) {
                params.putAll(customParams);
            }
            logger.log(TAG, "first call api, to determine message strategy");
            mApiCallStartTime = System.currentTimeMillis();
            isFetching = true;
            mMessageClient.determineMessageStrategy(params);
        }
    }

    /**
     * HTTP path: posts the messages and then schedules the next poll.
     */
    private void dispatchMessageWithNextFetch(List<IMessage> messageList, long delay) {
        dispatchMessage(messageList, delay);
        startNextFetch();
    }

    /**
     * For anchors, ids of needMonitor messages are posted at once, while the list itself may be
     * delayed, so the ids are recorded before the messages are delivered.
     */
    private void dispatchMessage(List<IMessage> messageList, long delay) {
        if (messageList != null && !messageList.isEmpty()) {
            if (mIsAnchor) {
                List<Long> ids = new ArrayList<>();
                for (IMessage message : messageList) {
                    if (!message.needMonitor()) {
                        continue;
                    }
                    ids.add(message.getMessageId());
                }

                mMainThreadHandler.obtainMessage(MSG_WHAT_RECORD_ID_LIST, ids).sendToTarget();
            }

            Message msg = mMainThreadHandler.obtainMessage(MSG_WHAT_ON_MESSAGE_LIST, messageList);
            mMainThreadHandler.sendMessageDelayed(msg, delay);
        }
    }

    private void dispatchWsMessage(List<IMessage> messageList, long delay) {
        if (messageList != null && !messageList.isEmpty()) {
            Message msg = mMainThreadHandler.obtainMessage(MSG_WHAT_ON_MESSAGE_LIST, messageList);
            mMainThreadHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * For example, fetch_interval 0 gives the next poll 1000 ms later, and fetch_interval 2000
     * gives 2000 ms.
     */
    private void startNextFetch() {
        if (mSelfThreadHandler != null) {
            long delay = mFetchInterval > 0 ? mFetchInterval : DEFAULT_API_CALL_INTERVAL;
            logger.log(TAG, "call api after " + delay);
            mSelfThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_FETCH, delay);
        }
    }

    /**
     * Arms a one-shot timer that calls switchToHttp with the given reason; an earlier pending
     * timer is replaced. It does nothing unless the manager is started and the socket is not yet
     * connected.
     */
    public void resetAndTriggerFallbackTimer(long delay, String fallbackReason) {

        if (mState != STATE_STARTED) {
            // 状态不对，没必要做
            return;
        }

        if (mMessageClient != null && mMessageClient.isWsConnected()) {
            // 通道已经开启，没必要做
            return;
        }

        if (mSelfThreadHandler != null) {
            logger.log(TAG, "trigger fallback timer");
            cancelFallbackTimer();
            Message message = mSelfThreadHandler.obtainMessage(MSG_WHAT_FALLBACK_TIMER, fallbackReason);
            mSelfThreadHandler.sendMessageDelayed(message, delay);
        }
    }

    /**
     * Removes any pending fallback; it is called when the socket connects or drops, and before
     * switching to HTTP.
     */
    public void cancelFallbackTimer() {
        if (mSelfThreadHandler != null) {
            if (mSelfThreadHandler.hasMessages(MSG_WHAT_FALLBACK_TIMER)) {
                mSelfThreadHandler.removeMessages(MSG_WHAT_FALLBACK_TIMER);
            }
        }
    }

    /**
     * Replaces any pending heartbeat with one mHeartbeatDurationInS later, for example 10 s as
     * 10000 ms; it does nothing unless the manager is started and the socket is connected.
     */
    private void resetAndTriggerHeartbeatTimer() {

        if (mState != STATE_STARTED) {
            // 状态不对，没必要做
            return;
        }

        if (mMessageClient != null && !mMessageClient.isWsConnected()) {
            // 通道已经断开，没必要做
            return;
        }

        if (mSelfThreadHandler != null) {
            logger.log(TAG, "trigger heartbeat timer");
            cancelHeartbeatTimer();
            Message message = mSelfThreadHandler.obtainMessage(MSG_WHAT_SEND_HEARTBEAT);
            mSelfThreadHandler.sendMessageDelayed(message, mHeartbeatDurationInS * 1000);
        }
    }

    public void cancelHeartbeatTimer() {
        if (mSelfThreadHandler != null) {
            if (mSelfThreadHandler.hasMessages(MSG_WHAT_SEND_HEARTBEAT)) {
                mSelfThreadHandler.removeMessages(MSG_WHAT_SEND_HEARTBEAT);
            }
        }
    }

    /**
     * Leaves WebSocket mode: cancels the fallback, drops the socket with the reason, and polls at
     * once; later polls chain from the fetch results.
     */
    private void switchToHttp(String reason) {
        if (mMessageClient != null) {
            logger.log(TAG, "switchToHttp");
            cancelFallbackTimer();
            // update message strategy
            mMessageStrategy = MessageStrategy.HTTP;
            mMessageClient.disconnectFromWebSocket(reason);
            mSelfThreadHandler.sendEmptyMessage(MSG_WHAT_FETCH);
        }
    }

    /**
     * The socket is always dropped first; if a re-determination is already pending, no second one
     * is queued. The strategy is set to HTTP until the new result arrives.
     */
    private void startReDetermineMessageStrategy() {
        if (mSelfThreadHandler != null) {
            if (mMessageClient != null) {
                mMessageClient.disconnectFromWebSocket("ws_disconnect_re_determine");
            }

            if (mSelfThreadHandler.hasMessages(MSG_RE_DETERMINE_MESSAGE_STRATEGY)) {
                return;
            }

            mMessageStrategy = MessageStrategy.HTTP;
            long delay = mFetchInterval > 0 ? mFetchInterval : DEFAULT_API_CALL_INTERVAL;
            logger.log(TAG, "re determine message strategy " + delay);
            mSelfThreadHandler.sendEmptyMessageDelayed(MSG_RE_DETERMINE_MESSAGE_STRATEGY, delay);
        }
    }

    /***
     * 计算下次优化的消息的数量
     */
    private void calculateNextTimeDispatchCount() {
        // delay is the expected wait until the next batch: the fetch interval plus the worst
        // recent latency, at least 200 ms. Rounded to 200 ms drains, it is always at least 1, so
        // the division cannot be by zero. Example: interval 1000 and max latency 300 give 1300, so
        // (1300+100)/200 = 7 drains; with 20 queued, (3+20)/7 = 3 per drain; with 5 queued, 5/7 is
        // 0, so 1 per drain.
        if (this.mEnableSmoothlyDispatch) {
            int currentSize = mMessageQueue.size();
            logger.log(TAG, "message queue size is: " + mMessageQueue.size());
            long delay = mFetchInterval + getApiCallMaxTime();
            if (delay < MESSAGE_SMOOTHLY_DISPATCH_INTERVAL) {
                delay = MESSAGE_SMOOTHLY_DISPATCH_INTERVAL;
            }

            int nextDispatchCount = (int) ((delay + MESSAGE_SMOOTHLY_DISPATCH_INTERVAL / 2) / MESSAGE_SMOOTHLY_DISPATCH_INTERVAL);
            logger.log(TAG, "expect dispatch count: " + nextDispatchCount);
            if (currentSize / nextDispatchCount >= 1) {
                mNextTimeDispatchSize = (nextDispatchCount / 2 + currentSize) / nextDispatchCount;
            } else {
                mNextTimeDispatchSize = 1;
            }

            logger.log(TAG, "next time dispatch size: " + this.mNextTimeDispatchSize);
        } else {
            // 如果不支持平滑消息，则每次都是一条
            mNextTimeDispatchSize = 1;
        }
    }

    /**
     * Ring slots never filled hold 0; if every slot is 0, 200 ms is used as the latency.
     */
    private long getApiCallMaxTime() {
        long maxTime = 0;
        for (long value : mApiCallDelayTimeList) {
            if (value > maxTime) {
                maxTime = value;
            }
        }

        logger.log(TAG, "maxTime: " + maxTime);
        if (maxTime <= 0) {
            maxTime = MESSAGE_SMOOTHLY_DISPATCH_INTERVAL;
        }

        return maxTime;
    }

    /**
     * Keeps at most one MSG_WHAT_DISPATCH pending; a drain is delayed only when smoothing is on
     * and the caller asks for it, otherwise it runs as soon as the main looper is free.
     */
    private void scheduleNextDispatch(boolean delay) {
        if (mState != STATE_STARTED || mMainThreadHandler == null || mMainThreadHandler.hasMessages(MSG_WHAT_DISPATCH)) {
            return;
        }
        if (mEnableSmoothlyDispatch && delay) {
            mMainThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_DISPATCH, MESSAGE_SMOOTHLY_DISPATCH_INTERVAL);
        } else {
            mMainThreadHandler.sendEmptyMessage(MSG_WHAT_DISPATCH);
        }
    }

    /**
     * Regular HTTP poll, skipped while a request is in flight; its result comes back through
     * onApiSuccess or onApiError.
     */
    private void fetchMessage() {
        if (mMessageClient != null && !isFetching) {
            Map<String, String> params = new HashMap<>();
            params.put("cursor", mCursor);
            params.put("user_id", String.valueOf(mMessageClient.getUserId()));

            if (mIsAnchor) {
                if (this.mApiCallTimeStamp > 0) {
                    params.put("fetch_time", String.valueOf(this.mApiCallTimeStamp));
                }

                int size = mMonitorMessageIds.size();
                if (size > 0) {
                    // Capacity is a guess of 20 characters per id; ids go out as one
                    // comma-separated string, for example [5, 9] becomes "5,9", and the list is
                    // then cleared.
                    StringBuilder builder = new StringBuilder(size * 20);
                    builder.append(mMonitorMessageIds.get(0));
                    for (int i = 1; i < size; i++) {
                        builder.append(",");
                        builder.append(mMonitorMessageIds.get(i));
                    }

                    params.put("ack_ids", builder.toString());
                    mMonitorMessageIds.clear();
                }
            }

            if (!calneVioMessageAckList.isEmpty()) {
                params.put("frontier_ext", TextUtils.join(",", calneVioMessageAckList));
                calneVioMessageAckList.clear();
            }

            if (!customParams.isEmpty()) {
                params.putAll(customParams);
            }

            logger.log(TAG, "call api");
            mApiCallStartTime = System.currentTimeMillis();
            isFetching = true;
            mMessageClient.apiCall(params);
        }
    }

    /**
     * Interceptors run in list order, and the first that returns true stops delivery; every
     * intercept listener is then told, and the listeners for the message type are never called.
     */
    private void onMessage(IMessage message) {
        boolean interrupt = false;
        for (IInterceptor interceptor : mInterceptors) {
            if (interceptor.onMessage(message)) {
                interrupt = true;
                break;
            }
        }
        if (interrupt) {
            for (OnInterceptListener listener : mInterceptListeners) {
                listener.onIntercept(message);
            }
            return;
        }

        dispatchMessage(message);
    }

    /**
     * Messages whose type has no listeners are dropped silently.
     */
    private void dispatchMessage(IMessage message) {
        Set<OnMessageListener> listeners = mMessageListenerMap.get(message.getIntType());
        if (listeners != null && !listeners.isEmpty()) {
            for (OnMessageListener listener : listeners) {
                listener.onMessage(message);
            }
        }
    }

    /**
     * With priority on, a new message goes before the first queued message of equal or lower
     * priority, so higher priorities lead and a newer message goes ahead of older ones of the same
     * priority. Example: queued priorities [5, 3, 3] plus a new 3 gives [5, new 3, 3, 3].
     */
    private void enqueueMessage(IMessage message) {
        if (!mEnablePriority) {
            mMessageQueue.add(message);
            return;
        }

        int size = mMessageQueue.size();
        boolean enqueued = false;
        for (int i = 0; i < size; i++) {
            IMessage otherMessage = mMessageQueue.get(i);
            if (message.getPriority() >= otherMessage.getPriority()) {
                mMessageQueue.add(i, message);
                enqueued = true;
                break;
            }
        }
        if (!enqueued) {
            mMessageQueue.add(message);
        }
    }

    /**
     * Wires the configuration in; the thread is not started here, and the main-looper handler
     * exists from the start so deliveries can be posted as soon as results arrive.
     */
    public MessageManager(Configuration configuration) {
        super(TAG);
        mMessageConverter = configuration.getMessageConverter();
        mInterceptors.add(deduplicateInterceptor);
        mInterceptors.addAll(configuration.getInterceptors());
        mInterceptListeners.addAll(configuration.getInterceptListeners());
        onMessageDuplicateListener = configuration.getOnMessageDuplicateListener();
        ILogger logger = configuration.getLogger();
        if (logger == null) {
            // app未提供logger，使用默认的
            this.logger = new ILogger() {
                @Override
                public void log(String tag, String message) {
                    Log.d(tag, message);
                }

                @Override
                public boolean supportDebugInfo() {
                    return true;
                }
            };
        } else {
            this.logger = logger;
        }

        mMessageClient = configuration.getHttpClient();
        if (mMessageClient != null) {
            mMessageClient.setCallback(mMessageClientCallback);
        }
        this.mMainThreadHandler = new Handler(Looper.getMainLooper(), mMainThreadCallback);
        this.mEnableSmoothlyDispatch = configuration.isEnableSmoothlyDispatch();
        this.mEnablePriority = configuration.isEnablePriority();
        this.mIsAnchor = configuration.isAnchor();
        this.mFallbackWaitDuration = configuration.getFallbackDuration();
        this.logger.log(TAG, "mEnableSmoothlyDispatch: " + mEnableSmoothlyDispatch);
        this.logger.log(TAG, "mEnablePriority: " + mEnablePriority);
        this.logger.log(TAG, "mFallbackWaitDuration: " + mFallbackWaitDuration);
        // Queueing is needed only when some feature reorders or paces delivery.
        this.mNeedEnqueueMessage = mEnableSmoothlyDispatch || mEnablePriority;
    }

    @Override
    public IMessageClient getMessageClient() {
        return mMessageClient;
    }

    @Override
    public void insertMessage(IMessage message) {
        insertMessage(message, false);
    }

    @Override
    public void insertMessage(IMessage message, boolean skipInterceptors) {
        if (null == message) {
            return;
        }
        if (skipInterceptors) {
            dispatchMessage(message);
        } else {
            onMessage(message);
        }
    }

    @Override
    public void onLooperPrepared() {
        // Runs on the new thread before it loops; the handler must exist before START can be
        // posted, so the first startMessage call completes its start here.
        mSelfThreadHandler = new Handler(getLooper(), mSelfThreadCallback);
        mSelfThreadHandler.sendEmptyMessage(MSG_WHAT_START);
    }

    @Override
    public void onMessageDuplicated(long msgId, int method, int msgType, long timestamp) {
        if (onMessageDuplicateListener != null) {
            onMessageDuplicateListener.onMessageDuplicated(msgId, method, msgType, timestamp);
        }
    }

    @Override
    public void addOnInterceptListener(OnInterceptListener onInterceptListener) {
        mInterceptListeners.add(onInterceptListener);
    }

    @Override
    public void addInterceptor(IInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    @Override
    public void removeOnInterceptListener(OnInterceptListener onInterceptListener) {
        mInterceptListeners.remove(onInterceptListener);
    }

    @Override
    public void removeInterceptor(IInterceptor interceptor) {
        mInterceptors.remove(interceptor);
    }

    @Override
    public void addMessageListener(int messageType, OnMessageListener listener) {
        if (listener == null) {
            return;
        }
        Set<OnMessageListener> mMessageListeners = mMessageListenerMap.get(messageType);
        if (mMessageListeners == null) {
            mMessageListeners = new CopyOnWriteArraySet<>();
            mMessageListenerMap.put(messageType, mMessageListeners);
        }

        mMessageListeners.add(listener);
    }

    @Override
    public void removeMessageListener(int messageType, OnMessageListener listener) {
        if (listener == null) {
            return;
        }

        Set<OnMessageListener> mMessageListeners = mMessageListenerMap.get(messageType);
        if (null == mMessageListeners || mMessageListeners.isEmpty()) {
            return;
        }

        mMessageListeners.remove(listener);
    }

    @Override
    public void removeMessageListener(OnMessageListener listener) {
        if (listener == null) {
            return;
        }

        int size = mMessageListenerMap.size();
        Set<OnMessageListener> listeners;
        for (int i = 0; i < size; i++) {
            listeners = mMessageListenerMap.valueAt(i);
            if (listeners == null) {
                continue;
            }
            listeners.remove(listener);
        }
    }

    @Override
    public void addCustomParams(Map<String, String> params) {
        customParams.putAll(params);
    }

    @Override
    public void release() {
        mState = STATE_DESTROYED;
        if (getLooper() != null) {
            if (mSelfThreadHandler != null) {
                mSelfThreadHandler.removeCallbacksAndMessages(null);
            }
            if (mMainThreadHandler != null) {
                mMainThreadHandler.removeCallbacksAndMessages(null);
            }
            quit();
        }

        if (mMessageClient != null) {
            mMessageClient.disconnectFromWebSocket("release");
            mMessageClient.onRelease();
            mMessageClient.setCallback(null);
        }
        mMonitorMessageIds.clear();
        mMessageQueue.clear();
        mInterceptListeners.clear();
        mInterceptors.clear();
        mMessageListenerMap.clear();
    }

    @Override
    public void startMessage() {
        if (mState == STATE_STARTED || mState == STATE_PREPARING) {
            return;
        }

        if (getLooper() == null) {
            mState = STATE_PREPARING;
            start();
        } else if (mSelfThreadHandler != null) {
            mSelfThreadHandler.sendEmptyMessage(MSG_WHAT_START);
        }
    }

    @Override
    public void stopMessage(boolean sync) {
        if (sync) {
            deduplicateInterceptor.clear();
        }
        if (getLooper() != null && mSelfThreadHandler != null) {
            mSelfThreadHandler.sendEmptyMessage(sync ? MSG_WHAT_STOP_AND_RESET_CURSOR : MSG_WHAT_STOP);
        }
    }

    /**
     * Estimates the offset from client clock to server clock from a heartbeat reply, assuming the
     * server stamped it halfway through the round trip. Example: sent at 1000, received at 1200,
     * server time 5000 gives 5000 + 100 - 1200 = 3900. The value is used only if the seq id
     * matches the last heartbeat, all times are positive and ordered, the server time is not
     * behind the receive time, and the round trip is at most 1000 ms; any exception is printed and
     * ignored.
     */
    private void processServerHeartbeatPacket(PayloadItem payloadItem) {
        try {
            // The payload is read as text in the platform charset and compared with the last sent
            // seq id, so replies to older heartbeats are ignored.
            String serverAckSeqId = new String(payloadItem.getPayload());
            long sendPacketTime = heartbeatPacketSendTime;
            long serverTime = PayloadUtilsKtKt.getServerTime(payloadItem);
            long clientReceivePacketTime = System.currentTimeMillis();
            long serverTimeGap = serverTime + (clientReceivePacketTime - sendPacketTime) / 2 - clientReceivePacketTime;
            logger.log(TAG,  "sendPacketTime = " + sendPacketTime + ", serverTime = " + serverTime
                    + ", receivePacketTime = " + clientReceivePacketTime + ", serverTimeGap = " + serverTimeGap);
            // 标识符和发送端保持一致，代表是本次发送包的回包
            if (!TextUtils.equals(serverAckSeqId, heartbeatSendPacketSeqId)) {
                return;
            }
            if (clientReceivePacketTime <= sendPacketTime || sendPacketTime <= 0 || serverTime <= 0) {
                return;
            }
            // 服务端时间应该大于客户端时间
            if (serverTime < clientReceivePacketTime) {
                return;
            }
            // 网络连接RTT大于1s，该数值不可靠，不接受此次同步时间
            if (clientReceivePacketTime - sendPacketTime > VALID_WS_REQUEST_INTERVAL) {
                return;
            }

            // 客户端时间 + server gap = server时间 + rtt / 2
            if (mMessageClient != null) {
                mMessageClient.setWebSocketServerTimeGap(serverTimeGap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
