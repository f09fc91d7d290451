/*
 * Observer that hides a LivePlayerWidget's background once the first media frame is reported.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class FirstFrameObserver<T>(private val widget: LivePlayerWidget) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        val firstFrame = t as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(firstFrame), this, changeQuickRedirect, false, 42426).isSupported) {
            return
        }
        // Null and false are ignored; only a true value hides the background, tagged with the
        // reason string.
        if (firstFrame == true) {
            widget.hideBackground("media first frame", false)
        }
    }
}
