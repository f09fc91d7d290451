/*
 * RxJava consumer that, on every emitted Long, calls LiveLynxFragment.updateScreenshotListener for
 * its page with true; the emitted value is not read.
 */
package app.live.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RefreshConsumer(val page: LiveLynxFragment) : Consumer<Long?> {
    override fun accept(aLong: Long?) {
        if (PatchProxy.proxy(
                arrayOf(aLong),
                this,
                changeQuickRedirect,
                false,
                27602
            ).isSupported
        ) {
            return
        }
        LiveLynxFragment.updateScreenshotListener(page, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
