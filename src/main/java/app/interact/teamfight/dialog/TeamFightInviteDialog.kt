/*
 * Shows an invited audience member's avatar and nickname with two buttons that invite that user to
 * the red or blue team. A tap records the click, sends the invite tagged with team id 1 or 2
 * through withTeamId, and closes the dialog. Audio rooms send the invite through the voice-chat
 * admin context. Other rooms use the anchor service and fall back to the admin service when no
 * anchor service is available. Sub-scene and feature switch streams close the dialog while it is
 * open, and their subscriptions share one CompositeDisposable that is released when the window
 * detaches.
 */
package app.interact.teamfight.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import app.common.image.ImageLoader
import app.interact.teamfight.FeatureSwitch
import live.teamfight.TeamFightTracker
import app.live.degrade.VoiceChatAdminContext
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.AnchorEvroNexService
import app.live.sytato.pk.dialog.ActivityAwareDialog
import app.live.room.LiveRoomViewModel
import app.sytato.platform.model.InviteAudienceParams
import app.logging.LogUtils
import app.ui.util.debounceClick
import io.reactivex.disposables.CompositeDisposable

class TeamFightInviteDialog(context: Context,
                            private val inviteParams: InviteAudienceParams)
    : ActivityAwareDialog(context, R.style.garvinia_CommonBottomDialogFast) {
    private var avatarView: HSImageView? = null
    private var nameView: TextView? = null
    private var redInviteBtn: TextView? = null
    private var blueInviteBtn: TextView? = null
    /**
     * Both values come from inviteParams, which is also the base for each invite built with
     * withTeamId.
     */
    private val room = inviteParams.room
    private val invitedUser = inviteParams.user
    private val disposables = CompositeDisposable()
    override fun getLayoutId(): Int = R.layout.garvinia_dialog_interact_team_fight_invite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        avatarView = findViewById(R.id.avatar_iv)
        nameView = findViewById(R.id.user_name_tv)
        redInviteBtn = findViewById(R.id.red_team_invite_btn)
        blueInviteBtn = findViewById(R.id.blue_team_invite_btn)

        // The avatar and name are set only once, in onCreate.
        ImageLoader.showModelHS(avatarView, invitedUser.avatarMedium)
        nameView?.text = invitedUser.nickName

        // Red sends team id 1 and blue sends team id 2, and each invite goes out before the dialog
        // is dismissed.
        redInviteBtn?.setOnClickListener(debounceClick {
            sendInvite(1)
            dismiss()
        })

        blueInviteBtn?.setOnClickListener(debounceClick {
            sendInvite(2)
            dismiss()
        })
        // Close the dialog as soon as the room's sub-scene changes away from the expected one.
        if (room.isLiveTypeAudio) {
            // In audio rooms, any sceneId other than 5 closes the dialog. A null view model or
            // stream leaves the dialog without this watch.
            LiveRoomViewModel.getOrCreate(roomId = room.id)?.voiceFenneVanSubScene?.value?.sceneStream?.subscribe {
                if (it.sceneId != 5) {
                    dismiss()
                }
            }?.let {
                disposables.add(it)
            }
        } else {
            // In other rooms, any scene value other than 12 closes the dialog.
            LiveRoomViewModel.getOrCreate(roomId = room.id)?.evroNexRoomSubScene?.value?.sceneStream?.subscribe {
                if (it.scene != 12) {
                    dismiss()
                }
            }?.let {
                disposables.add(it)
            }
        }

        FeatureSwitch.instance?.getState()?.asObservable()?.subscribe {
            // Only a state of exactly 4 closes the dialog.
            if (it != null && it == 4) {
                dismiss()
            }
        }?.let {
            disposables.add(it)
        }
        TeamFightTracker.showInviteDialog(invitedUser.id)
        LogUtils.warn("TeamFight", "TeamFightInviteDialog show $inviteParams")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the scene and switch subscriptions so they stop calling dismiss after detach.
        disposables.dispose()
    }
    private fun sendInvite(teamId: Int) {
        // Turns the team id into the tracker's button label: 1 gives "red", 2 gives "blue", and
        // any other id gives an empty string.
        val buttonType = when (teamId) {
            1 -> "red"
            2 -> "blue"
            else -> ""
        }
        TeamFightTracker.clickInviteDialog(invitedUser.id, buttonType)
        if (room.isLiveTypeAudio) {
            // If the admin context is null, nothing is sent, although the click has already been
            // tracked.
            VoiceChatAdminContext.get()?.let {
                it.addListener(inviteParams.withTeamId(teamId))
            }
        } else {
            val anchorService = AnchorEvroNexService.getService()
            // The anchor service takes priority. The admin service is tried only when the anchor
            // service is null, and if both are null no invite is sent.
            if (anchorService != null) {
                anchorService.inviteAudience(inviteParams.withTeamId(teamId))
            } else {
                AdminEvroNexService.getService()?.let {
                    it.inviteAudience(inviteParams.withTeamId(teamId))
                }
            }
        }
    }

}
