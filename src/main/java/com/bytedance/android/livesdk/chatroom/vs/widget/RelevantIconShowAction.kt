/*
 * Function object that has a given LoggerHelper report the relevant_live_icon_show event through
 * reportOnce.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import app.live.room.LoggerHelper

object RelevantIconShowAction : (LoggerHelper) -> Unit {
    override fun invoke(loggerHelper: LoggerHelper) {
        loggerHelper.reportOnce("relevant_live_icon_show", null)
    }
}
