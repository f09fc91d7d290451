/*
 * Runs on the player thread and stores the delegate's current position in the shared holder. It
 * then counts down the latch, so the released caller reads the new value.
 */
package app.player.async

import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

/**
 * 在播放器线程读取当前播放位置，完成后通知等待方。
 */
internal class CurrentPositionTask(
    private val result: Ref.ObjectRef<Int>,
    private val latch: CountDownLatch,
    private val player: AsyncPlayer
) : Runnable {

    override fun run() {
        result.element = player.delegate.getCurrentPosition()
        latch.countDown()
    }
}
