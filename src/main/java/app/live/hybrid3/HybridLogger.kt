/*
 * Forwards hybrid-container log calls to LogUtils: info goes to LogUtils.error, debug to
 * LogUtils.info, and throwables to LogUtils.errorThrowable with a nullable tag.
 */
package app.live.hybrid3

import app.log.LogSink
import app.logging.LogUtils

class HybridLogger : LogSink {

    override fun info(
        tag: String, message: String
    ) {
        LogUtils.error(
            tag, message
        )
    }

    override fun error(
        tag: String?, throwable: Throwable?
    ) {
        LogUtils.errorThrowable(
            tag, throwable
        )
    }

    override fun debug(tag: String, message: String) {
        LogUtils.info(tag, message)
    }
}
