/*
 * An Rx Consumer for errors that shows the received Throwable through ErrorToaster in the dialog's
 * context. Like DismissErrorConsumer, it leaves the dialog open.
 */
package app.live.sytato.pk.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ErrorToaster
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val dialog: EditSytatoPositionDialog) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 13835).isSupported) {
            // Subscribe this only as an error consumer, because a value that is not a Throwable
            // makes the cast throw.
            ErrorToaster.showError(dialog.context, response as Throwable)
        }
    }
}
