/*
 * Acts as an RxJava error consumer that writes each received Throwable to the error log under the
 * MultiAnchorWindowManager tag. When a Robust patch handles the call, the patch runs instead.
 */
package app.live.interact.multianchor

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 19051)
        if (result.isSupported) {
            return
        }
            LogUtils.errorThrowable("MultiAnchorWindowManager", t)
        }
}
