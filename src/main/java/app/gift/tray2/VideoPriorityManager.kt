/*
 * Sorts converted tray messages into four waiting queues and releases them one at a time while the
 * tray is free. onNewMessage converts each message through the MessageConverter held by the gift
 * view model, files it by kind, then calls consumeWithTrayCheck, which claims the tray by clearing
 * hasIdleTray before tryConsumePriorityMessage polls the highest non-empty queue. After a
 * successful hand-off the tray stays claimed until onTrayIdle; every other outcome of a try frees
 * it again. One shared instance comes from getInstance with double-checked locking.
 */
package app.gift.tray2

import com.bytedance.android.live.core.gift.IGiftCoreService
import app.core.ServiceManager
import app.gift.effect.AssetsReporter
import app.gift.effect.LiveGiftViewModel
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.gift.message3.GiftMsgLog
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as TrayMessage
import app.calnevio.MessageConsumer
import app.calnevio.PriorityMessage
import app.live.message.ChatMessage4
import app.live.message.GiftMessage
import app.live.message.ReplyMessage
import java.util.ArrayDeque
import java.util.TreeSet

class VideoPriorityManager {
    var primaryListener: MessageConsumer? = null
    var secondaryListener: MessageConsumer? = null
    var tertiaryListener: MessageConsumer? = null
    var isBusy = false
    /**
     * Replies wait here first in, first out.
     */
    val priorityQueue = ArrayDeque<TrayMessage>()
    /**
     * The three TreeSets order entries by TrayMessage's own comparison, so a message comparing
     * equal to one already queued is not added.
     */
    val highQueue = TreeSet<TrayMessage>()
    val taggedQueue = TreeSet<TrayMessage>()
    val normalQueue = TreeSet<TrayMessage>()

    private var hasIdleTray = true
    companion object {
        private var instance :VideoPriorityManager?= null

        fun getInstance(): VideoPriorityManager {
            if (instance == null) {
                synchronized(VideoPriorityManager::class.java) {
                    if (instance == null) {
                        instance = VideoPriorityManager()
                    }
                }
            }
            return instance!!
        }
    }

    /** The number of messages waiting in all four queues. */
    fun size(): Int = priorityQueue.size + highQueue.size + taggedQueue.size + normalQueue.size

    fun clear() {
        highQueue.clear()
        normalQueue.clear()
        priorityQueue.clear()
        taggedQueue.clear()
        // Marking the tray idle after clearing lets the next arriving message be consumed straight
        // away.
        setHasIdleTray(true)
    }
    /** 通过托盘空闲检查来消费下一条消息 */
    fun consumeWithTrayCheck() {
        // isBusy blocks consumption without changing the idle flag.
        if (hasIdleTray && isBusy.not()) {
            setHasIdleTray(false)
            tryConsumePriorityMessage()
        } else {
            GiftMsgLog.logInfo("VideoPriorityManager", "consumeMessageWithTrayCheck failed mHasIdleTray ${hasIdleTray}")
        }
    }

    /**
     * Read anew on each access, so a missing view model simply yields no converter.
     */
    private val giftViewModel: LiveGiftViewModel? get() = GiftViewModels.getGiftViewModel()
    fun onNewMessage(msg: PriorityMessage) {
        val converter =
            giftViewModel?.messageDispatcher2?.value as MessageConverter?
        val newMessage = converter?.toTrayMessage(msg)?.apply {
            this.sortTime = System.currentTimeMillis()
        }
        newMessage?.let {
            // Checks run in this order, so a reply with a groupMessage still goes to
            // priorityQueue, and a free gift with a groupMessage goes to taggedQueue.
            when {
                // 互动消息（优先级最高）
                it.message is ReplyMessage -> {
                    priorityQueue.add(it)
                }

                // 原有组送礼消息
                it.groupMessage != null -> {
                    taggedQueue.add(it)
                }

                // 普通免费礼物
                it.isFree -> {
                    highQueue.add(it)
                }

                // 其他普通消息
                else -> {
                    normalQueue.add(it)
                }
            }
        }
        // A message that could not be converted is only logged; the consume attempt below still
        // runs for what is already queued.
        if (newMessage == null) {
            GiftMsgLog.logError("VideoPriorityManager", "newMessage is null !!! origin msg:$msg")
        }
        consumeWithTrayCheck()
    }

    fun onTrayIdle() {
        setHasIdleTray(true)
    }

    fun setHasIdleTray(hasIdleTray: Boolean) {
        this.hasIdleTray = hasIdleTray
        if (!this.hasIdleTray) {
            System.currentTimeMillis()
        }
    }

    fun tryConsumePriorityMessage(): Boolean {
        if (isBusy) return false
        // With gift effects switched off nothing is polled and the tray is released, so queued
        // messages wait for a later try.
        if ((ServiceManager.getService(IGiftCoreService::class.java) as IGiftCoreService).needShowGiftEffectSwitch == false){
            setHasIdleTray(true)
            GiftMsgLog.logInfo("VideoPriorityManager", "tryConsumePriorityMessage false,because of !needShowGiftEffectSwitch")
            return false
        }

        val message = when {
            //消息队列优先级：互动消息第一,其次是免费礼物,最后才是普通礼物
            priorityQueue.isNotEmpty() -> priorityQueue.pollFirst()    // 1.互动消息
            highQueue.isNotEmpty() -> highQueue.pollFirst()   // 2.免费礼物(高优队列)
            taggedQueue.isNotEmpty() -> taggedQueue.pollFirst()         // 3.组送礼消息
            normalQueue.isNotEmpty() -> normalQueue.pollFirst()         // 4.其他消息
            else -> null
        }
        if (message != null){
            // When isMessageValid returns true for a gift message, it is reported and logged as
            // expired instead of shown: the tray is released and the next message is tried at
            // once, before the report, which gives the age as now minus the message timestamp.
            if (message.message is GiftMessage && GiftSendHelper.isMessageValid(message)){
                setHasIdleTray(true)
                tryConsumePriorityMessage()
                AssetsReporter.report(message.roomId, message.messageId, message.logId, message.sortTime,
                    GiftSendHelper.getGiftMessageExpireMillis(), System.currentTimeMillis() - message.timestamp)
                GiftMsgLog.logInfo("VideoPriorityManager", "message expired ${message.roomId}")
                return true
            }
        }
        var isConsumed: Boolean? = null
        if (message != null) {
            // Consumers are asked in tertiary, primary, secondary order, and the first one
            // returning true ends the chain; a null listener yields null, so the next one is
            // asked.
            if (message?.message is ReplyMessage || message.message is GiftMessage || message.groupMessage != null) {
                // 互动、送礼消息直接消费
                isConsumed = tertiaryListener?.consume(message)
                if (isConsumed != true) isConsumed = primaryListener?.consume(message)
                if (isConsumed != true) isConsumed = secondaryListener?.consume(message)
            } else if (message.message is ChatMessage4) {
                // 聊天消息不消费
            }
        }
        if (message == null){
            GiftMsgLog.logError("VideoPriorityManager", "tryConsumePriorityMessage: message is null")
        }
        // A polled message is not put back, so one that no consumer accepts is discarded here.
        if (isConsumed == true) {
            return true
        }
        // Any outcome short of a consume, including empty queues, frees the tray for the next try.
        setHasIdleTray(true)
        GiftMsgLog.logInfo("VideoPriorityManager", "tryConsumePriorityMessage: isConsumed $isConsumed")
        return false
    }
    /**
     * Compares by equality and checks primary before secondary; tertiaryListener is left as it is.
     */
    fun removeListener(listener: MessageConsumer) {
        if (listener == primaryListener) {
            this.primaryListener = null
        } else if (listener == secondaryListener) {
            this.secondaryListener = null
        }
    }
}
