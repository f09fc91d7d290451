package app.ktv.groupdialog

import app.logging.LogUtils

/** Logs this message at info level, tagged with the simple name of the class that writes it. */
fun String.logInfo(owner: Class<*>) {
    LogUtils.info(owner.simpleName, this)
}
