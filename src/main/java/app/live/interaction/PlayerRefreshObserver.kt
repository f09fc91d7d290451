/*
 * Ignores the emitted value and, on every change that no redirect handles, has the live player
 * widget register its message listener.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayerRefreshObserver<T>(
    private val playerWidget: LivePlayerWidget
) : Observer<Any?> {

    override fun onChanged(anything: Any?) {
        if (
            PatchProxy.proxy(
                arrayOf(anything),
                this,
                changeQuickRedirect,
                false,
                42424
            ).isSupported
        ) {
            return
        }
        // Each emission, including a repeat of the same value, leads to another call.
        playerWidget.registerMessageListener()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
