/*
 * Shows a panel where the current viewer picks the red or blue side of a team fight and sends that
 * choice as a guest application. Each button calls applyTeam with team id 1 or 2 and then closes
 * the dialog. applyTeam routes the request through the voice-chat guest context in audio rooms and
 * through the guest video service in other rooms. While the dialog is shown, it follows the room's
 * sub-scene stream and the feature switch state, and closes itself when either one leaves its
 * expected value.
 */
package app.interact.teamfight.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.room
import app.interact.teamfight.FeatureSwitch
import live.teamfight.TeamFightTracker
import app.logging.LogUtils
import app.live.config3.ApplyType
import app.live.degrade.VoiceChatGuestContext
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.live.sytato.pk.dialog.ActivityAwareDialog
import app.live.room.LiveRoomViewModel
import app.ui.util.debounceClick
import io.reactivex.disposables.CompositeDisposable

class TeamFightApplyDialog(context: Context,
                           private val dataCenter: DataCenter,
                           private val teamPos: Int,
                           private val source: String?)
    : ActivityAwareDialog(context) {
    private var redTeamApplyBtn: View? = null
    private var blueTeamApplyBtn: View? = null
    private val room = dataCenter.room()
    /**
     * Collects every subscription made in onCreate, so that the single dispose in
     * onDetachedFromWindow ends all of them.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_interact_team_fight_apply

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        redTeamApplyBtn = findViewById(R.id.red_team_apply_btn)
        blueTeamApplyBtn = findViewById(R.id.blue_team_apply_btn)

        // Red maps to team id 1 and blue to team id 2, and applyTeam finishes before dismiss runs.
        redTeamApplyBtn?.setOnClickListener(debounceClick {
            applyTeam(1)
            dismiss()
        })
        blueTeamApplyBtn?.setOnClickListener(debounceClick {
            applyTeam(2)
            dismiss()
        })

        // Close the dialog as soon as the room's sub-scene changes away from the expected one.
        if (room.isLiveTypeAudio) {
            // Audio rooms close the dialog on any sceneId other than 5. If the view model or its
            // stream is null, nothing is subscribed and the dialog stays open.
            LiveRoomViewModel.getOrCreate(roomId = room.id)?.voiceFenneVanSubScene?.value?.sceneStream?.subscribe {
                if (it.sceneId != 5) {
                    dismiss()
                }
            }?.let {
                disposables.add(it)
            }
        } else {
            LiveRoomViewModel.getOrCreate(roomId = room.id)?.evroNexRoomSubScene?.value?.sceneStream?.subscribe {
                if (it.scene != 12) {
                    dismiss()
                }
            }?.let {
                disposables.add(it)
            }
        }

        FeatureSwitch.instance?.getState()?.asObservable()?.subscribe {
            // Only a state of exactly 4 closes the dialog, and null or other values are ignored.
            if (it != null && it == 4) {
                dismiss()
            }
        }?.let {
            disposables.add(it)
        }

        TeamFightTracker.reportUserApplyPanel("show")
        LogUtils.warn("TeamFight", "TeamFightApplyDialog show pos=$teamPos source=$source")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this call, any disposable added to the composite is disposed immediately.
        disposables.dispose()
    }

    private fun applyTeam(teamId: Int) {
        // Positions outside 1..8 are sent as -1. For example, teamPos 0 or 9 becomes -1, while 3
        // passes through unchanged.
        val pos = teamPos.takeIf { it in 1..8 } ?: -1
        val applySource = source
        if (room.isLiveTypeAudio) {
            VoiceChatGuestContext.get()?.onGuestStatusChanged(
                    teamId,
                    pos,
                    applySource ?: "team_fight",
                    ApplyType.NORMAL.value,
                    "teamId=$teamId,pos=$pos"
            )
        } else {
            // Here source must be numeric text for toInt, and it falls back to 100 only when
            // source is null.
            GuestEvroNexService.getService()?.setVideoParams(
                    pos,
                    applySource?.toInt() ?: 100,
                    "teamId=$teamId,pos=$pos",
                    "",
                    teamId
            )
        }
        // This line runs even when the service lookup returned null and no request was made.
        TeamFightTracker.reportUserApplyPanel(TeamFightTracker.getTeamColor(teamId))
    }

}
