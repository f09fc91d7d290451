/*
 * Writes the stack trace of each error it receives under the garvinia_anchor tag, unless
 * PatchProxy handles the call. A null error passes a null trace on to LogUtils.
 */
package app.live.multiroom.switching

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Consumer<Throwable?>，用于记录定时器中的错误堆栈。
 */
object ErrorLogger : Consumer<Throwable?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(e: Throwable?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 18910).isSupported) {
            LogUtils.printStackTrace(6, "garvinia_anchor", e?.stackTrace)
        }
    }
}
