/*
 * Wraps a seek bar and its position and duration texts in one layout that follows the shared
 * PlayerController2 player. start2 sets the duration and position, and it shows the bar only for
 * clips of at least SEEK_BAR_THRESHOLD or while displayingForAd is set. seekTo2 clamps a requested
 * position, reports the click and then seeks the player. Progress refresh is posted on the view's
 * handler after 500 ms and is cancelled by pause, by buffering and by reset. The buffering setter
 * pulses the bar's alpha, and when buffering ends it resyncs the position from the player.
 */
package com.ss.android.ugc.aweme.shortvideo.ui.seekbar

import com.meituan.robust.ChangeQuickRedirect
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.feed.util.formatDuration
import app.player.flow.PlaybackListener
import app.player.flow.PlayerController2
import app.search.hotspot.JsonConvertible
import app.video.seekbar.ProgressRunnable
import app.video.seekbar.SeekBarCsReporter
import app.video.seekbar.SeekBarHitAreaDelegate
import app.video.seekbar.TransitionListenerProvider
import app.video.seekbar.VideoSeekBarChangeListener
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

class VideoSeekBarWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * The view lookups run on first access, which the init block makes happen after inflation; the
     * !! throws if the layout lacks the id.
     */
    private val mPositionText by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.current)!!
    }

    private val mDurationText by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.totalDuration)!!
    }

    val mSeekBar by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<VideoSeekBar>(R.id.seekbar)!!
    }

    private val mSeekBarHitArea by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.layout_seek_bar_hit_area)!!
    }

    /**
     * Stays -1 until start2 runs, and reset restores it; with -1, needsSeekBar is false unless
     * displayingForAd is set.
     */
    var mVideoDuration = -1
        private set
    // The played position (ms); getProgress() below reads the bar itself.
    @get:JvmName("getPlayProgress")
    @set:JvmName("setPlayProgress")
    var progress = -1
    var enterFrom: String = ""

    var speed = 1f
    var mobJsonExt: JsonConvertible? = null

    /**
     * Fades alpha 1→0→1 over 1000 ms and repeats in reverse until end() is called by pause or
     * updateBufferingState(false).
     */
    private val mBufferingAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ObjectAnimator.ofFloat(mSeekBar, "alpha", 1.0f, 0.0f, 1.0f)
            .apply {
                duration = 1000L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
    }

    private val progressUpdateRunnable = ProgressRunnable(this@VideoSeekBarWidget)

    private var state = PlayState.IDLE
    /**
     * The Boolean is useVideoProgress; entries flagged true are removed on detach, and the same
     * listener may be added more than once.
     */
    val listeners = mutableListOf<Pair<SeekBar.OnSeekBarChangeListener, Boolean>>()
    private var autoRegisterObserver = false

    private val lifecycleObserver by lazy(LazyThreadSafetyMode.NONE, TransitionListenerProvider(this))

    enum class PlayState { IDLE, RUNNING, SUSPEND }

    init {
        // Inflation must come before the next two lines, because they reach lazy views whose
        // lookups would otherwise fail on !!.
        View.inflate(context, R.layout.layout_video_seekbar, this)
        mSeekBar.setSeekBarChangeListener(VideoSeekBarChangeListener(this))
        initHitArea()

        // autoRegisterObserver defaults to false; recycle releases the TypedArray once it has been
        // read.
        context.obtainStyledAttributes(attrs, R.styleable.VideoSeekBarWidget)?.run {
            autoRegisterObserver =
                getBoolean(R.styleable.VideoSeekBarWidget_autoRegisterObserver, false)
            recycle()
        }
    }

    /**
     * Kotlin's progress property is exposed on the JVM as getPlayProgress, so this getProgress
     * does not clash with it.
     */
    fun getProgress(): Int = mSeekBar.progress

    /**
     * With a duration of 60000, bar progress of 15000 and a width of 400, the result is 100; a
     * duration of -1 or 0 gives 0 and avoids dividing by zero.
     */
    val thumbRelativePosition: Float
        get() = if (mVideoDuration <= 0) 0f else 1.0f * mSeekBar.progress / mVideoDuration * measuredWidth

    fun addListener(
        listener: SeekBar.OnSeekBarChangeListener,
        useVideoProgress: Boolean = false
    ) {
        listeners.add(Pair(listener, useVideoProgress))
    }

    fun addOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        addListener(listener)
    }

    /**
     * Only the first entry whose listener is equal is removed; an absent listener is a no-op.
     */
    fun removeOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        val index = listeners.indexOfFirst { it.first == listener }
        if (index >= 0 && listeners.size > index) {
            listeners.removeAt(index)
        }
    }

    fun getObserver(): PlaybackListener = lifecycleObserver


    /**
     * Touches are dropped while seeking is disabled, so the bar never sees them.
     */
    fun onSeekBarTouchEvent(event: MotionEvent) {
        if (isSeekingEnable) {
            mSeekBar.onTouchEvent(event)
        }
    }

    fun hideTimeTexts() {
        mPositionText.visibility = View.GONE
        mDurationText.visibility = View.GONE
    }

    /**
     * A duration of 29999 hides the bar and 30000 shows it; the ad flag overrides the threshold.
     */
    fun needsSeekBar(): Boolean {
        return mVideoDuration >= SEEK_BAR_THRESHOLD || displayingForAd
    }

    /**
     * Changing this does not refresh visibility; it counts the next time needsSeekBar runs, as in
     * start2 or updateBufferingState.
     */
    var displayingForAd: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    var previousProgress: Int = 0
    /**
     * Only a strictly larger position counts as "forward", so seeking to the same position is
     * reported as "rewind".
     */
    fun reportProgressClick(newProgress: Int, clickMethod: String) {
        val progressChange = when {
            newProgress > previousProgress -> "forward"
            else -> "rewind"
        }

        SeekBarCsReporter.reportProgressClick(
            enterFrom, progressChange,
            clickMethod, speed,
            mobJsonExt?.toJson(),
        )
    }

    /**
     * With a duration of 60000, 75000 clamps to 60000 and -200 to 0; before start2 the duration is
     * -1, so any positive request ends at 0.
     */
    fun seekTo2(position: Int, clickMethod: String) {
        var validPosition = position
        if (validPosition > mVideoDuration) {
            validPosition = mVideoDuration
        }
        if (validPosition < 0) {
            validPosition = 0
        }
        // The old position must be captured before progress is overwritten, because the report
        // compares the old position with the new one.
        previousProgress = progress
        reportProgressClick(validPosition, clickMethod)

        progress = validPosition
        mSeekBar.progress = validPosition
        seekPlayerToProgress()
    }

    /**
     * Seeks to the played position field, not to the bar's own value.
     */
    fun seekPlayerToProgress() {
        PlayerController2.instance.seekTo2(progress)
    }

    fun start2(duration: Int, position: Int, speed: Float) {
        mVideoDuration = duration
        progress = position
        this.speed = speed
        mSeekBar.let {
            // needsSeekBar runs after mVideoDuration is updated, so the decision uses the new
            // clip's duration.
            if (needsSeekBar()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        if (needsSeekBar()) {
            mSeekBar.setDraggingDisable(!isSeekingEnable)
            mSeekBar.setProgressEnabled(true)
            mSeekBar.max = mVideoDuration
            // Goes through the buffering setter, so progress is replaced by the player's current
            // position and an update is scheduled.
            buffering = false
            state = PlayState.RUNNING
        } else {
            Logger.i(TAG, "start(), isSeekingEnable : set false")
            // Short clips leave max and state untouched and only lock dragging.
            mSeekBar.setDraggingDisable(true)
        }
    }

    var isSeekingEnable = true

    /**
     * The bar takes the inverse flag, and nothing happens when the value is unchanged.
     */
    fun setSeekbarDraggingEnable(enable: Boolean) {
        if (isSeekingEnable != enable) {
            isSeekingEnable = enable
            Logger.i(TAG, "set(), isSeekingEnable : $enable")
            mSeekBar.setDraggingDisable(!enable)
        }
    }

    fun showTimeTexts() {
        mPositionText.text = formatDuration(progress)
        mDurationText.text = " / %s".format(formatDuration(mVideoDuration))
        mPositionText.visibility = View.VISIBLE
        mDurationText.visibility = View.VISIBLE
    }

    private fun updatePosition(position: Int) {
        progress = position
        mPositionText.text = formatDuration(progress)
    }

    /**
     * Removing first keeps at most one pending update; a null handler, as when detached, schedules
     * nothing.
     */
    fun scheduleProgressUpdate() {
        handler?.apply {
            removeCallbacks(progressUpdateRunnable)
            postDelayed(progressUpdateRunnable, 500L)
        }
    }

    fun pause(showPaused: Boolean) {
        if (needsSeekBar()) {
            cancelProgressUpdate()
            if (showPaused) {
                mSeekBar.showPaused(true)
            }
        }
        // The pulse is ended even when the bar is not needed.
        mBufferingAnimator.end()
    }

    fun cancelProgressUpdate() {
        handler?.removeCallbacks(progressUpdateRunnable)
        state = PlayState.IDLE
    }

    /**
     * While buffering, the bar is shown even for short clips; afterwards visibility falls back to
     * needsSeekBar, and progress updates are left alone here.
     */
    fun updateBufferingState(b: Boolean) {
        isBuffering = b
        if (isBuffering) {
            mSeekBar.apply {
                visibility = View.VISIBLE
            }
            mBufferingAnimator.start()
        } else {
            mSeekBar.apply {
                visibility = if (needsSeekBar()) {
                    View.VISIBLE
                } else View.GONE
            }
            mBufferingAnimator.end()
        }
    }

    // Written by updateBufferingState; assigning `buffering` also pauses or resyncs the progress.
    private var isBuffering = false

    var buffering: Boolean
        get() = isBuffering
        set(b) {
            isBuffering = b
            onBufferingChanged(b)
        }

    /**
     * Ends a buffering display (the page changed): the bar stops pulsing; with resumeProgress the
     * position is also resynced from the player and its updates restart, as when buffering ends.
     */
    @JvmOverloads
    fun stopBuffering(resumeProgress: Boolean = true) {
        if (resumeProgress) {
            buffering = false
        } else {
            updateBufferingState(false)
        }
    }

    /**
     * Starting to buffer only drops the pending update; ending reads the position from the player
     * before rescheduling.
     */
    private fun onBufferingChanged(b: Boolean) {
        updateBufferingState(b)
        if (b) {
            handler?.removeCallbacks(progressUpdateRunnable)
        } else {
            progress = PlayerController2.instance.getCurrentPosition2()
            scheduleProgressUpdate()
        }
    }

    fun reset() {
        mVideoDuration = -1
        progress = -1
        speed = 1f
        hideTimeTexts()
        cancelProgressUpdate()
        updateBufferingState(false)
        // Hidden after updateBufferingState, which may just have made the bar visible.
        mSeekBar.apply {
            visibility = View.GONE
            reset2()
        }
        wasSeeking = false
    }

    /**
     * Registers the observer on attach only when the attribute is set, and detach removes it under
     * the same condition.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoRegisterObserver) {
            PlayerController2.instance
                .addObservers(lifecycleObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoRegisterObserver) {
            PlayerController2.instance
                .removeObservers(lifecycleObserver)
        }
        // Listeners flagged true are gone after detach and must be added again after reattaching.
        listeners.removeAll { it.second }
    }

    var wasSeeking = false
    /**
     * Takes the bar's hit rect, enlarges it, and lets the hit-area frame forward touches inside it
     * to the bar.
     */
    private fun initHitArea() {
        mSeekBarHitArea.let {
            val rect = Rect()
            mSeekBar.getHitRect(rect)
            // Enlarge the touch area around the seek bar
            rect.left -= 800
            rect.top -= 500
            rect.right += 2000
            rect.bottom += 500
            SeekBarHitAreaDelegate(rect, mSeekBar).also { delegate ->
                it.touchDelegate = delegate
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "VideoSeekBarWidget"
        /**
         * Compared with mVideoDuration in needsSeekBar.
         */
        private const val SEEK_BAR_THRESHOLD = 30000
    }

}
