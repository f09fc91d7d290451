package app.ktv.challenge.view

import app.logging.LogUtils

/** Logs a line of the KTV group flow at info level under the KTV tag. */
fun logI(msg: String) {
    LogUtils.info("garvinia_ktv", msg)
}
