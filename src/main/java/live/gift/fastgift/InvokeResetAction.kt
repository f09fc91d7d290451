/*
 * A no-argument Kotlin function object bound to a FastGiftView. It fits any Function0<Unit>
 * parameter, such as bounceScale's onAnimationEnd. Invoking it calls FastGiftView.onSendRequested
 * for that panel unless a patch takes the call.
 */
package live.gift.fastgift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class InvokeResetAction(val panel: FastGiftView) : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Routing through invoke2 keeps the patch check and the call to the panel in a single method.
     */
    override fun invoke() {
        invoke2()
    }

    fun invoke2() {
        val arrayOfObject = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61602).isSupported) {
            return
        }
        FastGiftView.onSendRequested(panel)
    }
}
