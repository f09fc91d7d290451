/*
 * Hands each changed TuningEffectItem to the fragment's onEffectChanged. The value is cast before
 * the redirect check, so null or any other type throws first.
 */
package ktv.anchor.controls

import app.ktv.tuning.model.TuningEffectItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class PlayEventObserver<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: T) {
        val event = it as TuningEffectItem
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 78361).isSupported) return
        presenter.onEffectChanged(event)
    }
}
