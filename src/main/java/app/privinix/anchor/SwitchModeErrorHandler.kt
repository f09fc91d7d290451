/*
 * Handles a failed play-mode switch: sends a PrivinixPlayModeChangeEvent with the requested mode
 * and false, dismisses the dialog held in the shared reference, and logs under switch_ktv_mode.
 */
package app.privinix.anchor

import app.ktv.conflict.PrivinixPlayModeChangeEvent
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.live.ui2.CommonDialog
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class SwitchModeErrorHandler(private val mode: Int, private val dialogRef: Ref.ObjectRef<CommonDialog>) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // If the component or its event is null, nothing is sent, but the dismiss and log steps
        // still run.
        val event = KtvComponent.getInstance()?.privinixChangePlayModeEvent
        event?.send(PrivinixPlayModeChangeEvent(mode, false))
        // The reference may still be empty, and then the dismiss is skipped.
        dialogRef.element?.dismiss()
        KtvLogger.instance.logError("switch_ktv_mode", throwable)
    }
}
