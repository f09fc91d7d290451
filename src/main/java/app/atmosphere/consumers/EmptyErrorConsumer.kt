/*
 * Error consumer whose accept does nothing, so errors reaching it are dropped; IGNORE_ERROR is one
 * shared instance.
 */
package app.atmosphere.consumers

import io.reactivex.functions.Consumer

/**
 * 空错误处理器。
 *
 * 用于预览歌曲加载请求的 RxJava 订阅链，静默忽略错误。
 */
class EmptyErrorConsumer<T> : Consumer<Any> {
    companion object {
        /** 全局唯一实例。 */
        val IGNORE_ERROR = EmptyErrorConsumer<Any>()
    }

    override fun accept(throwable: Any) {
        // 静默忽略。
    }
}
