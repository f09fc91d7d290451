/*
 * Wraps a Kotlin function as an RxJava Consumer so a stream subscriber can call it. Every accepted
 * value goes to callback once the PatchProxy check lets it through.
 */
package g.a.a.a.l2.f.d.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(val callback: (Any?) -> Unit) : Consumer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 78773).isSupported) {
            return
        }
        this.callback(value)
    }
}
