package live.util2

import app.logging.LogUtils

/** Logs this string at debug level under the tag, as `"count : 3".d("ApplyPop")`. */
fun String.d(tag: String) {
    LogUtils.debug(tag, this)
}
