/*
 * Handles an error from the Lottie animation stream. It tells the page code 0, the same code
 * LottieStatusConsumer sends for status 0, and then calls finish on the owning
 * LottieAnimationMethod.
 */
package app.live.jsbridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class LottieErrorConsumer(
    private val service: LottieAnimationMethod,
    private val callback: BridgeContext,
) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 72354).isSupported) {
            return
        }
        callback.sendJsEvent("H5_lottieAnimationStatus", LiveUtils.jsonOf("code", 0))
        // A second PatchProxy check, against LottieAnimationMethod's redirect, can skip finish
        // even though the event has already been sent.
        if (PatchProxy.proxy(arrayOf<Any?>(service), null, LottieAnimationMethod.changeQuickRedirect, true, 72360).isSupported) {
            return
        }
        service.finish()
    }
}
