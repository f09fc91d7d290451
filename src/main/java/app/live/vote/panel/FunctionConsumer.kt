/*
 * Lets a Kotlin function act as an RxJava Consumer: each accepted item goes straight to the
 * wrapped function unless a Robust patch intercepts the call.
 */
package app.live.vote.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an RxJava Consumer.
class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(t: Any?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 30271).isSupported) return
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
