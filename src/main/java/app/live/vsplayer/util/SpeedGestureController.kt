/*
 * Drives the long-press speed gestures on a video player. Type 3 plays at 3x with the forward
 * arrow, and type 4 rewinds by seeking back 6000 on each 1000 timer tick with the backward arrow.
 * It also shows a one-time guide, handles horizontal drag seeking through the progress service,
 * and sends tracking events. The speedActive flag pairs each startSpeed with one stopSpeed.
 * pressStartTime and startWatchRecord are set by startSpeed, then read and cleared by
 * reportPlaySpeed. The two fade animations are shared by the speed view and the guide, and each
 * user sets its listener just before starting one.
 */
package app.live.vsplayer.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import app.live.stats.EventTracker
import app.banner.SizeProvider
import app.common.util.ScreenUtils2
import app.common.util.episode
import app.common.util.isPortrait
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.live.vs.progress.VSUIConfig
import app.prefs.LivePluginProperties
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.videoshop.context.VideoContext
import com.ss.avframework.livestreamv2.utils.TimerTaskUtils
import vs.cache.progress.ProgressCache

/**
 * 长按倍速手势控制器
 * 处理长按屏幕触发的倍速播放与快退功能
 */
class SpeedGestureController(
    private val dataCenter: DataCenter,
    private val context: Context,
    private val contentView: View
) {

    /**
     * Resolved on first use. It is null when the service locator has no player service, and then
     * totalTime is 0 and the seek methods do nothing.
     */
    val progressService: IVSProgressService? by lazy {
        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSProgressService(dataCenter)
    }
    /**
     * May be null; every use below goes through a safe call, so a missing player context only
     * skips the flag and speed updates.
     */
    private val playerController = VsPlayerContext.findByCenter(dataCenter)

    /**
     * Falls back to 0 without a progress service, which makes seek return before moving anything.
     */
    val totalTime: Long
        get() = progressService?.getTotalTimeInContext() ?: 0L

    // 状态变量
    private var speedActive = false
    /**
     * Shared by the rewind timer, which counts it down from the cached progress, and by drag
     * seeking, which starts it from the current play time.
     */
    private var seekPosition = 0L
    /**
     * Speed in effect before fast forward began; stopSpeed(3) restores it.
     */
    private var playSpeed = 1.0f
    /**
     * -1 until a press starts; it holds the watch-record logger's height at press start.
     */
    private var startWatchRecord = -1
    /**
     * -1 means no press is recorded, and reportPlaySpeed then sends nothing.
     */
    private var pressStartTime = -1L
    private var lastSpeed = 0.0f
    private var lastStartTime = 0L
    /**
     * Main-looper handler, so the guide task runs on the UI thread and resetView can remove a post
     * that has not run yet.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Key under which the rewind timer is added and later removed.
     */
    private val taskName = "BackwardTimerTask"

    // UI 元素
    private val speedView: View? = contentView.findViewById(R.id.vs_gesture_speed_view)
    /**
     * Each view is nullable because findViewById returns null when the layout lacks that id, and
     * every use is a safe call.
     */
    private val forwardArrow: HSImageView? = contentView.findViewById(R.id.vs_gesture_speed_forward)
    private val backwardArrow: HSImageView? = contentView.findViewById(R.id.vs_gesture_speed_backward)
    private val speedHint: TextView? = contentView.findViewById(R.id.vs_speed_hint)
    private val leftWave: HSImageView? = contentView.findViewById(R.id.vs_speed_left_wave)
    private val rightWave: HSImageView? = contentView.findViewById(R.id.vs_speed_right_wave)
    private val guideView: View? = contentView.findViewById(R.id.vs_speed_guide)

    // 动画
    private val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.garvinia_alpha_in)
    /**
     * One Animation holds one listener, so every caller replaces it right before starting the
     * fade.
     */
    private val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.garvinia_alpha_out)

    // 配置
    private val vsUiConfig = VSUIConfig.of(dataCenter)
    
    // 行为追踪
    private val watchRecordLogger: SizeProvider? = dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)

    /**
     * Wave sizes are applied only when the parent is a RelativeLayout; other layout params are
     * left as they are.
     */
    init {
        // 按界面配置调整引导边距与波纹尺寸
        guideView?.setPadding(vsUiConfig.guidePadding(), 0, vsUiConfig.guidePadding(), 0)
        (rightWave?.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.height = vsUiConfig.waveHeight()
            it.width = vsUiConfig.waveWidth()
        }
        (leftWave?.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.height = vsUiConfig.waveHeight()
            it.width = vsUiConfig.waveWidth()
        }
    }

    /**
     * 开始倍速
     */
    fun startSpeed(type: Int) {
        // A second start while a gesture is active is ignored, so the saved speed and timer are
        // not overwritten.
        if (speedActive) {
            return
        }
        
        // Marks the guide as seen, so a long press made before the guide appears keeps
        // showGuideTask from ever showing it.
        LivePluginProperties.VS_LONG_PRESS_GUIDE_SHOWN.set(true)

        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                speedView?.visibility = View.VISIBLE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Only types 3 and 4 change the UI and set speedActive; any other type still records the
        // press start and sends the tracking event below.
        when (type) {
            3 -> {
                playerController?.isLongPressSpeed?.value = 1
                speedHint?.text = ScreenUtils2.getString(R.string.garvinia_gesture_speed_forward_hint)
                forwardArrow?.apply {
                    visibility = View.VISIBLE
                    loadWebpImage(this, "asset://com.ss.android.ies.live.sdk/vs_gesture/garvinia_speed_arrow_anim.webp")
                }
                
                // The wave appears only in landscape or for vertical video. Vertical video loads
                // speedWaveUrl, and everything else loads the bundled landscape asset.
                if (!isPortrait(dataCenter) || (playerController?.isVerticalVideo?.value == true)) {
                    rightWave?.apply {
                        visibility = View.VISIBLE
                        val isVerticalVideo = playerController?.isVerticalVideo?.value
                        if (playerController != null && isVerticalVideo != null && isVerticalVideo) {
                            loadWebpImage(this, speedWaveUrl)
                        } else {
                            loadWebpImage(this, "asset://com.ss.android.ies.live.sdk/vs_gesture/garvinia_long_press_landscape_wave.webp")
                        }
                    }
                }
                
                backwardArrow?.visibility = View.GONE
                speedView?.startAnimation(fadeInAnimation)
                
                // Saves the current speed before forcing 3.0; a missing or non-Float value is
                // saved as 1.0.
                playSpeed = playerController?.videoSpeed?.value as? Float ?: 1.0f
                PlaybackSpeedController.applyPlaybackSpeed(context, dataCenter, 3.0f, 0)
                speedActive = true
            }
            
            4 -> {
                playerController?.isLongPressSpeed?.value = 2
                // Rewind starts from the cached progress of the current episode, not from the
                // progress service's time.
                seekPosition = ProgressCache.getProgress(episode(dataCenter).id)
                speedHint?.text = ScreenUtils2.getString(R.string.garvinia_gesture_speed_backward_hint)
                
                backwardArrow?.apply {
                    visibility = View.VISIBLE
                    loadWebpImage(this, "asset://com.ss.android.ies.live.sdk/vs_gesture/garvinia_speed_arrow_anim.webp")
                }
                
                if (!isPortrait(dataCenter) || (playerController?.isVerticalVideo?.value == true)) {
                    leftWave?.apply {
                        visibility = View.VISIBLE
                        val isVerticalVideo = playerController?.isVerticalVideo?.value
                        if (playerController != null && isVerticalVideo != null && isVerticalVideo) {
                            loadWebpImage(this, speedWaveUrl)
                        } else {
                            loadWebpImage(this, "asset://com.ss.android.ies.live.sdk/vs_gesture/garvinia_long_press_landscape_wave.webp")
                        }
                    }
                }
                
                forwardArrow?.visibility = View.GONE
                speedView?.startAnimation(fadeInAnimation)
                
                // Every 1000 the position drops by 6000, floored at 0, and the engine seeks there.
                // For example, from 10000 it goes to 4000, then 0, and then stays at 0.
                TimerTaskUtils.addTask({
                    seekPosition = (seekPosition - 6000).coerceAtLeast(0L)
                    if (seekPosition >= 0) {
                        val videoContext = VideoContext.getVideoContext(context)
                        if (videoContext != null) {
                            val engine = videoContext.getVideoEngine()
                            engine?.seekTo(seekPosition.toInt(), null)
                        }
                    }
                }, 1000, taskName)
                speedActive = true
            }
        }

        // Snapshot for the later report; 0 when no logger is in the data center.
        startWatchRecord = watchRecordLogger?.getHeight() ?: 0
        pressStartTime = System.currentTimeMillis()

        val map = hashMapOf<String, String>()
        // Any type other than 3 is labeled play_back.
        map["vs_press_screen_type"] = if (type == 3) "fast_forward" else "play_back"
        
        val speed = playerController?.videoSpeed?.value as? Float
        // Sent as an empty string when the speed value is missing or not a Float.
        val speedStr = if (speed != null) speed.toString() else ""
        
        if (type == 3) {
            map["vs_play_speed_type"] = speedStr
        } else {
            map["vs_before_back_speed_type"] = speedStr
        }
        
        EventTracker.of(dataCenter).track("press_screen_speed_play", map)
    }

    /**
     * 停止倍速
     */
    fun stopSpeed(type: Int) {
        // A stop without an active gesture does nothing.
        if (!speedActive) {
            return
        }

        // Cleared first, so a repeated stop returns early even while the fade-out is still
        // running.
        speedActive = false
        
        // When the fade ends, the arrows are hidden and the long-press flag returns to 0. Any
        // exception from setting the flag is swallowed.
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                speedView?.visibility = View.INVISIBLE
                forwardArrow?.apply {
                    visibility = View.GONE
                    clearAnimation()
                }
                backwardArrow?.apply {
                    visibility = View.GONE
                    clearAnimation()
                }
                try {
                    playerController?.isLongPressSpeed?.value = 0
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Both branches hide the waves at once while the speed view fades out.
        when (type) {
            3 -> {
                // Restores the speed saved at press start.
                PlaybackSpeedController.applyPlaybackSpeed(context, dataCenter, this@SpeedGestureController.playSpeed, 2)
                speedView?.startAnimation(fadeOutAnimation)
                leftWave?.apply {
                    visibility = View.GONE
                    clearAnimation()
                }
                rightWave?.apply {
                    visibility = View.GONE
                    clearAnimation()
                }
            }
            
            4 -> {
                // Reports before the timer is removed, while pressStartTime still holds this
                // press.
                reportPlaySpeed(type)
                TimerTaskUtils.removeTask(taskName)
                speedView?.startAnimation(fadeOutAnimation)
                leftWave?.apply {
                    visibility = View.GONE
                    clearAnimation()
                }
                rightWave?.apply {
                    visibility = View.GONE
                    clearAnimation()
                }
            }
        }
    }

    /**
     * Posts the long-press guide; the task itself shows it only once ever, and resetView removes a
     * post that has not run yet.
     */
    fun showGuideOnce() {
        // Posted rather than run, so it runs on a later main-loop pass and can still be cancelled
        // through removeCallbacks.
        mainHandler.post(showGuideTask.value)
    }

    /**
     * Fades out the guide if it is showing, as the first touch does.
     */
    fun hideGuideOnce() {
        // Runs at once on the calling thread; it does nothing if the guide is not visible.
        hideGuideTask.value.run()
    }

    /**
     * A horizontal drag begins: the seek starts from the current play time and the progress bar is
     * told that a gesture is tracking it.
     */
    fun startSeek() {
        // Starts from the current play time, or 0 without a progress service.
        seekPosition = progressService?.getCurrentTimeInContext() ?: 0L
        progressService?.onProgressGestureStartTouch()
    }

    /**
     * Moves the seek position by the finger's horizontal step, the full player width spanning the
     * whole duration, and shows it on the progress bar. The velocity is not used for the step.
     */
    fun seek(stepX: Float, velocityX: Float) {
        val total = totalTime
        val width = vsUiConfig.garviniaPlayerWidth()
        if (total <= 0L || width <= 0) {
            return
        }
        // The step is scaled so the full width covers the whole duration. For example, width 1000,
        // total 60000 and stepX 50 add 3000, and the result is clamped to the range 0 to total.
        seekPosition = (seekPosition + (stepX / width * total).toLong()).coerceIn(0L, total)
        progressService?.onProgressGestureTracking(seekPosition, total)
    }

    /**
     * The drag ended; the progress bar seeks to the position it shows.
     */
    fun seekEnd() {
        // Only notifies the progress service; seekPosition is left as it is.
        progressService?.onProgressGestureEndTouch()
    }

    /**
     * 重置视图
     */
    fun resetView(type: Int) {
        // Hides everything at once with no animation, cancels a pending guide post, and reports
        // the press through reportPlaySpeed, which logs only if a press start is recorded.
        forwardArrow?.apply {
            visibility = View.GONE
            clearAnimation()
        }
        backwardArrow?.apply {
            visibility = View.GONE
            clearAnimation()
        }
        leftWave?.apply {
            visibility = View.GONE
            clearAnimation()
        }
        rightWave?.apply {
            visibility = View.GONE
            clearAnimation()
        }
        speedView?.visibility = View.INVISIBLE
        mainHandler.removeCallbacks(showGuideTask.value)
        reportPlaySpeed(type)
    }

    /**
     * 加载 WebP 图片
     */
    fun loadWebpImage(view: SimpleDraweeView, url: String) {
        // Autoplay is turned on so animated WebP assets start playing as soon as they load.
        Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .apply {
                setAutoPlayAnimations(true)
            }
            .build()
            .let { controller ->
                view.setController(controller)
            }
    }

    /**
     * 显示引导
     */
    private val showGuideTask: Lazy<Runnable> = lazy {
        Runnable {
            // Shows the guide only while the preference is false, and sets it true first so the
            // guide appears at most once.
            if (LivePluginProperties.VS_LONG_PRESS_GUIDE_SHOWN.get() == false) {
                LivePluginProperties.VS_LONG_PRESS_GUIDE_SHOWN.set(true)
                fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        guideView?.visibility = View.VISIBLE
                        // Once visible, the guide hides itself after 6000 ms through
                        // hideGuideTask, unless a touch hides it sooner.
                        guideView?.postDelayed(hideGuideTask.value, 6000L)
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                guideView?.startAnimation(fadeInAnimation)
            }
        }
    }

    /**
     * 隐藏引导
     */
    private val hideGuideTask: Lazy<Runnable> = lazy {
        Runnable {
            // Fades out only a visible guide; if it is hidden or missing, nothing happens.
            guideView?.takeIf { it.visibility == View.VISIBLE }?.let { view ->
                fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        guideView?.visibility = View.INVISIBLE
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                view.startAnimation(fadeOutAnimation)
            }
        }
    }

    /**
     * Exposes the same instance that showGuideOnce posts, so removing it from a handler cancels
     * that post.
     */
    val showGuideRunnable: Runnable get() = showGuideTask.value

    /**
     * 上报播放速度事件
     */
    fun reportPlaySpeed(type: Int) {
        // Reports only after startSpeed has recorded a press time.
        if (pressStartTime > 0) {
            val map = HashMap<String, String>()
            map["vs_start_watch_record"] = startWatchRecord.toString()
            // Press length in wall-clock milliseconds.
            map["duration"] = (System.currentTimeMillis() - pressStartTime).toString()
            // Becomes the text "null" when no logger is present, because toString is called on a
            // nullable value.
            map["vs_exit_watch_record"] = watchRecordLogger?.getHeight().toString()
            
            if (type == 3) {
                // For type 3, the speed read here is the current player value at the moment of the
                // report.
                val speed = playerController?.videoSpeed?.value as? Float ?: 0.0f
                map["vs_play_speed_type"] = speed.toString()
            }
            
            map["vs_press_screen_type"] = if (type == 3) "fast_forward" else "play_back"
            
            if (type == 4) {
                val speed = playerController?.videoSpeed?.value as? Float ?: 0.0f
                map["vs_before_back_speed_type"] = speed.toString()
            }
            
            EventTracker.of(dataCenter).track("play_speed_time", map)
        }
        
        // Both values are reset every time, so a second report for the same press sends nothing.
        startWatchRecord = -1
        pressStartTime = -1L
    }

    companion object {
        /**
         * Mutable and shared by all instances; it is the wave animation used for vertical video.
         */
        var speedWaveUrl = "http://static-assets.example/obj/live-android/garvinia_long_press_speed_wave_anim.webp"
    }
}
