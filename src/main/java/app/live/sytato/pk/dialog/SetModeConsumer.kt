/*
 * An Rx Consumer for success that stores the requested mode as the dialog's lockState and then
 * dismisses the dialog. The response value is ignored.
 */
package app.live.sytato.pk.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SetModeConsumer<T>(val dialog: EditSytatoPositionDialog, val mode: Int) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 13836).isSupported) {
            // The mode is fixed when the consumer is built, so each request needs its own consumer
            // carrying the mode it sent.
            dialog.lockState = mode
            dialog.dismiss()
        }
    }
}
