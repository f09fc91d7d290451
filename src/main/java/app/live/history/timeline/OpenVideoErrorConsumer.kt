/*
 * Handles a failed open-video request by showing the thrown error through ErrorToaster with the
 * application context from ResUtil, the same way the hide flow does.
 */
package app.live.history.timeline

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object OpenVideoErrorConsumer : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 57604).isSupported) {
            return
        }

        ErrorToaster.showError(ResUtil.context, t)
    }
}
