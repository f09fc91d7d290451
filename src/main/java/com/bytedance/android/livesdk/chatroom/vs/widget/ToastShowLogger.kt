/*
 * Function object that passes vs_video_try_toast_show with null extras to the given LoggerHelper's
 * reportOnce; showHintDelayed registers it through loggerHelper.observe whenever it shows the hint
 * tip.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.room.LoggerHelper

object ToastShowLogger : (LoggerHelper) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(logHelper: LoggerHelper) {
        if (PatchProxy.proxy(arrayOf<Any?>(logHelper), this, changeQuickRedirect, false, 55059).isSupported) {
            return
        }
        logHelper.reportOnce("vs_video_try_toast_show", null)
    }
}
