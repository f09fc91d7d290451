/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accepted item goes straight to
 * that function unless PatchProxy reports the call as already handled.
 */
package app.ktv.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: Function1<Any, Unit>) : Consumer<Any> {

    override fun accept(t: Any) {
        val ifRedirected = PatchProxy
                .proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 73349)
                .isSupported
        if (ifRedirected) {
            return
        }
        function(t)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
