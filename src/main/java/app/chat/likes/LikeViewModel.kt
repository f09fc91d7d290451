/*
 * Turns live double-like broadcasts into listener callbacks and tallies local taps. Both message
 * entry points drop stale or out-of-order seqIds in shouldDeliver, then wrap the payload in a
 * DoubleLikeInfo and dispatch a start, end or summary event to likeTracker. likeTracker's
 * callbacks update the shared latestDetail and tap counters and fan out to every registered
 * listener. Tap counters grow between start and summary, and are reset only after a summary event.
 */
package app.chat.likes

import app.chat.likes.DoubleLikeStore.DoubleLikeEvent
import app.chat.likes.DoubleLikeStore.DoubleLikeInfo
import app.chat.likes.DoubleLikeStore.DoubleLikeState
import app.live.doublelike.DoubleLikeLogger
import app.live.message.ChatMessage5
import app.live.message.DoubleLikeMessage
import app.live.message.RenewalInfo
import app.chat.panel2.DoubleLikeViewModel
import app.chat.panel2.DoubleLikeViewModel.DoubleLikeListener
import k.o.f0
import kotlin.math.max

class LikeViewModel : f0(), DoubleLikeViewModel {
    // 广播的最大seqId，用于排除过期消息
    private var maxPositiveId: Long = -1
    /**
     * Highest seqId seen on end messages (doubleFlag false); -1 means none seen yet, so the first
     * message of either kind passes.
     */
    private var maxNegativeId: Long = -1

    private var latestDetail: RenewalInfo? = null
    /**
     * Taps are only added while likeTracker is in ActivityState; both counters are zeroed after a
     * summary, not at the end of an activity.
     */
    private var doubleLikeCount: Int = 0
    private var likeCount: Int = 0

    private val listeners = mutableListOf<DoubleLikeListener>()

    private val likeTracker = DoubleLikeStore(object : DoubleLikeStore.DoubleLikeListener {
        override fun onStart(info: DoubleLikeInfo) {
            // 更新renewalInfo
            latestDetail = info.detail

            // callback
            listeners.forEach {
                it.onStart(this@LikeViewModel, info.detail)
            }

            // 更新排行榜
            dispatchInfo(info)
        }

        override fun onEnd(info: DoubleLikeInfo) {
            // callback
            listeners.forEach {
                it.onEnd(this@LikeViewModel, doubleLikeCount, likeCount)
            }
        }

        // The null check runs per listener, but the counters are reset even when no listener was
        // told because a summary was missing.
        override fun onSummary(info: DoubleLikeInfo) {
            // callback
            listeners.forEach {
                if (info.normalSummary != null && info.joinSummary != null) {
                    it.onSummary(this@LikeViewModel, doubleLikeCount, likeCount, info.normalSummary, info.joinSummary)
                }
            }

            // 更新数据
            likeCount = 0
            doubleLikeCount = 0
        }

        override fun onUpdate(info: DoubleLikeInfo) {
            // A null latestDetail counts as 0 renewals, so the first update with renewalsNum above
            // 0 is forwarded; equal or lower counts are not re-sent, but the rank list still is.
            if ((latestDetail?.renewalsNum ?: 0) < info.detail.renewalsNum) {
                // 更新renewalInfo
                latestDetail = info.detail

                // callback
                listeners.forEach {
                    it.onUpdate(this@LikeViewModel, info.detail)
                }
            }

            // 更新排行榜
            dispatchInfo(info)
        }
    })

    /**
     * Each seqId is recorded in its max before the check, so a rejected id still raises the bar.
     * Example: maxPositiveId 5, maxNegativeId 7, start with id 6 becomes max 6, then 6 <= 7 and it
     * is dropped. An end with id 4 becomes maxNegativeId 4 but 4 < 5, so it is dropped. An id
     * equal to maxPositiveId passes, so a repeated start seqId is delivered again.
     */
    private fun shouldDeliver(id: Long, doubleFlag: Boolean): Boolean {
        if (doubleFlag) {
            maxPositiveId = max(maxPositiveId, id)
            if (id <= maxNegativeId || id < maxPositiveId) {
                return false
            }
        } else {
            maxNegativeId = max(maxNegativeId, id)
            if (id < maxPositiveId) {
                return false
            }
        }
        return true
    }

    override fun accumulateLikes(clickCount: Int, canPublish: Boolean) {
        if (canPublish) {
            likeCount += clickCount
        }
    }

    override fun accumulateDoubleLikes(clickCount: Int) {
        if (likeTracker.stateMachine.state == DoubleLikeState.ActivityState) {
            doubleLikeCount += clickCount
        }
    }

    /**
     * Adding the same listener twice is ignored. With stateful set, a new listener is caught up at
     * once: onStart if an activity is running and a detail exists, otherwise onEnd with the
     * current counts.
     */
    override fun addListener(listener: DoubleLikeListener, stateful: Boolean) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)

            if (stateful) {
                if (likeTracker.stateMachine.state == DoubleLikeState.ActivityState) {
                    // 活动中, 只有存在 latestDetail 的时候才能调用 onStart callback
                    latestDetail?.run { listener.onStart(this@LikeViewModel, this) }
                } else {
                    // 活动结束, 调用 onEnd callback 即可
                    listener.onEnd(this@LikeViewModel, doubleLikeCount, likeCount)
                }
            }
        }
    }

    override fun onMessageReceived(message: ChatMessage5) {
        val detail = message.content
        if (detail == null) {
            // 检查 double-like 消息的完整性
            return
        }

        // 丢弃顺序乱的消息
        if (!shouldDeliver(detail.seqId, detail.doubleFlag)) {
            DoubleLikeLogger.trackSeqIdInvalid(message.messageId, detail)
            return
        }

        // Only this path passes message.items into the start info. The other entry point builds
        // its info without them.
        if (detail.doubleFlag) {
            DoubleLikeInfo(message.messageId, detail, message.items).run {
                likeTracker.dispatch(DoubleLikeEvent.StartEvent(this))
            }
        } else {
            DoubleLikeInfo(message.messageId, detail).run {
                likeTracker.dispatch(DoubleLikeEvent.EndEvent(this))
            }

            // 两个总结都存在时才分发总结事件
            val normalSummary = message.title
            val joinSummary = message.subtitle
            // The summary event is dispatched after the end event for the same message, and only
            // when both title and subtitle are present.
            if (normalSummary != null && joinSummary != null) {
                DoubleLikeInfo(message.messageId, detail,
                        normalSummary = normalSummary, joinSummary = joinSummary).run {
                    likeTracker.dispatch(DoubleLikeEvent.SummaryEvent(this))
                }
            }

        }
    }

    /**
     * Follows the same seqId filter as onMessageReceived but never produces a summary event.
     */
    override fun onDoubleLikeReceived(message: DoubleLikeMessage) {
        val detail = message.doubleLike
        if (detail == null) {
            // 检查 double-like 消息的完整性
            return
        }

        // 丢弃顺序乱的消息
        if (!shouldDeliver(detail.seqId, detail.doubleFlag)) {
            DoubleLikeLogger.trackSeqIdInvalid(message.messageId, detail)
            return
        }

        if (detail.doubleFlag) {
            DoubleLikeInfo(message.messageId, detail).run {
                likeTracker.dispatch(DoubleLikeEvent.StartEvent(this))
            }
        } else {
            DoubleLikeInfo(message.messageId, detail).run {
                likeTracker.dispatch(DoubleLikeEvent.EndEvent(this))
            }
        }
    }

    override fun removeListener(listener: DoubleLikeListener) {
        listeners.remove(listener)
    }

    /**
     * Only the listeners are dropped. Counters, seqId maxima and latestDetail keep their values.
     */
    override fun onCleared() {
        listeners.clear()
    }

    private fun dispatchInfo(info: DoubleLikeInfo) {
        val rankList = info.rankList
        // A null or empty rank list sends no onRankUpdate.
        if (!rankList.isNullOrEmpty()) {
            listeners.forEach {
                it.onRankUpdate(this@LikeViewModel, rankList)
            }
        }
    }
}
