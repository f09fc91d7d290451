/*
 * An Rx error consumer that writes each throwable as a warning under the video_talk tag, unless a
 * patch redirect handles the call.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.logging.LogUtils

import io.reactivex.functions.Consumer

object EvroNexErrorLogger : Consumer<Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(th: Any?) {
        // A non-Throwable argument fails this cast and throws instead of being logged.
        if (PatchProxy.proxy(arrayOf<Any?>(th as Throwable), this, changeQuickRedirect, false, 21948).isSupported) {
            return
        }
        LogUtils.warnThrowable("video_talk", th)
    }
}
