/*
 * Shared error handler for the delegate-to-friends settings request. It prints the stack trace of
 * a non-null throwable and does nothing else, so a failed request changes no saved setting and
 * shows no toast.
 */
package app.live.interact.linkdistribute

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DelegateErrorConsumer : Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val instance = DelegateErrorConsumer()
    }

    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 26856).isSupported) {
            return
        }
        t?.printStackTrace()
    }

}
