/*
 * Logs the message of each Throwable it receives as an error, unless a PatchProxy hook handles the
 * call first.
 */
package app.ktv.challenge.view

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 79386).isSupported) {
            // A null message is logged as the text "null".
            LogUtils.error("garvinia_ktv", throwable.message.toString())
        }
    }

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
