/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be passed where a Consumer
 * is required; accept forwards each value, null included, to the callback and discards the
 * callback's result.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

class ConsumerAdapter(
    private val callback: Function1<Any?, Any?>,
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(t: Any?) {

        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 47236)
                .isSupported
        ) {
            return
        }

        callback.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
