/*
 * Calls registerMessageListener on the VS player widget every time the observed value changes,
 * whatever the value is, unless PatchProxy reports the call as supported.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VSPlayerRefreshObserver<T> (private val playerWidget: VSPlayerWidget): Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 43313).isSupported) {
            return
        }
        this.playerWidget.registerMessageListener()
    }
}
