/*
 * Rx callback that drops whatever it receives; the shared INSTANCE serves as a do-nothing error
 * handler.
 */
package app.live.interact.anim

import io.reactivex.functions.Consumer

/**
 * 空错误处理
 */
class IgnoreErrorConsumer<T> : Consumer<T> {

    override fun accept(t: T) {
    }

    companion object {
        @JvmField
        val INSTANCE = IgnoreErrorConsumer<Any?>()
    }
}
