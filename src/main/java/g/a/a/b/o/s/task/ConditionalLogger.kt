/*
 * Implements TaskLogger by forwarding info and error messages to LogUtils only when the flag given
 * at construction is true; the flag cannot change afterward.
 */
package g.a.a.b.o.s.task

import app.logging.LogUtils

/**
 * 受开关控制的日志输出实现
 */
class ConditionalLogger(
    private val enabled: Boolean
) : TaskLogger {
    override fun log(tag: String, msg: String) {
        if (enabled) {
            LogUtils.info(tag, msg)
        }
    }

    override fun logError(tag: String, msg: String, throwable: Throwable) {
        if (enabled) {
            LogUtils.errorWithThrowable(tag, msg, throwable)
        }
    }
}
