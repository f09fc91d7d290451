/*
 * Error consumer for the EventBus subscriptions made in observeEvent. It logs each throwable under
 * the MVIWidget tag, and under RxJava rules that subscription then ends.
 */
package app.mvi.widget

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MviWidgetErrorHandler<T> : Consumer<Any?> {
    override fun accept(throwable: Any?) {
        val e = throwable as Throwable?
        if (PatchProxy.isSupport(arrayOf<Any?>(e), this, changeQuickRedirect, false, 7317)) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any?>(e),
                this,
                changeQuickRedirect,
                false,
                7317
            )
            return
        }
        LogUtils.errorThrowable("MVIWidget", e)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * One shared instance, cast to Consumer<Throwable?> at the subscribe call.
         */
        val instance = MviWidgetErrorHandler<Any>()
    }
}
