/*
 * Error consumer for the state streams that dispatchIntent subscribes to. It logs each failure
 * under the MVIWidgetPresenter tag.
 */
package app.mvi.widget

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MviPresenterErrorHandler<T> : Consumer<Any> {
    override fun accept(throwable: Any) {
        val e = throwable as Throwable?
        if (PatchProxy.isSupport(arrayOf<Any?>(e), this, changeQuickRedirect, false, 7315)) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any?>(e),
                this,
                changeQuickRedirect,
                false,
                7315
            )
            return
        }
        LogUtils.errorThrowable("MVIWidgetPresenter", e)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * One shared instance that holds no per-call state. dispatchIntent casts it to Consumer<in
         * Throwable> for subscribe.
         */
        val instance = MviPresenterErrorHandler<Any>()
    }
}
