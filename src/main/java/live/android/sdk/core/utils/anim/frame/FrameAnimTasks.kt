package live.android.sdk.core.utils.anim.frame

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Frame-driven animation tasks that run on the main thread: a task ticks [TaskChangeObserver.fps]
 * times a second and hands each tick the fraction of its duration that has passed.
 */
object FrameAnimTasks {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * One timed task named [name]: after [startDelay] ms it calls [onStart], then [onUpdate] with a
     * fraction from 0 to 1 (from 1 to 0 when [reverse]) [fps] times a second for [duration] ms, plays
     * [repeatCount] more times (calling [onRepeat] before each), and calls [onEnd] when done.
     * [cancel] stops it early and calls [onCancel]; [pause] and [resume] hold and continue it.
     */
    class TaskChangeObserver(
        val name: String,
        val fps: Int,
        val duration: Long,
        val reverse: Boolean,
        val repeatCount: Int,
        val startDelay: Long,
        val onUpdate: ((Float) -> Unit)?,
        val onStart: (() -> Unit)?,
        val onEnd: (() -> Unit)?,
        val onCancel: (() -> Unit)?,
        val onRepeat: (() -> Unit)?
    ) {
        private var running = false
        private var paused = false
        private var playStart = 0L
        private var pauseStart = 0L
        private var played = 0

        private val frameInterval: Long get() = if (fps > 0) 1000L / fps else 16L

        private val begin = Runnable {
            playStart = SystemClock.uptimeMillis()
            onStart?.invoke()
            tick.run()
        }

        private val tick: Runnable = object : Runnable {
            override fun run() {
                if (!running || paused) return
                val elapsed = SystemClock.uptimeMillis() - playStart
                val fraction = if (duration <= 0L) 1f else (elapsed.toFloat() / duration).coerceIn(0f, 1f)
                onUpdate?.invoke(if (reverse) 1f - fraction else fraction)
                if (fraction < 1f) {
                    mainHandler.postDelayed(this, frameInterval)
                } else if (played < repeatCount) {
                    played++
                    onRepeat?.invoke()
                    playStart = SystemClock.uptimeMillis()
                    mainHandler.postDelayed(this, frameInterval)
                } else {
                    running = false
                    onEnd?.invoke()
                }
            }
        }

        fun start() {
            mainHandler.removeCallbacks(begin)
            mainHandler.removeCallbacks(tick)
            running = true
            paused = false
            played = 0
            mainHandler.postDelayed(begin, startDelay.coerceAtLeast(0L))
        }

        fun cancel() {
            mainHandler.removeCallbacks(begin)
            mainHandler.removeCallbacks(tick)
            if (running) {
                running = false
                paused = false
                onCancel?.invoke()
            }
        }

        fun pause() {
            if (!running || paused) return
            paused = true
            pauseStart = SystemClock.uptimeMillis()
            mainHandler.removeCallbacks(tick)
        }

        fun resume() {
            if (!running || !paused) return
            paused = false
            playStart += SystemClock.uptimeMillis() - pauseStart
            mainHandler.post(tick)
        }

        override fun toString(): String = "TaskChangeObserver($name)"
    }
}
