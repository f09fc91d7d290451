/*
 * Polls a seek message client for live messages from its own background thread and delivers them
 * to listeners, keyed by integer type, on the main thread. Start, stop, resume and fetch requests
 * are posted to a handler on this thread, which calls the client. The client's callback converts
 * the results, schedules the next fetch using the server interval or a backoff, and posts message
 * lists to the main-thread handler, optionally after a delay. There, messages either pass straight
 * through the interceptor chain to listeners or, when smoothing or priority is on, wait in a
 * shared queue that is drained in batches. Anchors also collect monitored message ids and send
 * them back as ack_ids on the next fetch.
 */
package com.ss.ugc.live.sdk.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.data.JsonApiResult;
import com.ss.ugc.live.sdk.message.data.ProtoApiResult;
import com.ss.ugc.live.sdk.message.interceptor.DeduplicateInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.ILogger;
import com.ss.ugc.live.sdk.message.interfaces.IMessageClient;
import com.ss.ugc.live.sdk.message.interfaces.IMessageConverter;
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;
import com.ss.ugc.live.sdk.message.seek.ISeekMessageClient;
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager;
import com.ss.ugc.live.sdk.message.seek.SeekConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeekMessageManager extends HandlerThread implements ISeekMessageManager,
        OnMessageDuplicateListener {

    public static final String TAG = "SeekMessageManager";

    /**
     * The 11xx codes are handled only by handleSelfThreadMessage on the background looper.
     */
    public static final int MSG_WHAT_START = 1101;
    public static final int MSG_WHAT_STOP = 1102;
    public static final int MSG_WHAT_FETCH = 1103;
    public static final int MSG_WHAT_STOP_AND_RESET_CURSOR = 1104;
    public static final int MSG_WHAT_RESUME = 1105;

    /**
     * The 12xx codes are handled only by handleMainThreadMessage on the main looper.
     */
    public static final int MSG_WHAT_ON_MESSAGE_LIST = 1201;
    public static final int MSG_WHAT_ON_SINGLE_MESSAGE = 1202;
    public static final int MSG_WHAT_RECORD_ID_LIST = 1203;
    public static final int MSG_WHAT_RECORD_SINGLE_ID = 1204;
    public static final int MSG_WHAT_DISPATCH = 1205;

    /**
     * The normal path is IDLE, then PREPARING while the thread starts, then STARTED, with STOPPED
     * and STARTED alternating through stop and resume; release sets DESTROYED at any point.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_DESTROYED = 4;

    /**
     * Used as the poll delay whenever the server returns no positive fetch_interval.
     */
    public static final long DEFAULT_API_CALL_INTERVAL = 1000;
    /**
     * The spacing between smoothed dispatch batches, and also the floor for the expected window in
     * calculateNextTimeDispatchCount.
     */
    public static final long MESSAGE_SMOOTHLY_DISPATCH_INTERVAL = 200;

    /**
     * Volatile because it is written on the background thread and the caller's thread and read on
     * the main thread and in client callbacks.
     */
    public volatile int mState = STATE_IDLE;
    /**
     * Server-supplied poll interval in milliseconds; 0 means fall back to
     * DEFAULT_API_CALL_INTERVAL.
     */
    public volatile long mFetchInterval;
    /**
     * The server's "now" value; it is passed to the converter and, for anchors, sent back as
     * fetch_time on the next call.
     */
    public volatile long mApiCallTimeStamp;
    /**
     * Set just before apiCall and cleared at the start of every callback, so fetchMessage never
     * issues a second request while one is outstanding.
     */
    public volatile boolean isFetching;

    /**
     * Pending messages for smoothed or prioritized dispatch; filled and drained only inside
     * handleMainThreadMessage.
     */
    public final List<IMessage> mMessageQueue = new CopyOnWriteArrayList<>();
    public final List<IInterceptor> mInterceptors = new CopyOnWriteArrayList<>();
    public final List<OnInterceptListener> mInterceptListeners = new CopyOnWriteArrayList<>();
    /**
     * Ids of delivered messages that still need acknowledgement; appended on the main thread and
     * drained into ack_ids by fetchMessage.
     */
    public final List<Long> mMonitorMessageIds = new ArrayList<>();
    public final SparseArray<Set<OnMessageListener>> mMessageListenerMap = new SparseArray<>();

    public final DeduplicateInterceptor deduplicateInterceptor = new DeduplicateInterceptor(this);
    /**
     * Ring buffer of the last five positive API round-trip times in milliseconds;
     * calculateNextTimeDispatchCount takes its maximum.
     */
    public final long[] mApiCallDelayTimeList = new long[5];
    public int mApiCallDelayTimeListIndex = 0;
    /**
     * How many queued messages one MSG_WHAT_DISPATCH delivers when smoothing is on; at least 1.
     */
    public volatile int mNextTimeDispatchSize = 1;
    public long mApiCallStartTime;

    /**
     * Consecutive API failures; it drives the retry backoff in onApiError and is reset by either
     * success callback.
     */
    public int mFetchFailedCount;

    public volatile Handler mSelfThreadHandler;
    public volatile Handler mMainThreadHandler;
    public IMessageConverter mMessageConverter;
    public final OnMessageDuplicateListener onMessageDuplicateListener;
    public final ILogger logger;

    public volatile boolean mEnableSmoothlyDispatch;
    public volatile boolean mEnablePriority;
    public volatile boolean mIsAnchor;
    public volatile boolean mNeedEnqueueMessage;
    public final Map<String, String> customParams = new HashMap<>();

    public ISeekMessageClient mMessageClient;

    /**
     * Receives the client's results and errors and decides when the next MSG_WHAT_FETCH is posted,
     * so it keeps the polling loop alive.
     */
    public ISeekMessageClient.Callback mMessageClientCallback = new ISeekMessageClient.Callback() {
        @Override
        public void onApiSuccess(JsonApiResult apiResult) {
            isFetching = false;
            mFetchFailedCount = 0;
            // The fetch flag is already cleared, so a late result after stop or release is dropped
            // and starts no further fetch.
            if (mState != STATE_STARTED || mMainThreadHandler == null) {
                return;
            }

            JSONObject extra = apiResult.extra;
            // optLong yields 0 when a key is missing, which makes startNextFetch use the default
            // interval.
            mFetchInterval = extra.optLong("fetch_interval");
            mApiCallTimeStamp = extra.optLong("now");

            JSONArray jsonArray = apiResult.data;
            int len = jsonArray.length();
            List<IMessage> messageList = new ArrayList<>(len);

            for (int i = 0; i < len; i++) {
                try {
                    JSONObject basic = jsonArray.getJSONObject(i);
                    JSONObject common = basic.optJSONObject("common");
                    // Entries without a "common" object are skipped; the method name inside it
                    // picks the converter's target type.
                    if (common == null) {
                        continue;
                    }
                    String method = common.optString("method");
                    IMessage message = mMessageConverter.convert(method, basic.toString(), mApiCallTimeStamp);
                    if (message != null) {
                        messageList.add(message);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
            }
            logger.log(TAG, "onApiSuccess, fetch_interval: " + mFetchInterval + ", timestamp: " +
                    mApiCallTimeStamp + ", size: " + messageList.size());
            dispatchMessageWithNextFetch(messageList, apiResult.delayTimeBeforeDispatch);
        }

        @Override
        public void onApiSuccess(ProtoApiResult apiResult) {
            isFetching = false;
            mFetchFailedCount = 0;
            if (mState != STATE_STARTED || mMainThreadHandler == null) {
                return;
            }

            mFetchInterval = apiResult.fetchInterval;
            mApiCallTimeStamp = apiResult.now;
            List<IMessage> messageList = apiResult.messages;
            int size = messageList == null ? 0 : messageList.size();
            logger.log(TAG, "onApiSuccess, fetch_interval: " + mFetchInterval + ", timestamp: " +
                    mApiCallTimeStamp + ", size: " + size);

            dispatchMessageWithNextFetch(apiResult.messages, apiResult.delayTimeBeforeDispatch);
        }

        @Override
        public void onDuplicateRequest() {
            isFetching = false;
            // Duplicate requests do not count as failures; the fetch is simply retried after the
            // normal interval.
            if (mState != STATE_STARTED || mSelfThreadHandler == null) {
                return;
            }
            long duration = mFetchInterval > 0 ? mFetchInterval : DEFAULT_API_CALL_INTERVAL;

            Log.e(TAG, "onDuplicateRequest");
            mSelfThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_FETCH, duration);
        }

        @Override
        public void onApiError(Exception exception) {
            isFetching = false;
            if (mState != STATE_STARTED || mSelfThreadHandler == null) {
                return;
            }

            // Backoff grows linearly and then caps: failures 1, 2 and 3 wait 1000, 2000 and 3000
            // ms, and the fourth and later wait 5000 ms until a success resets the count.
            mFetchFailedCount++;
            long duration;
            if (mFetchFailedCount > 3) {
                duration = 5000; // 5s
            } else {
                duration = 1000 * mFetchFailedCount;
            }
            Log.e(TAG, "onApiError: " + exception.toString() + ". failed count: " + mFetchFailedCount + ", retry after " + duration);
            mSelfThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_FETCH, duration);
        }

        private void dispatchMessageWithNextFetch(List<IMessage> messageList, long delay) {
            // The next fetch is scheduled whether or not the batch is empty, so polling continues
            // through quiet periods.
            dispatchMessage(messageList, delay);
            startNextFetch();
        }

        private void dispatchMessage(List<IMessage> messageList, long delay) {
            if (messageList == null || messageList.isEmpty()) {
                return;
            }

            // Monitored ids are posted without delay, ahead of the delayed list, so they reach
            // mMonitorMessageIds and can be acknowledged on the next fetch even if the list is
            // still waiting.
            if (mIsAnchor) {
                List<Long> idList = new ArrayList<>();
                for (IMessage message : messageList) {
                    if (!message.needMonitor()) {
                        continue;
                    }

                    idList.add(message.getMessageId());
                }
                Message recordMessage = mMainThreadHandler.obtainMessage(MSG_WHAT_RECORD_ID_LIST, idList);
                recordMessage.sendToTarget();
            }

            Message dispatchMessage = mMainThreadHandler.obtainMessage(MSG_WHAT_ON_MESSAGE_LIST, messageList);
            // Delivery to listeners is held back by the server-supplied delayTimeBeforeDispatch; a
            // message arriving after stop finds the state check in handleMainThreadMessage.
            mMainThreadHandler.sendMessageDelayed(dispatchMessage, delay);
        }

        private void startNextFetch() {
            if (mSelfThreadHandler == null) {
                return;
            }
            // A fetch_interval of 1500 waits 1500 ms; 0 or a negative value waits 1000 ms.
            long delay = mFetchInterval > 0 ? mFetchInterval : DEFAULT_API_CALL_INTERVAL;

            logger.log(TAG, "call api after " + delay);
            mSelfThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_FETCH, delay);
        }
    };

    public SeekMessageManager(SeekConfiguration configuration) {
        super(TAG);

        // Every exception thrown while handling a main-thread message, including exceptions from
        // listeners, is caught and logged, so a failing listener does not propagate out of the
        // main looper.
        mMainThreadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    handleMainThreadMessage(msg);
                } catch (Exception e) {
                    logger.log(TAG, e.getMessage());
                }
            }
        };
        mMessageConverter = configuration.getMessageConverter();
        // The dedup interceptor is added first, so it runs before every configured interceptor;
        // because the chain stops at the first interceptor that intercepts, a duplicate never
        // reaches the others.
        mInterceptors.add(deduplicateInterceptor);
        mInterceptors.addAll(configuration.getInterceptors());
        mInterceptListeners.addAll(configuration.getInterceptListeners());
        onMessageDuplicateListener = configuration.getOnMessageDuplicateListener();
        ILogger configLog = configuration.getLogger();
        if (configLog == null) {
            logger = new ILogger() {
                @Override
                public void log(String tag, String message) {
                    Log.d(tag, message);
                }

                @Override
                public boolean supportDebugInfo() {
                    return false;
                }
            };
        } else {
            logger = configLog;
        }
        mMessageClient = configuration.getHttpClient();
        if (mMessageClient != null) {
            // The client reports every result through this callback, so without a client the
            // manager never fetches.
            mMessageClient.setCallback(mMessageClientCallback);
        }
        mEnableSmoothlyDispatch = configuration.isEnableSmoothlyDispatch();
        mEnablePriority = configuration.isEnablePriority();
        mIsAnchor = configuration.isAnchor();
        logger.log(TAG, "mEnableSmoothlyDispatch: " + mEnableSmoothlyDispatch);
        logger.log(TAG, "mEnablePriority: " + mEnablePriority);
        // The queue path is used if either feature is on; with both off, messages are delivered
        // the moment they reach the main thread.
        mNeedEnqueueMessage = mEnableSmoothlyDispatch || mEnablePriority;
    }

    /**
     * Runs the interceptor chain in order. The first interceptor returning true stops the chain,
     * every intercept listener is told, and the message is not delivered.
     */
    private void onMessage(IMessage message) {
        boolean intercepted = false;
        List<IInterceptor> interceptors = mInterceptors;
        for (IInterceptor interceptor : interceptors) {
            if (interceptor.onMessage(message)) {
                intercepted = true;
                break;
            }
        }

        if (intercepted) {
            for (OnInterceptListener listener : mInterceptListeners) {
                listener.onIntercept(message);
            }

            return;
        }

        dispatchMessage(message);
    }


    /**
     * Looks up listeners by getIntType; the sets are CopyOnWriteArraySet, so a listener may remove
     * itself during this loop without breaking iteration.
     */
    private void dispatchMessage(IMessage message) {
        Set<OnMessageListener> listeners = mMessageListenerMap.get(message.getIntType());
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (OnMessageListener onMessageListener : listeners) {
            onMessageListener.onMessage(message);
        }
    }

    /**
     * Runs on the background thread from MSG_WHAT_START, MSG_WHAT_FETCH and MSG_WHAT_RESUME, and
     * is skipped while an earlier request is still outstanding.
     */
    private void fetchMessage() {
        if (mMessageClient == null || isFetching) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(mMessageClient.getUserId()));

        // 对于观众来说，只需要传递user_id，不需要记录消息；
        // 对于主播而言，需要传递ack_ids，用于监测消息下发情况
        if (mIsAnchor) {
            if (mApiCallTimeStamp > 0) { // 第一次调用接口时不传递fetch_time
                params.put("fetch_time", String.valueOf(mApiCallTimeStamp));
            }
            if (mMonitorMessageIds.size() > 0) {
                int len = mMonitorMessageIds.size();
                // Ids [11, 12, 13] become "11,12,13"; the list is cleared right after, so each id
                // is sent only once.
                StringBuilder idSB = new StringBuilder(len * 20);
                idSB.append(mMonitorMessageIds.get(0));
                for (int i = 1; i < len; i++) {
                    idSB.append(",").append(mMonitorMessageIds.get(i));
                }
                params.put("ack_ids", idSB.toString());
                mMonitorMessageIds.clear();
            }
        }
        logger.log(TAG, "call api");
        // The start time is later compared with the arrival time on the main thread to record the
        // round trip used for smoothing.
        mApiCallStartTime = System.currentTimeMillis();
        isFetching = true;
        if (!customParams.isEmpty()) {
            // Custom params are added last, so a custom key such as user_id replaces the built-in
            // value.
            params.putAll(customParams);
        }
        mMessageClient.apiCall(params);
    }

    @Override
    public void startMessage() {
        // Repeated starts are ignored while starting or running.
        if (mState == STATE_STARTED || mState == STATE_PREPARING) {
            return;
        }

        // On the first call the thread is not running yet, so start() is called and
        // onLooperPrepared posts MSG_WHAT_START; later calls, for example after a stop, post it
        // directly.
        if (getLooper() == null) {
            mState = STATE_PREPARING;
            start();
        } else {
            if (mSelfThreadHandler != null) {
                mSelfThreadHandler.sendEmptyMessage(MSG_WHAT_START);
            }
        }
    }

    @Override
    public void stopMessage(boolean resetCursor) {
        if (resetCursor) {
            // The dedup interceptor is cleared at once on the caller's thread, even if the
            // background thread is not ready to receive the stop message.
            deduplicateInterceptor.clear();
        }

        // Before onLooperPrepared has created the handler, the stop request is dropped.
        if (getLooper() == null || mSelfThreadHandler == null) {
            return;
        }

        mSelfThreadHandler.sendEmptyMessage(resetCursor ?
                MSG_WHAT_STOP_AND_RESET_CURSOR : MSG_WHAT_STOP);
    }

    @Override
    public void addMessageListener(int intType, OnMessageListener listener) {
        if (listener == null) {
            return;
        }
        // Each type's set is created on first use; adding the same listener twice for a type keeps
        // one entry.
        Set<OnMessageListener> listeners = mMessageListenerMap.get(intType);
        if (listeners == null) {
            listeners = new CopyOnWriteArraySet<>();
            mMessageListenerMap.put(intType, listeners);
        }

        listeners.add(listener);
    }

    @Override
    public void removeMessageListener(OnMessageListener listener) {
        if (listener == null) {
            return;
        }
        // Removes the listener from every type; empty sets stay in the map.
        int len = mMessageListenerMap.size();
        for (int i = 0; i < len; i++) {
            Set<OnMessageListener> listeners = mMessageListenerMap.valueAt(i);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public void removeMessageListener(int intType, OnMessageListener listener) {
        if (listener == null) {
            return;
        }
        Set<OnMessageListener> listeners = mMessageListenerMap.get(intType);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void addInterceptor(IInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    @Override
    public void removeInterceptor(IInterceptor interceptor) {
        mInterceptors.remove(interceptor);
    }

    @Override
    public void addOnInterceptListener(OnInterceptListener listener) {
        mInterceptListeners.add(listener);
    }

    @Override
    public void removeOnInterceptListener(OnInterceptListener listener) {
        mInterceptListeners.remove(listener);
    }

    @Override
    public void insertMessage(IMessage message) {
        insertMessage(message, false);
    }

    @Override
    public void insertMessage(IMessage message, boolean needAddToCursor) {
        if (message == null) {
            return;
        }

        if (needAddToCursor) {
            deduplicateInterceptor.justAddMessage(message);
            dispatchMessage(message);
        } else {
            onMessage(message);
        }
    }

    @Override
    public void addCustomParams(Map<String, String> customParams) {
        // Merged into the stored map, with later values replacing earlier ones for the same key;
        // they are sent on every later fetch.
        this.customParams.putAll(customParams);
    }

    @Override
    public IMessageClient getMessageClient() {
        return null;
    }

    @Override
    public ISeekMessageClient getSeekMessageClient() {
        return mMessageClient;
    }

    @Override
    public boolean isStateStopped() {
        return mState == STATE_STOPPED;
    }

    @Override
    public void resumeMessage() {
        if (getLooper() == null || mSelfThreadHandler == null) {
            return;
        }
        mSelfThreadHandler.sendEmptyMessage(MSG_WHAT_RESUME);
    }

    @Override
    public void release() {
        // The state is set first, so callbacks and handler messages that arrive afterwards fail
        // their STARTED checks and do nothing.
        mState = STATE_DESTROYED;

        if (getLooper() != null) {
            if (mSelfThreadHandler != null) {
                mSelfThreadHandler.removeCallbacksAndMessages(null);
            }
            if (mMainThreadHandler != null) {
                mMainThreadHandler.removeCallbacksAndMessages(null);
            }
            // quit() ends the background looper; any messages still queued are dropped along with
            // the callbacks removed above.
            quit();
        }
        if (mMessageClient != null) {
            mMessageClient.onRelease();
            mMessageClient.setCallback(null);
        }
        mMonitorMessageIds.clear();
        mMessageQueue.clear();
        mInterceptListeners.clear();
        mInterceptors.clear();
        mMessageListenerMap.clear();
    }

    /**
     * Picks a batch size that spreads the queue over the time expected before the next batch
     * arrives.
     */
    private void calculateNextTimeDispatchCount() {
        if (mEnableSmoothlyDispatch) {
            int queueSize = mMessageQueue.size();
            logger.log(TAG, "message queue size is: " + mMessageQueue.size());
            // Example: fetch interval 1000 and max API time 400 give 1400, raised to at least 200,
            // plus 100 is 1500, and 1500 / 200 gives 7 batches; a queue of 20 then yields (20 + 3)
            // / 7 = 3 per batch.
            long expectIntervalMaxTime = mFetchInterval + getApiCallMaxTime();
            expectIntervalMaxTime = expectIntervalMaxTime < MESSAGE_SMOOTHLY_DISPATCH_INTERVAL ? MESSAGE_SMOOTHLY_DISPATCH_INTERVAL : expectIntervalMaxTime;
            expectIntervalMaxTime = expectIntervalMaxTime + 100;
            // The floor of 200 plus 100 makes this at least 1, so the divisions below never divide
            // by zero.
            int expectDispatchCount = (int) (expectIntervalMaxTime / MESSAGE_SMOOTHLY_DISPATCH_INTERVAL);
            logger.log(TAG, "expect dispatch count: " + expectDispatchCount);
            // A queue smaller than the expected count, for example 5 against 7, falls back to one
            // message per batch.
            if (queueSize / expectDispatchCount >= 1) {
                mNextTimeDispatchSize = (queueSize + expectDispatchCount / 2) / expectDispatchCount;
            } else {
                mNextTimeDispatchSize = 1;
            }
            logger.log(TAG, "next time dispatch size: " + mNextTimeDispatchSize);
        } else {
            mNextTimeDispatchSize = 1;
        }
    }

    /**
     * With priority on, the queue is kept in descending priority order, and a new message goes
     * before the first entry of equal or lower priority. Priorities [5, 3, 3, 1] plus a new 3
     * become [5, 3(new), 3, 3, 1], so among equals the newest is delivered first.
     */
    private void enqueueMessage(IMessage message) {
        if (mEnablePriority) {
            boolean insert = false;
            int len = mMessageQueue.size();
            for (int i = 0; i < len; i++) {
                if (message.getPriority() >= mMessageQueue.get(i).getPriority()) {
                    mMessageQueue.add(i, message);
                    insert = true;
                    break;
                }
            }
            if (!insert) {
                mMessageQueue.add(message);
            }
        } else {
            mMessageQueue.add(message);
        }
    }

    /**
     * The hasMessages check keeps at most one pending MSG_WHAT_DISPATCH, so repeated calls do not
     * start parallel drains.
     */
    private void scheduleNextDispatch(boolean delay) {
        if (mState != STATE_STARTED || mMainThreadHandler == null) {
            return;
        }
        if (mMainThreadHandler.hasMessages(MSG_WHAT_DISPATCH)) {
            return;
        }

        // Only follow-up drains wait 200 ms; the first drain after new messages arrive runs at
        // once.
        if (mEnableSmoothlyDispatch && delay) {
            mMainThreadHandler.sendEmptyMessageDelayed(MSG_WHAT_DISPATCH, MESSAGE_SMOOTHLY_DISPATCH_INTERVAL);
        } else {
            mMainThreadHandler.sendEmptyMessage(MSG_WHAT_DISPATCH);
        }
    }

    private long getApiCallMaxTime() {
        long maxTime = 0;
        for (long item : mApiCallDelayTimeList) {
            if (item > maxTime) {
                maxTime = item;
            }
        }
        logger.log(TAG, "maxTime: " + maxTime);
        // With no recorded round trips yet, every slot is 0 and 200 ms is assumed.
        return maxTime <= 0 ? MESSAGE_SMOOTHLY_DISPATCH_INTERVAL : maxTime;
    }

    private void handleMainThreadMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_RECORD_ID_LIST:
                // These ids are later drained on the background thread by fetchMessage.
                mMonitorMessageIds.addAll((Collection<? extends Long>) msg.obj);
                break;
            case MSG_WHAT_RECORD_SINGLE_ID:
                mMonitorMessageIds.add((Long) msg.obj);
                break;
            case MSG_WHAT_DISPATCH:
                if (mState != STATE_STARTED) {
                    return;
                }
                int queueSize = mMessageQueue.size();
                logger.log(TAG, "before dispatch, message queue size is " + mMessageQueue.size());
                // With smoothing off the whole queue is drained; with it on, a queue of 10 and a
                // batch size of 3 delivers 3 now.
                int len = !mEnableSmoothlyDispatch || queueSize <= mNextTimeDispatchSize ? queueSize : mNextTimeDispatchSize;
                List<IMessage> toRemoveMessage = mMessageQueue.subList(0, len);
                for (IMessage item : toRemoveMessage) {
                    if (item == null) {
                        continue;
                    }
                    onMessage(item);
                }
                // Clearing the sub-list view removes exactly the delivered prefix from the queue.
                toRemoveMessage.clear();
                logger.log(TAG, "after dispatch, message queue size is " + mMessageQueue.size());
                // Remaining messages schedule another drain 200 ms later, until the queue is
                // empty.
                if (mMessageQueue.size() > 0) {
                    scheduleNextDispatch(true);
                }
                break;
            case MSG_WHAT_ON_SINGLE_MESSAGE:
                if (mState != STATE_STARTED) {
                    return;
                }
                IMessage message = (IMessage) msg.obj;
                logger.log(TAG, "main thread receive single message");
                if (!mNeedEnqueueMessage) {
                    logger.log(TAG, "don't need enqueue message, directly dispatch message");
                    onMessage(message);
                    return;
                }

                logger.log(TAG, "add single message to message queue");
                enqueueMessage(message);
                scheduleNextDispatch(false);
                break;
            case MSG_WHAT_ON_MESSAGE_LIST:
                if (mState != STATE_STARTED) {
                    return;
                }

                List<IMessage> messageList = (List<IMessage>) msg.obj;
                logger.log(TAG, "main thread receive message list, size is "
                        + messageList.size());

                if (!mNeedEnqueueMessage) {
                    logger.log(TAG, "don't need enqueue message, directly dispatch messages");
                    for (IMessage item : messageList) {
                        onMessage(item);
                    }
                    return;
                }

                logger.log(TAG, "add message list to message queue, size is " + messageList.size());
                for (IMessage item : messageList) {
                    enqueueMessage(item);
                }
                // The time is measured up to arrival on the main thread, so it includes any
                // delayTimeBeforeDispatch; the index wraps from 4 back to 0, keeping the last five
                // samples.
                long apiCallTimeSpent = System.currentTimeMillis() - mApiCallStartTime;
                if (apiCallTimeSpent > 0) {
                    mApiCallDelayTimeList[mApiCallDelayTimeListIndex] = apiCallTimeSpent;
                    mApiCallDelayTimeListIndex++;
                    if (mApiCallDelayTimeListIndex > 4) {
                        mApiCallDelayTimeListIndex = 0;
                    }
                }
                // The batch size is recomputed from the new queue length before the drain below
                // uses it.
                calculateNextTimeDispatchCount();
                scheduleNextDispatch(false);
                break;
        }
    }

    private void handleSelfThreadMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_START:
                if (mState == STATE_STARTED) {
                    return;
                }
                logger.log(TAG, "start message manager");
                mState = STATE_STARTED;
                if (mMessageClient != null) {
                    mMessageClient.onStartMessage();
                }
                fetchMessage();
                break;
            case MSG_WHAT_STOP_AND_RESET_CURSOR:
            case MSG_WHAT_STOP:
                logger.log(TAG, "stop message manager");
                // Removing every pending message cancels any scheduled MSG_WHAT_FETCH, which ends
                // the polling loop, and on the main thread cancels queued lists and dispatches.
                mSelfThreadHandler.removeCallbacksAndMessages(null);
                mMainThreadHandler.removeCallbacksAndMessages(null);
                if (msg.what == MSG_WHAT_STOP_AND_RESET_CURSOR) {
                    mMonitorMessageIds.clear();
                    mMessageQueue.clear();
                }

                // The client is told about the stop only when it was actually running, so a
                // repeated stop does not notify it twice.
                if (mState == STATE_STARTED && mMessageClient != null) {
                    mMessageClient.onStopMessage();
                }

                mState = STATE_STOPPED;
                break;
            case MSG_WHAT_FETCH:
                if (mState == STATE_STARTED) {
                    fetchMessage();
                }
                break;
            case MSG_WHAT_RESUME:
                logger.log(TAG, "resume message manager");
                // The client is told about the resume only after a real stop, but the state
                // becomes STARTED and a fetch is attempted in every case.
                if (mState == STATE_STOPPED && mMessageClient != null) {
                    mMessageClient.onResumeMessage();
                }
                mState = STATE_STARTED;
                fetchMessage();
                break;
        }
    }

    @Override
    public void onLooperPrepared() {
        // The handler is created here on the new looper, so mSelfThreadHandler exists before
        // MSG_WHAT_START runs; until then, stop and resume calls are dropped.
        mSelfThreadHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleSelfThreadMessage(msg);
            }
        };
        mSelfThreadHandler.sendEmptyMessage(MSG_WHAT_START);
    }

    @Override
    public void onMessageDuplicated(long messageId, int intType, int strType, long occurredIn) {
        OnMessageDuplicateListener duplicateListener = onMessageDuplicateListener;
        if (duplicateListener != null) {
            duplicateListener.onMessageDuplicated(messageId, intType, strType, occurredIn);
        }
    }
}
