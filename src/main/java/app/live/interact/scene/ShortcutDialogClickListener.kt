package app.live.interact.scene

import android.view.View
import app.renberex.invite.AudienceAlertDialog

class ShortcutDialogClickListener(private val host: AudioTalkSettingDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Keyword picks from the alert dialog go to SytaToAlertTipListener; this settings dialog
        // closes right after opening it.
        AudienceAlertDialog(host.context, host.room, SytaToAlertTipListener).show()
        host.dismiss()
    }
}
