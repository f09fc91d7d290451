/*
 * Shows any Throwable from an RxJava stream through ErrorToaster, with the context taken from
 * ScreenUtils2. The consumer is stateless, so the single INSTANCE may be handed to any number of
 * subscriptions.
 */
package app.ktv.anchor.order

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LogThrowableConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        val proxy = PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 75722)
        if (!proxy.isSupported) {
            ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = LogThrowableConsumer()
    }
}
