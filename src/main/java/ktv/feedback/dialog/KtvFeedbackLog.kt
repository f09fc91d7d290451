package ktv.feedback.dialog

import app.logging.LogUtils

/** Logs [msg] at warning level under [tag], followed by the name of the class that logs it. */
internal fun logW(clazz: Class<*>, msg: String, tag: String) {
    LogUtils.warn(tag, msg + clazz.simpleName)
}
