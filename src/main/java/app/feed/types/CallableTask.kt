/*
 * Runs a Callable as a Runnable, usually on a pool thread, and when a Handler is given it posts
 * the outcome to that handler as a message with the given what code.
 */
package app.feed.types

import android.os.Handler
import com.bytedance.common.utility.Logger
import java.util.concurrent.Callable

/**
 * 在子线程运行一个 Callable
 * 并 sendMessage 给对应 handler
 */
internal class CallableTask<T> constructor(
    private val handler: Handler?,
    private val callable: Callable<T?>,
    private val what: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val h = handler
        if (h == null) {
            // 如果没有 Handler
            // 则直接执行
            // 异常只记录日志
            try {
                callable.call()
            } catch (e: Exception) {
                Logger.e("TaskManager", "something wrong", e)
            }
        } else {
            // 如果有
            // 把结果或异常发送给 Handler
            val message = h.obtainMessage(what)
            try {
                message.obj = callable.call()
            } catch (e: Exception) {
                // message.obj holds either the result or the Exception, so the receiving handler
                // must check its type; the message is sent in both cases.
                message.obj = e
            }
            h.sendMessage(message)
        }
    }
}
