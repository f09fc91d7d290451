/*
 * Logs the builder's whole text after appending value to it.
 */
package app.toolkit.base.log

import app.logging.LogUtils

object LogHelper {
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, tag: String) {
        LogUtils.info(tag, builder.append(value).toString())
    }
}
