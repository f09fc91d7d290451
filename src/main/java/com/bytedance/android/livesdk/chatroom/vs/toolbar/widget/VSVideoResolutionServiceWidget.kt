/*
 * Drives a user's video resolution switch for a VS player and shows the resolution tip that goes
 * with it. onBind reads the current resolution label and parses the episode's video model; only
 * when parsing succeeds does it register the player listener, watch two data-center keys and build
 * the tip panel. A target resolution arrives through the data center or the panel callback and
 * goes to applyTargetResolution, which shows a pending tip, sets switchPending and asks the player
 * to switch. onResolutionSwitched acts only while switchPending is set: it shows the result tip,
 * stores the choice and clears the flag.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.core.ServiceLocator
import app.video.player.VideoConfig
import live.util.VideoModelParser
import app.live.room.VsPlayerContext
import app.live.resolution.AudienceResolution
import app.live.overlay.ResolutionSwitchHint
import vs.cache.progress.ProgressCache
import app.live.vs.toolbar.VideoResolutionListener
import app.prefs.LivePluginProperties
import app.player.listener.CompositePlayerListener
import app.video.model.VideoSource
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoRef
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VSVideoResolutionServiceWidget : LiveRecyclableWidget(), ResolutionSwitchHint.SwitchCallback, Observer<KVData> {

    private var resolutionPanel: ResolutionSwitchHint? = null
    /**
     * Timer for a delayed tip hide; showResolutionTip and onReleaseData dispose it so a stale hide
     * cannot close a newer tip.
     */
    private var dismissTimer: Disposable? = null
    var pendingDisposable: Disposable? = null
    var hasPendingSwitch = false
    private var playerListener: CompositePlayerListener? = null

    /**
     * 用户选择切换的画质
     */
    private var targetResolution: String? = null

    /**
     * 当前播放使用的画质（Label）
     */
    var currentResolution: String? = null
    private var videoContext: VideoContext? = null
    private var videoModel: VideoModel? = null
    /**
     * Cached on the first switch that finds an engine, then reused.
     */
    private var videoEngine: TTVideoEngine? = null

    /**
     * 画质切换标志位
     * true: 正在进行用户主动的画质切换，需要显示Tip
     * false: 当前播放状态稳定，不需要显示Tip
     */
    var switchPending = false

    /**
     * 画质映射：标识 -> 画质对象
     */
    var resolutionMap = mutableMapOf<Int, Resolution>()

    override fun onInit(vararg args: Any?) {}

    override fun onBind(vararg args: Any?) {
        // Without a VideoContext the widget stays inert: no listener, observers or panel are set
        // up.
        val context = VideoContext.getVideoContext(this.context) ?: return
        videoContext = context

        val mediaViewVm = VsPlayerContext.findByCenter(dataCenter)
        val currentResolutionValue = mediaViewVm?.videoCurrentResolution?.value ?: ""
        // The player controller's live resolution takes priority; the view-model value is only the
        // fallback, and an empty string goes to getResolutionLabel when neither exists.
        val resolutionValue = videoContext?.getPlayerController()?.resolution?.toString(VideoRef.TYPE_VIDEO)
            ?: currentResolutionValue.ifEmpty { "" }
        currentResolution = AudienceResolution.getResolutionLabel(false, resolutionValue)
        val episode = VsPlayerContext.findByCenter(dataCenter)?.episode?.value
        val videoModelString = episode?.getPlayVideoModel()
        val parsedModel = VideoModelParser.parseVideoModel(videoModelString)

        // 只有能够解析到VideoModel时，才初始化Tip面板
        if (parsedModel != null) {
            videoModel = parsedModel
            addResolutionChangedListener()
            addDataObserver()
            initResultMap()
            resolutionPanel = ResolutionSwitchHint(this.context, this)
        }
    }

    private fun initResultMap() {
        // Fills the map from the last index down, keyed by position; three supported resolutions
        // give keys 2, 1, 0, and a null list leaves the map empty.
        videoModel?.getSupportResolutions().apply {
            var i = this?.size ?: return@apply
            while (--i >= 0) {
                val resolution = this?.get(i)
                resolutionMap[i] = resolution!!
            }
        }
    }

    override fun onReleaseData() {
        dataCenter?.removeObserver(this)
        // Hides the tip at once; the dispose on the next line then cancels any delayed hide still
        // pending.
        scheduleTipDismiss(0)
        dismissTimer?.dispose()
        VideoContext.getVideoContext(context)?.unregisterVideoPlayListener(
            playerListener
        )
    }


    private fun addDataObserver() {
        dataCenter?.observe("data_target_resolution", this)
        dataCenter?.observe("cmd_video_switch_resolution_show_success", this)
    }

    private fun addResolutionChangedListener() {
        playerListener = VideoResolutionListener(this)
        VideoContext.getVideoContext(context)
            .registerVideoPlayListener(playerListener)
    }

    /**
     * 播放器回调，画质切换并播放视频完成时
     */
    public fun onResolutionSwitched(resolution: Resolution?) {
        val mediaViewVm = VsPlayerContext.findByCenter(dataCenter)
        val isHDRGuide = mediaViewVm?.isHDRGuideVideoShow?.value ?: false
        // While the HDR guide video shows, the switch is not confirmed, and switchPending and
        // targetResolution stay as they are for a later callback.
        if (isHDRGuide) {
            dataCenter?.put("cmd_video_switch_resolution_success_wait", false)
            return
        }

        // Ignores switches this widget did not start, because switchPending is set only in
        // applyTargetResolution.
        if (!switchPending || resolution == null) return

        val videoResolution = resolution.toString(VideoRef.TYPE_VIDEO)
        currentResolution = targetResolution
        // Publishes the label of the resolution the player actually reports, while
        // currentResolution takes the user's requested label.
        dataCenter?.put("cmd_switch_resolution_success", AudienceResolution.getResolutionLabel(false, videoResolution))

        if (!TextUtils.isEmpty(targetResolution)) {
            targetResolution.let {
                // HDR targets get tip type 7 and others type 2, both hidden after HIDE_DELAY (5000
                // ms).
                val tipType = if (it?.let { it1 -> AudienceResolution.isHdrResolution(it1) } == true) 7
                else 2
                showResolutionTip(currentResolution!!, tipType, HIDE_DELAY)
                dataCenter?.put("data_switch_resolution_by_resolution", currentResolution)
                LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.setValue(targetResolution)
            }
        }

        // Resetting both fields makes the next player callback a no-op until a new switch is
        // requested.
        targetResolution = null
        switchPending = false
    }


    /**
     * 输入：tipDurationMs - 延迟时间
     * 内容：tipDurationMs大于0时延迟隐藏Tip，否则立即隐藏Tip
     */
    fun scheduleTipDismiss(tipDurationMs: Long) {
        if (tipDurationMs > 0) {
            // The timer runs on the io scheduler, but the hide is delivered on the main thread,
            // since it touches the tip UI.
            dismissTimer = Observable.timer(tipDurationMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any?> {
                    override fun accept(t: Any?) {
                        val tipService = ServiceLocator.getService(IVSPlayerService::class.java)
                            ?.provideVSPlayerTipService(dataCenter)
                        tipService?.hideTip("resolution")
                    }
                })
        } else {
            val tipService = ServiceLocator.getService(IVSPlayerService::class.java)
                ?.provideVSPlayerTipService(dataCenter)
            tipService?.hideTip("resolution")
        }
    }

    /**
     * 切换到用户选择的画质
     */
    private fun applyTargetResolution(newResolution: String?) {
        if (TextUtils.isEmpty(newResolution)) return

        targetResolution = newResolution
        // Maps the display label to the key form, then picks the first supported resolution whose
        // video string matches; if none matches, null goes to setResolution.
        val resolutionId = AudienceResolution.getResolutionKey(false, newResolution!!)
        val videoResolution = videoModel?.getSupportResolutions()?.firstOrNull {
            it?.toString(VideoRef.TYPE_VIDEO) == resolutionId
        }
        val isHdr = AudienceResolution.isHdrResolution(newResolution!!)
        // An HDR tip gets delay 0, so showResolutionTip schedules no hide; other tips hide after
        // HIDE_IMMEDIATE (10000 ms).
        val tipAutoHideDelayMs = if (isHdr) {
            0L
        } else {
            HIDE_IMMEDIATE
        }

        showResolutionTip(newResolution!!, if (isHdr) 6
        else 1, tipAutoHideDelayMs)
        // Set before setResolution so that a switch callback arriving during the call is still
        // accepted by onResolutionSwitched.
        switchPending = true
        videoContext?.setResolution(videoResolution, true)
        if (videoEngine == null) {
            videoEngine = videoContext?.getVideoEngine()
        }
        // When the engine has no video model yet, the parsed model is loaded by hand: playback
        // pauses, a VideoSource is built with the cached progress, and both views get a config
        // carrying the chosen resolution before play resumes.
        if (videoEngine != null && videoEngine?.getVideoModel() == null) {
            val videoId = VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.getId() ?: 0L
            val progress = ProgressCache.getProgress(videoId)
            videoContext?.pause()
            val obj = VideoSource().apply {
                this.videoModel = this@VSVideoResolutionServiceWidget.videoModel
                this.expireTime = progress
            }
            obj.playSettings.useHijack = false
            videoEngine?.setVideoModel(videoModel)
            videoContext?.simpleMediaView?.setPlayEntity(obj, true)
            val configer = VideoConfig().apply {
                this.resolution = videoResolution
            }
            videoContext?.simpleMediaView?.setVideoPlayConfiger(configer)
            videoContext?.mediaLayout?.setVideoPlayConfiger(configer)
            videoContext?.play()
        }
    }

    /**
     * 输入：resolution、tipType、delayMs - 画质描述、Tip类型、隐藏延迟
     * 内容：显示底部Tip，delayMs大于0时延迟隐藏
     */
    private fun showResolutionTip(resolution: String?, tipType: Int, delayMs: Long) {
        // Cancels an earlier auto-hide so it cannot close the tip about to be shown.
        dismissTimer?.dispose()

        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerTipService(dataCenter)?.let { tipService ->
            tipService.hideTip("resolution")
            resolutionPanel?.let { panel ->
                panel.showState(resolution, tipType)
                tipService.showTipWithAnchor("resolution", panel)
            }
        }

        if (delayMs > 0) {
            scheduleTipDismiss(delayMs)
        }
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null || TextUtils.isEmpty(kvData.getKey())) return

        if (kvData.key == "data_target_resolution") {
            val newResolution = kvData.getData<String>()
            // A null value becomes "", which applyTargetResolution rejects at its first check.
            applyTargetResolution(newResolution ?: "")
        } else if (kvData.key == "cmd_video_switch_resolution_show_success") {
            // A show-success command is handled as a switch to HDR, and it goes through the same
            // switchPending check as a player callback.
            onResolutionSwitched(Resolution.HDR)
        }
    }

    /**
     * Callback from the ResolutionSwitchHint panel, which receives this widget in onBind; an empty
     * label is ignored.
     */
    override fun switchResolution(targetResolution: String?) {
        if (!TextUtils.isEmpty(targetResolution)) {
            applyTargetResolution(targetResolution)
        }
    }

    override fun onCloseClicked() {
        // Closing the panel hides the tip at once; no resolution state changes.
        scheduleTipDismiss(0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry point for outside callers that holds no reference to the private method.
         */
        @JvmStatic
        fun invokeTipShow(widget: VSVideoResolutionServiceWidget, resolution: String?, tipType: Int, delayMs: Long) {
            widget.showResolutionTip(resolution, tipType, delayMs)
        }

        @JvmStatic
        fun invokeResolutionSwitch(widget: VSVideoResolutionServiceWidget, resolution: Resolution?) {
            widget.onResolutionSwitched(resolution)
        }

        /**
         * In milliseconds; used for the result tip after a confirmed switch.
         */
        private const val HIDE_DELAY = 5000L
        /**
         * In milliseconds; used for the non-HDR pending tip while a switch is in progress.
         */
        private const val HIDE_IMMEDIATE = 10000L
    }
}
