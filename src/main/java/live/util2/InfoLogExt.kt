/*
 * Passes an info-level message under the given tag straight to LogUtils.
 */
package live.util2

import app.logging.LogUtils

fun logInfo(tag: String, message: String) {
    LogUtils.info(tag, message)
}
