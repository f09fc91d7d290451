/*
 * An adapter whose onChanged passes every received value, null included, straight to the wrapped
 * one-argument function, unless the Robust redirect handles the call.
 */
package ktv.anchor.controls

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2
import kotlin.jvm.functions.Function1

class FunctionObserver(@JvmField val function: Function1<Any?, *>) : y_2<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 78379).isSupported) return
        this.function.invoke(it)
    }
}
