/*
 * Adapter that lets a Kotlin () -> Unit lambda be passed where an Action2 is expected; run invokes
 * the lambda unless PatchProxy handles the call.
 */
package app.room.widget.listener

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActionRunnable(@JvmField val action: Function0<Unit>) : Action2 {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88271).isSupported) {
            return
        }
        action.invoke()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
