/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer: accept passes each value, null
 * included, straight to the wrapped function, unless PatchProxy reports the call as supported.
 */
package app.chat.throttle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(any: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 71373).isSupported) {
            return
        }
        function(any)
    }
}
