package app.renberex.evronex.panel

import android.content.DialogInterface
import g.a.a.b.a.r.callback.GuestEvroNexService

/**
 * Confirm button of the video-talk panel's disconnect dialog: closes the dialog and leaves the
 * link from the page given by scene (200 none, 201 seat, 202 bottom), as the feedback dialog's
 * leave does. EvroNexEmojiDialog.openEmojiSettings sets it on the dialog.
 */
class DisconnectClickListener(private val scene: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        GuestEvroNexService.getService()?.setVisible(scene, true)
    }
}
