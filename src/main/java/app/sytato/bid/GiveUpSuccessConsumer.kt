/*
 * Success callback for the give-up request: it ignores the response and only logs a fixed
 * "success" line under the giveUpLinkPaid tag.
 */
package app.sytato.bid

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object GiveUpSuccessConsumer : Consumer<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(response: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 16173).isSupported) {
            return
        }
        LogUtils.info("giveUpLinkPaid", "success")
    }
}
