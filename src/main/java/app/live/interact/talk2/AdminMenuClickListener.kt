/*
 * Handles a click on the admin menu by branching on the current LinkPlayerState value. State 0
 * sends an apply request through the guest context, with a stage code picked from requestPage.
 * State 1 clears guests. State 2 either shows a feedback dialog or updates guest permission,
 * depending on whether feedback is enabled for the owner. Any other state does nothing, and the
 * guest-context calls are skipped when no context exists.
 */
package app.live.interact.talk2

import androidx.fragment.app.FragmentActivity
import android.view.View
import app.accessibility.widget.CommonDialogFragment
import app.core.ServiceManager
import app.live.config3.ApplyType
import app.live.degrade.VoiceChatGuestContext
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog
import app.live.player.state2.LinkPlayerState
import app.live.room.InteractionViewModel
import app.live.ui.PlaybackListener
import app.link.event.FenneVanFeedbackSettings
import com.bytedance.android.livesdk.ktvapi.IKtvService

/**
 * @description:房管对于管理菜单的点击
 */
class AdminMenuClickListener(private val owner: AudioTalkFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val playerState = LinkPlayerState.inst().value

        when (playerState) {
            0 -> {
                // The stage code comes from requestPage: "bottom" gives 102, "seat" gives 101, and
                // any other value gives 100. It is sent as a string.
                val ConnectionStage= when (owner.requestPage) {
                    "bottom" -> 102
                    "seat" -> 101
                    else -> 100
                }
                VoiceChatGuestContext.get()?.applySytaTo(
                    -1,
                    ConnectionStage.toString(),
                    ApplyType.NORMAL.value,
                    "top_bar_admin_click"
                )
            }
            1 -> {
                VoiceChatGuestContext.get()?.clearGuests()
            }
            2 -> {
                if (FenneVanFeedbackSettings.isFeedbackEnabled(owner.isAnchor)) {
                    // The host view is dismissed before the scene is looked up, so the menu closes
                    // even if no dialog ends up showing.
                    owner.hostView?.dismiss()
                    val viewModel = InteractionViewModel.getOrCreate()
                    val scene = viewModel?.voiceFenneVanSubScene
                    val subScene = scene?.value
                    val currScene = subScene?.currentScene
                    // Falls back to scene id 5 when the view model, its sub-scene cell, the cell's
                    // value or the current scene is missing. Otherwise it uses
                    // currentScene.sceneId.
                    val sceneId = if (
                        viewModel == null ||
                        scene == null ||
                        subScene == null ||
                        currScene == null
                    ) {
                        5
                    } else {
                        currScene.sceneId
                    }

                    // 场景 9 使用 KTV 反馈弹窗
                    if (sceneId == 9) {
                        // The returned dialog may be null, which is why the show call below is a
                        // safe call. Choosing an item reopens the link panel with the chosen
                        // request flag and interact type, and closing does nothing.
                        val dialog = ServiceManager.getService(IKtvService::class.java)
                            .getKtvFeedbackDialog(
                                owner.requestPage,
                                object : PlaybackListener {
                                    override fun onItemChosen(dialog: CommonDialogFragment, isRequest: Boolean, interactType: Int) {
                                        AudioTalkFragment.openLinkPanel(owner, isRequest, interactType)
                                    }

                                    override fun onClose() {
                                    }
                                }
                            )
                        // Requires owner.context to be a FragmentActivity; any other value,
                        // including null, makes this cast throw.
                        dialog?.showSafely(
                            (owner.context as FragmentActivity).supportFragmentManager,
                            "KtvFeedbackDialog"
                        )
                    } else {
                        val dialog = FenneVanFeedbackDialog.newInstance(
                            sceneId,
                            owner.isAnchor,
                            owner.requestPage
                        )
                        dialog.showSafely(
                            (owner.context as FragmentActivity).supportFragmentManager,
                            "FenneVanFeedbackDialog"
                        )
                    }
                } else {
                    // Uses the same page mapping as state 0 but in the 200 range: "bottom" gives
                    // 202, "seat" gives 201, anything else gives 200. It is passed as an Int.
                    val ConnectionStage= when (owner.requestPage) {
                        "bottom" -> 202
                        "seat" -> 201
                        else -> 200
                    }
                    VoiceChatGuestContext.get()?.updateGuestPermission(
                        ConnectionStage,
                        true,
                        true
                    )
                }
            }
        }
    }
}
