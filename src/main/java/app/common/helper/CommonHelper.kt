package app.common.helper

import app.logging.LogUtils

/**
 * Error-log helpers: a message made of a prefix and the throwable's own message, logged with the
 * throwable under a tag.
 */
object CommonHelper {

    /** [prefix] followed by the throwable's message. */
    @JvmStatic
    fun buildMessage(throwable: Throwable, prefix: String): String = prefix + throwable.message

    /** Logs [message] with [throwable] as an error under [tag]. */
    @JvmStatic
    fun logError(throwable: Throwable, message: String, tag: String) {
        LogUtils.errorWithThrowable(tag, message, throwable)
    }
}
