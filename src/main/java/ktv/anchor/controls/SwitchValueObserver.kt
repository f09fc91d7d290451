/*
 * Casts the Boolean it receives but otherwise ignores it, and reports the music panel's current
 * enabled value to the fragment's echo handler instead.
 */
package ktv.anchor.controls

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class SwitchValueObserver<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(it as Boolean), this, changeQuickRedirect, false, 78355).isSupported) return
        val musicPanel = this.presenter.musicPanel
        // A missing panel or an unset enabled value is treated as false.
        val enabled: Boolean = musicPanel?.enabled?.value ?: false
        this.presenter.onEchoStateChanged(enabled)
    }
}
