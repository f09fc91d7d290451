/*
 * Runs long-press checks posted to a given looper. A message whose what is 1 and whose obj is a
 * CheckForLongPress is run on that looper's thread. Every other message goes to the default
 * Handler handling.
 */
package app.feed.skylight.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.ui.LiveSkyLightTouchEventFrameLayout

/**
 * 直播间Touch事件Handler
 */
class LiveTouchHandler(looper: Looper) : Handler(looper) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handleMessage(msg: Message) {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 134229)
        // When the PatchProxy check reports the call as supported, the message is treated as
        // handled and nothing below runs.
        if (patch.isSupported) return
        if (msg.what == 1) {
            //处理长按检测
            val obj = msg.obj
            if (obj is LiveSkyLightTouchEventFrameLayout.CheckForLongPress) {
                obj.run()
                return
            }
        }
        // Reached for any other what value, or for what 1 with a different obj type, so such
        // messages are not silently dropped.
        super.handleMessage(msg)
    }
}
