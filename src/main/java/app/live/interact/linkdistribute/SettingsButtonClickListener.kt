/*
 * Handles a click from the guest settings dialog by opening a follow-up dialog chosen by its
 * source value, then dismissing the settings dialog.
 */
package app.live.interact.linkdistribute

import android.view.View
import app.interact.audiencewait.AudienceWaitingDialog
import app.renberex.evronex.panel.DynamicEmojiDialogBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SettingsButtonClickListener(private val dialog: ChatRoomGuestSettingDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // When a Robust patch supports this method, the patch has run instead and the body is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 26848).isSupported) {
            return
        }
        // Source 2 opens the audience waiting dialog; every other value builds the emoji panel.
        if (dialog.source == 2) {
            val audienceWaitDialog = AudienceWaitingDialog(dialog.context, dialog.dataCenter)
            audienceWaitDialog.show()
        } else {
            val panel = DynamicEmojiDialogBuilder()
                .setContext(dialog.context)
                .setDataCenter(dialog.dataCenter)
                .setShowExtraButton(dialog.isAnchorRoom)
                .setRequestPage(dialog.requestPage)
                .build()
            panel.show()
        }
        // Runs after either branch, so the settings dialog closes once its replacement is shown.
        dialog.dismiss()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
