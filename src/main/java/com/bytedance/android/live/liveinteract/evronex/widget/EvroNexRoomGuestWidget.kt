/*
 * Runs the guest side of a multi-guest link room. It sends camera apply requests and, when they
 * succeed, updates RTC local video, the guest surface, the talk view and the stored camera choice.
 * It turns silence and unsilence events into toasts, leaves the link on disconnect requests, and
 * applies scene-switch messages. For a scene switch it copies RTC and live-core info into the
 * shared LinkInRoomDataHolder, sets the scene provider, merges the linked-player list and switches
 * the RTC interact mode. Each overridden method first calls PatchProxy.proxy with
 * changeQuickRedirect and runs its own body only when the returned result is not supported.
 */
package com.bytedance.android.live.liveinteract.evronex.widget

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.plantform.widgt.BaseGuestLinkWidget
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import k.o.y_2
import app.live.camera.LiveCameraHelper
import live.app.interact.link.result.LinkJoinResult
import live.app.interact.playmode.PlayModeChecker
import live.interact.scene.SceneProvider
import live.interact.scene.SceneWithPlayMode
import app.live.stats.EventTracker
import live.app.log.param.InteractLogParam
import app.live.message.SytaToMessage
import app.prefs.LivePluginProperties
import app.live.config3.ApplyType
import live.core.interact.ktv.util.currentLinkScene
import live.core.interact.ktv.util.getCurrentUserId
import live.core.interact.ktv.util.getLinkRoles
import live.core.interact.ktv.util.isVoiceMode
import live.core.interact.ktv.util.toPlayerInfo
import live.core.interact.ktv.util.updateFrom
import app.live.interact.camera.CameraSwitchPresenter
import app.live.interact.camera.SwitchCallback
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import live.link.request.LinkCallback
import live.link.request.LinkRequests
import live.sytato.request.SytaToRequest
import live.sytato.request.OperateType
import live.sytato.request.PermissionException
import app.link.event.LinkActionState
import live.core.interact.link.util.LinkLogHelper
import live.core.interact.match.listener.MatchPanelListener
import live.core.interact.message.model.LinkUser
import app.live.sytato.report.InteractPermissionGuarantor
import live.core.interact.talk.audio.AudioStateCallback
import app.interact.link.InviteDialog
import app.interact.fennevan.EvroNexView
import live.base.robust.LinkInRoomDataHolder
import app.live.player.api.PlayerSurface
import app.core.ServiceLocator
import app.common.util.ResUtil
import app.common.util.ToastUtils
import live.outline.OutlineHelper

class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService, y_2, AudioStateCallback, CameraSwitchPresenter, EvroNexView.EvroNexProvider, MatchPanelListener, PlayerSurface.Callback, OnMessageListener {

  /**
   * changeQuickRedirect is passed to PatchProxy.proxy by every method here; when the result
   * reports isSupported, the method skips its body or returns the patched result.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  // Source page of the apply request, reported as "request_page".
  @JvmField
  var applyMaxCount = 100

  @JvmField
  var reachLevel: ApplyType = ApplyType.STRONG_REACH

  @JvmField
  val interactCallback: InteractPermissionGuarantor

  @JvmField
  val lazyDelegate: r.d

  @JvmField
  var autoApplyStarted = false

  @JvmField
  var autoApplyDisposable: Disposable? = null

  /**
   * Read only by the camera-open log: true logs is_approve_needed as "0", false logs it as "1".
   */
  @JvmField
  var autoApprove = false

  /**
   * Its connectType goes into the camera-open log, and only the value "apply" adds request_page
   * and is_approve_needed.
   */
  @JvmField
  val applyTracker = LinkActionState()

  /**
   * While false, a silence or unsilence event for the own user shows the audience toast;
   * onUnSilenced sets it back to false, onSilenceReset leaves it as it is.
   */
  @JvmField
  var audioRequested = false

  /**
   * close() opens this widget's match panel; while null, close() does nothing beyond setting the
   * request page.
   */
  @JvmField
  var chatMatchWidget: ChatMatchWidget? = null

  /**
   * setCallback recomputes this on every scene message: it is cleared first and set only when the
   * current scene's play modes contain 1.
   */
  @JvmField
  var friendPlay = false

  @JvmField
  var cameraOpenPending = false

  /**
   * Used to find users and players by id for the silence and disconnect toasts; while null, those
   * toasts are skipped.
   */
  @JvmField
  var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null

  /**
   * Receives camera-state updates and the own surface after a successful camera apply.
   */
  @JvmField
  var evroNexView: EvroNexView? = null

  @JvmField
  var inviteDialog: InviteDialog? = null

  /**
   * Set to true by setVisible before the link is left.
   */
  @JvmField
  var disconnectRequested = false

  /**
   * setVisible stops RTC and releases the volume booster only while this is false and then sets it
   * to true, so repeated disconnect calls stop RTC once.
   */
  @JvmField
  var isLinkOpen = false

  /**
   * The own video surface: it is muted when a close camera change succeeds at once, unmuted after
   * a successful apply, and its ready state short-circuits applyState.
   */
  @JvmField
  var guestVideoView: PlayerSurface? = null

  /**
   * Starts out empty.
   */
  @JvmField
  var lastDisconnectReason = ""

  /**
   * Holds the last source given to setVisible; 203 leads to the "limit_time_up" leave reason, any
   * other value to "leave_normally".
   */
  @JvmField
  var disconnectSource = 200

  /**
   * Holds the isTurningOff flag from the last setVisible call.
   */
  @JvmField
  var shouldNotifyServer = true

  @JvmField
  var surfaceViews = HashMap<String, SurfaceView>()

  /**
   * Rebuilt on each scene message from the message's linked users, reusing matching entries by
   * user id.
   */
  @JvmField
  val linkedPlayers = ArrayList<LinkPlayerInfo>()

  /**
   * Maps an interact id to its surface view; a successful close apply stores the own surface under
   * the own interact id, or null when there is no surface.
   */
  @JvmField
  val guestViewMap = HashMap<String, View?>()

  @JvmField
  var applyRoomType = 0

  /**
   * In applyState, 13 keeps local video unmuted after a successful apply whatever the other inputs
   * are.
   */
  @JvmField
  var linkType = 0

  /**
   * Sends an APPLY request with camera type 1 when close is true and 2 otherwise, and on success
   * pushes the new state to RTC, the surface, the talk view and stored settings. SwitchCallback
   * hears the outcome: onSuccess for the early close-with-camera-change path and for a successful
   * request, onError with the exception on failure. No request is sent when the surface's ready
   * state already equals close and this is not a camera change.
   */
  override fun applyState(close: Boolean, cameraChange: Boolean, isPendingApply: Boolean, applyDelay: Boolean, callback: SwitchCallback?) {
    if (!PatchProxy.proxy(arrayOf<Any?>((if (close) 1 else 0).toByte(), (if (cameraChange) 1 else 0).toByte(), (if (isPendingApply) 1 else 0).toByte(), (if (applyDelay) 1 else 0).toByte(), callback), this, changeQuickRedirect, false, 23852).isSupported) {
      // Close together with a camera change needs no server round trip: the callback succeeds at
      // once and the own surface is muted.
      if (close && cameraChange) {
        if (callback != null) {
          callback.onSuccess()
        }
        val playerSurface = this.guestVideoView
        if (playerSurface != null) {
          playerSurface.setMuted(true)
        }
        return
      }
      val playerSurface2 = this.guestVideoView
      // Skips the request when close already equals the surface's ready state and this is not a
      // camera change; a null surface never skips.
      if (playerSurface2 != null && close == playerSurface2.isReady() && !cameraChange) {
        return
      }
      val playerSurface3 = this.guestVideoView
      if (playerSurface3 != null && close == playerSurface3.isReady() && !cameraChange) {
        return
      }
      // The click log is sent only when the camera setting is on, applyDelay is false and no patch
      // takes over the logging step.
      if (LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA.value && !applyDelay
          && !PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23821).isSupported) {
        val map = hashMapOf("live_type" to "video_live")
        LinkLogHelper.appendRoomParams(map)
        LinkLogHelper.appendAnchorParams(map)
        map.put("user_type", "guest")
        map.put("button_type", if (isBusy()) "off" else "on")
        val linkTypeValue: Int? = linkType
        // Own user id, resolved through the patchable lookup of the base widget.
        val selfResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, BaseGuestLinkWidget.changeQuickRedirect, false, 20761)
        val roles = getLinkRoles(if (selfResult.isSupported) selfResult.result as Long
            else ServiceLocator.getService(IUserService::class.java).user().getSelfUserId())
        // The last argument tells whether the own user has any link roles; a null or empty role
        // list counts as none.
        LinkLogHelper.appendLinkParams(map, linkTypeValue, !(roles == null || roles.isEmpty()))
        map.put("connect_type", applyTracker.connectType)
        // request_page maps the page code in applyMaxCount: 101 seat, 102 bottom, 103 popup, 111
        // top, 113 card. Any other code, including the default 100, adds no request_page.
        if (applyTracker.connectType == "apply") {
          val requestPage = applyMaxCount
          if (requestPage == 101) {
            map.put("request_page", "seat")
          } else if (requestPage == 102) {
            map.put("request_page", "bottom")
          } else if (requestPage == 103) {
            map.put("request_page", "popup")
          } else if (requestPage == 111) {
            map.put("request_page", "top")
          } else if (requestPage == 113) {
            map.put("request_page", "card")
          }
          if (autoApprove) {
            map.put("is_approve_needed", "0")
          } else {
            map.put("is_approve_needed", "1")
          }
        }
        LinkLogHelper.appendUserParams(map, getCurrentUserId())
        EventTracker.getInstance().sendLog("livesdk_audience_connection_user_camera_open_click", map, InteractLogParam::class.java, Room::class.java)
      }
      val cameraType = if (close) 1 else 2
      val sytaToRequest = SytaToRequest(this.context, 16, OperateType.APPLY, cameraType, getLinkRoom(), getCurrentUserId())
      (if (isPendingApply) LinkRequests.create() else LinkRequests.createVoidRequester()).send(sytaToRequest, object : LinkCallback<Any?> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Failure only forwards the exception to the callback; the mute flags, surfaces and stored
        // settings keep their previous values.
        override fun onFailure(exception: PermissionException) {
          if (PatchProxy.proxy(arrayOf<Any?>(exception), this, changeQuickRedirect, false, 23688).isSupported) {
            return
          }
          if (callback != null) {
            callback.onError(exception)
          }
        }

        override fun onSuccess(params: SytaToRequest, result: Any?) {
          if (PatchProxy.proxy(arrayOf<Any?>(params, result), this, changeQuickRedirect, false, 23689).isSupported) {
            return
          }
          if (callback != null) {
            callback.onSuccess()
          }
          val widget = this@EvroNexRoomGuestWidget
          val rtcManager = widget.rtcManager
          if (rtcManager != null) {
            // Local video is muted only when linkType is not 13, the room is not in voice mode and
            // close is false. For example, linkType 5, video mode and close false give muted =
            // true, while close true gives muted = false.
            rtcManager.setLocalVideoMuted(widget.linkType != 13 && !isVoiceMode() && !close)
          }
          val surface = widget.guestVideoView
          if (surface != null) {
            surface.setMuted(false)
          }
          val talkView = widget.evroNexView
          if (talkView != null) {
            talkView.updateCameraState(LinkInRoomDataHolder.inst().selfInteractId, !close)
          }
          // Only on close is the own surface registered in guestViewMap and bound to the talk view
          // under the own interact id.
          if (close) {
            val selfId = LinkInRoomDataHolder.inst().selfInteractId
            val openedSurface = widget.guestVideoView
            widget.guestViewMap.put(selfId, if (openedSurface != null) openedSurface.surfaceView else null)
            val talkView2 = widget.evroNexView
            if (talkView2 != null) {
              val selfId2 = LinkInRoomDataHolder.inst().selfInteractId
              val openedSurface2 = widget.guestVideoView
              talkView2.bindSurface(selfId2, if (openedSurface2 != null) openedSurface2.surfaceView else null)
            }
          }
          // Stored with the same 1/2 coding as cameraType.
          LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.value = if (close) 1 else 2
          val dataContext = widget.dataContext
          if (dataContext != null) {
            val subScene = dataContext.getEvroNexRoomSubScene()
            if (subScene != null) {
              val sceneProvider = subScene.value as SceneProvider?
              if (sceneProvider != null) {
                val scene = sceneProvider.getCurrentScene()
                // The camera choice is remembered only in scene 12, in the shared map under key 1
                // or 2 as the existing note describes.
                if (scene != null && scene.scene == 12) {
                  val playModes = scene.playModes
                  // Remembered per play mode: 1 when mode 1 is active, else 2.
                  val key = if (playModes != null && playModes.contains(1)) 1 else 2
                  @Suppress("UNCHECKED_CAST")
                  (LivePluginProperties.INTERACT_REMENBER_LINK_TYPE.value as MutableMap<Int, Int>).put(key, if (close) 1 else 2)
                }
              }
            }
          }
          // In scene 13, with the setting on, non-empty rtcExtInfo from the request is copied into
          // the data holder before the SEI user is refreshed, so that refresh works with the new
          // info.
          if (currentLinkScene() == 13
              && LiveSettingKeys.VIDEO_KTV_UPDATE_RTC_PARAM_WHEN_SWITCH_CAMERA.value) {
            val rtcExtInfo = params.rtcExtInfo
            if (rtcExtInfo != null && rtcExtInfo.length > 0) {
              val dataHolder = widget.dataHolder as? LinkInRoomDataHolder
              if (dataHolder != null) {
                dataHolder.rtcExtInfo = params.rtcExtInfo
              }
              widget.setSeiUser("VideoKTVSwitchCamera")
            }
          }
        }
      })
    }
  }

  /**
   * For the own user this re-enables the singer state and shows the audience toast unless the
   * change was requested through audioRequested. For anyone else it looks the user up in
   * linkUserInfoCenter and shows the anchor toast with their nickname.
   */
  override fun onUnSilenced(userId: Long) {
    if (!PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 23768).isSupported) {
      if (userId == ServiceLocator.getService(IUserService::class.java).user().getSelfUserId()) {
        setSingerState(true, "unSilence success")
        if (!this.audioRequested) {
          ToastUtils.showText(ResUtil.getString(R.string.garvinia_video_talk_unsilence_audience_tips))
        }
        this.audioRequested = false
      } else {
        val manager = this.linkUserInfoCenter
        if (manager != null) {
          val user: User? = manager.getUserById(userId)
          if (user != null) {
            // Nicknames longer than 10 characters are cut: a 12-character "abcdefghijkl" becomes
            // "abcdefghij...". Empty names, or names of 10 characters or fewer, are shown as they
            // are.
            if (!TextUtils.isEmpty(user.nickName) && user.nickName.length > 10) {
              val shortName = user.nickName.subSequence(0, 10).toString() + "..."
              ToastUtils.showText(ResUtil.getFormattedString(R.string.garvinia_video_talk_unsilence_anchor_tips, shortName))
            } else {
              ToastUtils.showText(ResUtil.getFormattedString(R.string.garvinia_video_talk_unsilence_anchor_tips, user.nickName))
            }
          }
        }
      }
    }
  }

  /**
   * Starts a paid link apply with the given size. The camera link type is picked from 2 and the
   * holder's link mode, then normalized and resolved before being passed to startApply with
   * ApplyType.NORMAL.
   */
  override fun setLayout(width: Int, height: Int) {
    if (!PatchProxy.proxy(arrayOf<Any?>(width, height), this, changeQuickRedirect, false, 23717).isSupported) {
      val cameraLinkType = LiveCameraHelper.pickLinkType(2, LinkInRoomDataHolder.inst().linkMode)
      startApply(resolveLinkType(normalizeLinkType(cameraLinkType)), -1, 16, ApplyType.NORMAL, "paid_link", width, height)
    }
  }

  /**
   * Records the disconnect source and notify flag, leaves the link with a reason chosen by source,
   * logs the state, and on the first call while isLinkOpen is false stops RTC and releases the
   * volume booster.
   */
  override fun setVisible(source: Int, isTurningOff: Boolean) {
    if (!PatchProxy.proxy(arrayOf<Any?>(source, (if (isTurningOff) 1 else 0).toByte()), this, changeQuickRedirect, false, 23820).isSupported) {
      this.disconnectSource = source
      this.shouldNotifyServer = isTurningOff
      this.disconnectRequested = true
      if (source == 203) {
        onLeaveLink("limit_time_up")
      } else {
        onLeaveLink("leave_normally")
      }
      OutlineHelper.appendAndLog(StringBuilder().append("evroNex disconnect source=").append(source).append(" isTurningOff="), this.isLinkOpen, "garvinia_link")
      if (!this.isLinkOpen) {
        this.isLinkOpen = true
        val rtcManager = this.rtcManager
        if (rtcManager != null) {
          rtcManager.stopRtc()
        }
        val volumeBooster = this.rtcVolumeBooster
        if (volumeBooster != null) {
          volumeBooster.release()
        }
      }
    }
  }

  /**
   * Returns true when playerWidgetRoom is positive; for example 0 or -1 gives false.
   */
  override fun isMuted(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23823)
    if (result.isSupported) {
      return result.result as Boolean
    }
    return this.playerWidgetRoom > 0
  }

  /**
   * Runs the base handling first, then copies the multi RTC and live-core info from the join
   * result into the shared data holder. A toast is shown only when isConnected equals 1.
   */
  override fun onConnectResult(result: LinkJoinResult, isConnected: Int) {
    if (!PatchProxy.proxy(arrayOf<Any?>(result, isConnected), this, changeQuickRedirect, false, 23707).isSupported) {
      super.onConnectResult(result, isConnected)
      val dataHolder = this.dataHolder as? LinkInRoomDataHolder
      if (dataHolder != null) {
        dataHolder.multiRtcInfo = result.multiRtcInfo
        dataHolder.multiLiveCoreInfo = result.multiLiveCoreInfo
      }
      if (isConnected == 1) {
        ToastUtils.showRes(R.string.garvinia_interact_start_link)
      }
    }
  }

  /**
   * Clears pendingRequest, then uses the given value to find the interact id and player in
   * linkUserInfoCenter. When a player with a user is found, it shows a disconnect toast with the
   * display name.
   */
  override fun onRoomClosed(cancelReason: Long) {
    if (!PatchProxy.proxy(arrayOf<Any?>(cancelReason), this, changeQuickRedirect, false, 23701).isSupported) {
      this.pendingRequest = false
      val linkUserInfoCenter = this.linkUserInfoCenter
      if (linkUserInfoCenter != null) {
        val linkPlayerInfo = linkUserInfoCenter.findPlayer(cancelReason, linkUserInfoCenter.findInteractId(cancelReason))
        if (linkPlayerInfo != null) {
          val user = linkPlayerInfo.user
          if (user != null) {
            ToastUtils.showText(ResUtil.getFormattedString(R.string.garvinia_live_interact_guest_disconnect, LinkPlayerInfo.displayName(user.nickName)))
          }
        }
      }
    }
  }

  /**
   * The static requestPage is set before the panel opens.
   */
  override fun close() {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23843).isSupported) {
      ChatMatchWidget.requestPage = "apply_panel"
      val matchWidget = this.chatMatchWidget
      if (matchWidget != null) {
        matchWidget.showMatchPanel(null, null, false, true, "apply_panel")
      }
    }
  }

  /**
   * Counterpart of onUnSilenced: it turns the singer state off and shows silence toasts, but does
   * not reset audioRequested.
   */
  override fun onSilenceReset(userId: Long) {
    if (!PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 23753).isSupported) {
      if (userId == ServiceLocator.getService(IUserService::class.java).user().getSelfUserId()) {
        setSingerState(false, "silence success")
        if (!this.audioRequested) {
          ToastUtils.showText(ResUtil.getString(R.string.garvinia_video_talk_silence_audience_tips))
        }
      } else {
        val manager = this.linkUserInfoCenter
        if (manager != null) {
          val user: User? = manager.getUserById(userId)
          if (user != null) {
            if (!TextUtils.isEmpty(user.nickName) && user.nickName.length > 10) {
              val shortName = user.nickName.subSequence(0, 10).toString() + "..."
              ToastUtils.showText(ResUtil.getFormattedString(R.string.garvinia_video_talk_silence_anchor_tips, shortName))
            } else {
              ToastUtils.showText(ResUtil.getFormattedString(R.string.garvinia_video_talk_silence_anchor_tips, user.nickName))
            }
          }
        }
      }
    }
  }

  /**
   * Applies a scene message in order: it computes friendPlay from the scene that is current before
   * the switch, copies the four RTC and live-core fields into the holder, sets the new scene,
   * merges the linked players, and, only when RTC has started, switches the interact mode, the
   * scene and the SEI user.
   */
  override fun setCallback(sytaToMessage: SytaToMessage) {
    if (!PatchProxy.proxy(arrayOf<Any?>(sytaToMessage), this, changeQuickRedirect, false, 23700).isSupported) {
      this.friendPlay = false
      val dataHolder = this.dataHolder as? LinkInRoomDataHolder
      if (dataHolder != null) {
        dataHolder.multiLiveCoreInfo = sytaToMessage.multiLiveCoreInfo
        dataHolder.liveCoreExtInfo = sytaToMessage.liveCoreExtInfo
        dataHolder.multiRtcInfo = sytaToMessage.multiRtcInfo
        dataHolder.rtcExtInfo = sytaToMessage.rtcExtInfo
      }
      val dataContext = this.dataContext
      if (dataContext != null) {
        val subScene = dataContext.getEvroNexRoomSubScene()
        if (subScene != null) {
          val sceneProvider = subScene.value as SceneProvider?
          if (sceneProvider != null) {
            val scene = sceneProvider.getCurrentScene()
            if (scene != null) {
              val playModes = scene.playModes
              // This reads the provider's scene before setScene below replaces it, so friendPlay
              // reflects the scene that was active before this message.
              if (playModes != null && playModes.contains(1)) {
                this.friendPlay = true
              }
            }
          }
        }
      }
      val dataContext2 = this.dataContext
      if (dataContext2 != null) {
        val subScene = dataContext2.getEvroNexRoomSubScene()
        if (subScene != null) {
          val sceneProvider = subScene.value as SceneProvider?
          if (sceneProvider != null) {
            sceneProvider.setScene(SceneWithPlayMode(sytaToMessage.currentScene(), sytaToMessage.playModes))
          }
        }
      }
      // A null user list leaves linkedPlayers untouched. Otherwise the list is replaced by one
      // entry per message user: known players are copied and updated, new ones are converted, and
      // players missing from the message are dropped. Entries whose users are both null also match
      // each other.
      val linkedUsers = sytaToMessage.linkedUsers
      if (linkedUsers != null) {
        val arrayList = ArrayList<LinkPlayerInfo>()
        for (linkUser: LinkUser in linkedUsers) {
          val linkPlayerInfo = this.linkedPlayers.firstOrNull {
            linkUser.user?.id == it.user?.id
          }
          if (linkPlayerInfo == null) {
            arrayList.add(linkUser.toPlayerInfo())
          } else {
            val newPlayerInfo = linkPlayerInfo.copy()
            newPlayerInfo.updateFrom(linkUser)
            arrayList.add(newPlayerInfo)
          }
        }
        this.linkedPlayers.clear()
        this.linkedPlayers.addAll(arrayList)
      }
      val rtcManager = this.rtcManager
      if (rtcManager != null && rtcManager.started) {
        var mode: Config.InteractMode
        // Scene 12 uses EQUAL_TALK_ROOM. Other scenes use VIDEO_TALK, or VIDEO_TALK_CAMERA when
        // the link room is the video camera version.
        if (sytaToMessage.scene == 12) {
          mode = Config.InteractMode.EQUAL_TALK_ROOM
        } else {
          mode = Config.InteractMode.VIDEO_TALK
          if (getLinkRoom().isVideoCameraVersion()) {
            mode = Config.InteractMode.VIDEO_TALK_CAMERA
          }
        }
        val rtcManager2 = this.rtcManager
        if (rtcManager2 != null) {
          rtcManager2.setInteractMode(mode)
        }
        // Exclusive play modes switch with mode 10; other play modes let shouldEnableCamera decide
        // the camera state.
        if (PlayModeChecker.isExclusivePlayMode(sytaToMessage.playModes)) {
          switchScene(sytaToMessage.scene, mode = 10, reason = "switchSceneMessage")
        } else {
          switchScene(sytaToMessage.scene, enableCamera = shouldEnableCamera(), reason = "switchSceneMessage")
        }
        setSeiUser("switchSceneMessage")
      }
    }
  }
}
