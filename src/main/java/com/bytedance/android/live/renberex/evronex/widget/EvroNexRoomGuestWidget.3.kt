/*
 * Guest-side link widget for a video-talk room, covering its teardown, its incoming link messages
 * and its pause handling. onDestroy first dismisses dialogs and detaches the message listener. If
 * the session had linked, it then sends a guest_connection_over event. After that it releases the
 * trackers and sends a voice_room_watch_duration event, and only then runs super.onDestroy and the
 * resets. Both events read shared fields such as linkStartTime, enterRoomTime, applyFrom,
 * breakFrom and the trackers, so those must still hold their values when reporting runs. onMessage
 * reacts to two LinkMessage types by opening an invite dialog or showing a rejection toast, and
 * onPause may interrupt an active link. Each override first offers the call to PatchProxy and
 * returns early when the result reports isSupported.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import live.android.sdk.base.feature.screen.ScreenStateHelper
import app.live.stats.EventTracker
import live.android.sdk.base.log.param.LinkEventParam
import live.android.sdk.base.message.model.LinkMessage
import live.android.sdk.base.mode.LiveModeUtils
import app.prefs.LivePluginProperties
import live.android.sdk.base.room.event.VideoTalkRoomStateEvent
import live.android.sdk.interact.common.util.ContextUtils
import app.common.util.ToastUtils
import live.base.robust.LinkInRoomDataHolder
import live.android.sdk.interact.effect.link.camera.CameraDurationRecorder
import live.android.sdk.interact.effect.link.state.EffectStateRecorder
import live.android.sdk.interact.link.avatar.AvatarManager
import app.live.config3.ApplyType
import live.android.sdk.interact.link.data.observer.guest.list.callback.GuestListCallback
import live.android.sdk.interact.link.distribute.dialog.LinkDistributeDialog
import live.android.sdk.interact.link.distribute.dialog.LinkDistributeManager
import app.live.interact.linkdistribute.LinkDistributeSettingDialog
import live.android.sdk.interact.link.duration.LinkStateTracker
import live.android.sdk.interact.link.duration.TalkDurationCounter
import live.android.sdk.interact.link.engine.callback.LinkEventCallback
import live.android.sdk.interact.link.engine.callback.LinkEventDispatcher
import live.android.sdk.interact.link.engine.impl.VideoTalkLinkUserManager
import g.a.a.b.a.r.callback.LinkUserManager
import live.android.sdk.interact.link.engine.manager.LinkUserManagerCallback
import app.sytato.platform.model.LinkPlayerInfo
import live.android.sdk.interact.link.engine.report.LinkConnectInfo
import live.android.sdk.interact.link.engine.report.LinkEventMonitor
import live.android.sdk.interact.link.engine.report.LinkReportHelper
import live.android.sdk.interact.link.extension.enter.EnterPageHelper
import live.android.sdk.interact.link.extension.guest.report.GuestReportHelper
import app.live.sytato.report.InteractPermissionGuarantor
import live.android.sdk.interact.link.extension.permission.PreLinkHelper
import live.android.sdk.interact.link.guest.panel.linklist.LinkListDialog
import live.android.sdk.interact.link.guest.panel.linklist.LinkListUtils
import app.sytato.playmode.BraveVelTimer
import app.sytato.playmode.BraveVelUtils
import live.android.sdk.interact.link.guest.panel.status.ReplyStatus
import live.android.sdk.interact.link.layout.seat.fit.SeatFitHelper
import live.android.sdk.interact.link.videotalk.battle.report.BattleReportHelper
import live.android.sdk.interact.link.videotalk.dialog.VideoTalkCPositionBeInvitedDialog
import live.android.sdk.interact.link.videotalk.dialog.VideoTalkGuestSettingDialog
import live.android.sdk.interact.link.videotalk.dialog.VideoTalkManageDialog
import live.android.sdk.interact.link.videotalk.enlarge.GuestEnlargeTracker
import live.android.sdk.interact.link.videotalk.play.GroupPkController
import live.android.sdk.interact.link.videotalk.play.PlayModeController
import live.android.sdk.interact.link.videotalk.seat.SeatStateManager
import app.core.ServiceManager
import java.util.ArrayList
import java.util.HashMap

/**
 * Among its interfaces is OnMessageListener, which onMessage serves; onDestroy removes this widget
 * from the room's message manager as a listener.
 */
class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), LinkUserManagerCallback, Observer<KVData>,
    SeatStateManager.Listener, LinkEventCallback, PlayModeController.Callback, GuestListCallback,
    CameraDurationRecorder.Callback, OnMessageListener {

    /**
     * Kept so that a newly arriving invite can act on the dialog still on screen before onMessage
     * replaces this reference.
     */
    var cPositionInvitedDialog: VideoTalkCPositionBeInvitedDialog? = null
    var linkStateTracker: LinkStateTracker? = null
    /**
     * Read for is_guest_enlarged_before and enlarge_duration in onDestroy, and released only after
     * that read.
     */
    var guestEnlargeTracker: GuestEnlargeTracker? = null
    /**
     * Link source for the connection-over event; watchSource is used for the watch-duration event
     * instead.
     */
    var linkSource: Int = 0
    var guestSettingDialog: VideoTalkGuestSettingDialog? = null
    var watchSource: Int = 0
    /**
     * Milliseconds at room entry; a value of 0 or less makes both watch_duration values report 0.
     */
    var enterRoomTime: Long = 0L
    /**
     * Milliseconds when the link started; 0 means unset, so duration is omitted and
     * waiting_duration reports 0.
     */
    var linkStartTime: Long = 0L
    var linkMode: Int = 0
    /**
     * Chooses is_approve_needed for apply-type connections: true gives 0, false gives 1.
     */
    var isAutoApprove: Boolean = false
    var isApplyPending: Boolean = false
    var seatStateManager: SeatStateManager? = null
    var linkUserManager: LinkUserManager<LinkPlayerInfo>? = null
    var playModeController: PlayModeController? = null
    var manageDialog: VideoTalkManageDialog? = null
    var linkListDialog: LinkListDialog? = null
    var distributeDialog: LinkDistributeDialog? = null
    var distributeSettingDialog: LinkDistributeSettingDialog? = null
    /**
     * Only when this is true is break_page considered in the connection-over event.
     */
    var isActiveBreak: Boolean = false
    var isPaused: Boolean = false
    /**
     * When null, camera_duration is reported as 0; when set, the key is added only for a non-zero
     * duration.
     */
    var cameraDurationRecorder: CameraDurationRecorder? = null
    var linkEventDispatcher: LinkEventDispatcher? = null
    var effectStateRecorder: EffectStateRecorder? = null
    /**
     * The default 100 matches no branch of the request_page table in onDestroy, so that key stays
     * absent unless a match apply type sets it.
     */
    var applyFrom: Int = 100
    /**
     * The default 200 matches neither 201 nor 202, so no break_page is written unless this
     * changes.
     */
    var breakFrom: Int = 200
    /**
     * Cleared near the end of onDestroy.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Both collections are emptied in onDestroy, after the connection-over report.
     */
    val linkPlayers = ArrayList<LinkPlayerInfo>()
    val linkViews = HashMap<String, View>()
    val braveVelTimer = BraveVelTimer(false)
    /**
     * Its connectType is copied into the report, and the value apply turns on the request_page and
     * is_approve_needed fields.
     */
    val connectTypeHolder = LinkConnectInfo()
    val guarantorCallback: InteractPermissionGuarantor.Callback
    /**
     * Its duration goes into talk_duration before reset() runs at the very end of onDestroy.
     */
    val talkDurationCounter: TalkDurationCounter

    override fun onDestroy() {
        // Hot-fix hook: a patch may take over this method.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23742).isSupported) {
            return
        }
        // Dialogs are closed first, before any reporting or release.
        if (getGuestDialog().isShowing()) {
            getGuestDialog().dismiss()
        }
        // With no room context or no manager state, no listener removal happens.
        val messageManager: IMessageManager? = roomContext?.messageManagerState()?.value
        messageManager?.removeMessageListener(this)
        if (manageDialog?.isShowing() == true) {
            manageDialog?.dismiss()
        }
        // The setting dialog is closed and its reference dropped only when no patch takes over
        // this separate step.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23741).isSupported) {
            val settingDialog = guestSettingDialog
            if (settingDialog != null) {
                if (settingDialog.isShowing()) {
                    settingDialog.dismiss()
                }
                guestSettingDialog = null
            }
        }
        // The guarantor is released only when the setting that enables it is on, the same check
        // onPause uses.
        if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
            getPermissionGuarantor().release()
        }
        val session = linkSession
        // The connection-over event is sent only for a session that actually linked; otherwise the
        // method goes straight to cleanup.
        if (session != null && session.hasLinked) {
            LinkEventMonitor.onGuestLinkFinish()
            val map = HashMap<String, String>()
            map["live_type"] = "video_live"
            if (linkStartTime > 0L) {
                // Example: linkStartTime 10_000 and now 75_500 give 65_500 ms, reported as 65
                // seconds after integer division.
                map["duration"] = ((System.currentTimeMillis() - linkStartTime) / 1000).toString()
            }
            val role = roleInfo
            // An anchor role gives anchor; with no role or a non-anchor role, the room's anchor
            // state decides between anchor and audience.
            val overType = if (role == null || !role.isAnchor) {
                if (roomContext?.anchorState()?.value == true) "anchor" else "audience"
            } else {
                "anchor"
            }
            map["over_type"] = overType
            map["connect_type"] = connectTypeHolder.connectType
            if ("apply" == connectTypeHolder.connectType) {
                // Codes outside this table add nothing here.
                when (applyFrom) {
                    101 -> map["request_page"] = "seat"
                    102 -> map["request_page"] = "bottom"
                    103 -> map["request_page"] = "popup"
                    110 -> map["request_page"] = "task"
                    111 -> map["request_page"] = "top"
                    113 -> map["request_page"] = "card"
                }
                // A match-type apply overrides whatever the table set.
                if (LinkInRoomDataHolder.inst().applyType == ApplyType.MATCH.value) {
                    map["request_page"] = LinkInRoomDataHolder.inst().requestPage.value
                }
                if (isAutoApprove) {
                    map["is_approve_needed"] = "0"
                } else {
                    map["is_approve_needed"] = "1"
                }
            }
            if (isActiveBreak) {
                when (breakFrom) {
                    201 -> map["break_page"] = "seat"
                    202 -> map["break_page"] = "bottom"
                }
            }
            val taskName = LinkInRoomDataHolder.inst().taskName
            if (!TextUtils.isEmpty(taskName)) {
                map["is_task"] = "1"
                map["activity_name"] = taskName
            }
            val recorder = cameraDurationRecorder
            // A missing recorder reports 0, while a present one reports whole seconds unless its
            // duration is exactly 0.
            if (recorder == null || recorder.getCameraDuration() != 0L) {
                map["camera_duration"] = ((cameraDurationRecorder?.getCameraDuration() ?: 0L) / 1000).toString()
            }
            map["distribute_status"] = LinkDistributeManager.getDistributeStatus()
            map["function_type"] = "radio"
            LinkReportHelper.putSceneInfo(map)
            // is_rechargeble and the recharge fields depend on the same check, so they always
            // agree.
            map["is_rechargeble"] = if (BraveVelUtils.isBraveVelEnabled()) "1" else "0"
            if (BraveVelUtils.isBraveVelEnabled()) {
                map["recharge_mode"] = "normal"
                map["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
            }
            map["talk_duration"] = talkDurationCounter.duration.toString()
            map["live_type"] = "video_live"
            LinkReportHelper.putLinkSource(map, linkSource)
            LinkReportHelper.putRoomInfo(map)
            LinkReportHelper.putUserInfo(map)
            LinkReportHelper.putAnchorInfo(map, true)
            map["previous_page"] = EnterPageHelper.getPreviousPage()
            if (EnterPageHelper.isHomepageFresh()) {
                map["is_homepage_fresh"] = "1"
                LinkReportHelper.putHomepageInfo(map)
            }
            LinkReportHelper.putEnterInfo(map)
            val circleName = currentRoom()?.circleInfo?.circleName
            if (circleName != null) {
                map["circle_name"] = circleName
            }
            map["is_avatar_used"] = if (AvatarManager.instance()?.avatarState()?.value == true) "1" else "0"
            // Reports 0 when no link user manager exists.
            map["link_cnt"] = linkUserManager?.let { LinkListUtils.getLinkCount(it).toString() } ?: "0"
            map["is_camera_open"] = if (isCameraOpen()) "1" else "0"
            LinkReportHelper.putLinkStatusInfo(map)
            map["guest_connection_type"] = "live_chat"
            LinkReportHelper.putRequestPageInfo(map, applyFrom, isOver = true)
            map["is_invite_only"] = if (LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION.value) "1" else "0"
            // The current effect mode is read first and then mapped to its report value.
            if (effectStateRecorder != null) {
                val mode = effectStateRecorder!!.getCurrentMode()
                LinkReportHelper.putEffectInfo(map, effectStateRecorder?.getReportValue(mode))
            }
            LinkReportHelper.putCommonInfo(map)
            map["seat_fit_status"] = if (SeatFitHelper.isEnabled()) "on" else "off"
            if (PreLinkHelper.isPreLink(false, true)) {
                map["is_pre_link"] = "1"
            } else {
                map["is_pre_link"] = "0"
            }
            GuestReportHelper.putGuestInfo(map)
            LinkReportHelper.putExtraInfo(map)
            val enlargeTracker = guestEnlargeTracker
            if (enlargeTracker != null) {
                // Example for the rounding below: 1_499 ms becomes 1 and 1_500 ms becomes 2.
                map["is_guest_enlarged_before"] = if (enlargeTracker.enlarged) "1" else "0"
                // Rounded to the nearest second.
                map["enlarge_duration"] = ((enlargeTracker.getEnlargeDuration() + 500) / 1000).toString()
            }
            val applyInfo = LinkInRoomDataHolder.inst().applyInfo
            if (applyInfo != null) {
                val sortMode = LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value
                // Only a sort mode of exactly 41 reports money_first; null or any other value
                // reports time_first.
                map["ordering_mode"] = if (sortMode == null || sortMode != 41) "time_first" else "money_first"
                map["money"] = applyInfo.money.toString()
                val rank = applyInfo.rank
                // Ranks 1 to 3 map to top1 through top3; any other rank gives the literal text
                // null.
                map["top_r"] = when (rank) {
                    1L -> "top1"
                    2L -> "top2"
                    3L -> "top3"
                    else -> "null"
                }
                val user: User? = applyInfo.user
                map["relationship"] = user?.relationship.toString()
                map["contribution_level"] = applyInfo.user?.level.toString()
                // The apply time is in seconds, the local timestamps are in milliseconds.
                val timeUnit = 1000L
                val enterTime = enterRoomTime
                // Example: applyTime 1_000 s and enterRoomTime 940_000 ms give 60 s watched before
                // applying; a negative result or an unset entry time reports 0.
                val watchDuration = (applyInfo.applyTime * timeUnit - enterTime) / timeUnit
                map["watch_duration"] = (if (watchDuration < 0L || enterTime <= 0L) 0L else watchDuration).toString()
                val startTime = linkStartTime
                // Example: linkStartTime 1_090_000 ms with the same applyTime gives 90 s of
                // waiting; the same clamps to 0 apply.
                val waitingDuration = (startTime - applyInfo.applyTime * timeUnit) / timeUnit
                map["waiting_duration"] = (if (waitingDuration < 0L || startTime <= 0L) 0L else waitingDuration).toString()
            }
            EventTracker.getInstance().sendLog("guest_connection_over", map, Room::class.java, LinkEventParam::class.java)
        }
        // Release runs after the connection-over report, so the trackers above were still
        // readable.
        linkPlayers.clear()
        linkViews.clear()
        linkEventDispatcher?.release()
        braveVelTimer.stop()
        linkStateTracker?.stop()
        guestEnlargeTracker?.release()
        // The watch-duration event is sent whether or not the guest linked.
        val map = hashMapOf("live_type" to "video_live")
        val currentTimeMillis = System.currentTimeMillis()
        val enterTime = enterRoomTime
        val duration = (currentTimeMillis - enterTime) / 1000
        var watchDuration = 0L
        // Example: entry at 1_000_000 and now 1_125_000 give 125; a clock earlier than entry or an
        // unset entry time gives 0.
        if (duration >= 0L && enterTime > 0L) {
            watchDuration = duration
        }
        map["duration"] = watchDuration.toString()
        map["function_type"] = "radio"
        LinkReportHelper.putLinkSource(map, watchSource)
        LinkReportHelper.putRoomInfo(map)
        LinkReportHelper.putUserInfo(map)
        // Battle info is added only while a play mode is running.
        if (playModeController?.isPlaying() == true) {
            BattleReportHelper.putBattleInfo(map)
        }
        val circleName = currentRoom()?.circleInfo?.circleName
        if (circleName != null) {
            map["circle_name"] = circleName
        }
        LinkReportHelper.putSceneInfo(map)
        // Seat-name counts come from the manager read as VideoTalkLinkUserManager; when it is
        // null, both keys are left out.
        val manager = linkUserManager as VideoTalkLinkUserManager?
        if (manager != null) {
            map["is_set_seat_name"] = if (manager.getSeatNameCount() > 0) "1" else "0"
            map["seat_num"] = manager.getSeatNameCount().toString()
        }
        LinkReportHelper.putSeatInfo(map)
        val controller = playModeController
        // Only a group PK controller adds these keys. It reuses the watch duration computed above,
        // and stages outside 1 to 3 report an empty string.
        if (controller is GroupPkController) {
            map["grouppk_duration"] = watchDuration.toString()
            map["grouppk_stage"] = when (controller.getStage()) {
                1 -> "prepare"
                2 -> "processing"
                3 -> "punish"
                else -> ""
            }
        }
        LinkReportHelper.putWatchInfo(map, true)
        if (PreLinkHelper.isPreLink(false, true)) {
            map["is_pre_link"] = "1"
        } else {
            map["is_pre_link"] = "0"
        }
        map["seat_fit_status"] = if (SeatFitHelper.isEnabled()) "on" else "off"
        EventTracker.getInstance().sendLog("voice_room_watch_duration", map, Room::class.java, LinkEventParam::class.java)
        // super.onDestroy and the resets come after both reports, which read linkSession,
        // linkUserManager and playModeController.
        super.onDestroy()
        playerHolder?.release()
        resetLinkState()
        playModeController?.release()
        // Posting the room state-change event to dataCenter is offered to the patch hook as its
        // own step.
        if (!PatchProxy.proxy(arrayOf<Any>(1), this, changeQuickRedirect, false, 23711).isSupported) {
            val event = VideoTalkRoomStateEvent(1)
            dataCenter.put("cmd_video_fennevan_state_change", event)
        }
        LinkInRoomDataHolder.inst().data = false
        compositeDisposable.clear()
        // Stops KVData updates to this widget, which registered itself as the Observer.
        dataCenter.removeObserver(this)
        if (linkListDialog?.isShowing() == true) {
            linkListDialog?.dismiss()
        }
        if (distributeDialog?.isShowing == true) {
            distributeDialog?.dismiss()
        }
        distributeSettingDialog?.dismiss()
        ServiceManager.getService(IBroadcastService::class.java).linkEffectHelper()?.release()
        ScreenStateHelper.setLinkState(dataCenter, false)
        roomContext?.interactState()?.value?.reset()
        // Reset last, after talk_duration was read for the connection-over report.
        talkDurationCounter.reset()
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 23830).isSupported) {
            return
        }
        // Non-link messages are ignored; among link messages, only types 36 and 37 are acted on.
        if (message is LinkMessage) {
            val messageType = message.messageType
            if (messageType != 36) {
                // Type 37: a reply with Reject status shows its prompt, or a default string
                // resource when the prompt is null or empty; other statuses do nothing.
                if (messageType == 37 && !PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 23767).isSupported) {
                    val replyContent = message.replyContent
                    if (replyContent != null && replyContent.replyStatus == ReplyStatus.Reject.value) {
                        val prompt = replyContent.prompt
                        if (!prompt.isNullOrEmpty()) {
                            ToastUtils.showToast(replyContent.prompt)
                        } else {
                            ToastUtils.showToastRes(R.string.garvinia_talk_room_c_position_invite_be_reject)
                        }
                    }
                }
            } else if (!PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 23797).isSupported && isLinked()
                && !LiveModeUtils.isRestrictedMode() && message.inviteContent != null) {
                // Type 36 reaches here only if no patch takes over, the guest is linked,
                // restricted mode is off and invite content exists. A dialog already showing gets
                // q0() before the field points at a new one.
                if (cPositionInvitedDialog?.isShowing() == true) {
                    cPositionInvitedDialog?.q0()
                }
                // No dialog is shown when the context yields no fragment activity or no fragment
                // manager.
                val activity = ContextUtils.getFragmentActivity(context)
                if (activity != null) {
                    val fragmentManager = activity.supportFragmentManager
                    if (fragmentManager != null) {
                        // The new dialog is stored in cPositionInvitedDialog before show, so a
                        // later invite finds it.
                        VideoTalkCPositionBeInvitedDialog.newInstance(
                            VideoTalkCPositionBeInvitedDialog.DialogType.Invite,
                            currentRoom().roomId, false, message.inviteContent.fromUser, message
                        ).also { cPositionInvitedDialog = it }
                            .show(fragmentManager, "VideoTalkCPositionBeInvitedDialog")
                    }
                }
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23806).isSupported) {
            return
        }
        // Link handling applies only while linked; isPaused is set either way.
        if (isLinked()) {
            if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
                getPermissionGuarantor().onPause()
            }
            val key: SettingKey<Boolean> = LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE
            // Cases: with the guarantor setting off, the link is interrupted; with it on but the
            // guarantor inactive, the link is interrupted; with it on and active, the link is
            // kept.
            if (!key.value || !getPermissionGuarantor().isActive) {
                onLinkInterrupted("pause")
            }
        }
        // Set before super.onPause runs.
        isPaused = true
        super.onPause()
    }

    companion object {
        /**
         * Passed as the redirect target to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
