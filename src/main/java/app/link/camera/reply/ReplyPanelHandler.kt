/*
 * Listens to the invite dialog: a refusal goes to the presenter, and an acceptance sets the avatar
 * media type to video, tracks the action and mutes the user.
 */
package app.link.camera.reply

import app.interact.link.AnchorInviteDialog
import app.live.avatar.AvatarViewModel
import app.live.degrade.VoiceChatAdminContext
import app.renberex.ktv.videomode.MediaType

class ReplyPanelHandler(private val presenter: InteractStateEditor) : AnchorInviteDialog.AnchorInviteListener {
    override fun onRefuse() {
        presenter.refuseReply()
    }

    override fun onAccept() {
        // When getInstance returns null, the media type is left unchanged.
        AvatarViewModel.getInstance()?.mediaType?.value = MediaType.VIDEO
        presenter.trackAction("self_reply")
        // The mute is skipped when no invite controller is held.
        VoiceChatAdminContext.InviteControllerHolder.get()?.setUserMute("invite_panel", true)
    }
}
