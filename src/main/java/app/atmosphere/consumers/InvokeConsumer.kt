/*
 * Adapts a Kotlin function to an RxJava Consumer: accept hands each item to the function unless
 * PatchProxy reports that it has handled the call.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 仅用于执行一个简单调用
 */
class InvokeConsumer<T>(private val function: Function1<T, Unit>): Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 77748).isSupported) {
            return
        }
        function.invoke(t)
    }
}
