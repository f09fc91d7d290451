/*
 * Connects VSMoreLivePanelWidget to its dialog: onClose dismisses it, and window is the dialog's
 * window, which is null while no dialog exists.
 */
package app.live.relevant.vs

import android.view.Window
import com.bytedance.android.livesdk.chatroom.vs.linkedroom.VSMoreLivePanelWidget

internal class VSMoreLivePanelCallback(
    private val dialog: VSMoreLivePanelDialog
) : VSMoreLivePanelWidget.PanelCallback {

    override fun onClose() {
        dialog.dismiss()
    }

    override val window: Window?
        get() = dialog.dialog?.window
}
