/*
 * An Rx Consumer that handles a successful position update from EditSytatoPositionDialog. It
 * dismisses the dialog, clears its isUpdatingPosition flag and reports success with the dialog's
 * position and the elapsed time.
 */
package app.live.sytato.pk.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.link.event.SytaToReporter
import io.reactivex.functions.Consumer

class DismissAndReportConsumer<T>(val dialog: EditSytatoPositionDialog, val startTime: Long) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 13838).isSupported) {
            dialog.dismiss()
            dialog.isUpdatingPosition = false
            // Elapsed time is the current time minus startTime, both in epoch milliseconds. For
            // example, a start of 1000 and a current time of 1350 reports 350.
            SytaToReporter.reportUpdateLinkerPosition(true, dialog.position, System.currentTimeMillis() - startTime, null)
        }
    }
}
