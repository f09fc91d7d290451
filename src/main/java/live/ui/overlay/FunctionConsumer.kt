/*
 * Adapts a Kotlin function to an RxJava Consumer, so each item given to accept goes straight to
 * that function.
 */
package live.ui.overlay

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class FunctionConsumer<T : Any>

constructor(private val function: (T) -> Unit) : Consumer<T> {
    
    override fun accept(t: T) {
        // When PatchProxy reports the call as supported, accept returns without invoking the
        // function.
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 38455).isSupported) {
            return
        }
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
