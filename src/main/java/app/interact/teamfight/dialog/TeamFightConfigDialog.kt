/*
 * Bottom panel for starting, ending or restarting a team fight and choosing its duration, with
 * every UI state read from FeatureSwitch when the panel is built. onCreate binds the views, styles
 * the operation button and time label for the current phase (fighting, preparing, finished or
 * punishing), and wires click handlers that call the team fight service and report to
 * TeamFightTracker. The duration picker is a FallbackUrlBuilder given this dialog as its
 * ActionListener, and onTimeSelected stores and shows the chosen value. A close-panel event
 * subscription dismisses the dialog and is disposed in onDetachedFromWindow.
 */
package app.interact.teamfight.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.room
import app.interact.model.TeamFightCheckResult
import app.interact.teamfight.FeatureSwitch
import live.teamfight.RulesDialogHelper
import live.teamfight.TeamFightTracker
import live.teamfight.getSelectDuration
import app.live.battle.duration.DurationFormatter
import app.live.ui2.BaseBottomDialog
import app.live.ui2.CommonDialog
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2
import app.ui.util.debounceClick
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import live.util2.LiveUtils

internal class TeamFightConfigDialog(
    context: Context,
    dataCenter: DataCenter,
    private val requestPage: String
) :
    BaseBottomDialog(context), FallbackUrlBuilder.ActionListener {
    private var timeLabel: TextView? = null
    private var timeText: TextView? = null
    private var operationButton: TextView? = null
    private var restartButton: TextView? = null
    private var rightArrow: View? = null
    /**
     * Holds the close-panel subscription made in onCreate so onDetachedFromWindow can dispose it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var helpIcon: View? = null
    private var manageView: View? = null

    private val room = dataCenter.room()

    /**
     * True only when the service exists and canTryCreateTeamFight returns a successful result; a
     * missing service or null result gives false. The getter queries the service again on every
     * read.
     */
    val isCreatingFight: Boolean
        get() {
            val checkResult: TeamFightCheckResult? =
                FeatureSwitch.teamFightService()?.canTryCreateTeamFight()
            return checkResult != null && checkResult.isSuccess()
        }

    override fun getLayoutId() =
        R.layout.garvinia_dialog_interact_team_fight_config

    public override fun onTimeSelected(duration: Int) {
        // Stores the chosen duration in the setting key before updating the visible text.
        LiveSettingKeys2.LINK_MIC_TEAM_FIGHT_SELECT_DURATION.value = duration
        timeText?.setText(DurationFormatter.formatDuration(duration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeLabel = findViewById(R.id.team_fight_time_select_text)
        timeText = findViewById(R.id.team_fight_select_time)
        operationButton = findViewById(R.id.team_fight_operation_btn)
        restartButton = findViewById(R.id.team_fight_restart_btn)
        rightArrow = findViewById(R.id.team_fight_select_time_right_arrow)
        helpIcon = findViewById(R.id.help_icon)
        manageView = findViewById(R.id.team_fight_manage_dialog_view)
        // Selected state and full versus half-white text reflect whether creating is allowed right
        // now; the button stays clickable either way.
        operationButton?.setSelected(isCreatingFight)
        operationButton?.setTextColor(
            ScreenUtils2.getColor3(
                if (isCreatingFight) R.color.garvinia_white else R.color.garvinia_white_50
            )
        )
        operationButton?.setText(
            if (FeatureSwitch.isFighting()) ScreenUtils2.getString(R.string.garvinia_team_fight_end_fight) else ScreenUtils2.getString(
                R.string.garvinia_live_interact_confirm_bt
            )
        )
        if (FeatureSwitch.isFinished()) {
            restartButton?.setVisibility(View.VISIBLE)
        }
        // The branch is chosen by isFighting at click time, not by the state when the panel was
        // built.
        operationButton?.setOnClickListener(debounceClick { v ->
            if (FeatureSwitch.isFighting()) {
                val builder: CommonDialog.Builder =
                    CommonDialog.Builder(getContext(), 0)
                builder.params.type = 4
                builder.setMessage(R.string.garvinia_team_fight_finish_dialog_prompt)
                    .setCornerRadius(2f)
                    .setButton(
                        0,
                        R.string.garvinia_talk_room_feedback_submit,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(
                                dialog: DialogInterface,
                                which: Int
                            ) {
                                dialog.dismiss()
                                // Confirming closes both the prompt and this panel, then asks the
                                // service for mode 2; with no service only the dismissals happen.
                                this@TeamFightConfigDialog.dismiss()
                                FeatureSwitch.teamFightService()?.setMode(2)
                            }
                        })
                    .setButton(
                        1,
                        R.string.garvinia_guest_battle_finish_dialog_cancel,
                        DISMISS_ON_CLICK_LISTENER
                    )
                    .setCancelable2(false)
                    .show()
                // Reported as soon as the prompt is shown, whether or not the user confirms.
                TeamFightTracker.reportPanel("over", requestPage)
            } else {
                val checkResult: TeamFightCheckResult? =
                    FeatureSwitch.teamFightService()?.tryCreateTeamFight(requestSource = "panel")
                // A null result, such as when the service is missing, is treated like success and
                // closes the panel; only an explicit failure keeps it open with a toast, a tracked
                // reason and an error log.
                if (checkResult != null && !checkResult.isSuccess()) {
                    ToastUtils.showToast(checkResult.failToast)
                    TeamFightTracker.reportCreateResult(checkResult.failReason)
                    LogUtils.error("TeamFight", "panel tryCreateTeamFight failed $checkResult")
                } else {
                    dismiss()
                }
                // Reported after every start attempt, successful or not.
                TeamFightTracker.reportPanel("start", requestPage)
            }
        })
        restartButton?.setOnClickListener(debounceClick {
            val checkResult: TeamFightCheckResult? =
                FeatureSwitch.teamFightService()?.requestPayment(1, getSelectDuration().toLong(), "restart")
            if (checkResult == null || checkResult.isSuccess()) {
                dismiss()
            }
            TeamFightTracker.reportPanel("again", requestPage)
        })
        if (FeatureSwitch.isFighting()) {
            operationButton?.setBackgroundResource(R.drawable.garvinia_guest_battle_panel_btn_finish)
        }
        // Preparing wins first; otherwise the create text is used unless the fight is finished or
        // punishing. For example, finished but not punishing still shows the punish text.
        if (FeatureSwitch.isPreparing()) {
            timeLabel?.setText(
                ScreenUtils2.getString(
                    R.string.garvinia_team_fight_select_time_preparing
                )
            )
        } else if (!FeatureSwitch.isFinished() && !FeatureSwitch.isPunishing()) {
            timeLabel?.setText(
                ScreenUtils2.getString(
                    R.string.garvinia_team_fight_select_time_create
                )
            )
        } else {
            timeLabel?.setText(
                ScreenUtils2.getString(
                    R.string.garvinia_team_fight_select_time_punish
                )
            )
        }
        if (FeatureSwitch.isPunishing()) {
            // the duration can't be changed now, so it is shown dimmed
            timeLabel?.setTextColor(0x4DFFFFFF)
            timeText?.setTextColor(0x4DFFFFFF)
            rightArrow?.alpha = .3f
        }
        timeText?.setText(DurationFormatter.formatDuration(getSelectDuration()))
        timeText?.setOnClickListener(debounceClick {
            // Matches the dimmed styling: while punishing, taps on the duration are ignored and no
            // picker opens.
            if (FeatureSwitch.isPunishing()) {
                return@debounceClick
            }
            FallbackUrlBuilder(
                getContext(),
                this@TeamFightConfigDialog
            ).show()
        })
        helpIcon?.setOnClickListener(debounceClick { v ->
            TeamFightTracker.reportPanel("rule", requestPage)
            // The rules dialog gets the panel height converted to dp; if the manage view is
            // absent, 600 is converted instead.
            RulesDialogHelper.openRule(
                getContext(),
                room,
                ScreenUtils2.pxToDp(
                    (manageView?.getHeight() ?: 600)
                )
                    .toInt()
            )
        })
        // If the instance or its event source is null, no subscription is made; otherwise each
        // emitted event dismisses the panel.
        FeatureSwitch.instance?.closePanelEvent()?.onEvent()?.subscribe {
            dismiss()
        }?.let(disposables::add)
        TeamFightTracker.reportPanel("show", requestPage)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the close-panel subscription; a disposed CompositeDisposable also disposes
        // anything added to it afterwards.
        disposables.dispose()
    }

    companion object {
        /**
         * Shared listener for the cancel button of the end-fight prompt; it closes only that
         * prompt, leaving this panel open.
         */
        private val DISMISS_ON_CLICK_LISTENER: DialogInterface.OnClickListener =
            object : DialogInterface.OnClickListener {
                public override fun onClick(
                    dialog: DialogInterface,
                    which: Int
                ) {
                    dialog.dismiss()
                }
            }
    }
}
