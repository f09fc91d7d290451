/*
 * Adapts a Kotlin function to an RxJava Consumer. Every value passed to accept, null included,
 * goes straight to that function unless a non-null changeQuickRedirect handles the call first.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(function: (Any?) -> Unit) : Consumer<Any?> {

    private val function: (Any?) -> Unit

    init {
        this.function = function
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = t
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40475)
            if (proxy.isSupported) {
                return
            }
        }

        // Nothing here catches, so an exception thrown by the function leaves accept unchanged.
        this.function.invoke(t)
    }


}
