/*
 * RxJava error handler that passes any Throwable to ErrorToaster, taking the context from
 * ScreenUtils2 rather than from its caller. INSTANCE holds no state, so one object can serve every
 * subscription.
 */
package app.ktv.anchor.order

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LogErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        val proxy = PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 75727)
        if (!proxy.isSupported) {
            ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = LogErrorConsumer()
    }
}
