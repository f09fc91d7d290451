/*
 * Error path of the hide-all request started by HistoryTitleHolder.hideAllVideos: it toasts the
 * error, then returns the row to the closed style it shows while unchecked.
 */
package app.dynamic.history

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.dynamic.history.HistoryTitleDelegate.HistoryTitleHolder
import app.common.util.ErrorToaster
import app.common.util.ResUtil

import io.reactivex.functions.Consumer

class HideAllErrorConsumer(val holder: HistoryTitleHolder) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(error: Throwable) {
        // Returns at once when the redirect held in changeQuickRedirect reports the call as
        // handled.
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 57471).isSupported) return
        ErrorToaster.showError(ResUtil.context, error)
        HistoryTitleHolder.onClosed(holder)
    }
}
