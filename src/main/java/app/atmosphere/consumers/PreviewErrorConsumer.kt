/*
 * Logs and reports a failed preview-songs fetch. As an RxJava error consumer, it takes the
 * Throwable, writes it to KtvApiLogger under fetch_preview_songs with its requestId, and reports a
 * failed status to KtvStatsReporter.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.config.KtvApiLogger
import app.ktv.config.KtvStatsReporter

import io.reactivex.functions.Consumer

/**
 * 试唱曲错误消费者
 * 记录 API 请求失败
 */
class PreviewErrorConsumer(private val requestId: Long) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // The call goes to PatchProxy only when the shared changeQuickRedirect is set and
        // isSupport accepts it; otherwise the logging path runs.
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(error),
                this,
                changeQuickRedirect,
                false,
                77721
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(error),
                this,
                changeQuickRedirect,
                false,
                77721
            )
        } else {
            KtvApiLogger.logApiError("fetch_preview_songs", requestId, error)
            KtvStatsReporter.instance
                .reportApiStatus(false, "fetch_preview_songs", requestId, false, exception = error)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
