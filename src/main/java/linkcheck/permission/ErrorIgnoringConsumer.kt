package linkcheck.permission

import io.reactivex.functions.Consumer

/**
 * 错误忽略消费者
 * 简单地接收并忽略所有错误，用于不需要处理错误情况的场景
 */
internal object ErrorIgnoringConsumer : Consumer<Any?> {
    /**
     * 接收错误但不做处理
     * @param t 错误对象，在此方法中会被忽略
     */
    @Throws(Exception::class)
    override fun accept(t: Any?) {
        // Ignore the error.
        val throwable = t as Throwable
        // 错误被忽略，不做任何处理
    }
}
