package com.bytedance.android.livesdk.chatroom.ui

import app.logging.LogUtils

/**
 * Posted to the main thread after the live player was stopped by pauseStream, so the stop is
 * logged once the stop call has returned.
 */
object StreamStopTask : Runnable {
    override fun run() {
        LogUtils.debug("LivePlayerWidget", "stream stopped")
    }
}
