package com.bytedance.android.live.liveinteract.videotalk.widget

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import android.view.SurfaceView
import app.citymatch.MatchReporter
import app.core.ServiceManager
import app.interact.fennevan.EvroNexView
import app.interact.teamfight.dialog.TeamFightApplyDialog
import app.interact.teamfight.tracker.TeamFightTracker
import app.live.player.battle.BattleListener
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.link.event.LinkActionState
import app.link.event.LinkLogger
import app.live.player.state2.LinkPlayerState
import live.base.robust.LinkInRoomDataHolder
import app.pelronor.report.GuestConnectionTimer
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.playmode.BraveVelTimer
import app.sytato.playmode.BraveVelUtils
import app.live.avatar.AvatarViewModel
import app.live.config3.ApplyType
import app.live.frequency.CPositionDurationHelper
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.interact.audio.AudioManagerPresenter
import app.live.interact.camera.CameraSwitchPresenter
import app.live.interact.dialog.LinkDialog
import app.live.interact.linkdistribute.GuestAppliedCallback
import app.live.interact.linkdistribute.GuestAppliedDialog
import app.live.interact.linkdistribute.LinkDistributeSettingDialog
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.report.GuestListHelper
import app.live.player.api.PlayerSurface
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.logging.LogUtils
import app.prefs.LivePluginProperties
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.QuickInteractWidget
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import k.o.y_2

/**
 * EvroNexRoomGuestWidget manages the video talk function in the guest's view.
 */
@Suppress("LeakingThis", "DEPRECATION")
class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService, y_2,
    AudioManagerPresenter.AudioView, CameraSwitchPresenter, EvroNexView.EvroNexProvider, BattleListener,
    PlayerSurface.Listener, OnMessageListener {
  /**
   * Player surface whose getCurrentTime feeds camera_duration at teardown, and whose video state
   * is checked and moved between 0 and 5 in onIsSingerChanged.
   */
  var guestVideoView: PlayerSurface? = null

  companion object {
    private const val VIDEO_TALK_LOG_TAG = "video_talk"
  }

  /**
   * Read only in onDestroy2. isTiming becomes is_guest_enlarged_before, and getDuration is rounded
   * to the nearest second, so 1499 ms gives (1499+500)/1000 = 1 and 1500 ms gives 2.
   */
  var enlargeInfo: CPositionDurationHelper? = null

  var chatMatchWidget: ChatMatchWidget? = null
  var lannoLorWidget: QuickInteractWidget? = null

  var liveMode = 0

  /**
   * Set to true only when onIsSingerChanged force-unsilences a singer. It is consumed when the
   * singer flag turns false, and cleared on every path that reads it.
   */
  var shouldRestore = false
  var friendPlay = false

  var linkType = 0

  /**
   * Only the values 9, 10, 11 and 15 let canTransitionTo return true. Any other value blocks every
   * transition.
   */
  var lastUnsupportedType = 0
  /**
   * Millisecond timestamp subtracted from the synced time to get watch_duration. Zero or a
   * negative value makes that duration 0.
   */
  var lastSwitchTime = 0L
  /**
   * Zero means unset. In that case duration is omitted and waiting_duration reports 0.
   */
  var sytatoId = 0L

  var applyRoomType = 0

  /**
   * Only 101–103 and 110–113 map to a request_page label, so the default 100 adds none. The raw
   * value also goes to TeamFightApplyDialog and putLinkCountInfo.
   */
  var requestPageType = 100
  /**
   * Only 201 and 202 are mapped, and only when disconnectRequested is true, so the default 200
   * adds no break_page.
   */
  var breakPage = 200

  var autoApprove = false

  /**
   * first is the audio-muted flag and second is a reason. The singer branch uses only first, while
   * the non-singer branch needs both to be non-null.
   */
  var pendingResult: Pair<Boolean?, String?>? = null

  lateinit var mAudioManagerPresenter: AudioManagerPresenter

  var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null

  var linkRoomView: EvroNexView? = null
  var inviteDialog: LinkDialog? = null
  var matchDialog: GuestAppliedDialog? = null

  /**
   * Chooses over_type "audience" unless the time limit was hit first, and also gates break_page
   * reporting.
   */
  var disconnectRequested = false

  /**
   * While true it blocks the force-unsilence for singers. On restore it also clears the
   * capture-audio notification flag in dataCenter.
   */
  var captureAudioNotified = false

  var rootSurfaceMap = HashMap<String, SurfaceView?>()

  var seatManager: PlayerPanelHost? = null

  val linkStateHolder = BraveVelTimer(false)

  val applyTracker = LinkActionState()

  val permissionHelper: GuestConnectionTimer = GuestConnectionTimer()

  /**
   * Hands the uid and secUid to requestAdmin unchanged, with a fixed reason string.
   */
  override fun onLinkStart(uid: Long, secUid: String) {
    super.requestAdmin(uid, secUid, "admin_stop_normal")
  }

  /**
   * Teardown runs first: the session is released and nulled, interaction is disabled before
   * super.onDestroy2, then caches and timers are reset. The report below is built only afterwards.
   */
  override fun onDestroy2() {
    linkSession?.release()
    linkSession = null
    linkInRoomManager?.setInteractEnabled(false)
    super.onDestroy2()

    linkRoomView?.clearCache()
    linkStateHolder.resetTime()
    lannoLorWidget?.reset()
    permissionHelper.reset()

    // An invalid view skips only the guest_connection_over event; the cleanup above has already
    // run.
    if (!isViewValid) return
    val params = HashMap<String, String>()
    params["live_type"] = "video_live"

    if (sytatoId > 0) {
      // sytatoId holds the link start time in milliseconds, so this is the elapsed whole seconds,
      // truncated.
      val duration = (System.currentTimeMillis() - sytatoId) / 1000
      params["duration"] = duration.toString()
    }
    // The time-limit reason is checked first, so a timed-out link reports "timeout" even if the
    // guest also asked to disconnect.
    params["over_type"] = when {
      overReason == "limit_time_up" -> "timeout"
      disconnectRequested -> "audience"
      else -> "anchor"
    }

    params["connect_type"] = applyTracker.action
    // Request page, approval and task fields are added only for the "apply" action.
    if (applyTracker.action == "apply") {
      when (requestPageType) {
        101 -> params["request_page"] = "seat"
        102 -> params["request_page"] = "bottom"
        103 -> params["request_page"] = "popup"
        110 -> params["request_page"] = "task"
        111 -> params["request_page"] = "top"
        113 -> params["request_page"] = "card"
        112 -> params["request_page"] = "apply_panel"
      }

      // A match-type apply replaces any request_page set by the code table above with the stored
      // apply position.
      if (LinkInRoomDataHolder.inst().applyType == ApplyType.MATCH.value) {
        params["request_page"] = LinkInRoomDataHolder.inst().applyPosition.value
      }
      params["is_approve_needed"] = if (autoApprove) "0" else "1"

      val taskName = LinkInRoomDataHolder.inst().taskName
      if (!TextUtils.isEmpty(taskName)) {
        params["is_task"] = "1" // 是否为活动
        params["activity_name"] = taskName
      }
    }

    if (disconnectRequested) {
      when (breakPage) {
        201 -> params["break_page"] = "seat"
        202 -> params["break_page"] = "bottom"
      }
    }

    // If guestVideoView is null, null != 0L is true and the elvis yields 0, so camera_duration is
    // written as "0".
    if (guestVideoView?.getCurrentTime() != 0L) {
      params["camera_duration"] = ((guestVideoView?.getCurrentTime() ?: 0L) / 1000).toString()
    }
    params["is_camera_open"] = if (isBusy) "1" else "0"
    LinkLogger.putLinkDistributeSwitch(params)
    params["function_type"] = "radio"
    params["talk_duration"] = permissionHelper.accumulatedDuration.toString()

    // 直播类型参数
    params["live_type"] = "video_live"
    // recharge_mode and recharge_price are added only when the paid check is true, alongside the
    // "1" flag.
    params["is_rechargeble"] = if (BraveVelUtils.isEvroNexPaid()) "1" else "0"
    if (BraveVelUtils.isEvroNexPaid()) {
      params["recharge_mode"] = "normal"
      params["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
    }

    LinkLogger.putLiveMode(params, liveMode)
    LinkLogger.putFunctionTypeNone(params)

    LinkLogger.putPlayType(params)
    LinkLogger.putInviteInfo(params, true)
    params["distribute_status"] = LinkDistributeSettingDialog.helper.status
    params["previous_page"] = MatchReporter.getPreviousPage()

    if (MatchReporter.isHomepageFresh()) {
      params["is_homepage_fresh"] = "1"
      LinkLogger.putRequestPage(params)
    }
    LinkLogger.putMatchEnterFrom(params)

    room?.circleInfo?.circleName?.let { params["circle_name"] = it }
    params["is_avatar_used"] = when (AvatarViewModel.getInstance()?.getAvatarObservable()?.value) {
      true -> "1"
      else -> "0"
    }
    // Reports "0" when there is no user manager.
    params["link_cnt"] = linkUserInfoCenter?.let { KtvLinkHelper.getAppLogLinkCount(it).toString() } ?: "0"
    LinkLogger.putCameraStatusNone(params)
    params["guest_connection_type"] = "live_chat"
    LinkLogger.putLinkCountInfo(params, requestPageType, isOver = true)
    params["is_invite_only"] = if (LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION.value) "1" else "0"
    seatManager?.let {
      LinkLogger.putTemplateInfo(params, it.getItem(it.getCount()))
    }
    LinkLogger.putCameraStatus(params)
    params["seat_fit_status"] = if (GuestConnectionLogger.isSeatFitEnabled()) "on" else "off"
    if (GuestListHelper.isPreLink(false, true)) {
      params["is_pre_link"] = "1"
    } else {
      params["is_pre_link"] = "0"
    }

    LinkLogger.putEnlargeUserType(params)
    enlargeInfo?.let {
      params["is_guest_enlarged_before"] = if (it.isTiming) "1" else "0"
      val duration = it.getDuration()
      // Rounds to the nearest second rather than truncating, unlike the other durations.
      params["enlarge_duration"] = ((duration + 500) / 1000).toString()
    }

    val linkInfo = LinkInRoomDataHolder.inst().selfLinkInfo
    if (linkInfo != null) {
      // Any setting value other than 41 reports time_first.
      params["ordering_mode"] = if (LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value != 41) "time_first" else "money_first"
      params["money"] = linkInfo.fanTicket.toString()  // 我方贡献值
      // Ranks other than 1–3, including 0, report the literal string "null".
      params["top_r"] = when (linkInfo.rank) {  // 排名
        1L -> "top1"
        2L -> "top2"
        3L -> "top3"
        else -> "null"
      }
      // A null user makes toString return the string "null" for both fields.
      params["relationship"] = linkInfo.user?.relationship.toString() // 用户亲密等级(亲密度)
      params["contribution_level"] = linkInfo.user?.level.toString() // 贡献等级
      // modifyTime is scaled by 1000, so it is read here as seconds and turned into milliseconds
      // to match lastSwitchTime and sytatoId.
      val modifyX1000Millis = linkInfo.modifyTime * 1000
      // 用户观看时长：同步推流时间-开始拉流时间
      val millis = modifyX1000Millis - lastSwitchTime
      // Example: modifyTime 1,000 gives 1,000,000 ms, and with lastSwitchTime 990,000 that reports
      // 10. A negative gap or an unset switch time reports 0.
      params["watch_duration"] = (if (millis < 0 || lastSwitchTime <= 0) 0L else millis / 1000).toString()
      // 用户排队时长：开始连线时间-同步推流时间
      val application = sytatoId - modifyX1000Millis
      // sytatoId is used as a start timestamp in milliseconds. The value is zero when it is unset
      // or earlier than the sync time; for example, 1,030,000 - 1,000,000 gives 30.
      params["waiting_duration"] = (if (application < 0 || sytatoId <= 0) 0L else application / 1000).toString()
    }

    TeamFightTracker.putTeamFightParams(params)
    // Sends the assembled map under the guest_connection_over event name, with Room and
    // EventParams passed as the attached param classes.
    EventTracker.getInstance().track(
      "guest_connection_over",
      params,
      Room::class.java,
      EventParams::class.java
    )
  }

  /**
   * Allowed moves depend only on lastUnsupportedType. From 15 or 11 the new type may be 9 or 10,
   * and from 9 or 10 it may be 15 or 11. For example, 9 to 10 returns false, and so does an unset
   * value of 0.
   */
  fun canTransitionTo(newType: Int): Boolean {
    return when (lastUnsupportedType) {
      15 -> newType == 10 || newType == 9
      9 -> newType == 15 || newType == 11
      10 -> newType == 15 || newType == 11
      11 -> newType == 10 || newType == 9
      else -> false
    }
  }

  fun showMatchDialog() {
    // An already showing dialog is left alone. Otherwise a new instance replaces the stored
    // reference, and its callback refreshes chatMatchWidget marked as fromApplied.
    if (matchDialog != null && matchDialog!!.isShowing) return
    matchDialog = GuestAppliedDialog(context, dataCenter, object : GuestAppliedCallback {
      override fun show() {
        chatMatchWidget?.updateWidget(null, null, fromApplied = true)
      }
    }).apply {
      show()
    }
  }

  private fun showTeamFightApplyDialog() {
    // The invite dialog is dismissed first so both dialogs are not shown together. The team fight
    // dialog receives applyRoomType and the page type as a string.
    if (inviteDialog?.isShowing == true) {
      inviteDialog?.dismiss()
    }
    TeamFightApplyDialog(context, dataCenter, applyRoomType, requestPageType.toString()).show()
  }

  /**
   * Runs in two phases. The first force-unsilences or restores the silence state, and the second
   * sets camera and audio for the singer role unless the interact scene is 13.
   */
  private fun onIsSingerChanged(isSinger: Boolean) {
    LogUtils.e(VIDEO_TALK_LOG_TAG, "onIsSingerChanged $isSinger mute=${mAudioManagerPresenter.getLinkRole()} shouldRestore=$shouldRestore isOnBackground=$captureAudioNotified rtcOn=${isSilenced()}")
    // Returning here also skips the media section below, so nothing changes while isSilenced() is
    // false.
    if (!isSilenced()) return
    if (isSinger) {
      // Force-unsilencing needs a nonzero link role and no capture notification. shouldRestore
      // records that it happened so the non-singer path can undo it.
      if (mAudioManagerPresenter.getLinkRole() != 0 && !captureAudioNotified) {
        mAudioManagerPresenter.forceUnSilence(KtvLinkHelper.getCurrentUserId())
        shouldRestore = true
      } else {
        shouldRestore = false
      }
    } else {
      if (shouldRestore) {
        // Silence is reset only when the player state value is 2, but shouldRestore is cleared
        // either way, so a skipped restore is not retried.
        if (LinkPlayerState.inst().value == 2) {
          mAudioManagerPresenter.resetSilenceStatus()
          if (captureAudioNotified) dataCenter.put("data_talk_room_capture_audio_notification_show_state", false)
        }
        shouldRestore = false
      }
    }
    val interactService = ServiceManager.getService(IInteractService::class.java)
    if (interactService.currentScene != 13) {
      // place audio & video into right state
      if (isSinger) {
        // ensure capture
        guestVideoView?.let {
          // Capture starts only from state 0, after seeking to 5. A surface already in another
          // state is left running.
          if (it.getVideoState() == 0) {
            it.seekTo(5)
            it.startVideoCapture()
          }
        }

        // ensure the state of camera on
        rtcManager?.setLocalVideoMuted(false)
        // The local stream is restarted after the video is unmuted, so the restart starts with the
        // camera on.
        rtcManager?.restartLocalStream(true)

        // restore audio
        pendingResult?.let {
          // return@let leaves only this lambda, so a null muted flag just skips restoring audio.
          if (it.first == null) return@let
          rtcManager?.setAudioMuted(it.first!!)
        }
      } else {
        guestVideoView?.let {
          // Only a surface in state 5 is moved back to 0. The local video stays muted unless the
          // surface reports ready.
          if (it.getVideoState() == 5) {
            it.seekTo(0)
            // ensure the state of camera off
            rtcManager?.setLocalVideoMuted(!it.isReady())
          }
        }

        // place audio into right state
        pendingResult?.let {
          val state = it.first
          val reason = it.second
          // Audio is switched only when both the state and the reason are present.
          if (state != null && reason != null) {
            rtcManager?.switchAudioState(state, reason)
          }
        }
      }
    }
  }
}
