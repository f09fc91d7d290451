/*
 * An Rx Consumer for a failed position update. It clears isUpdatingPosition, shows the Throwable
 * through ErrorToaster, and reports the failure with the position, the elapsed time and the error.
 * The dialog stays open.
 */
package app.live.sytato.pk.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ErrorToaster
import app.link.event.SytaToReporter
import io.reactivex.functions.Consumer

class ReportErrorConsumer<T>(val dialog: EditSytatoPositionDialog, val startTime: Long) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 13839).isSupported) {
            dialog.isUpdatingPosition = false
            ErrorToaster.showError(dialog.context, response as Throwable)
            // The elapsed time is now minus startTime. For example, a start of 2000 and a failure
            // at 2600 reports 600, so startTime should be taken when the request begins.
            SytaToReporter.reportUpdateLinkerPosition(false, dialog.position, System.currentTimeMillis() - startTime, response)
        }
    }
}
