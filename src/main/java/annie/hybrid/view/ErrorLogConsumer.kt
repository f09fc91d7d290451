/*
 * Logs each Throwable it receives under the tag AnnieFragment through Logger2, unless the
 * PatchProxy redirect reports that it handled the call.
 */
package annie.hybrid.view

import app.log.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 错误日志 Consumer — 以 "AnnieFragment" 为标签记录 RxJava 链上的异常。
 */
object ErrorLogConsumer : Consumer<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(obj: Any?) {
        // The cast runs before the redirect check, so the redirect receives the Throwable itself.
        val th = obj as Throwable
        if (!PatchProxy.proxy(arrayOf(th), this, changeQuickRedirect, false, 935).isSupported) {
            Logger2.error("AnnieFragment", th)
        }
    }
}
