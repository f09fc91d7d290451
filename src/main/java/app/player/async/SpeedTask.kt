/*
 * Runs on the player thread and stores the delegate's playback speed in the shared holder. It then
 * counts down the latch, so the released caller reads the new value.
 */
package app.player.async

import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

/**
 * 在播放器线程读取播放速度，完成后通知等待方。
 */
internal class SpeedTask(
    private val result: Ref.ObjectRef<Float>,
    private val latch: CountDownLatch,
    private val player: AsyncPlayer
) : Runnable {
    override fun run() {
        result.element = player.delegate.getPlaybackSpeed()
        latch.countDown()
    }
}
