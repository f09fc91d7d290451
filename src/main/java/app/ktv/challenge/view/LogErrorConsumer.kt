/*
 * Rx error consumer that shows any Throwable to the user through ErrorToaster, using the context
 * from ScreenUtils2.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ScreenUtils2
import app.common.util.ErrorToaster

import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(th: Throwable) {
        // A Robust patch that supports this call replaces the toast entirely.
        if (PatchProxy.proxy(arrayOf<Any>(th), this, changeQuickRedirect, false, 79399).isSupported) {
            return
        }
        ErrorToaster.showError(ScreenUtils2.getContext(), th)
    }
}
