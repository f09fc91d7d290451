/*
 * A singleton callback handed to LoggerHelper.observe that reports cast_screen_icon_show once,
 * unless the Robust PatchProxy reports the call as supported.
 */
package app.live.interact.popup

import app.live.room.LoggerHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CastIconShowAction : (LoggerHelper) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(logger: LoggerHelper) {
        if (PatchProxy.proxy(arrayOf<Any?>(logger), this, changeQuickRedirect, false, 53772).isSupported) {
            return
        }
        logger.reportOnce("cast_screen_icon_show", null)
    }
}
