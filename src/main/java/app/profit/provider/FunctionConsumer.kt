/*
 * Wraps a Kotlin function as an RxJava Consumer so method references can be passed to subscribe.
 * Each value is forwarded to it unless PatchProxy reports the call supported.
 */
package app.profit.provider

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any?>(private val function: (T) -> Unit) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: T) {
        var args = arrayOf<Any?>(value)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28914).isSupported) {
            return
        }
        function.invoke(value)
    }
}
