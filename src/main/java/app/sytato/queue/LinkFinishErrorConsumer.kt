/*
 * Error path for a link-finish request: it clears the session's initialized flag, reports the
 * failure with elapsed time and tag, then passes the throwable to every registered link listener.
 */
package app.sytato.queue

import app.link.event.SytaToReporter
import app.live.ktv.linkutil.KtvLinkHelper
import io.reactivex.functions.Consumer

class LinkFinishErrorConsumer(
    private val session: SytaToManager,
    private val startTime: Long,
    private val sessionTag: String
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // A non-Throwable value fails here, before any session state changes.
        val throwable = value as Throwable

        // 标记未初始化
        session.isInitialized = false

        // 上报连麦结束失败
        val elapsed = KtvLinkHelper.getElapsedMillis(startTime)
        SytaToReporter.reportFinishSytaToFailed(throwable, elapsed, sessionTag)

        // 回调连麦错误
        session.linkListeners.forEach {
            it.onLinkError(throwable)
        }
    }
}
