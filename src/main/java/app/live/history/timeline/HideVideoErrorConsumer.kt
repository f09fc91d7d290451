/*
 * Handles a failed hide-video request by showing the thrown error through ErrorToaster, using the
 * application context from ResUtil.
 */
package app.live.history.timeline

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object HideVideoErrorConsumer : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 57602).isSupported) {
            return
        }

        ErrorToaster.showError(ResUtil.context, t)
    }
}
