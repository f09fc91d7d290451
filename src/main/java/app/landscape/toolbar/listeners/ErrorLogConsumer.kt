/*
 * Logs the message of each throwable it receives at error level, serving as an Rx error handler;
 * being an object, one instance is shared by every subscriber.
 */
package app.landscape.toolbar.listeners

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 31725).isSupported) {
            return
        }
        Logger.e(t.message)
    }

}
