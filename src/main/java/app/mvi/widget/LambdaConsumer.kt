/*
 * Adapts a Kotlin function to an RxJava Consumer so that observeEvent can pass lambdas to
 * subscribe. accept forwards each item unchanged unless the PatchProxy hook takes the call.
 */
package app.mvi.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LambdaConsumer<T>(private val consumer: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.isSupport(arrayOf<Any?>(t), this, changeQuickRedirect, false, 7316)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(t), this, changeQuickRedirect, false, 7316)
            return
        }
        consumer.invoke(t)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
