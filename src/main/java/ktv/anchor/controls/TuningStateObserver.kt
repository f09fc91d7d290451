/*
 * Refreshes the fragment's current effect item on each Boolean change. The value is only cast and
 * never read, so true and false act alike.
 */
package ktv.anchor.controls

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class TuningStateObserver<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(it as Boolean), this, changeQuickRedirect, false, 78359).isSupported) return
        presenter.refreshCurrentEffectItem()
    }
}
