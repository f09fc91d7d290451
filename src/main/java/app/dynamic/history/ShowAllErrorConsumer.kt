/*
 * Error path of the open-all request started by HistoryTitleHolder.openAllVideos: it toasts the
 * error, then returns the row to the opened style it shows while the toggle is checked.
 */
package app.dynamic.history

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.dynamic.history.HistoryTitleDelegate.HistoryTitleHolder
import app.common.util.ErrorToaster
import app.common.util.ResUtil

import io.reactivex.functions.Consumer

class ShowAllErrorConsumer(val holder: HistoryTitleHolder) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 57473).isSupported) return
        ErrorToaster.showError(ResUtil.context, error)
        HistoryTitleHolder.onOpened(holder)
    }
}
