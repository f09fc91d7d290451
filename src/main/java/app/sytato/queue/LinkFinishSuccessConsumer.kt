/*
 * Success path for a link-finish request: it clears the session's initialized flag, reports
 * success with elapsed time, tells each link listener the link finished, then logs the apply and
 * linked totals from the response.
 */
package app.sytato.queue

import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.live.ktv.linkutil.KtvLinkHelper
import app.network.api.LinkFinishResponse
import com.bytedance.android.livesdk.chatroom.model.LinkFinishResult
import io.reactivex.functions.Consumer

class LinkFinishSuccessConsumer(
    private val session: SytaToManager,
    private val startTime: Long,
    private val sessionTag: String
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val response = value as LinkFinishResponse

        // 标记未初始化
        session.isInitialized = false

        // 上报连麦结束成功
        val elapsed = KtvLinkHelper.getElapsedMillis(startTime)
        SytaToReporter.reportFinishSytaToSuccess(elapsed, sessionTag)

        // 回调连麦结束
        session.linkListeners.forEach {
            it.onLinkFinish()
        }

        // 上报申请数与连麦数
        val result = response.data as LinkFinishResult
        val totalApplyNum = result.totalApplyNum
        val totalLinkedNum = result.totalLinkedNum
        // The third argument is always passed as zero.
        LinkLogger.logLinkDataCollection(totalApplyNum, totalLinkedNum, 0)
    }
}
