/*
 * Guest-side link widget for a live interactive room. It reacts to keyed commands from the data
 * center, sends audience invites or asks for confirmation first, and handles the link callbacks it
 * overrides from BaseAdminLinkWidget (apply response, turn-on failure, disconnect, configuration
 * change), calling super first in each. A disconnect runs and clears any pendingTask, resets
 * isLinkOpen, shouldRestore and shouldNotifyServer, and writes disconnect flags into dataCenter.
 * linkRoomView is the shared layout object: configuration changes and the KTV challenge callback
 * update it only after checking its concrete type. resolveLinkType picks a link type from settings
 * only when the room's mode config is mode 12.
 */
package com.bytedance.android.live.liveinteract.evronex.widget

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import livecore.android.sdk.base.broadcast.api.effect.EffectComponent
import app.live.player.api.Listener
import live.base.robust.LinkInRoomDataHolder
import app.live.player.battle.BattleListener
import app.live.config3.ApplyType
import livecore.android.sdk.base.interact.apply.monitor.state.LinkStatusTracker
import livecore.android.sdk.base.interact.extra.guide.LinkSuccessGuide
import livecore.android.sdk.base.interact.extra.invite.InviteConfig
import livecore.android.sdk.base.interact.extra.invite.popup.InviteConfirmDialog
import app.live.sytato.report.AudioMuteListener
import app.sytato.playmode.BraveVelTimer
import app.live.interact.camera.CameraSwitchPresenter
import app.live.interact.camera.LinkCameraPresenter
import app.link.event.LinkLogger
import livecore.android.sdk.base.interact.link.log.LinkMonitor
import app.link.event.LinkPermission
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.live.interact.audio.AudioView
import app.interact.link.InteractBeautyPreviewDialog
import app.interact.fennevan.KtvChallengeRoomWindowManager
import livecore.android.sdk.base.interact.evronex.window.MultiTalkWindowManager
import livecore.android.sdk.base.interact.evronex.window.FenneVanWindowManager
import app.interact.fennevan.EvroNexView
import app.interact.fennevan.VideoTeamWidget
import com.bytedance.android.live.network.response.ApiResponse
import app.core.ServiceManager
import app.logging.LogUtils
import app.common.util.ResUtil
import livecore.android.sdk.base.util.ui.ScreenAdapter
import app.common.util.ToastUtils
import livecore.android.sdk.host.bus.LiveBus
import livecore.android.sdk.host.interact.link.ApplyResult
import livecore.android.sdk.host.interact.link.DisconnectInfo
import app.prefs.LivePluginProperties
import livecore.android.sdk.host.utils.link.LinkHintUtils

class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService, Observer<KVData>, AudioView,
    CameraSwitchPresenter, EvroNexView.EvroNexProvider, BattleListener, Listener, OnMessageListener {
    var shouldRestore = false
    var isLinkOpen = false
    /**
     * Set in onDisconnected together with connectionCost; a null DisconnectInfo or a missing value
     * becomes an empty string, not null.
     */
    var connectionTime: String? = ""
    var connectionCost: String? = ""
    var autoApprove = false
    var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null
    var linkRoomView: EvroNexView? = null
    var permissionCheckWidget: EvroNexRoomPermissionCheckWidget? = null
    var cameraPresenter: LinkCameraPresenter? = null
    var chatMatchWidget: ChatMatchWidget? = null
    var effectComponent: EffectComponent? = null

    /**
     * When false, onDisconnected skips the disconnect toasts and the leave comment; every
     * onDisconnected sets it back to true at the end.
     */
    var shouldNotifyServer = true
    val linkStateHolder: BraveVelTimer = BraveVelTimer(false)
    var applyMaxCount = 100
    val interactCallback: AudioMuteListener
    var fromPage: String = ""
    var applyType = ApplyType.NORMAL
    /**
     * Chooses which of the two hint toasts onLinkResponse shows.
     */
    var applyPending = false
    var liveMode = 0
    var beautyPreviewDialog: InteractBeautyPreviewDialog? = null
    /**
     * Makes onDisconnected show the disconnect toast instead of the kick-out toast, and is stored
     * as DATA_DISCONNECT_LINK_BYSELF.
     */
    var disconnectRequested = false
    /**
     * Runs once on the next disconnect and is then cleared, so it never runs twice.
     */
    var pendingTask: Runnable? = null

    /**
     * Updates are ignored while the view is invalid or when the key or payload is missing; keys
     * not matched below are dropped.
     */
    override fun onChanged(kvData: KVData?) {
        if (isViewValid && kvData != null
            && !TextUtils.isEmpty(kvData.key)
            && kvData.getData<Any>() != null
        ) {
            val key = kvData.key
            when (key) {
                "cmd_open_interact_manage_dialog_by_anchor" -> {
                    LiveBus.get().post(UserProfileEvent(videoConfig.owner))
                }
                "cmd_video_talk_invite" -> {
                    // The invite is logged whenever the payload user is non-null, whether it was
                    // sent or refused. A user with invite permission sends it, and admins and
                    // other users get different refusal toasts, both followed by a no-permission
                    // report.
                    val user = kvData.getData<User>()
                    if (user != null) {
                        if (ServiceManager.getService(IUserService::class.java).user().hasInvitePermission()) {
                            inviteAudience(InviteAudienceParams(videoConfig, user, -1))
                        } else if (ServiceManager.getService(IUserService::class.java).user().isAdmin()) {
                            ToastUtils.show(R.string.garvinia_admin_not_allow_operate_for_talk_room)
                            LinkMonitor.reportNoPermission(LinkPermission.INVITE)
                        } else {
                            ToastUtils.show(R.string.garvinia_guest_not_allow_operate_for_talk_room)
                            LinkMonitor.reportNoPermission(LinkPermission.INVITE)
                        }
                        LinkLogger.logInvite("administrator", user.id, "card")
                    }
                }
                "cmd_show_guest_apply_dialog" -> {
                    // The payload was null-checked above, so the cast succeeds; only true clears
                    // the listener, and false does nothing.
                    kvData.getData<Boolean>()!!.takeIf { b -> b }?.let { setListener(null) }

                }
            }
        }
    }

    /**
     * Returns early without permission. With direct invite enabled, no chosen position (0 or less)
     * and mode 0, a confirmation dialog is shown instead of inviting. Otherwise adminManager sends
     * the invite, and nothing happens when adminManager is null.
     */
    override fun inviteAudience(params: InviteAudienceParams) {
        if (!checkPermission()) return

        if (InviteConfig.instance.isDirectInvite() && params.invitePosition <= 0 && params.inviteMode == 0) {
            InviteConfirmDialog(context, params).show()
        } else {
            adminManager?.let {
                it.invite(params.userId, params.roomId, params.secUid, 16, params.invitePosition, params.inviteMode)
            }
        }
    }

    override fun onLinkResponse(response: ApiResponse<ApplyResult>) {
        super.onLinkResponse(response)
        // Clears the camera presenter's applying flag, because the apply request has now been
        // answered.
        cameraPresenter?.applying = false
        // The hint toast is skipped when LinkHintUtils says hints are hidden for the current
        // silent-link state.
        if (!LinkHintUtils.shouldHideHint(false, LinkInRoomDataHolder.inst().silentLink)) {
            if (applyPending) {
                ToastUtils.show(R.string.garvinia_live_interact_guest_follow_connect_hint)
            } else {
                ToastUtils.show(R.string.garvinia_live_intersct_guest_connect_hint)
            }
        }
        LinkSuccessGuide.show(context, response.data.guide)
        // The invite guide is shown only when the audience invite-guide setting's enable value
        // equals 1.
        if (LiveConfigSettingKeys.LIVE_AUDIO_LINK_INVITE_GUIDE_CONFIG_AUDIENCE.value.enable == 1) {
            linkRoomView?.showInviteGuide()
        }
        chatMatchWidget?.onGuestLinked()
    }

    override fun onTurnOnFailed(l: Long, e: Exception?) {
        super.onTurnOnFailed(l, e)
        ToastUtils.show(R.string.garvinia_live_interact_turn_on_failed_common)
    }

    override fun onDisconnected(c: DisconnectInfo?) {
        super.onDisconnected(c)

        LinkStatusTracker.getInstance().updateStatus(0)

        // The pending task runs before isLinkOpen and the other flags below are reset, so it still
        // sees the state from before the disconnect.
        pendingTask?.run()
        pendingTask = null

        // Concatenating onto "" turns each value into text. A null DisconnectInfo yields empty
        // strings.
        connectionTime = "" + (c?.time ?: "")
        connectionCost = "" + (c?.cost ?: "")
        LinkInRoomDataHolder.inst().algoId = ""
        // Data-center observers get DATA_DISCONNECT_LINK before the room view is told that the
        // link closed.
        dataCenter.put("DATA_DISCONNECT_LINK", true)
        linkRoomView?.onLinkClosed()
        isLinkOpen = false
        shouldRestore = false
        if (shouldNotifyServer) {
            // Toast priority: a limit_time_up close reason comes first, then a disconnect this
            // guest asked for, otherwise the kick-out message. A leaveType of 1 also opens the
            // leave comment.
            if (closeReason == "limit_time_up") {
                ToastUtils.show(R.string.garvinia_live_interact_guest_close_link_time_up)
            } else if (disconnectRequested) {
                ToastUtils.showText(ResUtil.getString(R.string.garvinia_video_talk_disconnect_audience_tips))
            } else {
                ToastUtils.showText(ResUtil.getString(R.string.garvinia_video_talk_kickout_audience_tips))
            }
            if (c?.leaveType == 1) {
                openBraveVelComment("leave")
            }
        }
        // Written even when shouldNotifyServer is false, so observers always learn whether this
        // guest ended the link.
        dataCenter.put("DATA_DISCONNECT_LINK_BYSELF", disconnectRequested)
        permissionCheckWidget?.resetLinkState()
        shouldNotifyServer = true
        val linkEffectHelper = ServiceManager.getService(IBroadcastService::class.java).linkEffectHelper()
        // The link effect helper is released on every disconnect, and any open beauty preview
        // dialog is dismissed.
        linkEffectHelper?.release()
        beautyPreviewDialog?.dismiss()
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        // Relayout happens only when screen adaptation is enabled. The three type checks are
        // independent, so a view matching more than one type gets every matching update.
        if (ScreenAdapter.instance.isEnabled()) {
            if (linkRoomView is FenneVanWindowManager) {
                (linkRoomView as FenneVanWindowManager).refreshLayout()
            }

            if (linkRoomView is MultiTalkWindowManager) {
                (linkRoomView as MultiTalkWindowManager).updateLayout()
            }

            if (linkRoomView is VideoTeamWidget) {
                (linkRoomView as VideoTeamWidget).relayout()
            }
        }
    }

    /**
     * Returns the input unchanged unless holder, its mode data, its value and its mode config are
     * all present and the mode is 12. In that case the settings decide: select type 1 uses the
     * default link type for the scene, select type 2 uses the remembered type, and any other or
     * missing value gives 2. A missing map entry also falls back to 2.
     */
    fun resolveLinkType(i: Int): Int {
        var linkType = i
        val holder = holder
        if (holder != null) {
            val modeData = holder.getLinkModeData()
            if (modeData != null) {
                val value = modeData.value
                if (value != null) {
                    val config = value.getModeConfig()
                    if (config != null && config.mode == 12) {
                        val types: List<Int>? = config.supportedTypes
                        // Scene 1 when type 1 is supported, else scene 2
                        val linkScene = if (types != null && types.contains(1)) 1 else 2
                        // Example: supportedTypes [1, 3] gives scene 1. If the select map has 1→2
                        // and the remembered map has 1→1, the result is 1. If the select map has
                        // no entry for 1, the result is 2.
                        val selectType = LiveConfigSettingKeys.LIVE_INTERACT_SELECT_USE_LINK_TYPE.value[linkScene]
                        val result: Int? = if (selectType == null || selectType != 1) {
                            val selectType2 = LiveConfigSettingKeys.LIVE_INTERACT_SELECT_USE_LINK_TYPE.value[linkScene]
                            if (selectType2 == null || selectType2 != 2) {
                                2
                            } else {
                                LivePluginProperties.LIVE_INTERACT_REMENBER_LINK_TYPE.value[linkScene]
                            }
                        } else {
                            LiveConfigSettingKeys.LIVE_INTERACT_DEFAULT_LINK_TYPE.value[linkScene]
                        }
                        linkType = result ?: 2
                    }
                }
            }
        }

        return linkType
    }

    /**
     * Builds a new challenge window manager on each call from two views looked up in contentView,
     * passing this widget twice as callbacks, and logs each call at error level.
     */
    fun getChallengeWindowManager(): KtvChallengeRoomWindowManager {
        LogUtils.error("EvroNexRoomGuestWidget", "getChallengeWindowmanager")
        val r = KtvChallengeRoomWindowManager(videoConfig, false,
            contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<View>(R.id.voice_chat_interact_emoji_container) as FrameLayout,
            fun(isCreatedNew: Boolean) {
                // The callback does nothing unless isSilenced is true and dataHolder is a
                // LinkInRoomDataHolder.
                if (!isSilenced) {
                    return
                }
                val holder = dataHolder
                if (holder is LinkInRoomDataHolder) {
                    // Entry 1 is used for a newly created challenge, entry 2 otherwise
                    holder.rtcInfo?.singingChallengeRtcInfo?.infoMap?.run {
                        for ((key, value) in this) {
                            LogUtils.info("EvroNexRoomGuestWidget", "singingChallengeRtcInfo：key:" + key + ", value:" + value)
                        }
                        // If the map has no entry for the chosen key, nothing is updated.
                        this[if (isCreatedNew) 1L else 2L]?.let {
                            // Only a non-empty value that differs from the view's current one
                            // reaches rtcManager, so repeated callbacks with the same info are not
                            // applied again. If linkRoomView is not a challenge window manager,
                            // the comparison is against null: rtcManager is still updated, but the
                            // value is not stored on the view.
                            if ((linkRoomView as? KtvChallengeRoomWindowManager)?.rtcExtInfo != it && it.isNotEmpty()) {
                                LogUtils.info("KtvChallengeRoomWindowManager", "ktv challenge updateRtcExtInfo:" + it)
                                (linkRoomView as? KtvChallengeRoomWindowManager)?.rtcExtInfo = it
                                rtcManager?.updateRtcExtInfo(it)
                            }
                        }
                    }

                    holder.liveCoreInfo?.singingChallengeLiveCoreInfo?.infoMap?.run {
                        for ((key, value) in this) {
                            LogUtils.info("EvroNexRoomGuestWidget", "singingChallengeLiveCoreInfo：key:" + key + ", value:" + value)
                        }
                        this[if (isCreatedNew) 1L else 2L]?.let {
                            // Same rule for the live-core params, taken from the same key 1 or 2.
                            if ((linkRoomView as? KtvChallengeRoomWindowManager)?.liveCoreParams != it && it.isNotEmpty()) {
                                (linkRoomView as? KtvChallengeRoomWindowManager)?.liveCoreParams = it
                                rtcManager?.updateLiveCoreParams(it)
                                LogUtils.info("EvroNexRoomAnchorWidget", "ktv challenge updateLiveCoreParams:" + it)
                            }
                        }
                    }
                }

            })

        // If the window view or that child is absent, nothing is changed.
        r.windowView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE

        return r;
    }

    val currentLinkPosition: Int
        get() {
            // The position is looked up by current user id together with this room's self interact
            // id. It is -1 when there is no user manager or no matching player entry.
            val user = ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
            return linkUserInfoCenter?.getPlayerInfo(user, LinkInRoomDataHolder.inst().selfInteractId)?.position ?: -1
        }
}
