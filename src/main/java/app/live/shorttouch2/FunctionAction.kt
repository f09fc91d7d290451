/*
 * Adapts a Kotlin no-argument function to an RxJava Action: run calls the wrapped block unless
 * PatchProxy handles the call, and the block's return value is discarded.
 */
package app.live.shorttouch2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class FunctionAction(
    private val block: Function0<*>
) : Action {

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 45793).isSupported) {
            return
        }
        block()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
