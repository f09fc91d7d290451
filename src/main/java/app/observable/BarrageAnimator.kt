package app.observable

/**
 * Frame loop on the main thread: while running, [onFrame] is called about [fps] times a second
 * with the milliseconds since the last frame. A run ends after [duration] ms unless [infinite].
 */
open class BarrageAnimator(val name: String, val fps: Int, val duration: Int, val infinite: Boolean) {

    private var running = false
    private var startTime = 0L
    private var lastFrameTime = 0L

    private val frameTask = object : Runnable {
        override fun run() {
            if (!running) return
            val now = System.currentTimeMillis()
            onFrame((now - lastFrameTime).toFloat())
            lastFrameTime = now
            if (!infinite && now - startTime >= duration) {
                stop()
                return
            }
            BarrageUtils.mainThreadHandler.postDelayed(this, 1000L / fps)
        }
    }

    fun isRunning(): Boolean = running

    fun start() {
        if (running) return
        running = true
        startTime = System.currentTimeMillis()
        lastFrameTime = startTime
        BarrageUtils.mainThreadHandler.postDelayed(frameTask, 1000L / fps)
    }

    fun stop() {
        running = false
        BarrageUtils.mainThreadHandler.removeCallbacks(frameTask)
    }

    open fun onFrame(deltaMs: Float) {
    }
}
