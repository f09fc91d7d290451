/*
 * Logs each error it receives under the video_talk tag; the shared INSTANCE can be passed wherever
 * an error consumer is needed.
 */
package app.evronex.guest

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/** 错误日志：记录video_talk相关的错误。 */
class ErrorLogConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 23504).isSupported) return
        // The input must be a Throwable, or the cast throws.
        LogUtils.warnThrowable("video_talk", t as Throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE: ErrorLogConsumer = ErrorLogConsumer()
    }
}
