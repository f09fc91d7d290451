/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted value, null included, to
 * the callback.
 */
package app.live.vs.follow.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(val callback: (Any?) -> Any) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 53699).isSupported) {
            return
        }
        // The callback's return value is discarded.
        callback(t)
    }
}
