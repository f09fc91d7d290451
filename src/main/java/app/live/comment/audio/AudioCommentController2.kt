/*
 * Runs press-to-record audio comments: touch events from the press view flip the pressed flags, a
 * start runnable begins recording and shows the recording view, and a cancel runnable is posted on
 * that view ahead of the configured maximum length. The recorder reports back through the
 * RecordListener callbacks. PCM samples go to the view's waveform. A finished file becomes a
 * locally stored audio chat message and is uploaded, with the subscription held in disposables.
 * init must run first, since every recorder and view call is null-guarded and does nothing before
 * it or after release.
 */
package app.live.comment.audio

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.events.EventBus
import live.comment.input.emoji.AudioCommentListenerImpl
import app.live.comment.util.AudioCommentLog
import app.live.comment.util.AudioMessageStore
import app.live.episode2.getCurrentPlaybackPosition
import app.live.episode3.AudioMessageSender
import app.live.episode3.EpisodeInfo
import app.live.message.AudioChatMessage
import app.live.room.LiveRoomViewModel
import app.live.datacenter.util.MessageConstructHelper
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.interactivity.comment.audio.VoicePressView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import app.user.model2.UserInfo
import app.chat.event.EventSubject
import app.chat.event.SendAudioEvent
import app.chat.event.SendCommentResult
import app.core.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import com.meituan.robust.ChangeQuickRedirect
import g.a.f0.e0.f as FileBody
import java.io.File

/**
 * 音频弹幕控制器
 */
class AudioCommentController2(
    val dataCenter: DataCenter?,
    val context: Context,
    val voicePressView: VoicePressView, val rootView: FrameLayout
) : AudioCommentController.RecordListener {

    /**
     * Created in init and nulled in release, so recorder calls are skipped outside that window.
     */
    internal var recorder: AudioCommentController? = null
    /**
     * Supplies the room id for messages and the sender; when it is null, id 0 is used.
     */
    var roomData: Room? = null
    var isDanmuEnabled = false
    /**
     * When set, this must be an AudioCommentListenerImpl, because both notification sites cast it
     * to that type.
     */
    var listener: AudioDialogMarker? = null

    var isSendLocked = false
    var isPressed = false
    var isRecording = false
    /**
     * Set only by cancelRunnable. It decides which state handleTouch shows on release.
     */
    var isCancelling = false
    /**
     * While true, handleTouch swallows events. The next handleCancel only clears the flag and
     * skips teardown.
     */
    var isDisabled = false

    // Number of audio comments currently being uploaded
    var retryCount = 0
    /**
     * Must be assigned before a recording finishes, otherwise onRecordFinished posts a failure
     * result instead of uploading.
     */
    var disposables: CompositeDisposable? = null

    internal var view: RecordingView? = null

    var startYThreshold = 130.0f
    var cancelYThreshold = 100.0f

    val TAG = "AudioCommentTag"

    /**
     * Lazy, so the same instance is posted and later removed. removeCallbacks matches by identity.
     */
    val cancelRunnable: Runnable by lazy {
        Runnable {
            isCancelling = true
            view?.let {
                it.updateState(2, !isPressed)
            }
        }
    }

    /**
     * Shows state 3 while the finger is still down and 1 otherwise.
     */
    val startRunnable: Runnable by lazy {
        Runnable {
            isRecording = true
            view?.let { v ->
                recorder?.startRecordAudio()
                UIUtils.setViewVisibility(v, View.VISIBLE)
                v.setState(if (isPressed) 3 else 1)
                // Removing before re-posting keeps a single countdown pending. For example, with a
                // configured duration of 15 seconds, the delay is (15 - 4) * 1000 = 11000 ms.
                v.removeCallbacks(cancelRunnable)
                // Fires four seconds before the maximum recording duration
                v.postDelayed(cancelRunnable, ((LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_DURATION.value - 4) * 1000).toLong())
                // Cleared again at the start of onRecordFinished.
                dataCenter?.put("data_room_comment_is_audio_recording", true)
            }
        }
    }

    override fun onPcmData(pcmData: ShortArray?) {
        // Null buffers are dropped. Samples are queued on the view instead of being drawn inside
        // the recorder callback.
        if (pcmData != null) {
            if (view != null) {
                view?.post { view?.feedWaveData(pcmData) }
            }
        }
    }

    /**
     * An empty fileName still builds the event, so the check below can post a failure result.
     */
    override fun onRecordFinished(fileName: String, duration: Long, isRetry: Boolean) {
        dataCenter?.put("data_room_comment_is_audio_recording", false)
        AudioCommentLog.begin("audio")
        val extra = HashMap<String, String>()
        val message = SendAudioEvent(fileName, EventSubject.Sender.CommentWidget, extra)
        // The count is checked before it is incremented. At 3 the attempt is refused, so at most
        // three uploads are counted at once.
        if (disposables == null || TextUtils.isEmpty(fileName) || retryCount > 2) {
            EventBus.getInstance().post(SendCommentResult(message, false))
            return
        }

        retryCount++
        val userInfo = dataCenter?.get<UserInfo>("data_user_in_room")
            ?: ServiceLocator.getService(IUserService::class.java).user().currentUser

        val audioMessage: AudioChatMessage
        // A retry builds an update message from the file name with status 1. A first send builds a
        // new message carrying the room, duration and user, with retryCount 1.
        if (isRetry) {
            val updateMessage = MessageConstructHelper.createAudioUpdateMessage(fileName)
            audioMessage = updateMessage
            audioMessage.isLocalInsertMsg = true
            updateMessage.status = 1
        } else {
            audioMessage = MessageConstructHelper.createAudioMessage(roomData?.id ?: 0L, fileName, duration, userInfo as? User)
            audioMessage.isLocalInsertMsg = true
            audioMessage.retryCount = 1
        }
        // Both paths are stored with state 2 before the upload starts.
        audioMessage.state = 2
        AudioMessageStore.save(audioMessage, dataCenter)

        val sender = AudioMessageSender(roomData?.id ?: 0L, duration)
        val lookup = LiveRoomViewModel.getOrCreate(dataCenter)
        // Only in this mode are the playback position and episode attached. The episode id falls
        // back to 0, and the stage is 2 or 1.
        if (lookup != null && lookup.isMergeValvoDor) {
            val flowTime = getCurrentPlaybackPosition(dataCenter)
            val episodeStage = if (lookup.isEpisodeStageTwo) 2 else 1
            sender.setFlowTimeAndEpisode(flowTime, EpisodeInfo(lookup.currentRoom.value?.episodeExtra?.id ?: 0L, episodeStage))
        }
        // The file is sent as an octet-stream body. Adding the subscription to disposables lets
        // its owner cancel it.
        disposables?.add(
            sender.sendAudioMessage(FileBody("application/octet-stream", File(fileName)))
                .subscribe(
                    AudioSendSuccessConsumer(this, message, fileName, isRetry, duration),
                    AudioSendFailureConsumer(this, message, fileName, isRetry, duration)
                )
        )
        // Called right after subscribing, so the listener hears of the send before the upload
        // result.
        listener?.let { (it as AudioCommentListenerImpl).onCommentSent() }
    }

    /**
     * Creates the recorder (reporting to this controller) and the recording view, hidden, in the
     * dialog's centre container; the press view drives them through handleTouch/handleCancel.
     */
    fun init() {
        recorder = AudioCommentController(dataCenter, this)
        view = RecordingView(context).apply {
            visibility = View.GONE
        }
        // The view starts GONE and is made visible only by startRunnable.
        rootView.addView(view)
    }

    /** Stops a pending start, discards a running recording and drops the recorder and its view. */
    fun release() {
        // Callbacks are removed before the view is detached, so no runnable fires on a dropped
        // view.
        voicePressView.removeCallbacks(startRunnable)
        view?.let {
            it.removeCallbacks(cancelRunnable)
            rootView.removeView(it)
        }
        recorder?.clear()
        recorder = null
        view = null
        isRecording = false
        isPressed = false
        isSendLocked = false
    }

    /**
     * Every path returns true, consuming the gesture. Repeated downs or ups are ignored because
     * each branch requires the opposite pressed state. Recording is not started here.
     */
    fun handleTouch(motionEvent: MotionEvent, isDown: Boolean): Boolean {
        if (isDisabled) {
            return true
        }
        if (!isPressed && isDown) {
            isPressed = true
            if (isRecording) {
                view?.updateState(3, true)
            }
            return true
        }
        if (isPressed && !isDown) {
            isPressed = false
            if (isCancelling) {
                view?.updateState(2, true)
            } else {
                view?.updateState(1, true)
            }
            return true
        }
        return true
    }

    /**
     * Touch cancel discards the recording the way a short release does: nothing is sent, the
     * pending start and countdown callbacks are removed and the flags are cleared.
     */
    fun handleCancel(motionEvent: MotionEvent) {
        if (isDisabled) {
            isDisabled = false
            return
        }
        // Removed from both the press view and the recording view, so a pending start cannot fire
        // after the cancel.
        voicePressView.removeCallbacks(startRunnable)
        view?.let { audioView ->
            recorder?.stopRecordAudio(false, "")
            UIUtils.setViewVisibility(audioView, View.GONE)
            (listener as AudioCommentListenerImpl?)?.onRecordEnd()
            audioView.removeCallbacks(startRunnable)
            audioView.removeCallbacks(cancelRunnable)
            audioView.reset()
        }
        isSendLocked = false
        isRecording = false
        isPressed = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
