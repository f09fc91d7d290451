/*
 * Sends viewer danmaku and comments in a VS video room through a send icon and an input dialog,
 * and hides the entry point when the room disallows chat or landscape blocking applies. onInit and
 * onBind wire the icon, the data center observers and the event-bus subscriptions, each opening
 * the dialog through showInputDialog. Text the user submits goes through inputListener to
 * CommentSendPresenter, which answers with onCommentSent or onSendError. inputAttrs holds input
 * state between dialog sessions, and inputDialog is non-null only while a dialog is open. Every
 * dialog open pauses seek progress, and each close path must resume it.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku

import app.prefs.LiveSettingKeys2
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.interactivity.api.ICommentService
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.chat.event.EventSubject
import app.chat.event.VsSendEvent
import app.chat.event.OpenCommentPanelEvent
import app.loading.ApiException
import app.core.ServiceManager
import app.ui.toast.ToastHelper
import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.vsCompatRoomSafety
import app.webview.BindPhoneCallback
import com.bytedance.android.livehostapi.foundation.IHostApp
import app.core.ServiceLocator
import app.live.bus.RxBus
import app.live.room.VsPlayerContext
import app.live.events.ToggleEvent
import app.events.EventBus
import app.live.seat.UserFollowEvent
import app.live.events.MessageInfo
import app.live.banner.WidgetUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.image.ImageLoader
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import app.danmaku.vs.ui.DanmakuSendWidgetHolder
import app.danmaku.vs.ui.SendMentionTask
import app.live.danmaku.gift.isColorRoleDanmuEnabled
import app.vs.danmaku.panel.dialog.DanmakuInputState
import app.vs.danmaku.panel.dialog.DanmakuSendDialog as VSDanmakuInputDialog
import app.live.sdk.core.chatroom.vs.danmaku.report.DanmakuEventLogger
import app.live.danmaku.report.CommentSendPresenter
import live.comment.input.CommentInputDialog
import app.live.vsplayer.util.VsProgressHelper
import app.toolbar.registry.WidgetConfig
import app.ui.util.debounceClick
import app.live.listeners.HostService
import live.sdk.core.room.interact.comment.api.ICommentView
import app.panel.CommentInputState
import app.panel.MessagePanel
import live.sdk.core.room.interact.comment.api.manager.CommentManager
import app.comment.monitor.CommentMonitor
import app.live.message.VSChatMessage
import app.live.message.GuideMessage
import app.prefs.LivePluginProperties
import app.user.model.GiftViewModelManager
import app.user.model.FeatureFlags

/**
 * 用于处理VS直播间的弹幕发送功能
 */
@WidgetConfig(key = WidgetConfig.WidgetKey.PortraitVideoDanmakuSend, type = WidgetConfig.AttachPosition.BOTTOM)
class VSVideoDanmakuSendWidget : LiveRecyclableWidget(), CommentSendPresenter.CommentView, ICommentView {

    var presenter: CommentSendPresenter? = null
    var enterSource: String = ""
    var inputDialog: MessagePanel? = null
    var inputAttrs = CommentInputState()
    /**
     * Set only after showInputDialog succeeds for an OpenCommentPanelEvent. takePendingCallback
     * hands it out once, on dismiss or on submit.
     */
    var pendingCallback: OpenCommentPanelEvent.CommentCallback? = null
    var sendIcon: ImageView? = null
    var activity: Activity? = null
    /**
     * Compared by identity, so a MessageInfo object that the data center delivers again is not
     * acted on twice.
     */
    var lastWannaSendEvent: MessageInfo? = null

    /**
     * Used by every dialog type. onState runs when the dialog closes and hands back its final
     * attrs, and onSubmit sends the text.
     */
    val inputListener: MessagePanel.PanelCallback = object : MessagePanel.PanelCallback {
        override fun onState(newAttrs: CommentInputState) {
            // Clears the welcome flag on the newAttrs handed back by the dialog, which replace the
            // outgoing attrs object.
            val attrs = newAttrs
            if (attrs.isWelcomeComment) {
                attrs.isWelcomeComment = false
            }
            // Dropping the dialog reference makes clearInput, hideInput and onBannedStatusChanged
            // fall back to inputAttrs. The resume pairs with the pause in showInputDialog.
            inputDialog = null
            inputAttrs = newAttrs
            VsProgressHelper.resumeSeekProgress(dataCenter)
            takePendingCallback()?.onDismiss()
        }

        override fun onSubmit(
            content: String?,
            sendDirectly: Boolean,
            index: Int,
            tag: String?,
            extra: Map<String, Any?>?
        ) {
            val text = content ?: ""
            // A logged-out user gets a login prompt and nothing is sent, yet the pending callback
            // below still receives onCommentEntered.
            if (!(GarviNiaSDKContext.getHostService() as HostService).user().isLogin()) {
                val builder = GiftViewModelManager.newBuilder()
                builder.key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
                builder.tag = "comment_live"
                builder.level = -1
                (GarviNiaSDKContext.getHostService() as HostService).user()
                    .loadCurrentUser(context, builder.build())
                    .`as`(autoDispose())
                    .subscribe()
            } else if (!(GarviNiaSDKContext.getHostService() as HostService).user()
                    .interceptOperation(FeatureFlags.COMMENT)
            ) {
                // The extra map is cast without a check, so the presenter sees role and effect
                // keys from the colour-role dialog as they were supplied.
                presenter?.sendVsComment(
                    text,
                    EventSubject.Sender.CommentWidget,
                    enterSource,
                    extra as Map<String, Any>?,
                    inputAttrs.isWelcomeComment
                )
            }
            takePendingCallback()?.onCommentEntered(content ?: "")
        }
    }

    val inputCallback: MessagePanel.PanelListener = object : MessagePanel.PanelListener {
        override fun isActive(): Boolean {
            // With no data center, or no stored value, the panel counts as active, because
            // portrait is the default.
            return dataCenter?.get<Boolean>("data_is_portrait", true) ?: true
        }

        override fun onVisibility(show: Boolean) {
            // The same key is cleared by hideInput, so observers see the keyboard flag from both
            // places.
            dataCenter?.put("data_pre_show_keyboard", show)
        }

        override fun onText(content: String) {}

        override fun onDismiss() {}
    }

    /**
     * Reads and clears in one step, so a callback is delivered at most once even when dismiss and
     * submit both try to take it.
     */
    fun takePendingCallback(): OpenCommentPanelEvent.CommentCallback? {
        val callback = pendingCallback
        pendingCallback = null
        return callback
    }

    override fun onBannedStatusChanged(banned: Boolean) {
        if (!isViewValid()) {
            return
        }
        // With a dialog open, the ban state goes straight to it. Otherwise it is kept in
        // inputAttrs, which showInputDialog checks before opening.
        val dialog = inputDialog
        if (dialog != null) {
            dialog.setVisible(banned)
        } else {
            inputAttrs.userBanned = banned
        }
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun getLogTag(): String = WidgetUtils.getClassName(this)

    override fun showError(error: Throwable?) {
        WidgetUtils.logError(this, error)
    }

    override fun onInit(vararg args: Any?) {
        // Assumes the widget's context is an Activity. Any other context throws a
        // ClassCastException here.
        activity = context as Activity
        presenter = CommentSendPresenter()
        enterSource = dataCenter.get<String>("log_enter_live_source", "")
        sendIcon = contentView.findViewById<ImageView>(R.id.iv_send_danmaku)
    }

    override fun onBind(vararg args: Any?) {
        // The presenter gets this view before any observer can trigger a send.
        presenter?.attachView(this)
        // Setting values 1 and 3 use the colour-role icon
        val colorRoleValue = LiveSettingKeys.LIVE_VS_ENABLE_COLOR_ROLE_DANMU.value
        val iconRes = if (colorRoleValue == 1 || colorRoleValue == 3) {
            R.drawable.garvinia_vs_video_danmaku_icon
        } else {
            R.drawable.garvinia_vs_video_danmaku_icon_v1
        }
        sendIcon?.setImageDrawable(context.resources.getDrawable(iconRes))
        // from = 2 marks an icon tap, the only source that can open the colour-role dialog.
        sendIcon?.setOnClickListener(debounceClick(onClick = { showInputDialog(2) }))

        dataCenter.observe("cmd_wanna_send_message", Observer<KVData> { kvData ->
            val event = kvData?.getData<MessageInfo>() ?: return@Observer
            // Mentions are accepted in landscape only when landscape blocking is off. Only type 1
            // events schedule a SendMentionTask, delayed 500 ms on the content view.
            if ((!LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value || isPortrait()) &&
                lastWannaSendEvent !== event
            ) {
                lastWannaSendEvent = event
                if (event.type == 1) {
                    contentView.postDelayed(SendMentionTask(this, event), 500L)
                }
            }
        })

        // Registers this widget as the shared comment view. refreshChatInput and
        // updateLandscapeBlock then set the initial visibility.
        CommentManager.getInstance()?.commentView?.setValue(this)
        refreshChatInput()
        updateLandscapeBlock(LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value)

        val roomContext = VsPlayerContext.findByCenter(dataCenter)
        // Each room emission re-applies the chat permission, so visibility follows auth status
        // changes.
        roomContext?.room?.asObservable()?.`as`(autoDispose())?.subscribe {
            refreshChatInput()
        }

        DanmakuEventLogger.logWidgetShow(dataCenter)

        EventBus.getInstance().observeMain(ToggleEvent::class.java).`as`(autoDispose()).subscribe { event ->
            updateLandscapeBlock(event.flag)
        }

        // For this event, emojiExpose is overridden only for the length of showInputDialog and
        // then restored. For example, a saved true with event.emojiDisplay false opens the dialog
        // with false and leaves true in inputAttrs.
        EventBus.getInstance().observeMain(OpenCommentPanelEvent::class.java).`as`(autoDispose()).subscribe { event ->
            if (event != null) {
                val text = event.content
                if (text != null) {
                    inputAttrs.input = text
                }
                // Reset on every event: true only when requestPage equals "vs_welcome_comment",
                // false otherwise.
                inputAttrs.isWelcomeComment = TextUtils.equals("vs_welcome_comment", event.requestPage)
                val attrs = inputAttrs
                val oldHighlight = attrs.emojiExpose
                attrs.emojiExpose = event.emojiDisplay
                val shown = showInputDialog(0)
                inputAttrs.emojiExpose = oldHighlight
                // pendingCallback is kept only if the dialog actually opened. A ban or an open
                // failure leaves it unset.
                if (shown) {
                    pendingCallback = event.commentCallback
                }
            }
        }

        // Keeps the cached episode owner's follow status (1 followed, 0 not) in step when the
        // follow event names that owner's id.
        EventBus.getInstance().observeMain(UserFollowEvent::class.java)
            .`as`(autoDispose()).subscribe { followPair ->
                val episode = dataCenter?.get<Episode>("data_vs_episode_data")
                val userId = followPair.userId
                if (episode != null) {
                    val owner = episode.owner
                    if (owner != null && userId == owner.id) {
                        episode.owner.setFollowStatus(if (followPair.follow) 1 else 0)
                    }
                }
            }

        // The icon loads at once when the room is already known. Otherwise it loads on each room
        // emission.
        val room = roomContext?.room?.value
        if (room != null) {
            loadCommentIcon()
        } else {
            roomContext?.room?.asObservable()?.`as`(autoDispose())?.subscribe {
                loadCommentIcon()
            }
        }
    }

    override fun onReleaseData() {
        // Detaches the presenter and releases any open dialog, so no callback reaches a recycled
        // widget.
        presenter?.detachView()
        if (inputDialog != null) {
            inputDialog!!.release()
            inputDialog = null
        }
    }

    /**
     * An open dialog has its title reset. Otherwise the saved text is emptied so the next dialog
     * starts blank.
     */
    fun clearInput() {
        if (inputDialog != null) {
            inputDialog!!.setTitle("")
        } else {
            inputAttrs.input = ""
        }
    }

    /**
     * Loads the bitmap on the io scheduler and sets it on the main thread. Load errors are
     * ignored, leaving the drawable set in onBind. Recycled bitmaps are skipped.
     */
    fun loadCommentIcon() {
        if (getCommentIcon() != null) {
            ImageLoader.loadBitmap(getCommentIcon())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    if (bitmap != null && !bitmap.isRecycled) {
                        sendIcon?.setImageDrawable(BitmapDrawable(ResUtil.resources, bitmap))
                    }
                }, { })
        }
    }

    /**
     * With no room or no auth status, visibility and the stored status stay unchanged.
     */
    override fun refreshChatInput() {
        val room = dataCenter?.vsCompatRoomSafety()
        val roomAuthStatus = room?.getRoomAuthStatus()
        if (roomAuthStatus != null) {
            val enableChat = roomAuthStatus.enableChat
            UIUtils.setViewVisibility(contentView, if (!enableChat) View.GONE else View.VISIBLE)
            // updateLandscapeBlock reads this value back, treating a missing one as true.
            dataCenter.put("data_room_comment_status", roomAuthStatus.enableChat)
            VsMessageLogger.logComment("VSVideoDanmakuSendWidget canCommentStatusChanged: $enableChat")
        }
    }

    /**
     * Chooses the vertical or landscape icon from the episode's panel icon by the player's
     * orientation. Returns null when there is no data center, no room, no panel icon or no episode
     * detail.
     */
    fun getCommentIcon(): ImageModel? {
        val dc = dataCenter
        if (dc != null) {
            val panelIcon = dc.vsCompatRoomSafety()?.getEpisodeDetail()?.panelIcon
            if (panelIcon != null) {
                return if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true) {
                    panelIcon.verticalCommentIcon
                } else {
                    panelIcon.landscapeCommentIcon
                }
            }
        }
        return null
    }

    /**
     * from is 2 for an icon tap and 0 for an OpenCommentPanelEvent. Only 2 can open the
     * colour-role danmaku dialog. Returns false when banned or when the dialog cannot open.
     */
    fun showInputDialog(from: Int): Boolean {
        DanmakuEventLogger.logInputClick(dataCenter)
        val attrs = inputAttrs
        // A ban stops everything before a dialog is built or seek is paused, so nothing needs
        // undoing.
        if (attrs.userBanned) {
            ToastHelper.showToast(activity, R.string.garvinia_live_user_text_banned)
            return false
        }
        attrs.showEmojiPanel = false
        val dialog: MessagePanel?
        if (LiveSettingKeys.ENABLE_LIVE_EMOJI_COMMENT.value) {
            if (isColorRoleDanmuEnabled && from == 2) {
                val danmakuDialog = VSDanmakuInputDialog()
                dialog = danmakuDialog
                val room = dataCenter.vsCompatRoomSafety()
                // Without a room, the colour-role dialog is still opened, but with no
                // DanmakuInputState assigned.
                if (room != null) {
                    val config = DanmakuInputState(from, room, dataCenter)
                    // Saved text moves into the dialog config and is cleared from inputAttrs, so
                    // it is not carried over twice.
                    if (!TextUtils.isEmpty(inputAttrs.input)) {
                        config.content = inputAttrs.input
                        inputAttrs.input = ""
                    }
                    config.hint = ("\u6765\u6761\u5f39\u5e55\uff0c\u8ba9\u4e16\u754c\u591a\u70b9\u7231~")
                    config.visible = true
                    config.keyboardOpen = true
                    config.anonymous = inputAttrs.emojiExpose
                    // This dialog reports dismissal here rather than through onState, so it
                    // repeats the seek resume and the callback hand-off.
                    config.onDismissCallback = {
                        VsProgressHelper.resumeSeekProgress(dataCenter)
                        takePendingCallback()?.onDismiss()
                    }
                    config.panelContext = presenter?.danmakuRights
                    // Colour and role choices are sent as the "vs_danmu_role" and
                    // "vs_danmu_effect_type" entries in extra, through the same onSubmit path with
                    // sendDirectly true.
                    config.onStyleChanged = { content, fontColorConfig, role ->
                        val extra = mapOf("vs_danmu_role" to role, "vs_danmu_effect_type" to fontColorConfig)
                        inputListener.onSubmit(content, true, 0, null, extra)
                        takePendingCallback()?.onCommentEntered(content ?: "")
                    }
                    danmakuDialog.dialogParam = config
                }
            } else {
                dialog = CommentInputDialog.newInstance(inputAttrs, inputCallback, dataCenter)
            }
        } else {
            dialog = ServiceManager.getService(ICommentService::class.java)
                .createInputDialog(inputAttrs, inputCallback, null, false)
        }
        inputDialog = dialog
        inputDialog!!.setCallback(inputListener)
        // Seek stays paused until onState, onDismissCallback or the failure branch below resumes
        // it.
        VsProgressHelper.pauseSeekProgress(dataCenter)
        DanmakuEventLogger.logInputShow(dataCenter)
        // If opening throws an IllegalStateException, the dialog reference and the seek pause are
        // undone. Returning false keeps the caller from storing pendingCallback.
        try {
            inputDialog!!.openLink(activity, "INPUT")
            return true
        } catch (e: IllegalStateException) {
            inputDialog = null
            VsProgressHelper.resumeSeekProgress(dataCenter)
            return false
        }
    }

    /**
     * ApiException codes decide the reaction. 50001 marks the user banned, 50004 clears and hides
     * the input, 50019 hides the input and opens a bind-phone dialog, and any other code shows the
     * server prompt.
     */
    override fun onSendError(e: Exception) {
        // Stays -1 for exceptions that are not ApiException, and is reported as such.
        var errorCode = -1
        if (e is ApiException) {
            errorCode = e.errorCode
            if (50001 == errorCode) {
                onBannedStatusChanged(true)
                ToastHelper.showToast(activity, e.prompt)
            } else if (50004 == errorCode) {
                clearInput()
                hideInput()
                ToastHelper.showToast(activity, e.prompt)
            } else if (errorCode == 50019) {
                hideInput()
                ServiceLocator.getService(IHostApp::class.java).startBindPhoneDialogFragment(
                    activity,
                    "send_message",
                    "send_message",
                    object : BindPhoneCallback {}
                )
            } else {
                ToastHelper.showToast(activity, e.prompt)
            }
            // Checked apart from the code branches above, so any ApiException that needs a bound
            // phone also opens this dialog when the setting allows it.
            if (ErrorToaster.needBindPhone(e) && LiveSettingKeys.ENABLE_COMMENT_BIND_PHONE.value) {
                ServiceLocator.getService(IHostApp::class.java)
                    .startBindPhoneDialogFragment(
                        activity,
                        "live_detail",
                        "live_detail",
                        DanmakuSendWidgetHolder(this)
                    )
            }
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_chat_send_failed)
            Logger.e("VSVideoDanmakuSend", "unknown exception $e")
        }
        // Errors thrown while reporting are swallowed, so a reporting failure cannot escape the
        // error handler.
        try {
            CommentMonitor.reportError(e, "send comment message", errorCode)
        } catch (e2: Exception) {
        }
    }

    /**
     * Blocking always hides the view. Unblocking shows it only if the stored comment status allows
     * chat, which defaults to true.
     */
    fun updateLandscapeBlock(blocked: Boolean) {
        if (blocked) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = if (dataCenter.get<Boolean>("data_room_comment_status", true)) View.VISIBLE else View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_video_danmaku_send

    override fun hideInput() {
        // Does nothing once the view is invalid or no dialog is open. Otherwise it also clears the
        // shared keyboard flag.
        if (inputDialog != null && isViewValid()) {
            inputDialog!!.hide()
            dataCenter.put("data_pre_show_keyboard", false)
        }
    }

    /**
     * Clears the input, then inserts the sent message into the room's message manager so it
     * appears locally. Nothing is inserted if there is no room context or manager.
     */
    override fun onCommentSent(result: VsSendEvent, message: VSChatMessage) {
        clearInput()
        val roomContext = VsPlayerContext.findByCenter(dataCenter)
        val messageManager: IMessageManager? = roomContext?.messageManager?.value
        messageManager?.insertMessage(message, true)
    }

    override fun onGuideMessage(guideMessage: GuideMessage) {}

    /**
     * Guide messages are not supported, and onGuideMessage ignores them.
     */
    override fun supportGuideMessage(): Boolean = false

    companion object
}
