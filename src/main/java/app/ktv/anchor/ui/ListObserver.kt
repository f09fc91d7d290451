/*
 * Forwards each observed value, read as a list of TuningEffectItem, to the dialog's
 * updateEffectList unless a Robust redirect handles the call first.
 */
package app.ktv.anchor.ui

import androidx.lifecycle.Observer
import app.ktv.tuning.model.TuningEffectItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 列表数据观察者
 */
class ListObserver<T>(
    private val presenter: FriendsKtvRoomAdjustDialog
) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(t: Any?) {
    
        val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 74997)
        if (proxy.isSupported) {
            return
        }


        // Null passes through as null; the cast checks only that the value is a List, not its
        // element types.
        val effects = t as List<TuningEffectItem>?
        presenter.updateEffectList(effects)
    }
}
