/*
 * Shows a bottom dialog where the user records a voice clip, plays it back, then re-records or
 * finishes, and the result goes back through ResultCallback. onCreate loads the recorder
 * libraries, binds the views, draws the initial layout and only then hands button and close events
 * to separate listener classes, each built with this dialog. Recording and playback run through
 * RecordingHelper, and their events come back through recorderListener and playerListener. The
 * RecordState, start time, elapsed seconds and dismiss flag are public fields shared with those
 * helpers. Views are redrawn only when a show or reset method runs after the state changes.
 */
package app.live.ui2

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.OfflineResources
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.jsbridge.LottieDialogMethod.ResultCallback
import app.logging.LogUtils
import app.ui.util.RecordingHelper
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.RecordView
import com.ss.ttm.mm.recorderapi.TTRecorderListener
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error
import io.reactivex.disposables.Disposable
import com.meituan.robust.ChangeQuickRedirect

private const val TAG = "RecordAbilityDialog"

/**
 * maxDurationSeconds is not kept as a field; recorderListener captures it and stops recording once
 * progress reaches it, and null turns that auto-stop off.
 */
class RecordAbilityDialog(
    context: Context,
    val title: String?,
    val subTitle : String?,
    maxDurationSeconds: Int?, //录音最大时长（以秒为单位）
    val resultCallback : ResultCallback?
) : BaseBottomDialog(context) {

    /**
     * Keeps the constructor context so onCreate can pass it to RecordingHelper.loadRecorderLibs.
     */
    var dialogContext: Context = context

    //根布局
    var contentLayout: FrameLayout? = null

    //控制按钮
    var recordOptionView: RecordView? = null

    //重新录制
    var recordAgainLayout: LinearLayout? = null

    //重新录制图标
    var recordAgainImage: HSImageView? = null

    //完成录制图标
    var recordFinishImage: HSImageView? = null

    //完成录制
    var recordFinishLayout: LinearLayout? = null

    //背景动画
    var recordBgAnimation: LottieAnimationView? = null

    //波形动画
    var waveAnimation: LottieAnimationView? = null

    //“关闭”文字
    var closeText: TextView? = null

    //title
    var titleText: TextView? = null

    //sub_title
    var subTitleText: TextView? = null

    //录制界面上的state
    var stateText: TextView? = null

    //录制计时
    var timerText: TextView? = null

    //录制遮罩
    var maskView: View? = null

    //录制Disposable
    var timerDisposable: Disposable? = null

    //录制开始后的计数
    var elapsedSeconds = 0

    //关闭回调是否已处理
    var dismissHandled: Boolean = false


    /**
     * Starts at INIT; updateRecordState is the setter that logs each change, and the show and
     * reset methods read this value to set the button's look.
     */
    var recordState = RecordView.RecordState.INIT

    //录制开始时间
    var recordStartTime: Long = 0

    //震动组件
    var vibrator: Vibrator? = null

    /**
     * RecordTimerConsumer uses this with secondsPerHour to split elapsedSeconds into minutes and
     * seconds.
     */
    val secondsPerMinute = 60

    /**
     * RecordTimerConsumer takes elapsedSeconds modulo this value, so the timer only shows the part
     * below one hour.
     */
    val secondsPerHour = 60 * 60

    override fun getLayoutId(): Int {
        return R.layout.garvinia_record_ability_dialog
    }

    override fun beforeCreate() {
        // Window.requestFeature only works before the content view is set, so the no-title request
        // goes in this hook and not in onCreate.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The recorder libraries are loaded before any view or listener can start a recording.
        RecordingHelper.loadRecorderLibs(dialogContext)
        // getSystemService can return null, so the cast is nullable and vibrator may stay null.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        recordOptionView = findViewById(R.id.record_option_btn)
        contentLayout = findViewById(R.id.content_fl)
        recordAgainLayout = findViewById(R.id.record_again_ll)
        recordAgainImage = findViewById(R.id.record_again_iv)
        recordFinishImage = findViewById(R.id.record_finish_iv)
        recordFinishLayout = findViewById(R.id.record_finish_ll)
        recordBgAnimation = findViewById(R.id.record_lat)
        waveAnimation = findViewById(R.id.record_wave_latv)
        closeText = findViewById(R.id.record_close_tv)
        titleText = findViewById(R.id.record_title_tv)
        subTitleText = findViewById(R.id.record_sub_title_tv)
        stateText = findViewById(R.id.record_state_tv)
        maskView = findViewById(R.id.record_mask_view)
        timerText =  findViewById(R.id.record_timer_tv)

        setSlideListener(AlwaysAllow)
        // Reset runs before setupListeners, so the initial layout is in place before any tap can
        // reach a listener.
        resetToInitialState()
        setupListeners()
    }

    // Reset the dialog's views to the initial record state
    fun resetToInitialState(){
        // The button takes whatever recordState holds at call time; it is INIT only on the first
        // call, because this method never changes the state itself.
        recordOptionView?.setState(recordState)
        titleText?.text = title
        subTitleText?.text = subTitle
        titleText?.visibility = View.VISIBLE
        subTitleText?.visibility = View.VISIBLE
        waveAnimation?.visibility = View.GONE
        recordAgainLayout?.visibility = View.GONE
        recordFinishLayout?.visibility = View.GONE
        maskView?.visibility = View.GONE
        // Only the timer text is cleared here; its visibility stays as the previous layout left
        // it.
        timerText?.text = ""
        waveAnimation?.cancelAnimation()
        // The background animation starts while the wave animation is stopped and hidden, so the
        // two do not run together in this layout.
        recordBgAnimation?.playAnimation()

        // Load offline images
        recordAgainImage?.let {
            // Images and animations are loaded again from offline resource paths on every call,
            // not only on the first one.
            OfflineResources.loadOfflineImg(it, imageUrl = "/record/garvinia_record_again.png")
        }
        recordFinishImage?.let {
            OfflineResources.loadOfflineImg(it, imageUrl = "/record/garvinia_record_finish.png")
        }

        // Load offline animations
        waveAnimation?.let {
            OfflineResources.loadOfflineLottie(it, imageUrl = "/record/record_jsb_wave/garvinia_record_wave_animation.json")
        }
        recordBgAnimation?.let {
            OfflineResources.loadOfflineLottie(it, imageUrl = "/record/record_jsb/garvinia_record_jsb_bg.json")
        }
    }


    /**
     * 播放器事件监听
     */
    var playerListener: VideoEngineListener = object : VideoEngineListener {
        override fun onCompletion(p0: TTVideoEngine?) {
            // A completion only has an effect during PLAYING: RecordingHelper pauses and the
            // layout switches to the paused one, the same steps pausePlayback takes.
            if (recordState == RecordView.RecordState.PLAYING) {
                RecordingHelper.pausePlaying()
                updateRecordState(RecordView.RecordState.PAUSE)
                showPausedState()
            }
            LogUtils.info(TAG, "VideoEngineListener-> onCompletion")
        }

        override fun onPrepared(p0: TTVideoEngine?) {
            LogUtils.info(TAG, "VideoEngineListener-> onPrepared")
        }

        override fun onRenderStart(p0: TTVideoEngine?) {
            LogUtils.info(TAG, "VideoEngineListener-> onRenderStart")
        }

        // The remaining engine callbacks do nothing, so only completion affects the dialog.
        override fun onBufferingUpdate(p0: TTVideoEngine?, p1: Int) {

        }

        override fun onError(p0: Error?) {

        }

        override fun onLoadStateChanged(p0: TTVideoEngine?, p1: Int) {

        }

        override fun onPlaybackStateChanged(p0: TTVideoEngine?, p1: Int) {

        }

        override fun onPrepare(p0: TTVideoEngine?) {

        }

        override fun onStreamChanged(p0: TTVideoEngine?, p1: Int) {

        }

        override fun onVideoSizeChanged(p0: TTVideoEngine?, p1: Int, p2: Int) {

        }

        override fun onVideoStatusException(p0: Int) {

        }
    }

    /**
     * 配置录音状态变更监听器，并监听录音各阶段的状态变更
     *
     * 当录音进度达到录音最大时长时，自动停止录音。
     *
     */
    val recorderListener = object : TTRecorderListener {
        // Denial, open failures and errors are only logged; none of them changes recordState or
        // the views.
        override fun onAudioDenied() {
            LogUtils.info(TAG, "onAudioDenied")
        }

        override fun onAudioOpenFail() {
            LogUtils.info(TAG, "onAudioOpenFail")
        }

        override fun onError(p0: Int, p1: Int, p2: String?) {
            LogUtils.info(TAG, "onError")
        }

        override fun onLogErrorInfo(p0: Int, p1: Int, p2: String?) {
            LogUtils.info(TAG, "onLogErrorInfo")
        }

        override fun onOpenFinished(p0: Int) {
            LogUtils.info(TAG, "onOpenFinished")
        }

        // Runs for each PCM buffer and only writes a log line.
        override fun onPCMData(p0: ShortArray?) {
            LogUtils.info(TAG, "onPCMData")
        }

        override fun onRecordProgressUpdate(currentTime: Int) {
            LogUtils.info(TAG, "onRecordProgressUpdate-> time= $currentTime")
            // currentTime is in milliseconds. With maxDurationSeconds = 60, a value of 60500 gives
            // 60 whole seconds, which meets the limit and stops recording. Integer division drops
            // the remainder, so 59999 gives 59 and recording goes on.
            maxDurationSeconds?.let {
                val durationSeconds = currentTime / 1000

                if (durationSeconds >= it) {
                    // stopRecord is posted to the button's view, so it runs on the UI thread and
                    // not directly inside this callback.
                    recordOptionView?.post(object : Runnable {
                        override fun run() {
                            recordOptionView?.stopRecord()
                        }
                    })
                    LogUtils.info(TAG, "自动停止录音")
                }
            }
        }

        override fun onRecorderFinished(audioPath: String?, duration: Long) {
            // The time is measured from recordStartTime, which onRecorderStartFinish sets, and not
            // from the duration argument. For a start at 10,000 ms and a finish at 10,800 ms, 800
            // < 1000, so the re-record button is clicked in code and a minimum-length hint is
            // shown.
            val durationTime = System.currentTimeMillis() - recordStartTime
            if ((durationTime) < 1000) {
                // Posting runs the click and the toast on the UI thread; the click goes to the
                // ResetClickListener attached in setupListeners.
                recordAgainLayout?.post(object : Runnable {
                    override fun run() {
                        recordAgainLayout?.performClick()
                        ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_audio_time_min_hint))
                    }
                })
            }
            LogUtils.info(TAG,"onRecorderFinished")
            // Segments are removed after every finish, whether or not the recording was too short.
            RecordingHelper.removeAllSegment()
        }

        override fun onRecorderStartFinish(p0: Int) {
            LogUtils.info(TAG,"onRecorderStartFinish")
            // Sets the start time that onRecorderFinished uses for its one-second minimum; until
            // this runs the value stays 0.
            recordStartTime = System.currentTimeMillis()
        }

        override fun onRemoveAllSegFinish(p0: Long) {
            LogUtils.info(TAG,"onRemoveAllSegFinish")
        }

        override fun onVideoSegmentSaved(p0: String?, p1: Long) {
            LogUtils.info(TAG,"onVideoSegmentSaved")
        }
    }
    private fun setupListeners() {
        // Each listener is built with this dialog so it can reach the dialog's public fields and
        // methods.
        recordOptionView?.touchCallback = RecordTouchListener(this)
        recordOptionView?.setOnClickListener(PlayToggleListener(this))
        recordAgainLayout?.setOnClickListener(ResetClickListener(this))
        recordFinishLayout?.setOnClickListener(ConfirmRecordClickListener(this))
        closeText?.setOnClickListener(DismissClickListener(this))
    }



    /**
     * 设置当前录音状态，并打印状态日志
     *
     * @param state 录音状态
     */
    fun updateRecordState(state: RecordView.RecordState) {
        // Only stores and logs the state. Views change when a show or reset method runs
        // afterwards, as onCompletion and pausePlayback do.
        recordState = state
        LogUtils.info(TAG, "current state: ${recordState.name}")
    }


    /**
     * 显示重新录制和完成按钮，停止波形动画并隐藏状态、计时文本及遮罩。
     *
     * 用于在播放暂停后展示后续操作选项。
     */
    fun showPausedState() {
        recordOptionView?.setState(recordState)
        recordAgainLayout?.visibility = View.VISIBLE
        recordFinishLayout?.visibility = View.VISIBLE
        stateText?.visibility = View.GONE
        timerText?.visibility = View.GONE
        maskView?.visibility = View.GONE
        titleText?.visibility = View.VISIBLE
        // The title switches to a hint string resource, while the subtitle keeps the text that
        // resetToInitialState set.
        titleText?.text = ScreenUtils2.getString(R.string.garvinia_record_title_hint)
        subTitleText?.visibility = View.VISIBLE
        waveAnimation?.visibility = View.GONE
        waveAnimation?.cancelAnimation()
    }

    /**
     * Shows the playback layout: the button shows recordState and the wave animation runs.
     */
    fun showPlayingState() {
        // Only the button and the wave animation change; all other views keep what the previous
        // layout left.
        recordOptionView?.setState(recordState)
        waveAnimation?.visibility = View.VISIBLE
        waveAnimation?.playAnimation()
    }

    /**
     * Stops our own playback and goes back to the paused layout, as when playback completes.
     */
    fun pausePlayback() {
        // Takes the same three steps as onCompletion in playerListener, but without its PLAYING
        // check.
        RecordingHelper.pausePlaying()
        updateRecordState(RecordView.RecordState.PAUSE)
        showPausedState()
    }

    //region 生命周期函数

    /**
     * 弹窗销毁时，执行资源清理与回调处理
     */
    override fun dismiss() {
        super.dismiss()
        RecordingHelper.onDestroy()
        // 回调
        if (!dismissHandled) {  // 如果 dismissHandled 为 false，执行回调
            resultCallback?.onResult(false, null)
        }
        dismissHandled = false   // 重置标志位
    }

    override fun onStart() {
        // After the base start runs, the decor view's padding is set to zero so the layout fills
        // the whole dialog window.
        super.onStart()
        //布局填满弹窗
        window?.decorView?.setPadding(0, 0, 0, 0)
    }
    //endregion

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
