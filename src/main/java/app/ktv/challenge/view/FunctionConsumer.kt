/*
 * Adapts a one-argument Kotlin function into an RxJava Consumer: each emitted value, null
 * included, goes to the wrapped action, and its return value is dropped.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val action: Function1<Any?, Any?>) : Consumer<Any> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(param: Any?) {
        if (PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 79324).isSupported) {
            return
        }
        action.invoke(param)
    }
}
