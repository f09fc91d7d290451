/*
 * Shows audience-side lyrics that arrive one line at a time, and keeps their progress moving with
 * a local clock. addLyricsLine appends each line index at most once. On the first line after a
 * reset it may also insert a three-dot intro line in front. handleCommand pauses, resumes,
 * restarts or clears playback, and startTimer advances playbackPosition on every tick and passes
 * it to updateProgress. playbackPosition, paused, timerDisposable and the added lines are shared
 * by these methods, and reset returns all of them to their start state. Each method first offers
 * its call to PatchProxy and skips its own body when the proxy reports it as supported.
 */
package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import app.logging.LogUtils
import app.ktv.lyrics.LyricsLine
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class KtvAudienceLyricsDisplayView : KtvAnchorLyricsDisplayView {
    /**
     * Lyrics position in ms. The timer raises it by 33 per tick, and addLyricsLine and updateTime
     * overwrite it.
     */
    private var playbackPosition: Long = 0
    /**
     * Live timer subscription, or null when no timer has been started since the last reset.
     */
    private var timerDisposable: Disposable? = null
    private var paused: Boolean = false
    /**
     * Indexes already appended, so a repeated index is ignored. While this set is empty,
     * getAddedLyricsLineByLine reports 0.
     */
    private val addedLineIndexes = HashSet<Int>()
    /**
     * True until the first addLyricsLine after construction or reset.
     */
    private var needsIntroLine = true

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reports 0 until a line has come in through addLyricsLine. After that it reports the whole
     * size of lyricsLineInfos, which includes an inserted intro line.
     */
    override fun getAddedLyricsLineByLine(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74698)
        if (proxy.isSupported) return proxy.result as Int
        if (addedLineIndexes.isEmpty()) {
            return 0
        }
        return lyricsLineInfos.size
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74701).isSupported) return
        super.reset()
        // The subscription is nulled as well as disposed, so the next startTimer builds a new one
        // instead of returning early.
        timerDisposable?.dispose()
        timerDisposable = null
        lyricsLineInfos.clear()
        addedLineIndexes.clear()
        playbackPosition = 0
        needsIntroLine = true
    }

    fun addLyricsLine(lineIndex: Int, lyricsLineInfo: LyricsLine, playbackPosition: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(lineIndex, lyricsLineInfo, playbackPosition), this, changeQuickRedirect, false, 74694).isSupported) return

        if (hasAddedFullLyrics || addedLineIndexes.contains(lineIndex)) {
            return
        }
        super.appendLyricsLine(lyricsLineInfo)
        addedLineIndexes += lineIndex
        // Every accepted line also moves the clock to the position sent with it.
        this.playbackPosition = playbackPosition
        val currentTimeMillis = System.currentTimeMillis()

        if (needsIntroLine) {
            // Example: if the first line starts at 5000 ms, an intro line at 2000 ms is inserted,
            // made of three dots of 1000 ms each. A first line at 3000 ms or earlier gets no
            // intro.
            if (lyricsLineInfos.size > 0 && lyricsLineInfos[0].timeMs > 3000) {
                val lineInfo = LyricsLine().apply {
                    highlighted = true
                    timeMs = lyricsLineInfos[0].timeMs - 3000
                    text = "..."
                    words = arrayOf(".", ".", ".")
                    wordTimes = intArrayOf(1000, 1000, 1000)
                }

                lyricsLineInfos.add(0, lineInfo)
                // Inserting at index 0 shifts every existing entry by one, so this counter is
                // moved by one along with them.
                curToAddLineIndex += 1
            }
            // Cleared even when no intro was inserted, so only the first line after a reset can
            // ever get one.
            needsIntroLine = false
        }
    }

    fun handleCommand(command: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(command), this, changeQuickRedirect, false, 74700).isSupported) return
        // Every command is logged, including values that fall through to the empty else branch.
        LogUtils.info("garvinia_ktv", "sendCommand:" + command + ", invoke class :" + KtvAudienceLyricsDisplayView::class.java.simpleName)
        when (command) {
            4 -> {
                paused = true
                timerDisposable?.dispose()
                timerDisposable = null
            }

            // Command 5 clears the pause flag before starting. Command 0 starts the timer only
            // when no pause is in force, so it does not undo command 4.
            5, 0 -> {
                if (command == 5) paused = false
                if (!paused) startTimer()
            }

            3 -> {
                paused = false
                // reset disposes and nulls the timer and zeroes the position, so the startTimer
                // that follows counts from 0.
                reset()
                startTimer()
            }

            6 -> {
                // Clears the lyrics and stops the timer without restarting it. invalidate redraws
                // the now empty view.
                reset()
                invalidate()
            }

            else -> {}
        }
    }

    /**
     * Does nothing while a subscription is still live, so repeated calls never stack timers.
     */
    fun startTimer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74696).isSupported) return

        val disposable = timerDisposable
        if (disposable != null && !disposable.isDisposed) return

        timerDisposable = IntervalTimer.interval(0, 33, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 74692).isSupported) return@Consumer
                // Ticks are handled on the main thread. At 33 ms per tick, 30 ticks move the
                // position by 990 ms.
                playbackPosition += 33
                updateProgress(playbackPosition)
            })
    }

    /**
     * Stores an external position. Only while paused is it pushed to updateProgress at once. While
     * running, the next tick continues from it: a position of 10000 shows as 10033.
     */
    fun updateTime(position: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 74697).isSupported) return
        if (playbackPosition != position) {
            playbackPosition = position
            if (paused) {
                updateProgress(position)
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74699).isSupported) return
        super.onDetachedFromWindow()
        // The timer is stopped on detach only when the config switch is true. The field is left
        // set, but because startTimer checks isDisposed, a later start still creates a new
        // subscription.
        if (timerDisposable?.isDisposed == false) {
            if (LiveConfigSettingKeys.LIVE_LYRIC_DETTACH_SWITCH.value == true) {
                timerDisposable?.dispose()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
