/*
 * Wraps a Kotlin lambda as an RxJava Consumer, handing each accepted item, null included, to
 * function unchanged.
 */
package app.renberex.shortvideo.linker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(val function: (Any?) -> Unit) : Consumer<Any?> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(o: Any?) {
        // When PatchProxy reports the call as supported, function is not invoked.
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 26045).isSupported) {
            return
        }
        function.invoke(o)
    }
}
