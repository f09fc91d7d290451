package com.bytedance.android.livesdk.interactivity.comment

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import app.chat.event.BaseSendEvent
import app.chat.event.EventSubject
import app.chat.event.SendAudioEvent
import app.chat.event.SendBarrageEvent
import app.chat.event.SendSubscribeEmojiEvent
import app.live.banner.WidgetUtils
import app.live.comment2.ChatCommentPresenter
import app.live.message.AudioChatMessage
import app.live.message.AudioChatUpdateMessage
import app.live.message.ChatMessage2
import app.live.message.EmojiChatMessage
import app.screenchat.decoder.PrivilegeBarrageResponse
import app.core.ServiceLocator
import app.panel.CommentInputState
import app.panel.MessagePanel
import app.comment.model.CommentType
import app.common.util.ToastUtils
import app.live.events.AudioPlayEvent
import app.live.events.MessageInfo
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.model.Barrage
import com.bytedance.android.livesdk.interactivity.api.ICommentService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable

open class CommentWidget : LiveRecyclableWidget(), ChatCommentPresenter.CommentView {

    class AudioCommentDisableMessage(@JvmField val disabled: Boolean, @JvmField val context: String?)

    class InputState {
        @JvmField
        var content: String? = null
    }

    @JvmField
    var room: Room? = null

    @JvmField
    var backgroundView: View? = null

    @JvmField
    val inputState = InputState()

    @JvmField
    var sendSource: Int = 0

    val playerWidgetRoom: Room?
        get() = room

    private val disposables = CompositeDisposable()

    /** Sends the comments typed here and hands back the sent comment's local message. */
    private val presenter = ChatCommentPresenter()

    private var audioPlayer: MediaPlayer? = null

    override fun getLayoutId(): Int = R.layout.garvinia_vs_view_comment_input

    override fun onInit(args: Array<Any?>?) {
        // A tap on the entry opens the comment input.
        contentView?.setOnClickListener { openInput() }
    }

    /** Opens the comment input (CommentInputDialog, with its emoji panel) on the draft; a submit sends it. */
    fun openInput() {
        val activity = context as? Activity ?: return
        val state = CommentInputState().apply { input = inputState.content }
        val panel = ServiceLocator.getService(ICommentService::class.java).createInputDialog(state, object : MessagePanel.PanelListener {
            override fun onVisibility(visible: Boolean) {}
            override fun onDismiss() {}
            override fun onText(text: String?) { inputState.content = text }
            override fun isActive(): Boolean = isViewValid
        }, null, isLandscapeActivated())
        panel.setDataCenter(dataCenter)
        panel.setCallback(object : MessagePanel.PanelCallback {
            override fun onSubmit(text: String?, isVoice: Boolean, duration: Int, audioPath: String?, extras: Map<String, Any>?) {
                inputState.content = text
                sendComment(this@CommentWidget, text, false, 0, sendSource, extras, CommentType.DEFAULT, "")
            }

            override fun onState(state: CommentInputState?) {
                inputState.content = state?.input
            }
        })
        panel.openLink(activity, "INPUT")
    }

    override fun onBind(args: Array<Any?>?) {
        room = dataCenter?.get<Room>("data_room")
        presenter.attachView(this)
        contentAnchor()
        adjustLayoutForAnchor()
    }

    override fun onReleaseData() {
        disposables.clear()
        presenter.detachView()
        audioPlayer?.release()
        audioPlayer = null
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun getLogTag(): String = WidgetUtils.getClassName(this)

    override fun showError(error: Throwable?) {
        WidgetUtils.logError(this, error)
    }

    /** The sent comment: the draft is done and its local copy goes into the room's messages. */
    override fun onChatCommentSent(event: BaseSendEvent, message: ChatMessage2) {
        inputState.content = null
        presenter.messageManager?.insertMessage(message, true)
    }

    override fun onChatCommentFailed(exception: Exception) {
        handleCallbackFailure(this)
    }

    override fun onSubscribeCommentSent(event: SendSubscribeEmojiEvent, message: EmojiChatMessage) {}
    override fun onAudioCommentSent(event: SendAudioEvent, message: AudioChatUpdateMessage) {}
    override fun onCommentSending(event: SendAudioEvent, message: AudioChatMessage) {}
    override fun onAdminCommentFailed(exception: Exception, style: Int) {}
    override fun refreshAuthStatus() {}
    override fun onAudioCommentFailed(exception: Exception, message: AudioChatUpdateMessage) {}
    override fun onAudioData(pcmData: ShortArray) {}
    override fun setDanmakuVisible(visible: Boolean) {}
    override fun onAdminCommentSent(event: SendBarrageEvent, barrage: Barrage) {}
    override fun onSubscribeCommentFailed(exception: Exception) {}
    override fun onPrivilegeCommentSent(event: SendBarrageEvent, response: PrivilegeBarrageResponse) {}

    fun isLandscapeActivated(): Boolean {
        return dataCenter?.get<Boolean>("data_is_portrait") == false
    }

    open fun onEvent(message: MessageInfo) {
        inputState.content = message.label
        UIUtils.setViewVisibility(contentView, View.VISIBLE)
    }

    open fun contentAnchor(vararg voidArr: Any?) {
        UIUtils.setViewVisibility(contentView, View.VISIBLE)
    }

    open fun adjustLayoutForAnchor(vararg voidArr: Any?) {
        UIUtils.setViewVisibility(backgroundView, View.VISIBLE)
    }

    fun onAudioRecordEnd(inCancelZone: Boolean) {
        UIUtils.setViewVisibility(contentView, View.VISIBLE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun handleCallbackFailure(widget: CommentWidget) {
            UIUtils.setViewVisibility(widget.contentView, View.VISIBLE)
        }

        @JvmStatic
        fun showToast(widget: CommentWidget, text: String?) {
            if (!text.isNullOrEmpty()) {
                ToastUtils.showToastWithContext(widget.context, text)
            }
        }

        @JvmStatic
        fun sendComment(widget: CommentWidget, content: String?, retry: Boolean, requestType: Int, sendSource: Int,
                        extra: Any?, type: CommentType, label: String?) {
            widget.room ?: return
            if (content.isNullOrEmpty()) {
                return
            }
            // The presenter posts /webcast/room/chat/ and answers onChatCommentSent.
            widget.presenter.handleChatComment(BaseSendEvent(content, EventSubject.Sender.CommentWidget, hashMapOf<String, Any>("quickCommentType" to type)))
        }

        @JvmStatic
        fun handleAudioPlayEvent(widget: CommentWidget, event: AudioPlayEvent) {
            widget.audioPlayer?.release()
            val player = MediaPlayer()
            widget.audioPlayer = player
            try {
                player.setDataSource(event.audioPath)
                player.setOnCompletionListener { it.release(); if (widget.audioPlayer === it) widget.audioPlayer = null }
                player.prepare()
                player.start()
            } catch (e: Exception) {
                player.release()
                widget.audioPlayer = null
            }
        }
    }
}
