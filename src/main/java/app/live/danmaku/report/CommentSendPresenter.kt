/*
 * Sends VS comments for the current episode and keeps the room's chat, gift, digg, banner and
 * audio-comment switches in step with room verification messages. attachView captures the room
 * info, listens for ROOM_VERIFY messages, subscribes to main-thread chat events and loads danmaku
 * rights, and detachView undoes this. A send comes either as a VsSendEvent from the bus or through
 * sendVsComment, and both paths end in sendComment. sendComment gathers play stage, timing,
 * colour, role and effect values, calls CommentSender, posts a SendCommentResult and, on success,
 * gives the view a locally built VSChatMessage. The canSend flag is shared by these paths, so only
 * one request can be pending at a time.
 */
package app.live.danmaku.report

import android.content.Context
import android.text.TextUtils
import app.live.room.chat.BaseMessage as CommonMessageData
import message.type.MessageType
import app.episode.model.CommentRole
import valvodor.model.ValvoDorInfo
import app.chat.event.ChatEvent as Event
import app.chat.event.SendCommentResult
import app.chat.event.VsSendEvent
import app.chat.event.EventSubject.Sender
import app.common.util.ResUtil
import app.common.util.vsCompatRoomSafety
import com.bytedance.android.live.network.response.ApiResponse
import app.core.ServiceLocator
import app.user.model2.UserInfo
import app.events.EventBus
import app.live.message.BaseMessage
import app.live.message.RoomVerifyMessage
import app.live.message.VSChatMessage
import app.live.room.VsPlayerContext
import app.live.banner.LiveWidgetHost
import app.live.model.state.IconGrayCommand
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager
import app.live.events.ReportVSMsgEvent
import app.live.message.presenter.BasePresenter2
import app.live.datacenter.util.MessageConstructHelper
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import app.vs.danmaku.rights.VSDanmakuRightsManager
import app.live.episode.monitor.ApmObserver
import app.live.vsplayer.util.VsProgressHelper
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.dto.ShowChatResponse
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdk.message.model.VSShowChatMessageCommentRoleConfig
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * VS通用弹幕发送presenter
 */
class CommentSendPresenter : BasePresenter2<CommentSendPresenter.CommentView>(), OnMessageListener {
  /**
   * Holds the bus subscription and any pending send request. It is null before attachView and
   * after detachView, and sendComment reports failure when it is null.
   */
  private var disposables: CompositeDisposable? = null
  /**
   * Captured in attachView and cleared in detachView. onMessage changes its roomAuthStatus in
   * place, so later reads see the switched flags.
   */
  private var roomInfo: ValvoDorInfo? = null
  /**
   * attachView sets this back to true because disposing the old subscriptions stops their
   * onNext/onError, which would otherwise reset it.
   */
  private var canSend = true // 上一条评论返回前禁止再次发送
  /**
   * A new manager is created and loaded on each attach, then unloaded and dropped on detach.
   */
  var danmakuRights: VSDanmakuRightsManager? = null

  override fun attachView(view: CommentView) {
    // When PatchProxy reports the call as supported, the body is skipped. Most methods below open
    // with the same guard; value-returning ones return the proxied result instead.
    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49918).isSupported) {
      return
    }
    super.attachView(view)

    // Stays null when dataCenter is null, and every room-dependent branch below then returns
    // early.
    roomInfo = dataCenter?.vsCompatRoomSafety()

    canSend = true

    // This registration is what routes ROOM_VERIFY messages to onMessage.
    messageManager?.addMessageListener(MessageType.ROOM_VERIFY.getIntType(), this)

    // Disposing the previous composite first keeps a repeated attach from leaving a second bus
    // subscription that would handle each event twice.
    disposables?.dispose()
    disposables = CompositeDisposable()

    // Only VsSendEvent and ReportVSMsgEvent are acted on, and both go through runIfLoggedIn; any
    // other event type is ignored.
    disposables?.add(EventBus.getInstance().observeMain(Event::class.java).subscribe(object : Consumer<Event?> {
      override fun accept(event: Event?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 49912).isSupported) {
          return
        }
        // Events that arrive while no view is attached are dropped, not queued.
        if (this@CommentSendPresenter.view == null) {
          return
        }
        if (event != null) {
          if (event is VsSendEvent) {
            // If the user is not logged in, the login prompt is shown and this event is not
            // retried afterwards.
            runIfLoggedIn(EventDispatchAction(this@CommentSendPresenter, event))
            return
          }
          if (event is ReportVSMsgEvent) {
            runIfLoggedIn(CommentReportTask(this@CommentSendPresenter, event))
            return
          }
        }
      }
    }))

    //加载弹幕权益
    danmakuRights = VSDanmakuRightsManager(dataCenter)
    danmakuRights!!.load()
  }

  // 获取播放器已播放时间
  private fun getElapsedTime(): Long {
    val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 49928)
    if (result.isSupported) {
      return result.result as Long
    }
    // The position is read from the player progress helper in milliseconds. sendComment calls this
    // only in the live, first-show and video stages.
    return VsProgressHelper.getCurrentPositionMillis(dataCenter)!!
  }

  /**
   * Builds and sends one comment request. The outcome is reported through SendCommentResult on the
   * bus and through onCommentSent/onSendError on the view.
   */
  internal fun sendComment(event: VsSendEvent) {
    if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 49920).isSupported) {
      return
    }

    // When there is no episode detail, nothing is sent and, unlike the check below, no
    // SendCommentResult is posted.
    val roomInfo = this.roomInfo?.getEpisodeDetail() ?: return

    // Fails fast when detached, when the content is empty, or while a previous request is still
    // pending.
    if (disposables == null || TextUtils.isEmpty(event.content) || !canSend) {
      EventBus.getInstance().post(SendCommentResult(event, false))
      return
    }
    var isWelcome = false


    // VS+1 评论附带信息
    var agreeIdLong: Long? = null
    var plusOneCommentType: String? = null
    // The +1 values are read only for the VsPlusOne sender, and values of the wrong type are left
    // null.
    if (event!!.sender == Sender.VsPlusOne) {
      if (event.args["agreeIdLong"] is Long) {
        agreeIdLong = event.args["agreeIdLong"] as Long?
      }
      if (event.args["plus_one_comment_type"] is String) {
        plusOneCommentType = event.args["plus_one_comment_type"] as String?
      }
    }
    // The welcome flag is read for every sender; sendVsComment always sets it.
    if (event.args["vs_welcome_comment"] is Boolean) {
      isWelcome = event.args["vs_welcome_comment"] as Boolean
    }

    // Cleared before the request is built. Only onNext or onError set it back, so any further send
    // fails at the check above until one of them runs.
    canSend = false
    // Missing or mistyped arguments fall back to defaults: 0 emojis, an empty CommentRole, and no
    // font colour config.
    val emojiCount = (event.args["liveEmojiCountInt"] as? Int) ?: 0
    val vsDanmuRole = (event.args["vs_danmu_role"] as? CommentRole) ?: CommentRole()
    val vsLevelInfo = event.args["vs_danmu_effect_type"] as? BulletStyleConfigResponse.FontColorConfig
    val effectType = getEffectType(vsLevelInfo)
    val episodeId = roomInfo.episodeId

    val singleFilmStateHolder = VsPlayerContext.findByCenter(dataCenter)
    // 上报的播放阶段：1 直播，2 首播，3 视频
    val state = when {
      // The order decides ties. If both isVSLive and isVSFirstShow are true, the state is 1; if no
      // flag is true, the state is 0.
      singleFilmStateHolder?.isVSLive?.value == true -> 1
      singleFilmStateHolder?.isVSFirstShow?.value == true -> 2
      singleFilmStateHolder?.isVSVideo?.value == true -> 3
      else -> 0
    }
    val cameraId = singleFilmStateHolder?.cameraId?.value?.toString()

    // 映射到服务端协议的elapsedTime，只有视频阶段会有实际的playtime，其余都给0
    val elapsedTime = when (state) {
      // Example: in the video stage (3) at 90,000 ms, elapsedTime is 90000 and flowTime is 0. In
      // live (1), the same position goes into flowTime instead.
      3 -> getElapsedTime()
      else -> 0L
    }
    // 映射到服务端协议的flowTime，只有首播和直播会有具体的 flowTime，其余都给0
    val flowTime = when (state) {
      1, 2 -> getElapsedTime()
      else -> 0L
    }

    // +1 comments are always sent white. Other comments use the joined colour list that
    // sendVsComment stores, which is null when no font colour config was passed.
    val commentColor = if (event.sender == Sender.VsPlusOne) {
      "ffffff"
    } else {
      event.args["color_values"] as? String
    }
    val call: Observable<ApiResponse<ShowChatResponse>> = CommentSender.getSendCall(
      episodeId,
      state,
      event.content,
      elapsedTime,
      flowTime,
      agreeIdLong,
      commentColor,
      cameraId,
      vsDanmuRole.mRoleId,
      effectType
    )
    // ApmObserver wraps the observer under the given status key. The inner observer handles the
    // response.
    call.subscribe(
      ApmObserver<ApiResponse<ShowChatResponse>>("garvinia_vs_comment_send_status",
        object : Observer<ApiResponse<ShowChatResponse>> {
          override fun onSubscribe(disposable: Disposable) {
            if (PatchProxy.proxy(arrayOf<Any?>(disposable), this, changeQuickRedirect, false, 49914).isSupported) {
              return
            }
            // Adding the disposable lets detachView or a new attach cancel the request.
            if (disposables != null) {
              disposables?.add(disposable)
            }
          }

          override fun onNext(response: ApiResponse<ShowChatResponse>) {
            if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 49915).isSupported) {
              return
            }
            // The result is posted and canSend is reset before the view check, so bus listeners
            // get the outcome even after the view is gone.
            EventBus.getInstance().post(SendCommentResult(event, true))
            canSend = true
            // isCommentPlusOne follows from agreeIdLong being set, and hasEmoji from the count.
            // For example, an emoji count of 2 gives true.
            val data = CommentSendLogData(
                (response.data as ShowChatResponse).msgId,
                isCommentPlusOne = agreeIdLong != null,
                hasEmoji = emojiCount > 0,
                isFromWelcomeComment = isWelcome,
                    commentColor = commentColor,
                plusOneCommentType = plusOneCommentType,
                roleId = vsDanmuRole.mRoleId,
                roleName = vsDanmuRole.mRoleName ?: ""
            )
            // The send log is saved whether or not a view is still attached.
            CommentReporter.saveCommentSendLog(data, dataCenter)
            if (view == null) {
              return
            }
            val result = response.data as ShowChatResponse
            // The current user lets convertToEvent pick which user to show as the author.
            val userCenter = ServiceLocator.getService(IUserService::class.java).user()
            val currentUser = userCenter.currentUser
            val toEvent: VSChatMessage? =
              convertToEvent(this@CommentSendPresenter.roomInfo, result, result.user, currentUser, agreeIdLong)
            if (toEvent != null) {
              toEvent.sendKey = result.msgId.toString()
              // This log line runs only when convertToEvent returns a message.
              VsMessageLogger.logComment("send commend success}")
              view?.onCommentSent(event, toEvent)
            }
          }

          override fun onError(e: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 49913).isSupported) {
              return
            }
            // Reports failure and unblocks sending again, mirroring onNext.
            EventBus.getInstance().post(SendCommentResult(event, false))
            canSend = true
            if (view == null) {
              return
            }
            // Only Exception subclasses reach the view; other Throwables just reset the state.
            if (e is Exception) {
              VsMessageLogger.logComment("send commend failed due to " + e.message)
              view?.onSendError(e)
            }
          }

          override fun onComplete() {}
        })
    )
  }

  /**
   * Builds the local echo of a sent comment from the server response. The message is marked local
   * and isSelfSendFake.
   */
  private fun convertToEvent(
      roomInfo: ValvoDorInfo?, showChat: ShowChatResponse, user: User?,
      currentUser: UserInfo, agreeIdLong: Long?
  ): VSChatMessage? {
    val result = PatchProxy.proxy(arrayOf<Any?>(roomInfo, showChat, user, currentUser, agreeIdLong), this, changeQuickRedirect, false, 49927)
    if (result.isSupported) {
      return result.result as VSChatMessage?
    }

    val message = VSChatMessage()
    val baseMessage = CommonMessageData()

    // roomId and episodeId fall back to 0 when no room info is present.
    baseMessage.roomId = if (roomInfo != null) roomInfo.roomId else 0L
    baseMessage.messageId = showChat.msgId
    baseMessage.isLocal = true // sign as from self
    baseMessage.displayText = showChat.displayText
    message.setBaseMessage(baseMessage)

    // 优先使用展示文本中与当前用户一致的用户
    var self: User? = null
    val displayText = showChat.displayText
    if (displayText != null && !CollectionUtils.isEmpty(displayText.pieces)) {
      for (textPiece in displayText.pieces) {
        // Takes the first display-text piece whose user matches the current user's id, so the
        // echoed author matches the rendered text.
        if (textPiece.userValue != null && textPiece.userValue.user != null && MessageConstructHelper.isSameUser(textPiece.userValue.user, currentUser.id)) {
          self = textPiece.userValue.user
          break
        }
      }
    }
    message.background = showChat.background
    message.content = showChat.content
    // The author is chosen in order: the matching piece user, then the response user, then a User
    // built from the current user.
    message.user = self ?: user ?: User.from(currentUser)
    message.colorValues = showChat.colorValueForDamu
    message.isSelfSendFake = true
    message.landscapeAreaCommon = showChat.landscapeAreaCommon

    message.sendKey = showChat.msgId.toString()

    // For +1 comments, this is the id of the comment being agreed with. Otherwise it is the new
    // message's own id; for example, no agreeIdLong and msgId 42 gives 42.
    message.agreeMsgId = agreeIdLong ?: showChat.msgId
    message.episodeId = roomInfo?.getEpisodeId() ?: 0L

    message.commentRole = VSShowChatMessageCommentRoleConfig()
    message.commentRole.charactorAvatar = showChat.commentRoleConfig?.charactorAvatar
    message.commentRole.charactorName = showChat.commentRoleConfig?.charactorName ?: ""
    // With no role config in the response, the name is "" and the roleId is -1.
    message.commentRole.roleId = showChat.commentRoleConfig?.roleId ?: -1L


    return message
  }

  /**
   * Runs the action only when the host reports a logged-in user. Otherwise it starts the login
   * flow and drops the action.
   */
  private fun runIfLoggedIn(action: () -> Unit) {
    if (PatchProxy.proxy(arrayOf<Any>(action), this, changeQuickRedirect, false, 49925).isSupported) {
      return
    }
    // Without an attached view there is no context for the login flow, so nothing happens.
    val context = view?.context ?: return
    if (!GarviNiaSDKContext.getHostService().user().isLogin) {
      GarviNiaSDKContext.getHostService().user().loadCurrentUser(context, GiftViewModelManager.newBuilder().apply {
        this.key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
        this.tag = "comment_live"
        this.level = -1
      }.build()).subscribe({}, {})
      return
    }
    action()
  }


  /**
   * Entry point for callers outside the bus. It converts the loose sendFrom map into the argument
   * keys that sendComment reads, then sends at once without a login check.
   */
  fun sendVsComment(
      sendContent: String?, sender: Sender?, source: String?,
      sendFrom: Map<String, Any>?, isWelcomeComment: Boolean
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(sendContent, sender, source, sendFrom, isWelcomeComment), this, changeQuickRedirect, false, 49919).isSupported) {
      return
    }
    // A null content or sender is ignored without posting any result.
    if (sendContent == null || sender == null) {
      return
    }
    // The source key is always present, even when its value is null.
    val args: HashMap<String, Any?> = hashMapOf("live.intent.extra.ENTER_LIVE_SOURCE" to source)
    if (sendFrom != null) {
      val emojiCount: Any? = sendFrom["emoji_count"]
      val vsDanMuRole: Any? = sendFrom["vs_danmu_role"]
      val vsDanmuEffectType: Any? = sendFrom["vs_danmu_effect_type"]
      if (emojiCount is Int) {
        args["liveEmojiCountInt"] = emojiCount
      }
      if (vsDanMuRole is CommentRole) {
        args["vs_danmu_role"] = vsDanMuRole
      }
      if (vsDanmuEffectType is BulletStyleConfigResponse.FontColorConfig) {
        args["vs_danmu_effect_type"] = vsDanmuEffectType
        // The joined colour list becomes color_values. For example, values "ff0000" and "00ff00"
        // give "ff0000,00ff00".
        args["color_values"] = TextUtils.join(",", vsDanmuEffectType.colorValue)
      }
    }
    // 不区分欢迎语还是普通语，都如此透传。
    args["vs_welcome_comment"] = isWelcomeComment
    // The cast hides that source may be null. sendComment reads values only through type checks.
    @Suppress("UNCHECKED_CAST")
    sendComment(VsSendEvent(sendContent, sender, args as Map<String, Any>))
  }


  /**
   * Applies room permission changes pushed as ROOM_VERIFY messages to the stored room info and the
   * toolbar.
   */
  override fun onMessage(message: IMessage) {
    if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 49929).isSupported) {
      return
    }

    if (view == null) {
      return
    }

    if (message !is BaseMessage || message.messageType == null) {
      return
    }

    when (message.messageType) {
      MessageType.ROOM_VERIFY -> {
        if (message !is RoomVerifyMessage) return

        // Each handled action checks for room info and auth status first. Chat changes refresh the
        // input, gift changes go to updateGiftButtons, digg changes go to toggleDivider, and
        // banner and audio-comment changes go to dataCenter.
        when (message.action) {
          3 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return
            roomInfo!!.roomAuthStatus!!.enableChat = false
            view!!.refreshChatInput()
          }
          4 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return

            roomInfo!!.roomAuthStatus!!.enableChat = true
            view!!.refreshChatInput()
          }
          7 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return

            roomInfo!!.roomAuthStatus!!.enableGift = false
            // 8 greys the gift buttons; 0 below restores them.
            updateGiftButtons(8)
          }
          8 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return

            roomInfo!!.roomAuthStatus!!.enableGift = true
            updateGiftButtons(0)
          }
          12 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return

            roomInfo!!.roomAuthStatus!!.enableDigg = false
            toggleDivider(8)
          }
          13 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return

            roomInfo!!.roomAuthStatus!!.enableDigg = true
            toggleDivider(0)
          }
          24 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return
            // Banner off is stored as 2 and on as 1, and the same switch is mirrored as a boolean
            // in dataCenter.
            roomInfo!!.roomAuthStatus!!.enableBanner = 2
            dataCenter?.put("data_room_banner_status", false)
          }
          25 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return
            roomInfo!!.roomAuthStatus!!.enableBanner = 1
            dataCenter?.put("data_room_banner_status", true)
          }
          27 -> {
            if (roomInfo == null || roomInfo!!.roomAuthStatus == null) return
            roomInfo!!.roomAuthStatus!!.enableAudioComment = 2
            dataCenter?.put("data_room_audio_comment_enable", false)
          }
        }
      }
      else -> {}
    }
  }

  /**
   * 0 means enabled. Any other value stores gift status as false and greys both the gift and
   * fast-gift buttons with the same command.
   */
  private fun updateGiftButtons(visible: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(visible), this, changeQuickRedirect, false, 49933).isSupported) {
      return
    }
    dataCenter?.run {
      put("data_room_gift_status", visible == 0)
    }

    val cmd = IconGrayCommand(visible != 0)
    (ToolbarManager2.getInstance() as ToolbarManager).sendCommand(ToolbarButton.GIFT, cmd)
    (ToolbarManager2.getInstance() as ToolbarManager).sendCommand(ToolbarButton.FAST_GIFT, cmd)
  }

  /**
   * 切换分割线显示状态
   * @param visibility
   */
  private fun toggleDivider(visibility: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(visibility), this, changeQuickRedirect, false, 49926).isSupported) {
      return
    }
    // Only 0 shows the divider; any other value hides it.
    if (visibility == 0) {
      ToolbarManager2.getInstance().show(ToolbarButton.DIVIDER.extended())
    } else {
      ToolbarManager2.getInstance().hide(ToolbarButton.DIVIDER.extended())
    }
  }

  /**
   * Disposing cancels the bus subscription and any pending send, so its callbacks will not run
   * after detach.
   */
  override fun detachView() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49921).isSupported) {
      return
    }
    super.detachView()

    disposables?.dispose()

    roomInfo = null
    disposables = null

    danmakuRights?.onUnload()
    danmakuRights = null
  }

  /**
   * Host view for the presenter. It gets the sent-comment echo, send errors, and requests to
   * refresh the chat input after chat permission changes.
   */
  interface CommentView : LiveWidgetHost {

    fun onCommentSent(event: VsSendEvent, chatMessage: VSChatMessage)

    fun onSendError(e: Exception)

    fun refreshChatInput()
  }

  /**
   * Returns 1001 only when a config is present, is not white-only, and has a privilegeStatus with
   * needCyvaliaLevel 0. For example, needCyvaliaLevel 3 gives 0.
   */
  private fun getEffectType(content: BulletStyleConfigResponse.FontColorConfig?): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 49924)
    if (result.isSupported) {
      return result.result as Int
    }
    return if (content == null || content.isOnlyWhite) 0
    else if (content.privilegeStatus != null && content.privilegeStatus.needCyvaliaLevel == 0) 1001
    else 0
  }

  /**
   * Read by the PatchProxy guards in this class and in its anonymous observers.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
