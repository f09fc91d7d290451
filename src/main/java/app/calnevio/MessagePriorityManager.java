/*
 * Holds incoming live messages in a default queue plus per-level queues and hands them one at a
 * time to registered consumers. enqueue stamps the receive time, files the message by its kind and
 * QueueInfo, and calls consumeNext unless a consumer still holds an earlier message. consumeNext
 * drains the default queue first, then the level queues in index order, and offers each message to
 * consumers in list order. After a consumer accepts, new messages only queue until consumeNext
 * runs again, at the latest from the handler's 30-second timeout. Each method with a PatchProxy
 * check returns the patch result instead of running its body when PatchProxy reports the call
 * supported.
 */
package app.calnevio;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.core.ServiceLocator;
import app.live.message.AssetEffectMessage;
import app.live.message.GiftMessage;
import app.live.message.NullMessage;
import app.live.message.QueueInfo;
import app.live.message.ReplyMessage;
import app.logging.LogUtils;
import app.monitor.MetricNames;
import app.monitor.MonitorReporter;
import com.bytedance.common.utility.collection.WeakHandler;

import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Single shared instance whose fields are unsynchronized; the handler delivers its timeout on the
 * main looper.
 */
@Deprecated
public class MessagePriorityManager implements WeakHandler.IHandler {
    private final static String TAG = "MessagePriorityManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static MessagePriorityManager instance;
    /**
     * Level queues indexed by QueueInfo.priority; consumeNext drains lower indexes first. They
     * stay empty of slots until markQueueSize builds them.
     */
    public final List<LinkedList<PriorityMessage>> priorityQueues = new ArrayList<>();
    /**
     * Drained ahead of every level queue; receives messages whose level is unknown or out of
     * range.
     */
    public final LinkedList<PriorityMessage> defaultQueue = new LinkedList<>();
    public final List<MessageConsumer> consumers = new ArrayList<>();
    /**
     * Level taken from the latest QueueInfo's selfQueuePriority; immediate and asset-effect
     * messages join that level's queue, or the default queue while it is -1 or out of range.
     */
    public int currentLevel = -1;
    /**
     * Per-level caps aligned one to one with priorityQueues: -1 means no cap, zero or more caps at
     * that count; null until the first size list arrives.
     */
    public List<Long> levelLimits;
    /**
     * True while a consumer holds the current message; enqueue then only queues, and consumeNext
     * clears it.
     */
    public boolean awaitingConsumer;
    /**
     * busy makes consumeNext return early and record the request in pendingConsume instead of
     * dispatching.
     */
    public boolean busy = false;
    public boolean pendingConsume = false;
    /**
     * suspended stops consumeNext outright; resume decrements suspendDepth and lifts suspended
     * only when it reaches zero.
     */
    public boolean suspended = false;
    public int suspendDepth = 0;
    /**
     * Main-looper handler whose what 0 message is the 30-second consume timeout.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public static MessagePriorityManager getInstance() {
        PatchProxyResult protect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80425);
        if (protect.isSupported) {
            return (MessagePriorityManager) protect.result;
        }
        // Created lazily on first call; the lock re-checks so only a thread that still finds it
        // null builds it.
        if (instance == null) {
            synchronized (MessagePriorityManager.class) {
                if (instance == null) {
                    instance = new MessagePriorityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the message after lifting a trailing run of asset effects off the tail, so the
     * message lands ahead of them. An immediate message goes ahead of the whole trailing run; an
     * asset effect goes only ahead of trailing asset effects with strictly lower priority. For
     * example, tail priorities 5,2 and a new 3 give 5,3,2. Any other message is simply appended.
     */
    public final void insertByPriority(LinkedList<PriorityMessage> linkedList, PriorityMessage priorityMessage) {
        if (PatchProxy.proxy(new Object[]{linkedList, priorityMessage}, this, changeQuickRedirect, false, 80414).isSupported) {
            return;
        }
        LinkedList<PriorityMessage> linkedList2 = new LinkedList<>();
        if (priorityMessage.isImmediate()) {
            while (!linkedList.isEmpty() && (linkedList.getLast() instanceof AssetEffectMessage)) {
                linkedList2.add(linkedList.removeLast());
            }
        } else if (priorityMessage instanceof AssetEffectMessage) {
            while (!linkedList.isEmpty() && (linkedList.getLast() instanceof AssetEffectMessage) && ((AssetEffectMessage) linkedList.getLast()).priority < ((AssetEffectMessage) priorityMessage).priority) {
                linkedList2.add(linkedList.removeLast());
            }
        }
        linkedList.add(priorityMessage);
        // linkedList2 holds the lifted items in reverse, so taking from its end restores their
        // order: tail X1,X2 becomes msg,X1,X2.
        while (!linkedList2.isEmpty()) {
            linkedList.add(linkedList2.removeLast());
        }
    }

    /** The number of messages waiting in the default queue and the level queues. */
    public int size() {
        int count = this.defaultQueue.size();
        for (LinkedList<PriorityMessage> linkedList : this.priorityQueues) {
            count += linkedList.size();
        }
        return count;
    }

    /**
     * Empties each level queue and resets the dispatch flags; the default queue, level layout,
     * consumers and any pending timeout are left as they are.
     */
    public void clearQueues() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80413).isSupported) {
            return;
        }
        for (LinkedList<PriorityMessage> linkedList : this.priorityQueues) {
            if (!Lists.isEmpty(linkedList)) {
                linkedList.clear();
            }
        }
        this.awaitingConsumer = false;
        this.busy = false;
        this.pendingConsume = false;
    }

    public void consumeNext() {
        PriorityMessage poll = null;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80418).isSupported) {
            return;
        }
        // With gift effects switched off nothing is dispatched and messages stay queued.
        if (!ServiceLocator.getService(IGiftCoreService.class).getNeedShowGiftEffectSwitch()) {
            return;
        }
        if (this.suspended) {
            return;
        }
        if (this.busy) {
            this.pendingConsume = true;
            return;
        }
        this.awaitingConsumer = false;
        this.pendingConsume = false;
        // Cancels the previous timeout, so at most one is pending for the message about to be
        // dispatched.
        this.handler.removeMessages(0);
        // The default queue has absolute precedence; otherwise the first non-empty level queue in
        // index order supplies the message.
        if (this.defaultQueue.isEmpty()) {
            Iterator<LinkedList<PriorityMessage>> it2 = this.priorityQueues.iterator();
            while (it2.hasNext()) {
                LinkedList<PriorityMessage> next = it2.next();
                if (!next.isEmpty()) {
                    poll = next.poll();
                    break;
                }
            }
        } else {
            poll = this.defaultQueue.poll();
        }
        if (poll == null) {
            // Nothing queued: offer an empty message until a consumer takes it
            poll = new NullMessage();
            Iterator<MessageConsumer> it3 = this.consumers.iterator();
            while (it3.hasNext() && !it3.next().consume(poll)) {
            }
            // No timeout is armed and awaitingConsumer stays false, so the next enqueue dispatches
            // at once.
            Log.d(TAG, "consume msg: finish");
            return;
        }
        Log.d(TAG, LiveUtils.newBuilder("consume msg: ").append(poll.getDescription()).toString());
        // An expired message is only reported; it is still offered to consumers below.
        if (isMessageExpired(poll)) {
            long expiredMillis = LiveConfigSettingKeys.LIVE_GIFT_MP4_MESSAGE_EXPIRED_TIME_SECONDS.getValue().longValue() * 1000;
            if (poll instanceof GiftMessage) {
                GiftMessage giftMessage = (GiftMessage) poll;
                // The value sent as expired_time_mills is the configured expiry in milliseconds.
                reportExpiredGift(giftMessage.giftId, 0L, giftMessage.logId, poll.getReceiveTime(), expiredMillis, System.currentTimeMillis() - poll.getReceiveTime());
                giftMessage.status = 4;
            } else if (poll instanceof ReplyMessage) {
                ReplyMessage replyMessage = (ReplyMessage) poll;
                reportExpiredGift(0L, replyMessage.assetId, replyMessage.logId, poll.getReceiveTime(), expiredMillis, System.currentTimeMillis() - poll.getReceiveTime());
            } else if (poll instanceof AssetEffectMessage) {
                reportExpiredGift(0L, ((AssetEffectMessage) poll).assetId, "", poll.getReceiveTime(), expiredMillis, System.currentTimeMillis() - poll.getReceiveTime());
            } else {
                reportExpiredGift(0L, 0L, "", poll.getReceiveTime(), expiredMillis, System.currentTimeMillis() - poll.getReceiveTime());
            }
        }
        // Consumers are tried in list order, and the first that returns true owns the message.
        // awaitingConsumer then blocks dispatch until consumeNext runs again, at the latest when
        // the 30000 ms timeout reaches handleMsg.
        Iterator<MessageConsumer> it4 = this.consumers.iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            } else if (it4.next().consume(poll)) {
                this.awaitingConsumer = true;
                this.handler.sendEmptyMessageDelayed(0, 30000);
                break;
            }
        }
        // If no consumer accepted, the message is dropped and the next one is tried by recursion.
        // This continues until one is taken or the queues are empty and the NullMessage path ends
        // the chain.
        if (!this.awaitingConsumer) {
            consumeNext();
        }
    }

    /**
     * Checks expiry only when bit 0 of the hot-room switch is set. Age is now minus the receive
     * time stamped by enqueue. A 10-second setting gives 10000 ms, so an age of 12000 ms is
     * expired while exactly 10000 is not; a setting of zero or less disables expiry.
     */
    private boolean isMessageExpired(PriorityMessage priorityMessage) {
        PatchProxyResult protect = PatchProxy.proxy(new Object[]{priorityMessage}, this, changeQuickRedirect, false, 80423);
        if (protect.isSupported) {
            return ((Boolean) protect.result).booleanValue();
        }
        if ((LiveSettingKeys.LIVE_GIFT_HOTROOM_OPTIMIZE_SWITCH.getValue().intValue() & 1) == 0) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis() - priorityMessage.getReceiveTime();
        long longValue = LiveConfigSettingKeys.LIVE_GIFT_MP4_MESSAGE_EXPIRED_TIME_SECONDS.getValue().longValue() * 1000;
        if (longValue <= 0 || longValue >= currentTimeMillis) {
            return false;
        }
        return true;
    }

    /**
     * Parameters in order are gift id, asset id, log id, receive time, configured expiry and age
     * in milliseconds. Callers pass 0 or an empty string for ids a message kind lacks. Sends one
     * count to the error-suffixed metric and logs the same map.
     */
    public final void reportExpiredGift(long j, long j2, String str, long j3, long j4, long j5) {
        Object[] objArr = {new Long(j), new Long(j2), str, new Long(j3), new Long(j4), new Long(j5)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 80416).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("gift_id", Long.valueOf(j));
        hashMap.put("asset_id", Long.valueOf(j2));
        hashMap.put("log_id", str);
        hashMap.put("receive_time_mills", Long.valueOf(j3));
        hashMap.put("expired_time_mills", Long.valueOf(j4));
        hashMap.put("total_spend_time", Long.valueOf(j5));
        MonitorReporter.report(MetricNames.withErrorSuffix("garvinia_gift_message_expired_status"), 1, 0L, hashMap);
        LogUtils.error("GiftMessage", "gift message expired extra:" + hashMap.toString());
    }

    /**
     * Stamps the receive time used by the expiry check, files the message, then dispatches unless
     * a consumer holds the current one.
     */
    public void enqueue(PriorityMessage priorityMessage) {
        if (PatchProxy.proxy(new Object[]{priorityMessage}, this, changeQuickRedirect, false, 80415).isSupported) {
            return;
        }
        priorityMessage.setReceiveTime(System.currentTimeMillis());
        QueueInfo priorityInfo = priorityMessage.getPriorityInfo();
        // Immediate and asset-effect messages ignore their own QueueInfo, follow currentLevel and
        // are ordered by insertByPriority.
        if (priorityMessage.isImmediate() || (priorityMessage instanceof AssetEffectMessage)) {
            int i = this.currentLevel;
            if (i < 0 || i >= this.priorityQueues.size()) {
                insertByPriority(this.defaultQueue, priorityMessage);
            } else {
                insertByPriority(this.priorityQueues.get(this.currentLevel), priorityMessage);
            }
        } else if (priorityInfo != null) {
            // markQueueSize only acts while no level queues exist, so the first non-empty size
            // list fixes the layout.
            markQueueSize(priorityInfo.queueSizes);
            int i2 = priorityInfo.priority;
            // Updates the level that later immediate and asset-effect messages will use.
            this.currentLevel = (int) priorityInfo.selfQueuePriority;
            if (i2 >= this.priorityQueues.size() || i2 < 0) {
                insertByPriority(this.defaultQueue, priorityMessage);
            } else {
                // Plain append here, with no reordering. The cap then drops the oldest entry, one
                // per call: with a cap of 3 and 3 queued, a fourth arrives and the head is
                // removed, leaving 3.
                LinkedList<PriorityMessage> linkedList = this.priorityQueues.get(i2);
                linkedList.add(priorityMessage);
                List<Long> list = this.levelLimits;
                if (list != null) {
                    // levelLimits has one entry per level queue, because markQueueSize built the
                    // queues from it.
                    long longValue = list.get(i2).longValue();
                    // A limit below -1 caps the queue at 200 entries
                    if ((linkedList.size() > longValue && longValue >= 0) || (longValue < -1 && linkedList.size() > 200)) {
                        linkedList.remove();
                    }
                }
            }
        } else {
            insertByPriority(this.defaultQueue, priorityMessage);
        }
        Log.d(TAG, LiveUtils.newBuilder("receive msg: ").append(priorityMessage.getDescription()).toString());
        if (!this.awaitingConsumer) {
            consumeNext();
        }
    }

    /**
     * Keeps the size list as levelLimits and builds one empty queue per entry, only when no level
     * queues exist yet and the list is non-empty. Later lists are ignored until removeConsumer
     * clears the layout.
     */
    private void markQueueSize(List<Long> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 80421).isSupported) {
            return;
        }
        if (Lists.isEmpty(this.priorityQueues) && !Lists.isEmpty(list)) {
            this.levelLimits = list;
            for (int i = 0; i < this.levelLimits.size(); i++) {
                if (i >= this.priorityQueues.size()) {
                    this.priorityQueues.add(new LinkedList<>());
                } else {
                    LinkedList<PriorityMessage> linkedList = this.priorityQueues.get(i);
                    // Trim rule for an existing queue: -1 skips it, below -1 counts as 200, and at
                    // or above the limit it drops size - limit + 1 from the head. For example, 5
                    // queued with limit 3 drops 3, leaving room for one more.
                    int longValue = (int) this.levelLimits.get(i).longValue();
                    if (longValue != -1) {
                        if (longValue < -1) {
                            longValue = 200;
                        }
                        if (linkedList.size() >= longValue) {
                            int size = linkedList.size() - longValue + 1;
                            while (size > 0) {
                                linkedList.remove();
                                size--;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Places a consumer at index i so it is offered messages before those after it; a consumer
     * already present is neither moved nor added twice.
     */
    public void insertConsumer(int i, MessageConsumer messageConsumer) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), messageConsumer}, this, changeQuickRedirect, false, 80422).isSupported) {
            return;
        }
        if (!this.consumers.contains(messageConsumer)) {
            this.consumers.add(i, messageConsumer);
        }
    }

    /**
     * Appends a consumer, so it is offered messages after all existing ones; duplicates are
     * ignored.
     */
    public void addConsumer(MessageConsumer messageConsumer) {
        if (PatchProxy.proxy(new Object[]{messageConsumer}, this, changeQuickRedirect, false, 80419).isSupported) {
            return;
        }
        if (!this.consumers.contains(messageConsumer)) {
            this.consumers.add(messageConsumer);
        }
    }

    @Override
    public void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 80420).isSupported) {
            return;
        }
        // what 0 is the timeout armed in consumeNext. It fires only if consumeNext has not run
        // again within 30 seconds of an acceptance, because each consumeNext call cancels it.
        if (message.what == 0) {
            consumeNext();
        }
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80424).isSupported) {
            return;
        }
        // Only the call that brings the depth to exactly zero clears suspended and restarts
        // dispatch.
        int i = this.suspendDepth - 1;
        this.suspendDepth = i;
        if (i == 0) {
            this.suspended = false;
            consumeNext();
        }
    }

    public void removeConsumer(MessageConsumer messageConsumer) {
        if (PatchProxy.proxy(new Object[]{messageConsumer}, this, changeQuickRedirect, false, 80417).isSupported) {
            return;
        }
        this.consumers.remove(messageConsumer);
        // Removing the last consumer resets the level layout and limits, currentLevel, both queues
        // and the dispatch flags, so the next QueueInfo size list rebuilds the levels.
        if (this.consumers.isEmpty()) {
            this.levelLimits = null;
            this.priorityQueues.clear();
            this.currentLevel = -1;
            this.defaultQueue.clear();
            this.awaitingConsumer = false;
            this.busy = false;
            this.pendingConsume = false;
        }
    }
}
