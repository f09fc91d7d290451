package app.live.multiroom.switching

import io.reactivex.functions.Function

/**
 * 自定义的 Function：将传入的数值转为 Long，
 * 返回 (total - value) 的 Long 值
 */
class CountdownMapper<T, R>(val total: Int) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R {
        // The cast to Number fails for non-numeric input; for example, with total 10 and value 3,
        // the result is 7L, which is then cast unchecked to R.
        return (total - (t as Number).toLong()) as R
    }
}
