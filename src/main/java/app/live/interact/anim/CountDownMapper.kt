/*
 * Turns an elapsed tick count into seconds left out of 5: tick 0 gives 5, tick 5 gives 0, and tick
 * 7 gives -2.
 */
package app.live.interact.anim

import io.reactivex.functions.Function

/**
 * 倒计时映射
 */
class CountDownMapper<T, R> : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R {
        return (5L - (t as Number).toLong()) as R
    }

    companion object {
        @JvmField
        val INSTANCE = CountDownMapper<Any, Any>()
    }
}
