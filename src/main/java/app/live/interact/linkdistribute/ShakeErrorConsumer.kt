/*
 * Error handler for the shake fast-match settings request. It prints the stack trace of a non-null
 * throwable and does nothing else, so a failed request leaves the saved setting untouched.
 */
package app.live.interact.linkdistribute

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ShakeErrorConsumer : Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val instance = ShakeErrorConsumer()
    }

    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 26850).isSupported) {
            return
        }
        t?.printStackTrace()
    }

}
