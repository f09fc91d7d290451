/*
 * Routes queued gift messages to registered consumers one at a time. consumeNext polls the
 * manager, skips messages flagged by GiftSendHelper.isMessageValid, and offers the first remaining
 * one to consumers in descending index order until one accepts it. Acceptance arms a timeout
 * through the manager, and a refusal by every consumer schedules another attempt. When that
 * timeout fires, onConsume forces every consumer idle and moves on. consumeAll gates new work: it
 * runs only when all consumers are idle and no interval delay is pending.
 */
package app.live.gift.consume

import android.os.Message
import app.common.util.MainThreadUtils
import app.gift.effect.AssetsReporter
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.message3.GiftMsgLog
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.gift.consume.report.ErrorCode
import live.gift.consume.report.ErrorInfo
import live.gift.consume.report.GiftRecorderManager
import live.msg.manager.MsgConsumer
import live.msg.manager.MsgManager
import java.util.TreeMap

class GiftConsumeDispatcher : MsgConsumer, GiftDispatcher<GiftMessage> {
    private val tag = "GiftMsgConsumeDispatcher"

    @JvmField var giftManager: MsgManager<GiftMessage>? = null

    /**
     * Keyed by index with higher indices iterated first, so for indices 1, 5 and 3 consumers are
     * tried as 5, 3, 1.
     */
    private val consumers = TreeMap<Int, MessageConsumer<GiftMessage>>(DescendingIntComparator)

    //毫秒
    private val consumeTimeoutMs =
        LiveConfigSettingKeys.LIVE_GIFT_MSG_CONSUME_TIMEOUT_MS.getValue().toLong() * 1000

    /**
     * True from the moment scheduleConsume posts a delayed consume until that Runnable runs;
     * consumeAll refuses to start while it is set.
     */
    private var intervalPending = false

    /**
     * Created once and reused, so every delayed post hands the handler the same Runnable instance.
     */
    private val idleRunnable = lazy {
        Runnable {
            intervalPending = false
            consumeNext()
        }
    }

    /**
     * Reached through channel 3, which setGiftManager registers; the timeout message armed in
     * consumeNext carries the giftId as its payload.
     */
    override fun onConsume(msg: Message?) {
        //消费超时，强制结束，并调用下一个消费回调，避免阻碍后续消费
        GiftMsgLog.logInfo(
            tag,
            "comsume timeout , force Idle," + "then notify consume next message",
        )
        for ((index, item) in consumers) {
            item.forceIdle(); //强制idle
        }
        // Idle is forced before consumeNext so a stuck consumer does not block the next message.
        consumeNext()

        GiftRecorderManager.recorder
            .recordError(
                msg?.obj ?: "",
                "consume timeout",
                ErrorInfo(
                    ErrorCode.CONSUME_TIMEOUT,
                    "$tag consume timeout",
                ),
            )
    }

    override fun setGiftManager(giftManager: MsgManager<GiftMessage>) {
        this.giftManager = giftManager
        giftManager.registerConsumer(this, 3) //注册超时信道
    }

    override fun hasGiftManager(): Boolean {
        return this.giftManager != null
    }

    /**
     * A second registration at the same index replaces the earlier consumer.
     */
    override fun registerConsumer(consumer: MessageConsumer<GiftMessage>, index: Int) {
        consumers[index] = consumer
    }

    override fun unregisterConsumer(consumer: MessageConsumer<GiftMessage>) {
        var found = false
        val iterator = consumers.iterator()
        // Scans every entry, so a consumer registered under several indices is removed from all of
        // them.
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.value == consumer) {
                iterator.remove()
                found = true
            }
        }

        if (!found) {
            GiftMsgLog.logError(tag, "unregisterConsumer failed $consumer")
        }
    }

    override fun scheduleConsume() {
        // A positive interval delays the next consume on the main handler; zero or less consumes
        // at once.
        if (LiveSettingKeys.LIVE_GIFT_EFFECT_PLAY_INTERVAL.getValue() > 0) {
            intervalPending = true
            MainThreadUtils.getMainHandler().postDelayed(
                idleRunnable.value,
                LiveSettingKeys.LIVE_GIFT_EFFECT_PLAY_INTERVAL.getValue().toLong(),
            )
        } else {
            consumeNext()
        }
    }

    fun consumeNext(): Boolean {
        var message = giftManager?.pollNextMessage()
        // Flagged messages are reported and dropped, and polling continues until an unflagged
        // message is found or the queue runs out.
        while (message != null) {
            // 过期消息上报后丢弃，继续取下一条
            if (GiftSendHelper.isMessageValid(message)) {
                AssetsReporter.reportExpiredMessage(
                    message.roomId,
                    message.messageId,
                    message.gift?.primaryEffectId,
                    message.priorityInfo?.priority,
                    GiftSendHelper.getCurrentPriority(),
                    System.currentTimeMillis() - message.timestamp,
                )
                GiftMsgLog.logInfo("VideoPriorityManager", "message expired ${message.roomId}")
                message = giftManager?.pollNextMessage()
                continue
            }
            break
        }

        // With nothing left to consume, pending timeout messages are cleared so no stale timeout
        // forces consumers idle.
        if (message == null) {
            GiftMsgLog.logDebug("$tag", "no more message")
            giftManager?.removeTimeoutMessages()
            return false
        }

        var consumed = false
        if (consumers.isEmpty()) {
            GiftMsgLog.logError("$tag", "no consumer!!!")
        }

        for (item in consumers) {
            // Only the first consumer that both accepts and consumes the message gets it; later
            // consumers are not asked.
            if (item.value.canConsume(message)) {
                if (item.value.consume(message)) {
                    consumed = true
                    GiftRecorderManager.recorder
                        .recordWithCallback(message.giftId, "start consume by ${item.value}") {
                            it.extraInfo = "consumer:${item.value}"
                        }

                    break
                }
            }
        }

        if (!consumed) {
            GiftMsgLog.logInfo("$tag", "no consumer consume the msg $message")
            GiftRecorderManager.recorder
                .recordError(
                    message.giftId,
                    "no consumer consume the msg gid:${message.roomId} aid:${message.messageId}",
                    ErrorInfo(
                        ErrorCode.NORMAL_ERROR,
                        "no one consume the msg ",
                    ),
                )
            // Nobody took the message, so another attempt is scheduled, honouring the play
            // interval.
            scheduleConsume()
        } else {
            // Arms the timeout that triggers onConsume if the consumer does not finish within
            // consumeTimeoutMs.
            giftManager?.sendTimeoutMessage(
                consumeTimeoutMs,
                message.giftId.toString(),
            )
        }

        return consumed
    }

    override fun consumeAll(index: Int): Boolean {
        var allIdle = true
        // A single busy consumer is enough to block a new consume.
        for (item in consumers) {
            if (!item.value.isIdle()) {
                allIdle = false
                GiftMsgLog.logInfo(tag, "$item is busy")
                break
            }
        }
        return if (allIdle && !intervalPending) {
            consumeNext()
        } else {
            GiftMsgLog.logInfo(tag, "one of consumers is not idle or interval is $intervalPending, ignore")
            false
        }
    }

    private object DescendingIntComparator : Comparator<Int> {
        override fun compare(o1: Int?, o2: Int?): Int {
            // Reverses natural order: for 5 and 3, compare(5, 3) gives 3 - 5 = -2, so 5 sorts
            // first.
            return o2!! - o1!!
        }
    }
}
