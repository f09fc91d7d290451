/*
 * Runs the bottom danmaku send button of a VS room: it shows a send icon, opens a comment input
 * dialog when the icon is tapped or when an OpenCommentPanelEvent arrives, and hands the typed
 * text to a VSCommentPresenter, which reports back through onSendSuccess and onSendFailed. The
 * shared inputAttrs carries draft text, banned state, highlight and the welcome flag between
 * dialog openings, and each dialog returns its attrs on dismiss. A callback that arrives with an
 * open-panel event is held once in pendingCallback and handed out on the next send or dismiss.
 * Visibility follows both the room's chat permission and the landscape block flag.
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
import live.sdk.core.base.comment.api.model.CommentSendParams
import live.sdk.core.base.comment.api.model.CommentSendResult
import app.chat.event.OpenCommentPanelEvent
import app.loading.ApiException
import app.core.ServiceManager
import live.sdk.core.base.toast.center.CenterToast
import live.sdk.core.base.utils.common.ApiErrorUtils
import app.common.util.ResUtil
import live.sdk.core.base.utils.common.ToastUtils
import live.sdk.core.base.utils.common.VSDataCenterUtils
import live.sdk.core.kit.verify.callback.CertificationCallback
import app.live.bus.RxBus
import app.lifecycle.room.RoomContext
import live.sdk.core.room.chatroom.event.LandscapeBlockEvent
import live.sdk.core.room.chatroom.event.WannaSendMessageEvent
import live.sdk.core.room.chatroom.image.VSImageLoader
import live.sdk.core.room.chatroom.vs.comment.VSCommentLog
import live.sdk.core.room.chatroom.vs.comment.danmaku.VSDanmakuBindPhoneCallback
import live.sdk.core.room.chatroom.vs.comment.danmaku.VSDanmakuWannaSendRunnable
import live.sdk.core.room.chatroom.vs.comment.danmaku.config.VSDanmakuConfig
import live.sdk.core.room.chatroom.vs.comment.danmaku.panel.dialog.VSDanmakuInputConfig
import app.vs.danmaku.panel.dialog.DanmakuInputDialog as VSDanmakuInputDialog
import live.sdk.core.room.chatroom.vs.comment.presenter.VSCommentLogger
import live.sdk.core.room.chatroom.vs.comment.presenter.VSCommentPresenter
import live.sdk.core.room.chatroom.vs.comment.verify.VSCertificationHelper
import live.sdk.core.room.chatroom.vs.input.VSCommentInputDialog
import live.sdk.core.room.chatroom.vs.keyboard.VSKeyboardHelper
import live.sdk.core.room.chatroom.widget.annotation.VSWidget
import live.sdk.core.room.click.ClickThrottle
import app.live.listeners.HostService
import live.sdk.core.room.interact.comment.api.ICommentView
import live.sdk.core.room.interact.comment.api.input.CommentInputAttrs
import live.sdk.core.room.interact.comment.api.input.ICommentInputDialog
import live.sdk.core.room.interact.comment.api.manager.CommentManager
import app.comment.monitor.CommentMonitor
import live.sdk.core.room.interact.verify.dialog.CertificationDialog
import live.sdk.core.room.message.model.ChatMessage
import live.sdk.core.room.message.model.CommentGuideMessage
import app.prefs.LivePluginProperties
import app.user.model.GiftViewModelManager
import live.sdk.core.room.user.UserOperation

/**
 * 用于处理VS直播间的弹幕发送功能
 */
@VSWidget(key = VSWidget.Key.PortraitVideoDanmakuSend, type = VSWidget.Type.BOTTOM)
class VSVideoDanmakuSendWidget : LiveRecyclableWidget(), VSCommentPresenter.IView, ICommentView {

    /**
     * Created in onInit and attached in onLoad; sends issued before onLoad do nothing because of
     * the safe call.
     */
    var presenter: VSCommentPresenter? = null
    /**
     * Read once from the data center in onInit and passed with every comment sent from this
     * widget.
     */
    var enterSource: String = ""
    /**
     * Non-null only while a dialog built by showInputDialog is alive; onDismiss, onUnload and a
     * failed show reset it.
     */
    var inputDialog: ICommentInputDialog? = null
    var inputAttrs = CommentInputAttrs()
    /**
     * Set only when an OpenCommentPanelEvent actually opened a dialog, and read only through
     * takePendingCallback so it fires at most once.
     */
    var pendingCallback: OpenCommentPanelEvent.Callback? = null
    var sendIcon: ImageView? = null
    var activity: Activity? = null
    /**
     * Compared by identity so a re-delivered copy of the same event object does not schedule a
     * second send.
     */
    var lastWannaSendEvent: WannaSendMessageEvent? = null

    val inputListener: ICommentInputDialog.Listener = object : ICommentInputDialog.Listener {
        // The welcome flag is cleared before inputAttrs is replaced by the dialog's returned
        // state, so later openings start as ordinary comments.
        override fun onDismiss(newAttrs: CommentInputAttrs) {
            val attrs = inputAttrs
            if (attrs.isWelcomeComment) {
                attrs.isWelcomeComment = false
            }
            inputDialog = null
            inputAttrs = newAttrs
            VSKeyboardHelper.onInputDismiss(dataCenter)
            takePendingCallback()?.onDismiss()
        }

        // Logged-out users get the login flow and nothing is sent; logged-in users send only when
        // the host does not intercept the COMMENT operation. The pending callback is told about
        // the send in every case.
        override fun onSend(
            content: String?,
            sendDirectly: Boolean,
            index: Int,
            tag: String?,
            extra: Map<String, Any?>?
        ) {
            val text = content ?: ""
            if (!(GarviNiaSDKContext.getHostService() as HostService).user().isLogin()) {
                val builder = GiftViewModelManager.newBuilder()
                builder.key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
                builder.tag = "comment_live"
                builder.level = -1
                (GarviNiaSDKContext.getHostService() as HostService).user()
                    .loadCurrentUser(context, builder.build())
                    .compose(autoUnbindTransformer)
                    .subscribe()
            } else if (!(GarviNiaSDKContext.getHostService() as HostService).user()
                    .interceptOperation(UserOperation.COMMENT)
            ) {
                presenter?.sendComment(
                    text,
                    CommentSendParams.From.CommentWidget,
                    enterSource,
                    extra,
                    inputAttrs.isWelcomeComment
                )
            }
            takePendingCallback()?.onSend(content)
        }
    }

    val inputCallback: ICommentInputDialog.Callback = object : ICommentInputDialog.Callback {
        // Falls back to portrait when the data center is missing or has no value stored.
        override fun isPortrait(): Boolean {
            return dataCenter?.get<Boolean>("data_is_portrait", true) ?: true
        }

        override fun onKeyboardShow(show: Boolean) {
            // hideInput writes false to the same key, so other readers see whether the keyboard is
            // up.
            dataCenter?.put("data_pre_show_keyboard", show)
        }

        override fun onTextChanged(content: String) {}

        override fun onShow() {}
    }

    /**
     * Reads the callback and clears the field, so a second call returns null until a new
     * open-panel event stores another.
     */
    fun takePendingCallback(): OpenCommentPanelEvent.Callback? {
        val callback = pendingCallback
        pendingCallback = null
        return callback
    }

    /**
     * While a dialog is open the banned state goes straight to it; otherwise it is kept in
     * inputAttrs, where showInputDialog checks it before opening.
     */
    override fun onBannedStatusChanged(banned: Boolean) {
        if (!isViewValid()) {
            return
        }
        val dialog = inputDialog
        if (dialog != null) {
            dialog.setBanned(banned)
        } else {
            inputAttrs.isBanned = banned
        }
    }

    override fun getViewContext(): Context = context

    override fun onInit(vararg args: Any?) {
        // The widget's context must be an Activity, or this cast throws.
        activity = context as Activity
        presenter = VSCommentPresenter()
        enterSource = dataCenter.get<String>("log_enter_live_source", "")
        sendIcon = contentView.findViewById<ImageView>(R.id.iv_send_danmaku)
    }

    /**
     * The presenter is attached first so sends started by the observers below reach it.
     */
    override fun onLoad(vararg args: Any?) {
        presenter?.attachView(this)
        // Setting values 1 and 3 use the colour-role icon
        val colorRoleValue = LiveSettingKeys.LIVE_VS_ENABLE_COLOR_ROLE_DANMU.value
        val iconRes = if (colorRoleValue == 1 || colorRoleValue == 3) {
            R.drawable.garvinia_vs_video_danmaku_icon
        } else {
            R.drawable.garvinia_vs_video_danmaku_icon_v1
        }
        sendIcon?.setImageDrawable(context.resources.getDrawable(iconRes))
        sendIcon?.setOnClickListener(ClickThrottle.wrap { showInputDialog(2) })

        // Only events of type 1 schedule a send, 500 ms later. When landscape blocking is enabled,
        // events outside portrait are ignored and are not recorded as the last event.
        dataCenter.observe("cmd_wanna_send_message", Observer<KVData> { kvData ->
            val event = kvData?.getData<WannaSendMessageEvent>() ?: return@Observer
            if ((!LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value || isPortrait()) &&
                lastWannaSendEvent !== event
            ) {
                lastWannaSendEvent = event
                if (event.type == 1) {
                    contentView.postDelayed(VSDanmakuWannaSendRunnable(this, event), 500L)
                }
            }
        })

        // Registers this widget as the shared comment view so others can reach hideInput and the
        // send results.
        CommentManager.getInstance()?.commentView?.setValue(this)
        // Room status and landscape block both set the root visibility, so whichever runs last
        // decides it. For example, a room with chat disabled is hidden here, but a later
        // LandscapeBlockEvent with blocked false shows it again.
        onRoomStatusChanged()
        updateLandscapeBlock(LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value)

        val roomContext = RoomContext.getShared(dataCenter)
        roomContext?.room?.onValueChanged()?.`as`(autoDispose())?.subscribe {
            onRoomStatusChanged()
        }

        VSCommentLogger.logShow(dataCenter)

        RxBus.getInstance().register(LandscapeBlockEvent::class.java).`as`(autoDispose()).subscribe { event ->
            updateLandscapeBlock(event.blocked)
        }

        // Draft text from the event overwrites the saved input only when it is non-null. The
        // welcome flag is set from the event's source on every event.
        RxBus.getInstance().register(OpenCommentPanelEvent::class.java).`as`(autoDispose()).subscribe { event ->
            if (event != null) {
                val text = event.text
                if (text != null) {
                    inputAttrs.input = text
                }
                inputAttrs.isWelcomeComment = TextUtils.equals("vs_welcome_comment", event.source)
                val attrs = inputAttrs
                // The event's highlight is in effect only while this call builds the dialog, then
                // the old value is restored so later taps on the icon do not inherit it.
                val oldHighlight = attrs.highlight
                attrs.highlight = event.highlight
                val shown = showInputDialog(0)
                inputAttrs.highlight = oldHighlight
                // When the open is refused, for example while banned, the event's callback is
                // dropped and never called.
                if (shown) {
                    pendingCallback = event.callback
                }
            }
        }

        // Keeps the cached episode owner's follow status in step when the followed user is that
        // owner.
        ServiceManager.getService(IUserService::class.java).user().followStateChanged()
            .`as`(autoDispose()).subscribe { followPair ->
                val episode = dataCenter?.get<Episode>("data_vs_episode_data")
                val userId = followPair.userId
                if (episode != null) {
                    val owner = episode.owner
                    if (owner != null && userId == owner.id) {
                        episode.owner.followStatus = followPair.followStatus
                    }
                }
            }

        // When no room is loaded yet, the icon loads on every later room change instead.
        val room = roomContext?.room?.value
        if (room != null) {
            loadCommentIcon()
        } else {
            roomContext?.room?.onValueChanged()?.`as`(autoDispose())?.subscribe {
                loadCommentIcon()
            }
        }
    }

    override fun onUnload() {
        presenter?.detachView()
        if (inputDialog != null) {
            inputDialog!!.release()
            inputDialog = null
        }
    }

    /**
     * Clears whichever copy of the draft is live: the open dialog's text, or the saved attrs.
     */
    fun clearInput() {
        if (inputDialog != null) {
            inputDialog!!.setInput("")
        } else {
            inputAttrs.input = ""
        }
    }

    /**
     * The remote icon replaces the default drawable set in onLoad only when the bitmap arrives
     * unrecycled; load errors are swallowed, so the default stays.
     */
    fun loadCommentIcon() {
        if (getCommentIcon() != null) {
            VSImageLoader.loadBitmap(getCommentIcon())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    if (bitmap != null && !bitmap.isRecycled) {
                        sendIcon?.setImageDrawable(BitmapDrawable(ResUtil.getResources(), bitmap))
                    }
                }, { })
        }
    }

    /**
     * Does nothing until the room has an auth status; then the widget is hidden when chat is
     * disabled, and the flag is published under data_room_comment_status.
     */
    override fun onRoomStatusChanged() {
        val room = dataCenter?.let { VSDataCenterUtils.getRoom(it) }
        val roomAuthStatus = room?.roomAuthStatus
        if (roomAuthStatus != null) {
            val enableChat = roomAuthStatus.enableChat
            UIUtils.setViewVisibility(contentView, if (!enableChat) View.GONE else View.VISIBLE)
            dataCenter.put("data_room_comment_status", roomAuthStatus.enableChat)
            VSCommentLog.logInfo("VSVideoDanmakuSendWidget canCommentStatusChanged: $enableChat")
        }
    }

    /**
     * Picks the vertical or landscape icon by the current video orientation; returns null when
     * there is no data center, room or panel icon.
     */
    fun getCommentIcon(): ImageModel? {
        val dc = dataCenter
        if (dc != null) {
            val panelIcon = VSDataCenterUtils.getRoom(dc)?.episodeExtra?.panelIcon
            if (panelIcon != null) {
                return if (VSDataCenterUtils.getVideoOrientation(dataCenter).isVertical) {
                    panelIcon.verticalCommentIcon
                } else {
                    panelIcon.landscapeCommentIcon
                }
            }
        }
        return null
    }

    /**
     * Returns false only when banned, after showing a toast. The colour-role danmaku dialog is
     * used only when emoji comments and colour roles are both enabled and the call came from the
     * icon tap, which passes 2.
     */
    fun showInputDialog(from: Int): Boolean {
        VSCommentLogger.logClick(dataCenter)
        val attrs = inputAttrs
        if (attrs.isBanned) {
            CenterToast.show(activity, R.string.garvinia_live_user_text_banned)
            return false
        }
        attrs.isEmojiMode = false
        val dialog: ICommentInputDialog?
        if (LiveSettingKeys.ENABLE_LIVE_EMOJI_COMMENT.value) {
            if (VSDanmakuConfig.enableColorRole() && from == 2) {
                val danmakuDialog = VSDanmakuInputDialog()
                dialog = danmakuDialog
                val room = VSDataCenterUtils.getRoom(dataCenter)
                if (room != null) {
                    val config = VSDanmakuInputConfig(from, room, dataCenter)
                    // The draft moves into the dialog's config and the saved copy is emptied, so
                    // the text is not carried twice.
                    if (!TextUtils.isEmpty(inputAttrs.input)) {
                        config.setInitialText(inputAttrs.input)
                        inputAttrs.input = ""
                    }
                    config.setHint("\u6765\u6761\u5f39\u5e55\uff0c\u8ba9\u4e16\u754c\u591a\u70b9\u7231~")
                    config.enableEmoji = true
                    config.enableColorRole = true
                    config.autoShowKeyboard = true
                    config.highlight = inputAttrs.highlight
                    config.onDismiss = {
                        VSKeyboardHelper.onInputDismiss(dataCenter)
                        takePendingCallback()?.onDismiss()
                    }
                    config.sendConfig = presenter?.sendConfig
                    // Role and font colour go into the extra map that the presenter sends with the
                    // comment, and the send always goes through the shared listener.
                    config.onSend = { content, fontColorConfig, role ->
                        val extra = mapOf("vs_danmu_role" to role, "vs_danmu_effect_type" to fontColorConfig)
                        inputListener.onSend(content, true, 0, null, extra)
                        takePendingCallback()?.onSend(content)
                    }
                    danmakuDialog.setConfig(config)
                }
            } else {
                dialog = VSCommentInputDialog.newInstance(inputAttrs, inputCallback, dataCenter)
            }
        } else {
            // When emoji comments are off, the dialog comes from the comment service instead.
            dialog = ServiceManager.getService(ICommentService::class.java)
                .createInputDialog(inputAttrs, inputCallback, null, false)
        }
        inputDialog = dialog
        // The listener is attached before show so dismiss and send reach onDismiss and onSend.
        inputDialog!!.setListener(inputListener)
        VSKeyboardHelper.onInputShow(dataCenter)
        VSKeyboardHelper.onInputOpen(dataCenter)
        // If show throws IllegalStateException, the dialog reference is dropped so no later call
        // acts on a dialog that never showed.
        try {
            inputDialog!!.show(activity, "INPUT")
            return true
        } catch (e: IllegalStateException) {
            inputDialog = null
            return true
        }
    }

    override fun onSendFailed(e: Exception?) {
        // Stays -1 for exceptions that are not ApiException, and is reported as such.
        var errorCode = -1
        // 50001 marks the user banned; 50004 clears the draft and closes input; 50019 closes input
        // and opens certification; any other code only shows the server prompt.
        if (e is ApiException) {
            errorCode = e.errorCode
            if (50001 == errorCode) {
                onBannedStatusChanged(true)
                CenterToast.showText(activity, e.prompt)
            } else if (50004 == errorCode) {
                clearInput()
                hideInput()
                CenterToast.showText(activity, e.prompt)
            } else if (errorCode == 50019) {
                hideInput()
                CertificationDialog.show(
                    activity,
                    "send_message",
                    object : CertificationCallback {},
                    View.OnClickListener { VSCertificationHelper.open(it.context) }
                )
            } else {
                CenterToast.showText(activity, e.prompt)
            }
            // Checked for every ApiException, whatever branch ran above.
            if (ApiErrorUtils.needBindPhone(e) && LiveSettingKeys.ENABLE_COMMENT_BIND_PHONE.value) {
                (GarviNiaSDKContext.getHostService() as HostService).bindPhone()
                    .startBindPhoneDialogFragment(
                        activity,
                        "live_detail",
                        "live_detail",
                        VSDanmakuBindPhoneCallback(this)
                    )
            }
        } else {
            ToastUtils.show(R.string.garvinia_live_chat_send_failed)
            Logger.e("VSVideoDanmakuSend", "unknown exception $e")
        }
        // Reporting is wrapped so a failing monitor cannot throw out of the failure handler.
        try {
            CommentMonitor.reportError(e, "send comment message", errorCode)
        } catch (e2: Exception) {
        }
    }

    fun updateLandscapeBlock(blocked: Boolean) {
        if (blocked) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_video_danmaku_send

    /**
     * Does nothing once the view is invalid or no dialog is open.
     */
    override fun hideInput() {
        if (inputDialog != null && isViewValid()) {
            inputDialog!!.hide()
            dataCenter.put("data_pre_show_keyboard", false)
        }
    }

    /**
     * The sent message goes into the room's message manager right away, when one exists, so it
     * shows without waiting for the server push.
     */
    override fun onSendSuccess(result: CommentSendResult?, message: ChatMessage?) {
        clearInput()
        val roomContext = RoomContext.getShared(dataCenter)
        val messageManager: IMessageManager? = roomContext?.messageManager?.value
        messageManager?.insertMessage(message, true)
    }

    override fun onGuideMessage(guideMessage: CommentGuideMessage) {}

    /**
     * Reports no guide message support; the guide handler above does nothing.
     */
    override fun supportGuideMessage(): Boolean = false

    companion object
}
