/*
 * Routes keyboard-detection logging through LogUtils under the single tag LiveKeyboard, at info or
 * error level.
 */
package app.live.keyboard

import app.logging.LogUtils

object KeyboardLog {
    @JvmStatic
    fun logError(msg: String, exception: Exception): Unit = LogUtils.errorWithThrowable("LiveKeyboard", msg, exception)

    @JvmStatic
    fun logInfo(info: String): Unit = LogUtils.info("LiveKeyboard", info)
}
