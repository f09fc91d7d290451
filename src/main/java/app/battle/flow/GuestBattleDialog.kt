/*
 * Shows a bottom panel for setting up a guest battle: a duration row, a help icon and one
 * operation button whose label and action depend on the battle state read from
 * BattleManager.ViewerState. The chosen duration lives in the GUEST_BATTLE_SELECT_DURATION
 * setting. The panel reads it through selectDuration and, as the TimeSelectCallback of
 * GuestBattleTimeDialog, writes it back when the user confirms a new value. The operation button
 * either asks the user to confirm finishing the running game, or asks the guest battle view for a
 * panel title and closes; either way it then reports the click. Any change of the battle status
 * state closes the panel, and that subscription is disposed when the window detaches.
 */
package app.battle.flow

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.room
import app.core.ServiceManager
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.LinkLogger
import app.live.battle.bomb.BombReporter
import app.live.battle.duration.DurationFormatter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.ui2.BaseBottomDialog
import app.live.ui2.CommonDialog
import app.prefs.LivePluginProperties
import app.ui.util.debounceClick
import app.ui.util.UrlParams
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

class GuestBattleDialog(context: Context, dataCenter: DataCenter) : BaseBottomDialog(context), GuestBattleTimeDialog.TimeSelectCallback {

    private var timeSelectText: TextView? = null
    private var timeText: TextView? = null
    private var operationButton: TextView? = null
    private var timeRightArrow: View? = null
    private var helpIcon: View? = null
    private var manageDialogView: View? = null

    /**
     * Read once at construction and used by canSendGift and by the help URL parameters.
     */
    private val room = dataCenter.room()

    /**
     * Holds the status subscription made in onCreate so onDetachedFromWindow can dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId() = R.layout.garvinia_dialog_interact_guest_battle_config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeSelectText = findViewById(R.id.guest_battle_time_select_text)
        timeText = findViewById(R.id.guest_battle_select_time)
        operationButton = findViewById(R.id.guest_battle_operation_btn)
        timeRightArrow = findViewById(R.id.guest_battle_select_time_right_arrow)
        helpIcon = findViewById(R.id.help_icon)
        manageDialogView = findViewById(R.id.guest_battle_manage_dialog_view)
        // The selected state and the dimmed 50% white text both follow canSendGift(). It is
        // evaluated only here, so they do not change if users join after the panel opens.
        operationButton?.isSelected = canSendGift()
        operationButton?.setTextColor(ResUtil.getColor(if (canSendGift()) R.color.garvinia_white else R.color.garvinia_white_50))
        // Label order: in battle gives the finish label, otherwise battleStatus() == 2 gives the
        // restart label, otherwise the confirm label. actionType below checks the same cases in
        // the same order, so keep the two in step.
        operationButton?.text = if (isBattleEnded) ResUtil.getString(R.string.garvinia_guest_battle_finish_game)
        else if (BattleManager.ViewerState.current()?.battleStatus() == 2) ResUtil.getString(
            R.string.garvinia_guest_battle_restart_game
        )
        else ResUtil.getString(R.string.garvinia_live_interact_confirm_bt)
        operationButton?.setOnClickListener(debounceClick {
            // Read before any dialog is shown, so it reflects the state at the moment of the
            // click.
            val showConfirmDialog = this.isBattleEnded

            // Stays empty on the finish path and whenever the guest battle view yields no title.
            var reason = ""
            if (showConfirmDialog) {
                CommonDialog.Builder(context, 0).apply {
                    params.type = 4
                    setMessage(R.string.garvinia_guest_battle_finish_dialog_prompt)
                        .setCornerRadius(2.0f)
                        .setButton(0, R.string.garvinia_talk_room_feedback_submit) { dialog, _ ->
                            dialog.dismiss()
                            // Closes this panel as well, after the confirm dialog itself.
                            dismiss()
                            BattleManager.getGuestBattleView()?.finishGame(2)
                            BombReporter.reportQuitWindow("quit")
                        }
                        .setButton(1, R.string.garvinia_guest_battle_finish_dialog_cancel, ContinueClickListener.continueListener)
                        .setCancelable2(false)
                }.show()
            } else {
                // Passes the stored duration. The panel closes only for a non-empty title; a
                // missing view or empty title leaves it open, but the click is still reported.
                val d = BattleManager.getGuestBattleView()?.getPanelTitle(selectDuration)
                if (d.isNullOrEmpty().not()) {
                    reason = d!!
                    dismiss()
                }
            }

            // On the finish path the confirm dialog has only been shown, not answered, so
            // isBattleEnded is still true and "stop" is reported even if the user then picks
            // continue.
            val actionType = when {
                this.isBattleEnded -> "stop"
                BattleManager.ViewerState.current()?.battleStatus() == 2 -> "restart_game"
                else -> "new_game"
            }
            BombReporter.reportLaunchClick(actionType, reason)
        })

        // While in battle the duration row is dimmed: 0x4D alpha on white is about 30%, which
        // matches the 0.3 arrow alpha.
        if (isBattleEnded) {
            timeSelectText?.setTextColor(0x4DFFFFFF)
            timeText?.setTextColor(0x4DFFFFFF)
            timeRightArrow?.alpha = 0.3f
            operationButton?.setBackgroundResource(R.drawable.garvinia_guest_battle_panel_btn_finish)
        }
        timeText?.text = DurationFormatter.formatDuration(selectDuration)
        // While in battle a tap only shows a toast. Otherwise it opens the time picker with this
        // panel as its callback.
        timeText?.setOnClickListener(debounceClick {
            if (isBattleEnded) {
                ToastUtils.showResToast(R.string.garvinia_guest_battle_cannot_change_duration)
                return@debounceClick
            }
            BombReporter.reportTimeClick()
            GuestBattleTimeDialog(context, this).show()
        })
        helpIcon?.setOnClickListener(debounceClick {
            // Only the map entry keyed "1" is used. If that entry is missing, the tap does
            // nothing.
            val url = LiveConfigSettingKeys.LIVE_LYNX_GUEST_BATTLE_RULE_URL.value["1"]
            if (url != null) {
                val urlParams = UrlParams(url)
                // Falls back to 600 px when the view is absent, then converts to dp for the outer
                // URL.
                urlParams.addParam("height", ResUtil.pxToDp(manageDialogView?.height ?: 600).toInt().toString())
                // The remaining parameters go into the nested "url" parameter, not the outer URL.
                val innerParams = urlParams.nested("url")
                innerParams.addParam("room_id", room.id.toString())
                innerParams.addParam("anchor_id", room.ownerUserId.toString())
                innerParams.addParam("user_cnt", KtvLinkHelper.getOnlineUserListSize().toString())
                innerParams.addParam("action_from", "start")
                innerParams.addParam("function_type", LinkLogger.getFunctionType())
                innerParams.addParam("live_type", if (room.isLiveTypeAudio) "voice_live" else "video_live")
                innerParams.addParam("support_pause", "true")
                ServiceManager.getService(ILiveActionHandler::class.java).handle(context, urlParams.build())
            }
        })

        //battle 状态变化时自动消失
        BattleManager.ViewerState.current()?.statusState()?.asObservable()?.subscribe {
            dismiss()
        }?.let {
            disposables.add(it)
        }
    }

    /**
     * True whenever ViewerState.isInBattle() is true. It drives the button label, the confirm
     * path, the dimming and the duration lock.
     */
    val isBattleEnded: Boolean
        get() = BattleManager.ViewerState.isInBattle()

    /**
     * Persisting the value means selectDuration, and the next GuestBattleTimeDialog, both start
     * from it.
     */
    override fun onDurationSelected(duration: Int) {
        LiveSettingKeys2.GUEST_BATTLE_SELECT_DURATION.value = duration
        timeText?.text = DurationFormatter.formatDuration(duration)
    }

    val selectDuration: Int
        get() = LiveSettingKeys2.GUEST_BATTLE_SELECT_DURATION.value

    /**
     * True only if the live type's flag is on and at least two users are online. For example, an
     * audio room with the flag on and one online user gives false. A null link user center counts
     * as zero users.
     */
    fun canSendGift(): Boolean {
        val key = if (room.isLiveTypeAudio) LiveSettingKeys2.AUDIO_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.value
            else LiveSettingKeys2.BIG_PARTY_SUPPORT_SEND_GIFT_TO_LINKER.value
        val linkUserManager = ServiceManager.getService(IInteractService::class.java).getLinkUserInfoCenter()
        return key && (linkUserManager?.getOnlineUsers()?.size?:0 >= 2)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.dispose()
    }

    /**
     * Stateless and shared as one instance. It closes only the confirm dialog and leaves the panel
     * open.
     */
    private class ContinueClickListener private constructor() : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            BombReporter.reportQuitWindow("continue")
        }

        companion object {
            val continueListener = ContinueClickListener()
        }
    }
}
