/*
 * Serves as an RxJava error consumer that logs the Throwable's message through Logger.e, unless
 * PatchProxy reports the call as supported; a null message is passed on as null.
 */
package app.live.banner

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                45078
            ).isSupported
        ) {
            Logger.e(throwable.message)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
