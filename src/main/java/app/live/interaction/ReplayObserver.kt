/*
 * Observer that hides a LivePlayerWidget's background once a replay is reported as being
 * generated.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class ReplayObserver<T>(private val widget: LivePlayerWidget) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        val generating = t as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(generating), this, changeQuickRedirect, false, 42425).isSupported) {
            return
        }
        // Only a true value acts; null and false leave the background as it is.
        if (generating == true) {
            widget.hideBackground("show replay generating", false)
        }
    }
}
