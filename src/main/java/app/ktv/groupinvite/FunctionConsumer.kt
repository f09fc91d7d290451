/*
 * Adapts a plain Kotlin function into an RxJava Consumer so it can be given to subscribe. Each
 * accepted value, null included, is forwarded as is.
 */
package app.ktv.groupinvite

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 将函数包装为 RxJava Consumer。
 */
class FunctionConsumer(private val consumer: (Any?) -> Unit) : Consumer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(user: Any?) {
        // A supported PatchProxy result stops the value from reaching the wrapped function.
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 78327).isSupported) {
            return
        }
        consumer(user)
    }
}
