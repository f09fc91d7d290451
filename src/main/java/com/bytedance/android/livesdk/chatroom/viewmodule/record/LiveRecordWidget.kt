package com.bytedance.android.livesdk.chatroom.viewmodule.record

import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.util.FileUtils2
import app.common.util.ToastUtils
import app.common.util.room
import app.events.EventBus
import app.live.events.BooleanStateEvent
import app.live.events.PlaybackSetting
import app.live.recordpreview.RecordFileUtils
import app.logging.LogUtils
import app.ui.result.anim.RecordBridge
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.collection.WeakHandler
import live.ui.ScreenRecorder
import live.ui.ScreenRecorderImpl

/**
 * The live room's recording widget (RecordLayerSpec's widget): a record request from the room's
 * record button (a [PlaybackSetting] event) starts recording the stream it carries into a file,
 * and shows the floating record ball with the running time, a clear-screen toggle and a stop
 * button. Recording ends at the maximum length, on stop, or on a recorder error; a recording
 * shorter than the minimum is not kept.
 */
class LiveRecordWidget(private val isAnchorRecord: Boolean) : LiveRecyclableWidget(), RecordBridge,
    WeakHandler.IHandler {

    companion object {
        private const val MSG_STOP = 1
        private const val MSG_TICK = 2
    }

    /** Seconds recorded so far by the current recording. */
    var recordDuration = 0

    /** A recording shorter than this many seconds is not kept. */
    var minRecordDuration = 3

    /** A recording stops by itself after this many seconds. */
    var maxRecordDuration = 60

    /** Whether the room's interaction is cleared from the screen while recording. */
    val clearScreen: Boolean
        get() = clearScreenOn

    private var clearScreenOn = false

    var isRecording = false

    val room: Room
        get() = dataCenter.room()

    private var uiHandler: WeakHandler? = null
    private var recorder: ScreenRecorderImpl? = null
    private var recorderListener: ScreenRecorder.ClickListener? = null
    private var recordFilePath: String? = null
    private var timeText: TextView? = null
    private var clearScreenIcon: ImageView? = null
    private var dragParent: RecordDragParentView? = null

    private val recorderCallback = object : ScreenRecorder.ClickListener {
        override fun onRecordPrepared() {
            recorderListener?.onRecordPrepared()
        }

        override fun onRecorderStarted() {
            recorderListener?.onRecorderStarted()
            // The recorder may call back off the main thread; the timer starts once it has started.
            uiHandler?.post {
                if (isViewValid()) {
                    uiHandler?.sendMessageDelayed(uiHandler?.obtainMessage(MSG_TICK, SystemClock.uptimeMillis()), 10L)
                }
            }
        }

        override fun onRecorderStoped(path: String) {
            recorderListener?.onRecorderStoped(path)
        }

        override fun onRecorderError(errorNo: Int, ex: Exception) {
            LogUtils.error("LiveRecordWidget", "recorderError errorCode: $errorNo, e: $ex")
            recorderListener?.onRecorderError(errorNo, ex)
            uiHandler?.post {
                if (isViewValid()) {
                    ToastUtils.showResToast(R.string.garvinia_live_record_start_record_failed_retry)
                    // A recording that reached the minimum length is still kept.
                    stopRecord(recordDuration >= minRecordDuration)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_widget_live_record

    override fun onInit(args: Array<Any?>?) {
        uiHandler = WeakHandler(this)
        val min = LiveConfigSettingKeys.LIVE_RECORD_MIN_DURATION.value
        val max = LiveConfigSettingKeys.LIVE_RECORD_MAX_DURATION.value
        // Configured durations are taken only as a pair, with min at least 1 and not above max.
        if (min >= 1 && min <= max) {
            minRecordDuration = min
            maxRecordDuration = max
        }
    }

    override fun onBind(args: Array<Any?>?) {
        val parent = contentView.findViewById<RecordDragParentView>(R.id.record_drag_parent)
        val ball = contentView.findViewById<RecordDragContainer>(R.id.record_ball_container)
        ball.setDragParentView(parent)
        dragParent = parent
        timeText = contentView.findViewById(R.id.tv_record_time)
        clearScreenIcon = contentView.findViewById(R.id.iv_clear_screen)
        clearScreenIcon?.setOnClickListener { setClearScreen(!clearScreenOn) }
        contentView.findViewById<View>(R.id.iv_record_stop).setOnClickListener {
            if (recordDuration < minRecordDuration) {
                ToastUtils.showToast(context.getString(R.string.garvinia_live_record_3s_hint, minRecordDuration))
            } else {
                stopRecord(true)
            }
        }
        // Hidden until a record request comes.
        contentView.visibility = View.GONE
        EventBus.getInstance().observeMain(PlaybackSetting::class.java)
            .`as`(autoDispose<PlaybackSetting>())
            .subscribe { onStartRecordEvent(it) }
    }

    override fun onReleaseData() {
        // A recording still running is stopped and not kept.
        stopRecord(false)
        uiHandler?.removeCallbacksAndMessages(null)
        recordFilePath = null
    }

    fun onStartRecordEvent(setting: PlaybackSetting) {
        if (isRecording || !isViewValid()) {
            return
        }
        recorderListener = setting.source
        val path = RecordFileUtils.getRecordFilePath(context, "record" + System.currentTimeMillis() + ".mp4")
        if (path == null) {
            ToastUtils.showResToast(R.string.garvinia_live_record_cache_path_null)
            return
        }
        recordFilePath = path
        val impl = ScreenRecorderImpl(null, context, setting.config)
        impl.listener = recorderCallback
        recorder = impl
        recordDuration = 0
        isRecording = true
        timeText?.text = "00:00"
        contentView.visibility = View.VISIBLE
        dragParent?.visibility = View.VISIBLE
        dataCenter.put("data_screen_record_is_open", true)
        try {
            impl.startRecord(path)
        } catch (e: Exception) {
            LogUtils.error("LiveRecordWidget", "startRecord failed: $e")
            stopRecord(false)
        }
    }

    /** Clears the room's interaction from the screen, or brings it back, for the recording. */
    fun setClearScreen(clear: Boolean) {
        clearScreenOn = clear
        clearScreenIcon?.setImageResource(
            if (clear) R.drawable.garvinia_ic_record_clear_screen_on else R.drawable.garvinia_ic_record_clear_screen_off)
        EventBus.getInstance().post(BooleanStateEvent(clear))
    }

    /** Whether the room itself is shown upright (its orientation is not landscape, 2). */
    fun isRoomPortrait(): Boolean = room.orientation != 2

    /** Ends the recording; [isSuccess] keeps the file, otherwise it is dropped. */
    fun stopRecord(isSuccess: Boolean) {
        if (!isRecording) {
            return
        }
        isRecording = false
        uiHandler?.removeMessages(MSG_TICK)
        recorder?.stopRecord()
        recorder = null
        var kept = isSuccess
        if (kept && !FileUtils2.isValidFilePath(recordFilePath)) {
            LogUtils.error("LiveRecordWidget", "stopRecord, but file is not exit")
            ToastUtils.showResToast(R.string.garvinia_live_record_unknown_failed)
            kept = false
        }
        if (!kept) {
            recordFilePath = null
        }
        if (clearScreenOn) {
            setClearScreen(false)
        }
        dataCenter.put("data_screen_record_is_open", false)
        dragParent?.reset()
        contentView.visibility = View.GONE
        recordDuration = 0
    }

    override fun handleMsg(msg: Message) {
        if (!isViewValid()) {
            return
        }
        when (msg.what) {
            MSG_STOP -> stopRecord(true)
            MSG_TICK -> {
                val start = msg.obj as Long
                val second = (SystemClock.uptimeMillis() - start) / 1000L
                recordDuration = second.toInt()
                timeText?.text = String.format("%02d:%02d", second / 60L, second % 60L)
                if (recordDuration >= maxRecordDuration) {
                    uiHandler?.sendEmptyMessage(MSG_STOP)
                } else {
                    uiHandler?.sendMessageDelayed(uiHandler?.obtainMessage(MSG_TICK, start), 300L)
                }
            }
        }
    }
}
