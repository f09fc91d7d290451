/*
 * Moves the countdown one step per value: it subtracts 1000 from remainingMillis and reports the
 * result, or, once it is exactly 0, posts ResetAction to the main thread. From 3000, ticks report
 * 2000, 1000 and 0, and then reset.
 */
package app.live.vs.toolbar

import app.common.util.postToMainThread
import io.reactivex.functions.Consumer

object TickConsumer : Consumer<Long> {
    override fun accept(integer: Long) {
        if (CountdownManager.remainingMillis == 0L) {
            //结束时清理
            postToMainThread {
                ResetAction()
            }
        } else {
            CountdownManager.remainingMillis -= 1000L // 每次递减1秒（1000毫秒）

            // 通知监听器剩余时间
            CountdownManager.listeners.forEach { listener ->
                listener.onTick(CountdownManager.remainingMillis)
            }
        }
    }

}
