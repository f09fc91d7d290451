/*
 * Receives StreamMessages from an IMessageManager and either hands them to listeners at once or
 * parks them in a DelayQueue, fanning them out by integer type. The first onMessage starts a
 * DelayRunnable; it posts due entries back through the WeakHandler, whose handleMsg calls
 * handleConsumed. Separately, parseStream turns heartbeat JSON into a call to handleHeartBeat,
 * which derives delay from the server timestamp and writes it into every queued entry. This moves
 * all pending due times together. addListener registers this object with the message manager for
 * each type it is given.
 */
package app.live.stream;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.core.ServiceLocator;
import app.live.message.StreamSyncMessage;
import com.bytedance.common.utility.collection.WeakHandler;
import app.common.util.rx.RxTransformers;
import app.live.message.Md5Hex;
import live.config.defaults.ServerClock;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息流管理.
 * 依赖 IMessageManager 处理来自server的消息, 并将其存在延迟队列中进行延迟发放.
 * 延迟时间根据server下发的时间戳动态调整.
 * 延迟队列: delayQueue, 按触发时间进行排序.
 */
public class MessageStreamManager implements WeakHandler.IHandler, OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DelayQueue<DelayedMessage> delayQueue = new DelayQueue();
    public final SparseArray<Set<StreamMessageListener>> listeners = new SparseArray();

    public IMessageManager messageManager;

    public MessageStreamManager(IMessageManager manager) {
        this.messageManager = manager;
    }

    // 毫秒,与服务器的时间差
    public volatile long delay = 0L;
    /**
     * Read once at construction; parseStream also rereads the live setting on every call, so
     * realtime input needs both to be true.
     */
    public boolean streamEnabled = LiveSettingKeys.LIVE_MESSAGE_STREAM_ENABLE.getValue().booleanValue();
    /**
     * Holds this object as its IHandler, so messages posted to it reach handleMsg.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Null until the first onMessage creates and starts it.
     */
    public DelayRunnable delayThread;

    public void addListener(int intType, StreamMessageListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(intType), listener}, this, changeQuickRedirect, false, 81454).isSupported) {
            return;
        }
        // Registers this manager, not the listener, for the type; this runs again for every
        // listener added to the same type.
        if (this.messageManager != null) {
            this.messageManager.addMessageListener(intType, this);
        }
        Set<StreamMessageListener> streamListeners = (Set) this.listeners.get(intType);
        if (streamListeners == null) {
            // A copy-on-write set ignores duplicate listeners, and handleConsumed iterates a
            // snapshot, so adding listeners during dispatch is harmless.
            streamListeners = new CopyOnWriteArraySet();
            this.listeners.put(intType, streamListeners);
        }
        streamListeners.add(listener);
    }

    public final void handleConsumed(StreamMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 81447).isSupported) {
            return;
        }
        RedirectHolder.logConsume(msg);
        // Messages whose type has no listeners are only logged.
        Set<StreamMessageListener> streams = (Set) this.listeners.get(msg.getIntType());
        if (streams != null && !streams.isEmpty()) {
            for (StreamMessageListener listener : streams) {
                listener.onStreamMessage(msg);
            }
        }
    }

    /**
     * 根据服务器端下发服务器时间戳,更新时间差
     */
    public void handleHeartBeat(JSONObject data) throws JSONException {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81457).isSupported) {
            return;
        }
        // The room id is used only for the signature check; with no current room it stays empty
        // and the check is skipped.
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        String roomIdStr = "";
        if (room != null) {
            roomIdStr = room.getIdStr();
        }
        long ts = 0;
        if (data.has("ts")) {
            ts = data.getLong("ts");
        }

        // 校验心跳签名, 不匹配时忽略
        if (data.has("heart_beat")) {
            // A nested heart_beat.ts overrides the top-level ts.
            JSONObject beatObj = data.optJSONObject("heart_beat");
            if (beatObj != null && beatObj.has("ts")) {
                ts = beatObj.optLong("ts");
            }
            if (beatObj != null && beatObj.has("sign")) {
                String sign = beatObj.optString("sign");
                // Checked only when both sign and room id are non-empty: the expected value is the
                // last five characters of the MD5 hex of the room id bytes. A mismatch returns
                // before delay or the queue is touched.
                if (!TextUtils.isEmpty(sign) && !TextUtils.isEmpty(roomIdStr)) {
                    String md5 = Md5Hex.md5Hex(roomIdStr.getBytes());
                    if (md5.length() >= 5) {
                        String signStr = md5.substring(md5.length() - 5);
                        if (!TextUtils.equals(sign, signStr)) {
                            return;
                        }
                    }
                }
            }
        }

        // A missing or zero ts keeps the previous delay. Example: server clock 1000500 and ts
        // 1000000 give delay 500.
        if (ts > 0) {
            delay = (ServerClock.currentTimeMillis() - ts);
        }
        Log.e("MessageStreamManager",String.valueOf(delay));
        // Every queued entry gets the same new offset, so the triggerTime order of the queue stays
        // valid; entries queued later take the offset from their constructor.
        Iterator<DelayedMessage> iterator = delayQueue.iterator();
        while (iterator.hasNext()){
            iterator.next().serverOffset = delay;
        }
    }

    // 不检查 streamEnabled
    public void pushStream(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 81456).isSupported) {
            return;
        }
        // Still subject to the live setting that parseStream reads.
        parseStream(msg, false);
    }

    public void parseStream(String msg, boolean realTime) {
        // Returns early on an empty string, on realtime input while streamEnabled is false, or
        // when the setting is currently off.
        if (PatchProxy.proxy(new Object[]{msg, new Byte(realTime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 81452).isSupported || TextUtils.isEmpty(msg) || (realTime && !this.streamEnabled) || !LiveSettingKeys.LIVE_MESSAGE_STREAM_ENABLE.getValue().booleanValue()) {
            return;
        }
        // Parsing runs inside the Observable chain, so malformed JSON goes to IgnoreErrorConsumer
        // instead of throwing to the caller. RxJava also routes a JSONException from
        // handleHeartBeat there.
        Observable.just(msg).map(content -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg, content}, null, changeQuickRedirect, true, 81453);
            if (result.isSupported) {
                return (JSONObject) result.result;
            } else {
                return new JSONObject(content);
            }
        }).compose(RxTransformers.applySchedulers()).subscribe(this::handleHeartBeat, IgnoreErrorConsumer.INSTANCE);

    }

    @Override
    public void handleMsg(Message msg) {
        // Only code 7968 carrying a StreamMessage is handled; that is the code DelayRunnable
        // sends.
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 81455).isSupported && msg.what == 7968) {
            Object o = msg.obj;
            if (o instanceof StreamMessage) {
                this.handleConsumed((StreamMessage) msg.obj);
            }
        }
    }

    @Override // com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
    public void onMessage(IMessage message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 81451).isSupported && (message instanceof StreamMessage)) {
            // 这里, 需要将同步消息瓦解成为多个消息, 然后放入延迟队列中.
            if(delayThread==null){
                // Created once per manager and shares this manager's queue and handler.
                delayThread = new DelayRunnable(delayQueue,handler);
                delayThread.start();
            }

            StreamMessage dealyMessage = (StreamMessage) message;
            if (!PatchProxy.proxy(new Object[]{dealyMessage}, this, changeQuickRedirect, false, 81449).isSupported) {
                // Snapshot of the current delay, used only for the receive log.
                long server = this.delay;
                RedirectHolder.logReceive(dealyMessage, server);
                // Non-delayed messages go straight to listeners on the current thread.
                if (!dealyMessage.isDelay()) {
                    handleConsumed(dealyMessage);
                } else if (dealyMessage instanceof StreamSyncMessage) {
                    StreamSyncMessage message1 = (StreamSyncMessage) dealyMessage;
                    Iterator it = message1.infoList.iterator();
                    while (it.hasNext()) {
                        StreamSyncMessage.StreamSyncInfo info = (StreamSyncMessage.StreamSyncInfo) it.next();
                        delayQueue.add(new DelayedMessage(info, this.delay, info.timestamp));
                    }
                } else {
                    // Uses now as triggerTime. Example: delay 300 and latency 100 make it due
                    // about 200 ms from now.
                    delayQueue.add(new DelayedMessage(dealyMessage, this.delay, ServerClock.currentTimeMillis()));
                }
            }
        }
    }
}
