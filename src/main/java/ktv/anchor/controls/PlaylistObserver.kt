/*
 * Passes each new list of TuningEffectItem to the fragment's onEffectListChanged. The cast cannot
 * check the element type, so a list of other items gets through here and fails only where its
 * elements are read.
 */
package ktv.anchor.controls

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2
import app.ktv.tuning.model.TuningEffectItem

class PlaylistObserver<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: T) {
        val songs = it as MutableList<TuningEffectItem>
        if (PatchProxy.proxy(arrayOf<Any?>(songs), this, changeQuickRedirect, false, 78360).isSupported) return
        presenter.onEffectListChanged(songs)
    }
}
