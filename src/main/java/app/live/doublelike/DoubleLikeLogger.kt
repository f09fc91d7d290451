/*
 * Listens to double-like view-model callbacks and turns each one into a readable debug message,
 * reported as the "info" argument under the tag DoubleLikeTracer. Start, update and
 * invalid-sequence messages embed the whole RenewalInfo as JSON. Summary, end and rank callbacks
 * log only counts or a list size.
 */
package app.live.doublelike

import app.common.util.JsonUtils
import app.live.message.RenewalInfo
import app.live.message.UserCountInfo
import app.live.room.chat.RichText
import g.a.a.n.util.report
import com.bytedance.android.logsdk.format.Spm
import app.chat.panel2.DoubleLikeViewModel

/**
 * 双击点赞流程的调试日志
 */
object DoubleLikeLogger : DoubleLikeViewModel.DoubleLikeListener {
    override fun onStart(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        track("onDoubleLikeStart, detail info is ${JsonUtils.toJson4(detail)}")
    }

    override fun onSummary(
        vm: DoubleLikeViewModel,
        localLikeCount: Int,
        realDoubleLikeCount: Int,
        normalText: RichText,
        joinText: RichText
    ) {
        track("onDoubleLikeSummary, local like count is $localLikeCount, real double like count is $realDoubleLikeCount")
    }

    override fun onUpdate(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        track("onDoubleLikeRenewalUpdate, detail info is ${JsonUtils.toJson4(detail)}")
    }

    override fun onEnd(vm: DoubleLikeViewModel, likeCount: Int, realDoubleLikeCount: Int) {
        track("onDoubleLikeEnd, local like count is $likeCount")
    }

    override fun onRankUpdate(vm: DoubleLikeViewModel, userRank: List<UserCountInfo>) {
        track("onDoubleLikeUserRankUpdate, list size is ${userRank.size}")
    }

    /**
     * Logs a renewal whose sequence id was found invalid, with the message id and the same JSON
     * dump that onStart uses.
     */
    fun trackSeqIdInvalid(msgId: Long, detail: RenewalInfo) {
        track("onSeqIdInValid, msgId is $msgId, detail info is ${JsonUtils.toJson4(detail)} ")
    }

    /**
     * Every message in this object passes through here with a fixed spm and tag, so changing
     * either of them moves all of these debug logs.
     */
    fun track(message: String) {
        Spm.obtain("a100.a100.a175.a999").addArg("info", message)
            .report("DoubleLikeTracer")
    }
}
