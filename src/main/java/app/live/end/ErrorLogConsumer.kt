/*
 * A single shared RxJava error consumer that prints each throwable's stack trace, unless a
 * registered patch takes the call.
 */
package app.live.end

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(e: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 37492).isSupported) {
            e.printStackTrace()
        }
    }
}
