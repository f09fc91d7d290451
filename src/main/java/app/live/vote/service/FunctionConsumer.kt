/*
 * Wraps a Kotlin function as an RxJava Consumer: accept passes each item to that function unless
 * PatchProxy reports the call as supported.
 */
package app.live.vote.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, FunctionConsumer.changeQuickRedirect, false, 30197).isSupported) {
            return
        }
        function(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
