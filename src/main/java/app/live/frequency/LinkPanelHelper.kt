/*
 * Routes clicks on play-mode panel items to the feature each play type opens, after checking for
 * conflicts with modes already running. Both entry points log the click first and then branch on
 * playType. A conflict shows a toast and returns false, while a hand-off to a DataCenter command,
 * dialog, scheme or service panel returns true. handlePlayTypeClick and openGuestPlayType cover
 * different play type sets with their own conflict rules. The private listener objects serve the
 * confirmation dialog built for playType 1.
 */
package app.live.frequency

import android.content.Context
import android.content.DialogInterface
import app.event3.findViewModel
import app.chat.contract.GuestScopeProvider
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.core.ServiceManager
import app.interact.teamfight.FeatureSwitch
import live.teamfight.TeamFightTracker
import app.link.event.LinkLogger
import g.a.a.b.a.r.callback.AnchorEvroNexService
import app.live.player.user.BraveVelConfig
import app.live.room.InteractionViewModel
import app.live.ui2.DialogFactory
import app.live.vote.di.VoteExtraSource
import app.battle.flow.BattleManager
import app.ui.util.BusinessTaskChain
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.ies.sdk.widgets.DataCenter
import live.linkinvite.callback.LinkStatusProvider
import live.privilege.chat.service.DialogManager

object LinkPanelHelper {

    /**
     * 当用户点击了 playType 玩法时委托至此进行处理
     * @return true 表示已处理掉了，无需继续以原始方案执行回调
     */
    fun handlePlayTypeClick(context: Context, dataCenter: DataCenter, playType: Int, requestPage: String, source: String): Boolean {
        // Logging happens before any check, so blocked clicks and unknown play types are recorded
        // too.
        LinkLogger.logPlaymodePanelItemClick(playType, requestPage, source)
        when (playType) {
            1 -> {
                // The lookup may yield null; the safe calls then make the comparison false, so the
                // flow goes on to the next checks.
                val viewModel = findViewModel(InteractionViewModel::class.java) as? InteractionViewModel
                // 已处于 KTV 玩法时不处理
                if (viewModel?.playModeState?.value?.currentMode?.type == 13) {
                    return false
                }
                // KTV 和组队 PK 互斥
                if (FeatureSwitch.isTeamFightOn()) {
                    ToastUtils.showResToast(R.string.garvinia_team_fight_game_switch_conflict)
                    return false
                }

                // When the service reports multiple KTV as enabled, a DataCenter command opens the
                // component directly with a link check, tagged with the panel source. Otherwise a
                // confirmation dialog asks first, and KtvConfirmClickListener sends the command.
                val ktvService: IKtvService = ServiceManager.getService(IKtvService::class.java)
                if (ktvService.isMultipleKtvEnable(dataCenter)) {
                    dataCenter.put("cmd_open_ktv_component_with_link_check", Pair(true, "link_setting_panel"))
                } else {
                    DialogFactory.getInstance().createBuilderWithType(context, 4)
                        .setTitle(R.string.garvinia_video_talk_integration_playmethod_ktv_title)
                        .setMessage(R.string.garvinia_video_talk_integration_playmethod_ktv_msg)
                        .setButton(0, R.string.garvinia_video_talk_integration_playmethod_ktv_ensure, KtvConfirmClickListener)
                        .setButton(1, R.string.garvinia_video_talk_integration_playmethod_ktv_cancel, KtvCancelClickListener)
                        .show()
                }
                // True is returned in both branches, although on the dialog path nothing opens
                // until the user confirms.
                return true
            }
            2 -> {
                // 开启组队 PK
                TeamFightTracker.reportIconClick("link_panel")
                // The controller may be null; the click is still reported and true is returned.
                val controller = FeatureSwitch.getInteractController()
                controller?.showToast("link_panel")
                return true
            }
            3 -> {
                // 投票进行中时互斥
                val voteDataSource: VoteExtraSource? = DialogManager.getVoteExtraSource()
                // A missing vote source counts as not voting.
                if (voteDataSource != null && voteDataSource.isVoting()) {
                    ToastUtils.showResToast(R.string.garvinia_live_guest_battle_gift_vote_conflict)
                    return false
                }

                // 组队 PK 已开启时互斥
                if (FeatureSwitch.isTeamFightOn()) {
                    val str = ResUtil.getFormattedString(
                        R.string.garvinia_team_fight_conflict_other_play_type_open,
                        ResUtil.getString(R.string.garvinia_guest_battle)
                    )
                    ToastUtils.showToast(str)
                    return false
                }

                // Opening is left to whatever observes this DataCenter key; this method only posts
                // the flag.
                dataCenter.put("cmd_video_talk_guest_battle_open_panel", true)
                return true
            }
            4 -> {
                // 打开竞价连线
                if (BattleManager.ViewerState.isInBattle()) {
                    ToastUtils.showResToast(R.string.garvinia_live_paid_link_guest_battle_conflict)
                    return false
                }
                if (FeatureSwitch.isTeamFightOn()) {
                    val str = ResUtil.getFormattedString(
                        R.string.garvinia_team_fight_conflict_other_play_type_open,
                        ResUtil.getString(R.string.garvinia_bidding_link)
                    )
                    ToastUtils.showToast(str)
                    return false
                }

                // 拦截try open
                val task = BusinessTaskChain.postTask("on_pay_link_try_open_check", tryOpenCheckCallback)
                if (task != null && task.dispatch()) {
                    return false
                }

                // The scheme comes from a live setting and is passed to the action handler, which
                // does the navigation.
                val scheme = LiveSettingKeys.LINK_VIDEO_TALK_BID_SCHEME_CONFIG.value
                ServiceManager.getService(ILiveActionHandler::class.java).handle(context, scheme)
                return true
            }
            5 -> {
                // 付费连线可用时打开视频连线面板
                val linkStatusProvider: LinkStatusProvider? = ServiceManager.getService(IInteractService::class.java).videoBraveVelService()
                // True is returned whether or not the panel opened, so in a non-linkable state the
                // caller does not fall back to its own handling.
                if (linkStatusProvider != null && linkStatusProvider.isLinkable()) {
                    ServiceManager.getService(IInteractService::class.java).getEvroNexService().openPanel(context, "link_setting_panel")
                }
                return true
            }
            6 -> {
                // No conflict checks run for this type.
                ServiceManager.getService(IKtvService::class.java).openKtvChallengeConfigDialog(context, "link_interact_panel_tab")
                return true
            }
            else -> return false
        }
    }

    /**
     * 当用户点击了 playType 玩法时委托至此进行处理
     * @return true 表示已处理掉了，无需继续以原始方案执行回调
     */
    fun openGuestPlayType(context: Context, dataCenter: DataCenter, playType: Int, requestPage: String, source: String): Boolean {
        // As in handlePlayTypeClick, the click is logged before any conflict check.
        LinkLogger.logPlaymodePanelItemClick(playType, requestPage, source)
        when (playType) {
            2 -> {
                // 开启组队 PK 前检查互斥
                if (BraveVelConfig.getConfig().isOn) {
                    val str = ResUtil.getFormattedString(
                        R.string.garvinia_team_fight_open_be_conflicted,
                        ResUtil.getString(R.string.garvinia_paid_link)
                    )
                    ToastUtils.showToast(str)
                    return false
                }

                // This GuestScopeProvider named context hides the Context parameter inside this
                // branch; when it is muted, opening is blocked.
                val context: GuestScopeProvider? = ServiceManager.getService(IInteractService::class.java).guestBattleContext()
                if (context != null && context.isMuted()) {
                    val str = ResUtil.getFormattedString(
                        R.string.garvinia_team_fight_open_be_conflicted,
                        ResUtil.getString(R.string.garvinia_guest_battle)
                    )
                    ToastUtils.showToast(str)
                    return false
                }

                val ctrl = ServiceManager.getService(IInteractService::class.java)
                // The team fight toast is shown only when the current scene is 5; in any other
                // scene nothing opens, yet true is still returned.
                if (ctrl.getCurrentScene() == 5) {
                    ServiceManager.getService(IInteractService::class.java).teamFightService()?.showToast("link_panel")
                }
                return true
            }
            3 -> {
                // 开启嘉宾 PK 前检查互斥
                if (FeatureSwitch.isTeamFightOn()) {
                    val str = ResUtil.getFormattedString(
                        R.string.garvinia_team_fight_conflict_other_play_type_open,
                        ResUtil.getString(R.string.garvinia_guest_battle)
                    )
                    ToastUtils.showToast(str)
                    return false
                }

                // 付费连线互斥
                if (BraveVelConfig.getConfig().isOn) {
                    ToastUtils.showToast(ResUtil.getString(R.string.garvinia_live_guest_battle_paid_link_conflict))
                    return false
                }
                // 打开嘉宾 PK 面板
                dataCenter.put("cmd_video_talk_guest_battle_open_panel", true)
                return true
            }
            5 -> {
                // This type checks the same two conflicts as type 4 in handlePlayTypeClick. On
                // success it opens the audio talk panel instead of a scheme.
                if (BattleManager.ViewerState.isInBattle()) {
                    ToastUtils.showResToast(R.string.garvinia_live_paid_link_guest_battle_conflict)
                    return false
                }

                // 竞价模式互斥提示
                if (FeatureSwitch.isTeamFightOn()) {
                    val str = ResUtil.getFormattedString(
                        R.string.garvinia_team_fight_conflict_other_play_type_open,
                        ResUtil.getString(R.string.garvinia_paid_link)
                    )
                    ToastUtils.showToast(str)
                    return false
                }
                ServiceManager.getService(IInteractService::class.java).getAudioTalkService().openPanel(context, "link_setting_panel")
                return true
            }
            else -> return false
        }
    }

    /**
     * These are stateless singletons, so the same listener instances serve every dialog that is
     * built.
     */
    private object KtvCancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss() // Nothing to do here, just dismiss
        }
    }

    private object KtvConfirmClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Sends command 13 with null arguments after the dismiss; when getService returns
            // null, nothing is sent.
            AnchorEvroNexService.getService()?.sendCommand(13, null, null)
        }
    }

    private object tryOpenCheckCallback : (String) -> Unit {
        override fun invoke(string: String) {}
    }
}
