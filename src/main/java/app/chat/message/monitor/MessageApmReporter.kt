/*
 * Collects text-message metrics for one render at a time and reports them as a single monitor
 * event when that render ends. onWidgetChanged puts a fresh RenderStats into the shared stats
 * field. The message callbacks and recordEmptyRender then add counts and timings to it.
 * onWidgetClick stamps the end time, reports through the RenderStats.report extension when the
 * render id matches, and clears the field. Counts per message type go into MessageBucket objects
 * keyed by type id, and several types share one bucket. Every callback is a no-op while stats is
 * null, so events outside a started render are dropped.
 */
package app.chat.message.monitor

import com.ss.ugc.live.sdk.message.data.IMessage

import app.card.CardBase
import app.room.item.AudienceListConfig
import app.live.list.listener.TorlaRexMessageListener
import app.live.banner.LiveWidgetHost
import app.monitor.EventReporter
import app.monitor.MonitorEvent
import app.live.model3.LiveMode
import message.type.MessageType

import org.json.JSONObject

object MessageApmReporter : TorlaRexMessageListener {
    /**
     * Holds receive, show and delay totals for one group of message types; prefix becomes the
     * start of this group's metric keys in the report.
     */
    private class MessageBucket(
        val prefix: String
    ) {
        var receiveCount: Long = 0
        var showCount: Long = 0
        var totalDelay: Long = 0

        fun recordShow(message: CardBase<*>) {
            val receiveTime = receiveTimeOf(message)
            // Messages without a positive receive time are skipped entirely, so they add to
            // neither showCount nor totalDelay and cannot skew the average delay.
            if (receiveTime <= 0) return

            // Delay is wall-clock time from receipt to show: a message received at 10,000 ms and
            // shown at 10,250 ms adds 250.
            val delay = System.currentTimeMillis() - receiveTimeOf(message)
            showCount++
            totalDelay += delay
        }
    }

    /**
     * Mutable accumulator for a single render, created by onWidgetChanged and read once by report.
     */
    private class RenderStats {
        var renderId: Long = 0

        var startTime: Long = 0
        var endTime: Long = 0

        var totalThroughput: Long = 0
        var showCount: Long = 0
        var showListCount: Long = 0
        var showFoldCount: Long = 0
        var discardListCount: Long = 0
        var discardFoldCount: Long = 0

        var firstReceiveTime: Long = 0
        var firstBindTime: Long = 0  // 绑定最早完成时间

        // 绑定
        var totalBindLatency: Long = 0
        var bindCount: Long = 0
        /**
         * Set by onMessageDeleted and never reset, so every later onMessageAdded measures from the
         * most recent delete.
         */
        var bindStartTime: Long = 0

        // 吞吐
        var maxThroughputPerSecond: Int = 0

        // 各个维度
        val buckets = linkedMapOf<Int, MessageBucket>()

        // 空渲染统计
        var emptyCheckCount: Long = 0
        var emptyCount: Long = 0
        var abnormalEmptyCount: Long = 0
        var recoverableFoldCount: Long = 0

        // 场景
        var scene: String = ""
        // anchor / audience
        var role: String = ""
        // 更新策略
        var updateStrategy: String = ""
        // 直播场景 video audio thirdparty game media other
        var liveMode: String = ""

        init {
            val chat = MessageBucket("message_chat")
            val gift = MessageBucket("message_gift")
            val system = MessageBucket("message_system")

            // CHAT and SCREEN map to the same bucket instance, so their counts and delays are
            // summed under one prefix; each pair below works the same way.
            buckets[MessageType.CHAT.intType] = chat
            buckets[MessageType.SCREEN.intType] = chat

            buckets[MessageType.GIFT.intType] = gift
            buckets[MessageType.GIFT_GROUP.intType] = gift

            buckets[MessageType.ROOM.intType] = system
            buckets[MessageType.CONTROL.intType] = system
        }
    }

    /**
     * Null outside a render; every callback checks it first.
     */
    private var stats: RenderStats? = null

    private fun receiveTimeOf(message: CardBase<*>): Long {
        // Returns 0 when the card carries no message, and callers treat that as an unknown receive
        // time and skip it.
        return message.message?.receiveTime ?: 0L
    }

    /**
     * Raw-message and send-side events are not counted.
     */
    override fun onRawMessageUpdated(message: IMessage?) {
    }

    override fun onRawMessageReceived(message: IMessage?) {
    }

    override fun onRawMessage(message: IMessage?) {
    }

    override fun onMessageResend(message: CardBase<*>?) {
    }

    override fun onMessageRecalled(message: CardBase<*>?) {
    }

    override fun onMessageSent(message: CardBase<*>?) {
    }

    /**
     * A bind latency is counted only after some delete has set bindStartTime; firstBindTime keeps
     * the time of the first add after the render starts.
     */
    override fun onMessageAdded(message: CardBase<*>?) {
        stats?.apply {
            if (bindStartTime > 0) {
                totalBindLatency += System.currentTimeMillis() - bindStartTime
                bindCount++
            }

            if (firstBindTime == 0L) {
                firstBindTime = System.currentTimeMillis()
            }
        }
    }

    override fun onMessageDeleted(message: CardBase<*>?) {
        stats?.bindStartTime = System.currentTimeMillis()
    }

    /**
     * Each removal counts toward total throughput, and the first one sets firstReceiveTime for the
     * receive FCP metric.
     */
    override fun onMessageRemoved(message: CardBase<*>?) {
        val s = stats ?: return
        s.totalThroughput++
        if (s.firstReceiveTime == 0L) {
            s.firstReceiveTime = System.currentTimeMillis()
        }
        message?.let {
            s.buckets[it.toMessageTypeId()]?.let { bucket ->
                if (receiveTimeOf(it) <= 0) return
                bucket.receiveCount++
            }
        }
    }

    /**
     * Cards with pendingStyle true count as fold-pool discards, and all others, including null,
     * count as list-pool discards; onMessageFailed counts the same way.
     */
    override fun onMessageHighlighted(message: CardBase<*>?) {
        stats?.apply {
            if (message?.pendingStyle == true) {
                discardFoldCount++
            } else {
                discardListCount++
            }
        }
    }

    /**
     * Exposure counts as a fold-pool show, and onMessageRead is the list-pool counterpart. Both
     * raise the totals before the bucket lookup, so a type with no bucket still counts overall.
     */
    override fun onMessageExposed(message: CardBase<*>?) {
        stats?.apply {
            showCount++
            showFoldCount++
            message?.let {
                val bucket = buckets[it.toMessageTypeId()] ?: return
                bucket.recordShow(it)
            }
        }
    }

    override fun onMessageRead(message: CardBase<*>?) {
        stats?.apply {
            showCount++
            showListCount++
            message?.let {
                val bucket = buckets[it.toMessageTypeId()] ?: return
                bucket.recordShow(it)
            }
        }
    }

    override fun onMessageFailed(message: CardBase<*>?) {
        stats?.apply {
            if (message?.pendingStyle == true) {
                discardFoldCount++
            } else {
                discardListCount++
            }
        }
    }

    override fun onWidgetChanged(
        widget: LiveWidgetHost,
        renderId: Long,
        isAnchor: Boolean,
        extraState: Boolean,
        interactCallback: LiveMode?,
        audienceListConfig: AudienceListConfig?
    ) {
        // Replaces any current stats without reporting them, so a render that never gets a
        // matching onWidgetClick is lost.
        stats = RenderStats().apply {
            val curInteractCallback = interactCallback
            this.role = if (isAnchor) "anchor" else "audience"
            // Maps by enum position, not by name, so reordering LiveMode's constants changes the
            // tags; null or an ordinal above 4 gives "other".
            this.liveMode = when (curInteractCallback?.ordinal) {
                0 -> "video"
                1 -> "audio"
                2 -> "thirdparty"
                3 -> "game"
                4 -> "media"
                else -> "other"
            }

            updateStrategy = audienceListConfig?.hotOptConfig?.monitorTag ?: "normal"

            this.renderId = renderId
            this.scene = "RenderLoadImg"
            this.startTime = System.currentTimeMillis()
        }
    }

    override fun onWidgetClick(
        widget: LiveWidgetHost,
        renderId: Long,
        unloadInfo: TorlaRexMessageListener.ExtraUnloadInfo?
    ) {
        // Reports only when the click belongs to the render being tracked; stats is cleared either
        // way.
        val curStats = stats.takeIf { it?.renderId == renderId }
        if (curStats != null) {
            curStats.endTime = System.currentTimeMillis()
            curStats.maxThroughputPerSecond = unloadInfo?.maxMessageCountPerSec ?: 0
            curStats.report()
        }
        stats = null  // 清空当前统计
    }

    override fun onWidgetError(widget: LiveWidgetHost, cause: String) {
        super.onWidgetError(widget, cause)
    }

    private fun CardBase<*>.toMessageTypeId(): Int {
        // Falls back to 0 when the card has no message or no type.
        return message?.messageType?.intType ?: 0
    }

    /**
     * Each call counts as one empty check. An empty update counts as abnormal when the total is
     * positive, and as recoverable fold when the total is also 0, so emptyCount always equals
     * abnormal plus recoverable.
     */
    fun recordEmptyRender(
        updateCount: Int,
        totalCount: Int,
        isFoldEmpty: Boolean
    ) {
        stats?.apply {
            emptyCheckCount++

            if (updateCount == 0) {
                emptyCount++
            }

            // 更新为空，但总数 > 0
            if (updateCount == 0 && totalCount > 0) {
                abnormalEmptyCount++
            }

            // 更新为空，且总数也为0
            if (updateCount == 0 && totalCount == 0) {
                recoverableFoldCount++
            }
        }
    }

    /**
     * Builds one event from this render's totals, with scene and role as categories and renderId
     * as the room_id extra, and sends it.
     */
    private fun RenderStats.report() {
        MonitorEvent
            .MonitorEventBuilder("garvinia_text_message_apm", EventReporter.EventChannel.TEXT_MESSAGE)
            .setCategory1(scene)
            .setCategory2(role)
            .addParam("category_update_strategy", updateStrategy)
            .addParam("category_live_mode", liveMode)
            .setMetrics(JSONObject().apply {
                // 平均bind耗时
                put("avg_bind_latency", if (bindCount > 0) totalBindLatency / bindCount else 0L)
                //首次接受消息耗时
                if (firstReceiveTime > 0) {
                    // The FCP values are relative to startTime and are left out if the event never
                    // happened.
                    put("message_fcp_receive", firstReceiveTime - startTime)
                }
                // 首次绑定耗时
                if (firstBindTime > 0) {
                    put("message_fcp_bind", firstBindTime - startTime)
                }

                // 总吞吐量
                put("message_total_throughput", totalThroughput)

                // 总展示量
                put("message_total_show_throughput", showCount)
                //  其中消息池展示量
                put("message_total_show_list_throughput", showListCount)
                // 其中折叠池展示量
                put("message_total_show_fold_throughput", showFoldCount)
                // 消息池丢弃量
                put("message_total_discard_list_throughput", discardListCount)
                // 折叠池丢弃量
                put("message_total_discard_fold_throughput", discardFoldCount)

                //  平均吞吐量（条 / 秒）
                val durationSec = (endTime - startTime) / 1000
                // Uses whole seconds: 500 messages over 125,400 ms gives 125 s and 4 per second; a
                // render shorter than 1 s reports 0.
                put("message_avg_throughput_per_second", if (durationSec > 0) totalThroughput / durationSec else 0L)

                //  峰值吞吐量（条 / 秒）
                put("message_max_throughput_per_second", maxThroughputPerSecond)

                // 每分钟可恢复的折叠消息数
                val durationMin = durationSec / 60
                // Uses whole minutes from the truncated seconds: 125 s gives 2, and min(7 fold
                // discards, 3 recoverable) = 3 yields 1.5; a render shorter than 60 s reports 0.
                put("message_avg_recoverable_fold_count_per_min",
                    if (durationMin > 0) minOf(discardFoldCount, recoverableFoldCount).toFloat() / durationMin else 0f
                )
                // 丢弃率
                put("message_avg_discard_rate", if (totalThroughput > 0) (discardFoldCount + discardListCount).toFloat() / totalThroughput else 0F)

                // 空更新率
                put("update_avg_empty_rate", if (emptyCheckCount > 0) emptyCount.toFloat() / emptyCheckCount else 0f)
                // 异常空更新率
                put("update_avg_abnormal_empty_rate", if (emptyCheckCount > 0) abnormalEmptyCount.toFloat() / emptyCheckCount else 0f)

                // 渲染时长（秒）
                put("message_duration", (endTime - startTime) / 1000)

                buckets.values.forEach {
                    // A bucket's keys are written only when all three of its totals are positive,
                    // so a group with no measurable delay leaves no keys. The average delay uses
                    // integer division, for example 900 / 4 = 225.
                    if (it.receiveCount > 0 && it.showCount > 0 && it.totalDelay > 0) {
                        put("${it.prefix}_receive_count", it.receiveCount)
                        put("${it.prefix}_show_count", it.showCount)
                        put("${it.prefix}_avg_show_delay", if (it.showCount > 0) it.totalDelay / it.showCount else 0L)
                    }
                }
            })
            .addExtra("room_id", renderId)
            .apply { flag = true }
            .build()
            .report()
    }
}
