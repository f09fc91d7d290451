/*
 * RxJava consumer that logs each received value as a throwable under the garvinia_link tag.
 */
package app.live.chatroom.listener

import app.logging.LogUtils
import io.reactivex.functions.Consumer

/**
 * 错误日志记录器
 */
object ErrorLogger : Consumer<Any?> {
    override fun accept(error: Any?) {
        LogUtils.errorThrowable("garvinia_link", error as Throwable?)
    }
}
