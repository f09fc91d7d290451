/*
 * Buffers gift tray messages in two sorted lists: free gifts go to a priority list that is always
 * read first, and paid gifts go to a normal list. Key indexes let a repeated message merge into
 * the copy that is already queued, playing or waiting. onNewMessage converts each incoming
 * PriorityMessage, then merges or enqueues it, and calls consumeMessage while mHasIdleTray is
 * true. consumeMessage hands the best queued message to mListener. reinsertMessage takes a message
 * back after consumption; messages sharing keyWithoutCount form a group that is dropped only once
 * no member is queued, current or pending. All state sits in one instance from getInstance, and no
 * method apart from getInstance takes a lock.
 */
package app.gift.tray2

import android.os.Message
import app.common.util.CoroutineUtils
import app.core.ServiceManager
import com.bytedance.live.datacontext.IMutableNullable
import app.gift.danmaku.callback.GiftEventListener
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.helper.GiftViewModels
import app.gift.message3.GiftMsgLog
import live.gift.consume.report.GiftRecorderManager
import app.gift.tray.FlaggedMessage
import app.calnevio.MessageConsumer
import app.calnevio.PriorityMessage
import app.live.message.GiftMessage as LiveGiftMessage
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.common.utility.collection.WeakHandler.IHandler
import app.logging.LogUtils
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * @description 消息列表数据管理类 优先消息队列和普通消息队列
 */
class GiftTrayMessageManager: IHandler {
    //优先消息队列
    private val mPriorityQueue: MutableList<GiftMessage> = mutableListOf()

    //优先消息, 用于辅助，过滤私有的转换isPrivate后的消息
    private val mPriorityMessagesByKey: MutableMap<String, GiftMessage>  = HashMap()

    //普通消息(付费消息、其他消息)队列
    private val mNormalQueue: MutableList<GiftMessage> = mutableListOf()

    //普通消息，用于辅助，过滤私有的转换isPrivate后的消息
    private val mNormalMessagesByKey: MutableMap<String, GiftMessage> = HashMap()

    //已经完成的消息队列，等待服务端的tag
    private val mFinishedMessagesByKey: MutableMap<String, GiftMessage> = mutableMapOf()

    //用于isPrivate标记消息体的集合
    private val mMessagesByPreKey: MutableMap<String, HashSet<GiftMessage>> = mutableMapOf()

    // 用于记录当前正在播放的动效消息
    var mCurrentMessage: GiftMessage? = null

    // 用于记录待播放的动效消息
    var mPendingMessage: GiftMessage? = null

    /**
     * Receives every message chosen by consumeMessage; when it is null, the message is only logged
     * as an error and stays queued.
     */
    var mListener: MessageConsumer? = null

    /**
     * Notified through onSendGift when a message ends as private, either from endMessageTag or
     * when an unknown private message arrives.
     */
    var giftTrayCallback: GiftEventListener? = null

    /**
     * Gates the consumeMessage call at the end of onNewMessage; within this class only clear
     * writes it, setting it back to true.
     */
    var mHasIdleTray = true

    init {
        WeakHandler(this)
    }

    /**
     * Appends a message to the list chosen by isFree, evicting or dropping one message when the
     * list is full. It stamps sortTime first, so an evicted or re-added message competes with a
     * fresh timestamp.
     */
    fun addMessage(message: GiftMessage) {
        message.sortTime = System.currentTimeMillis()
        GiftRecorderManager.router.recordEnd(message.giftId, "GiftTrayMessageManager  addMessage ")
        // The limit check applies only when queueLimit is not -1. After sorting, last() is the
        // entry that sorts lowest, and it is the only one weighed against the newcomer.
        if (message.isFree) {
            //特效队列容量判断是否超过限制
            if (this.queueLimit != -1 && mPriorityQueue.size >= this.queueLimit) {
                // 特效队列超限 挤掉队列低优先级消息
                mPriorityQueue.sort()
                val one = mPriorityQueue.last()
                // Eviction needs compareTo to return exactly 1. Any other value, including 0 for
                // equal rank, discards the new message, and the newcomer then never reaches the
                // key maps or a group.
                if (one.compareTo(message) == 1) {
                    removeOneMessage(one)
                    GiftMsgLog.logInfo("GiftTrayMessageManager","remove one message self size:${mPriorityQueue.size}")
                } else {
                    // 新增消息优先级低于用队列里面的，直接丢弃
                    return
                }
            }
            mPriorityQueue += message
            // FlaggedMessage entries are queued but never indexed by key, so onNewMessage cannot
            // merge later updates into them.
            if (message !is FlaggedMessage) { //记录所有私有消息前的消息
                mPriorityMessagesByKey[message.key] = message
            }
        } else {
            if (this.queueLimit != -1 && mNormalQueue.size >= this.queueLimit) {
                // 普通队列超限 挤掉队列低优先级消息
                mNormalQueue.sort()
                val one = mNormalQueue.last()
                if (one.compareTo(message) == 1) {
                    removeOneMessage(one)
                } else {
                    // 新增消息优先级低于用队列里面的，直接丢弃
                    return
                }
            }
            mNormalQueue += message
            if (message !is FlaggedMessage) { //记录所有私有消息前的消息
                mNormalMessagesByKey[message.key] = message
            }
        }
        // Every message that is actually enqueued joins its keyWithoutCount group, FlaggedMessage
        // included. removeMessageGroup later uses the group to decide when finished entries can be
        // forgotten.
        if (!mMessagesByPreKey.containsKey(message.keyWithoutCount)) {
            mMessagesByPreKey[message.keyWithoutCount] = HashSet()
        }
        mMessagesByPreKey[message.keyWithoutCount]?.add(message)
    }

    /**
     * Removes the message from both lists and both key maps, then tries to drop its group. The
     * group survives if any other member is still live.
     */
    fun removeOneMessage(message: GiftMessage) {
        GiftRecorderManager.router.recordEnd(message.giftId, "removeOneMessage")
        if (mPriorityQueue.contains(message)) {
            mPriorityQueue.remove(message)
        }
        if (mNormalQueue.contains(message)) {
            mNormalQueue.remove(message)
        }
        if (mPriorityMessagesByKey.containsKey(message.key)) {
            mPriorityMessagesByKey.remove(message.key)
        }
        if (mNormalMessagesByKey.containsKey(message.key)) {
            mNormalMessagesByKey.remove(message.key)
        }
        removeMessageGroup(message)
    }

    // 判断送礼后缀是否可以直接移除
    private fun canRemoveGroupDirectly(message: GiftMessage?): Boolean {
        if (message == null) {
            return true
        }
        // A member counts as live while it is playing, waiting, or indexed in either key map.
        // mFinishedMessagesByKey does not count.
        if (mCurrentMessage == message || mPendingMessage == message || mPriorityMessagesByKey.containsKey(message.key) || mNormalMessagesByKey.containsKey(message.key)) {
            return false
        }
        return true
    }

    /**
     * 可否移除送礼后缀
     * @param message 需要移除的消息
     */
    fun removeMessageGroup(message: GiftMessage?) {
        if (message == null) {
            return
        }
        // Missing group or null message is a no-op, so repeated calls for the same key are
        // harmless.
        val giftMessages: Set<GiftMessage>? = mMessagesByPreKey[message.keyWithoutCount]
        if (giftMessages == null) {
            return
        }
        // A single live member aborts the whole removal. The group and its finished entries stay
        // until a later call finds every member idle.
        for (sonMessage in giftMessages) {
            if (!canRemoveGroupDirectly(sonMessage)) {
                val keyId = sonMessage.sequence
                val giftId = sonMessage.gift?.giftId
                LogUtils.info("GiftTrayMessageManager","can't remove since wait groupId: ${keyId}" + " + giftId: ${giftId}")
                return
            }
        }
        // Finished entries are forgotten only together with their group, so a late private tag can
        // no longer find them afterwards.
        for (message1 in giftMessages) {
            if (mFinishedMessagesByKey.containsKey(message1.key)) {
                mFinishedMessagesByKey.remove(message1.key)
            }
        }
        mMessagesByPreKey.remove(message.keyWithoutCount)
    }


    /**
     * 重置队列
     */
    fun clear() {
        // mCurrentMessage and mPendingMessage are left as they are; only the lists, indexes and
        // groups are emptied.
        mPriorityMessagesByKey.clear()
        mPriorityQueue.clear()
        mNormalMessagesByKey.clear()
        mNormalQueue.clear()
        mFinishedMessagesByKey.clear()
        mMessagesByPreKey.clear()
        mHasIdleTray = true
    }

    /**
     * 获取消息队列里面优先级最高的消息（不移除）
     * @return 没消息返回null
     */
    fun pollNextMessage(): GiftMessage? {
        // Peeks without removing: sorting reorders the list in place, and the head stays queued.
        // The normal list is consulted only when the priority list is empty, so any free message
        // beats every paid one.
        var nextMessage: GiftMessage? = null
        if (mPriorityQueue.size > 0) {
            // This reorders the list in place before reading the head, and the head is not
            // removed.
            mPriorityQueue.sort()
            nextMessage = mPriorityQueue.first()
        } else if (mNormalQueue.size > 0) {
            mNormalQueue.sort()
            nextMessage = mNormalQueue.first()
        }
        return nextMessage
    }

    /**
     * Read from settings on each access, falling back to 500 when the setting has no value; a
     * value of -1 disables eviction in addMessage.
     */
    val queueLimit: Int
        //特效队列长度
        get() = LiveSettingKeys.LIVE_GIFT_TRAY_QUEUE_LENGTH.value ?: 500

    /**
     * 送礼特效队列长度
     */
    fun getQueueSize(): Int = mPriorityQueue.size + mNormalQueue.size

    /**
     * Converts the incoming message, then routes it by key. The early returns inside the let block
     * leave onNewMessage entirely, so they also skip the consumeMessage call at the end.
     */
    fun onNewMessage(message: PriorityMessage) {
        val giftViewModel = GiftViewModels.getGiftViewModel()
        val messageDispatcher: IMutableNullable<MessageConverter>? =
            giftViewModel?.messageDispatcher2
        val messageConverter: MessageConverter? = messageDispatcher?.value
        // 获取消息转换器
        val newMessage: GiftMessage? = if (giftViewModel == null || messageDispatcher == null || messageConverter == null) {
            null
        } else {
            messageConverter.toTrayMessage(message)
        }
        // A null conversion result skips all routing, but consumeMessage can still run for
        // messages already queued.
        newMessage?.let {
            // 每个礼物生命周期log定位
            GiftRecorderManager.router.recordEnd(it.giftId, "GiftTrayMessageManager newMessage run")
            // shouldSkipTray drops the message before it touches any list, index or callback.
            if (it.message is LiveGiftMessage) {
                val giftMessage: LiveGiftMessage = it.groupGiftInfo
                if (giftMessage.shouldSkipTray()) {
                    return
                }
            }
            // FlaggedMessage values bypass key lookup and are always enqueued as new entries.
            if (it is FlaggedMessage) {
                addMessage(it)
            } else { // 正常消息处理
                // Lookup order matters: playing, then waiting, then priority index, then normal
                // index, then finished. The first holder of the key absorbs the update, so a key
                // is never enqueued twice while held.
                if (mCurrentMessage?.key == it.key) {
                    updateMessage(mCurrentMessage!!, it)
                }  else if (mPendingMessage?.key == it.key) {
                    updateMessage(mPendingMessage!!, it)
                } else if (mPriorityMessagesByKey.containsKey(it.key)) {
                    val oldMessage = mPriorityMessagesByKey[it.key]
                    oldMessage?.let { it1 -> updateMessage(it1, it) }
                } else if (mNormalMessagesByKey.containsKey(it.key)) {
                    val oldMessage = mNormalMessagesByKey[it.key]
                    oldMessage?.let { it1 -> updateMessage(it1, it) }
                } else if (mFinishedMessagesByKey.containsKey(it.key)) {
                    val oldMessage = mFinishedMessagesByKey[it.key]
                    // A private update to a finished message closes it through endMessageTag, and
                    // the message is not replayed.
                    if (it.isPrivate) {
                        if (oldMessage != null) {
                            endMessageTag(oldMessage, it)
                        }
                        mFinishedMessagesByKey.remove(it.key)
                    } else {
                        // A public update to a finished message revives it: it is merged, moved
                        // out of the finished map and queued again by addMessage.
                        oldMessage?.let { it1 ->
                            updateMessage(it1, it)
                            mFinishedMessagesByKey.remove(it.key)
                            addMessage(oldMessage) //已完成的消息重新加入队列
                        }
                    }
                } else {
                    //新的私有消息直接结束，不再入队
                    if (it.isPrivate) {
                        // A private message with no earlier copy is reported at once with its own
                        // totalCount and is never queued.
                        giftTrayCallback?.onSendGift(
                            it.user,
                            it.description,
                            it.roomId,
                            it.groupGiftInfo,
                            it.totalCount
                        )
                        GiftRecorderManager.router.recordEnd(it.giftId, "is Gift End")
                        return
                    }
                    addMessage(it)
                }
            }
        }
        if (newMessage == null) {
            GiftMsgLog.logInfo("GiftTrayMessageManager", "newMessage is null")
        }
        // While the tray is busy, messages only accumulate; they are consumed on a later call.
        if (mHasIdleTray) {
            consumeMessage()
        } else {
            GiftMsgLog.logInfo("GiftTrayMessageManager","mHasIdleTray is false,skip.. queue size:${getQueueSize()}")
        }
    }

    /**
     * 从消费那里重新插入消息
     * @param message
     */
    fun reinsertMessage(message: GiftMessage) {
        // Only one slot is cleared. If the same object were both pending and current, the current
        // slot would keep it.
        if (mPendingMessage == message) {
            mPendingMessage = null
        } else if (mCurrentMessage == message) {
            mCurrentMessage = null
        }
        // FlaggedMessage values are discarded here: they are not requeued, stored as finished, or
        // removed from their group.
        if (message is FlaggedMessage) {
            return
        }
        // With nothing left to show, a non-private message is parked in mFinishedMessagesByKey to
        // wait for a private tag, and its group is released if no member is live. A private one is
        // only offered to group removal.
        if (message.pendingCount == 0) {
            if(!message.isPrivate){
                mFinishedMessagesByKey[message.key] = message
            }
            removeMessageGroup(message)
        } else if (message.isFree) {
            // Messages with remaining count return to their list and index without addMessage, so
            // no limit check, fresh sortTime or group insertion happens.
            mPriorityQueue += message
            mPriorityMessagesByKey[message.key] = message
        } else {
            mNormalQueue += message
            mNormalMessagesByKey[message.key] = message
        }
    }

    /**
     * Folds the not-yet-shown count into the total for paid gifts only; free messages keep both
     * counts unchanged.
     */
    fun flushPendingCount(message: GiftMessage) {
        // 对免费礼物的计数清零不做累加到总数
        if (message.isFree) {
            return
        }
        // For example, totalCount 10 and pendingCount 3 become totalCount 13 and pendingCount 0.
        message.totalCount += message.pendingCount
        message.pendingCount = 0
    }

    //用此msg标记message的私有状态
    private fun endMessageTag(message: GiftMessage, msg: GiftMessage) {
        GiftRecorderManager.router.recordEnd(msg.giftId, "tag end")
        // The old message takes the private flag and the new description, then every message in
        // the new message's keyWithoutCount group is flagged private too.
        message.isPrivate = true
        message.description = msg.description
        val giftMessages: MutableSet<GiftMessage>? = mMessagesByPreKey[msg.keyWithoutCount]
        if (giftMessages != null) {
            for (giftMessage in giftMessages) {
                giftMessage.isPrivate = true
            }
        }
        // Group removal runs before the callback and may do nothing if a member is still live.
        removeMessageGroup(message)
        // The callback reports the new message's totalCount, not the merged total held by the old
        // message.
        giftTrayCallback?.onSendGift(
            msg.user,
            msg.description,
            msg.roomId,
            msg.groupGiftInfo,
            msg.totalCount
        )
    }

    /**
     * Both service flags must be true; otherwise nothing is consumed and the queue is left
     * untouched.
     */
    fun consumeMessage() {
        val giftEffectSwitch: IGiftCoreService = ServiceManager.getService(
            IGiftCoreService::class.java
        )
        if (!giftEffectSwitch.needShowGiftEffectSwitch) {
            GiftMsgLog.logInfo("GiftTrayMessageManager","needShowGiftEffectSwitch is false, cannot consume msg")
            GiftRecorderManager.router.recordError("GiftTrayMessageManager", "needShowGiftEffectSwitch:false", null)
            return
        }
        val giftTraySwitch: IGiftCoreService = ServiceManager.getService(
            IGiftCoreService::class.java
        )
        if (!giftTraySwitch.giftTraySwitch) {
            GiftMsgLog.logInfo("GiftTrayMessageManager","needShowGiftTraySwitch is false, cannot consume msg")
            GiftRecorderManager.router.recordError("GiftTrayMessageManager", "needShowGiftEffectSwitch:false", null)
            return
        }
        // The chosen message stays in its list; this method neither removes it nor sets
        // mCurrentMessage or mHasIdleTray.
        val message: GiftMessage? = pollNextMessage()
        message?.let {
            GiftRecorderManager.router.recordWithCallback(message.giftId, "run onConsumeMessage") { giftMessage -> giftMessage.score = System.currentTimeMillis()  }
            // The recorder callback stamps score with the current time on the object it is given.
            mListener?.consume(it) ?: GiftMsgLog.logError("GiftTrayMessageManager","mListener is null ")
        }
        if (message == null && getQueueSize() != 0) {
            GiftMsgLog.logInfo("GiftTrayMessageManager","tryConsumePriorityMessage: message is null ${getQueueSize()}")
        }
    }


    /**
     * 由于优先级不固定
     * 比较消息队列的队头消息，与pending、current消息的优先级
     * @return 高于current返回2，高于pending返回1，否则返回0
     */
    fun comparePriority(): Int {
        // Weighs the head of the queue against the playing and waiting messages: 2 means it
        // outranks current, 1 means pending, 0 neither. Free messages rank above paid ones, and
        // paid ones are compared by totalPrice.
        val nextMessage = pollNextMessage()
        nextMessage?.let { next ->

            val current = mCurrentMessage
            val pending = mPendingMessage
            // The current-based check is skipped only when current is a paid message and pending
            // is a non-null free message; that case goes straight to the pending comparison.
            if (current == null || !current.isFree || pending == null || pending.isFree) {
                //用于比较当前与后一条待处理消息的优先级
                var comparePending = false
                // Current and pending with matching isFree (including both null) divert to the
                // pending check only if current's price is higher. With both null, 0 > 0 fails, so
                // the current check runs.
                if (current?.isFree == pending?.isFree) {
                    val currentP = current?.totalPrice ?: 0
                    val pendingP = pending?.totalPrice ?: 0
                    comparePending = currentP > pendingP
                }
                // Example: current paid 100 and pending null with a free head gives 2. Current
                // paid 100 and pending paid 50 with a paid head of 80 skips this block, and 80 >
                // 50 then gives 1.
                if (!comparePending) {
                    if (next.isFree && current != null && !current.isFree) {
                        return 2
                    }
                    if (next.isFree) {
                        return 0
                    }
                    if (current == null || current.isFree) {
                        return 0
                    }
                    return if (next.totalPrice > current.totalPrice) 2 else 0
                }
            }
            // A free head always outranks a paid pending message. A paid head beats pending only
            // when pending is paid and cheaper.
            if (next.isFree && pending != null && !pending.isFree) {
                return 1
            }
            if (next.isFree) {
                return 0
            }
            if (pending == null || pending.isFree) {
                return 0
            }
            return if (next.totalPrice > pending.totalPrice) 1 else 0
        }
        return 0
    }

    /**
     * 更新消息
     */
    private fun updateMessage(oldMessage: GiftMessage, newMessage: GiftMessage) {
        // Bumps sortTime on the held copy even when the private states make the update a no-op.
        GiftRecorderManager.router.recordEnd(newMessage.giftId, "GiftTrayMessageManager  updateMessage ")
        oldMessage.sortTime = System.currentTimeMillis()
        // A public update to a private copy clears the privacy and description before merging.
        if (oldMessage.isPrivate && !newMessage.isPrivate) {
            oldMessage.isPrivate = false
            oldMessage.description = ""
            oldMessage.mergeFrom(newMessage)
        } else if (!(oldMessage.isPrivate) && newMessage.isPrivate) { // privy消息
            // A private update to a public copy ends it as private, flagging the whole group and
            // firing the callback.
            endMessageTag(oldMessage, newMessage)
        } else if (!(oldMessage.isPrivate) && !(newMessage.isPrivate)) { // 更新消息
            // For two public messages the tray info is copied over and then merged; when both are
            // private, only sortTime changes.
            val oldMessageGiftInfo = oldMessage.groupGiftInfo
            val newMessageGiftInfo = newMessage.groupGiftInfo
            oldMessageGiftInfo.trayInfo = newMessageGiftInfo.trayInfo
            if (oldMessage == mCurrentMessage || oldMessage == mPendingMessage || oldMessage.isFree) { // 当前播放的消息，或者即将播放的消息，或者免费礼物
                oldMessage.mergeFrom(newMessage)
            } else {
                oldMessage.mergeFrom(newMessage)
            }
        }
    }

    override fun handleMsg(message: Message) {

    }

    companion object {
        private var instance: GiftTrayMessageManager? = null

        /**
         * Creates the shared instance on first use under a class lock; later calls return the same
         * object.
         */
        fun getInstance(): GiftTrayMessageManager {
            if (instance == null) {
                synchronized(GiftTrayMessageManager::class.java) {
                    if (instance == null) {
                        instance = GiftTrayMessageManager()
                    }
                }
            }
            return instance!!
        }
    }
}
