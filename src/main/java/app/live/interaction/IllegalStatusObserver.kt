/*
 * Reacts to a Boolean status for a live player widget. True covers the player with the background.
 * False removes the background only when the event hub reports playing, and null does nothing.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

/**
 * Shows the background on an illegal status and hides it again on recovery while playing.
 */
class IllegalStatusObserver<T>(@JvmField val widget: LivePlayerWidget) : y_2<T> {

    override fun onChanged(value: T?) {
        val flag = value as Boolean?
        if (!PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 42423).isSupported && flag != null) {
            if (flag) {
                widget.showBackgroundCover("illegal Status")
            } else if (java.lang.Boolean.TRUE == widget.getPlayerClient()?.getEventHub()?.playing?.value) {
                widget.hideBackground("recover from illegal status", false)
            }
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
