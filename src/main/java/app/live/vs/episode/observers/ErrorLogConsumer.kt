/*
 * Error handler for Rx streams that logs each throwable's message at error level. One shared
 * object instance serves every subscriber.
 */
package app.live.vs.episode.observers

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(t: Throwable) {
        // Skips logging when the redirect hook handles the call.
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 52142).isSupported) {
            return
        }
        Logger.e(t.message)
    }
}
