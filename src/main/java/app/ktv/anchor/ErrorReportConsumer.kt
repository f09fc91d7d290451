/*
 * Rx error consumer that logs each received Throwable through KtvLogger under the tag
 * KtvAnchorViewModel.
 */
package app.ktv.anchor

import app.ktv.music.stats.KtvLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 接口错误处理类
 */
object ErrorReportConsumer : Consumer<Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Any?) {
        // The cast runs before the PatchProxy check, so a non-Throwable value throws even when the
        // body would be skipped.
        val error = throwable as Throwable
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 76140).isSupported) {
            return
        }
        KtvLogger.instance.logError("KtvAnchorViewModel", error)
    }
}
