/*
 * Wraps a Player2 so that its calls run on one dedicated HandlerThread. Commands are posted and
 * return at once. getPlaybackSpeed, getCurrentPosition and getDuration instead post a task and
 * block the caller for up to 500 ms on a CountDownLatch. One looper runs every post in order, so a
 * getter issued after seekTo sees the delegate after that seek. getType alone reads the delegate
 * on the calling thread.
 */
package app.player.async

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.Surface
import app.player.flow.DashRequest
import app.player.flow.PlayParams
import app.player.flow.Player2
import app.player.flow.PlayerTypeNames
import app.video.stats.PlayerEventDispatcher
import com.bytedance.common.utility.Logger
import kotlin.jvm.internal.Ref
import kotlin.math.max
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class AsyncPlayer(playerProvider: () -> Player2) : Player2 {
    internal var delegate: Player2 = playerProvider()
    /**
     * Initializers run in declaration order, so delegate must already be set here, because getType
     * reads it to name the thread.
     */
    private val playerThread = HandlerThread("async_player_${PlayerTypeNames.playerTypeName(getType())}")
    private val handler: Handler

    init {
        // The thread must be started before its looper can back the handler.
        playerThread.start()
        handler = Handler(playerThread.looper)
    }

    override fun setPlayerConfig(request: DashRequest) {
        handler.post { delegate.setPlayerConfig(request) }
    }

    override fun playWithUrl(url: String, key: String, loop: Boolean, startPosition: Int) {
        handler.post { delegate.playWithUrl(url, key, loop, startPosition) }
    }

    override fun start() {
        handler.post { delegate.start() }
    }

    override fun resumeFromBuffer() {
        handler.post { delegate.resumeFromBuffer() }
    }

    override fun playWithConfig(request: PlayParams) {
        handler.post { delegate.playWithConfig(request) }
    }

    override fun getType(): Int {
        return delegate.getType()
    }

    override fun getPlaybackSpeed(): Float {
        val tag = "VideoPlayFlow"
        Logger.i(tag, "getPlaybackSpeedSync")
        val latch = CountDownLatch(1)
        val result = Ref.ObjectRef<Float>().apply {
            element = 1.0f
        }
        handler.post(SpeedTask(result, latch, this))
        // The await result is ignored, so if SpeedTask has not run within 500 ms, the preset 1.0f
        // is returned.
        latch.await(500, TimeUnit.MILLISECONDS)

        Logger.i(tag, "sync result : ${result.element}")

        return result.element
    }

    override fun getCurrentPosition(): Int {
        val tag = "VideoPlayFlow"
        Logger.i(tag, "getCurrentPositionSync")
        val latch = CountDownLatch(1)
        val result = Ref.ObjectRef<Int>().apply {
            element = 0
        }
        handler.post(CurrentPositionTask(result, latch, this))
        latch.await(500, TimeUnit.MILLISECONDS)

        Logger.i(tag, "sync result : ${result.element}")
        // Negative positions are clamped here, so -1 becomes 0; a timeout also yields 0.
        result.element = max(result.element, 0)

        return result.element
    }

    override fun pause() {
        handler.post { delegate.pause() }
    }

    override fun getDuration(): Int {
        val tag = "VideoPlayFlow"
        Logger.i(tag, "getDurationSync")
        val latch = CountDownLatch(1)
        val result = Ref.ObjectRef<Int>().apply {
            element = 0
        }
        handler.post(DurationTask(result, latch, this))
        latch.await(500, TimeUnit.MILLISECONDS)

        Logger.i(tag, "sync result : ${result.element}")
        // Duration uses the same clamping as position, so a negative or timed-out value returns 0.
        result.element = max(result.element, 0)

        return result.element
    }

    override fun release(clearSurface: Boolean) {
        Logger.i("VideoPlayFlow", "AsyncPlayer release()")
        handler.post {
            // Timing is measured on the player thread, so it covers only the delegate's release
            // and not the time spent waiting in the queue.
            val startTime = SystemClock.uptimeMillis()
            delegate.release(clearSurface)
            PlayerEventDispatcher.onReleaseCost(
                getType(),
                (SystemClock.uptimeMillis() - startTime).toInt()
            )
            if (clearSurface) {
                // quitSafely lets messages already queued finish and then stops the looper. Later
                // posts are dropped, and the blocking getters fall back to their defaults after
                // the 500 ms wait.
                playerThread.quitSafely()
            }
        }
    }

    override fun resume() {
        handler.post { delegate.resume() }
    }

    override fun seekTo(position: Int) {
        handler.post { delegate.seekTo(position) }
    }

    override fun setSurface(surface: Surface) {
        handler.post { delegate.setSurface(surface) }
    }

    override fun setPlaybackSpeed(playbackSpeed: Float) {
        handler.post { delegate.setPlaybackSpeed(playbackSpeed) }
    }

    override fun stop(clearSurface: Boolean) {
        handler.post {
            // Unlike release, stop leaves the thread running for further commands.
            val startTime = SystemClock.uptimeMillis()
            delegate.stop(clearSurface)
            PlayerEventDispatcher.onStopCost(
                getType(),
                (SystemClock.uptimeMillis() - startTime).toInt()
            )
        }
    }
}
