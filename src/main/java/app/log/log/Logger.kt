package app.log.log

import com.ss.android.agilelogger.ALog

/**
 * Writes the live log lines to the file logger, one call per level.
 */
object Logger {
    @JvmStatic
    fun verbose(tag: String, msg: String) = ALog.v(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = ALog.d(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = ALog.i(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = ALog.w(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = ALog.e(tag, msg)
}
