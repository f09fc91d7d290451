package app.live.keyboard

import app.logging.LogUtils

/**
 * All keyboard logs share the "LiveKeyboard" tag so they can be filtered together.
 */
object KeyboardLog {
    fun logError(msg: String, exception: Exception): Unit = LogUtils.errorWithThrowable("LiveKeyboard", msg, exception)

    fun logInfo(info: String): Unit = LogUtils.info("LiveKeyboard", info)
}
