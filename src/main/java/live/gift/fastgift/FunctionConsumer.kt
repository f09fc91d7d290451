/*
 * Wraps a Kotlin function as an RxJava Consumer, so a lambda can be passed wherever a Consumer is
 * expected.
 */
package live.gift.fastgift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Any) : Consumer<Any> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 61664).isSupported) {
            return
        }
        // The function's return value is dropped.
        function(t)
    }
}
