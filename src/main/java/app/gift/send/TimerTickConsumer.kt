/*
 * Runs the owner's callback on a tick, then cancels the owner's timer.
 */
package app.gift.send

import io.reactivex.functions.Consumer

/**
 * 定时器滴答消费器
 * 触发后执行回调并立即取消定时器
 */
class TimerTickConsumer(val owner: TimerHandle) : Consumer<Long> {
    override fun accept(t: Long) {
        owner.callback()
        owner.cancel()
    }
}
