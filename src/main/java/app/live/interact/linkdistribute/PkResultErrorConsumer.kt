/*
 * Error handler that prints the stack trace of any non-null throwable it receives and otherwise
 * does nothing; a null throwable is ignored. One stateless instance is kept in the companion for
 * reuse.
 */
package app.live.interact.linkdistribute

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PkResultErrorConsumer : Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val instance = PkResultErrorConsumer()
    }

    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 27135).isSupported) {
            return
        }
        t?.printStackTrace()
    }
}
