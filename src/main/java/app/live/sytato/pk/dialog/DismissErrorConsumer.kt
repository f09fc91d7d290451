/*
 * An Rx Consumer for errors that shows the received Throwable through ErrorToaster in the dialog's
 * context. It does not dismiss the dialog and changes no dialog state.
 */
package app.live.sytato.pk.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ErrorToaster
import io.reactivex.functions.Consumer

class DismissErrorConsumer<T>(val dialog: EditSytatoPositionDialog) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 13837).isSupported) {
            // The value must be a Throwable, as an Rx error callback delivers. Any other value
            // makes the cast throw.
            ErrorToaster.showError(dialog.context, response as Throwable)
        }
    }
}
