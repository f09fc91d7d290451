/*
 * Logs whatever error it receives under the garvinia_link_paid tag. The presenter uses it as the
 * error callback of the explain-card request, so a failure only produces a log line.
 */
package app.bravevel.profile

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.logging.LogUtils

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(error: Any?) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 19236).isSupported) {
            return
        }
        LogUtils.error("garvinia_link_paid", "handlePromptBraveVelProfileManual failed $error")
    }

}
