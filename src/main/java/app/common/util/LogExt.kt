package app.common.util

import app.logging.LogUtils

/** Logs [msg] at error level under [tag], followed by the name of the class that logs it. */
fun logE(clazz: Class<*>, msg: String, tag: String) {
    LogUtils.error(tag, msg + clazz.simpleName)
}
