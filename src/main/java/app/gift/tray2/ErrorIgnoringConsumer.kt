/*
 * Discards every Throwable it receives, for use as an Rx error handler; CONSUMER is one shared
 * instance.
 */
package app.gift.tray2

import io.reactivex.functions.Consumer

/**
 * ThrowableConsumer - 吞掉异常的空消费者
 */
class ErrorIgnoringConsumer<T> : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
        // 忽略异常
    }

    companion object {
        @JvmField
        val CONSUMER: ErrorIgnoringConsumer<Any?> = ErrorIgnoringConsumer()
    }
}
