/*
 * Forwards each observed value, read as a single TuningEffectItem, to the dialog's
 * onSelectedEffectChanged unless a Robust redirect handles the call first.
 */
package app.ktv.anchor.ui

import androidx.lifecycle.Observer
import app.ktv.tuning.model.TuningEffectItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 选中项变化观察者
 */
class ProgressEventObserver<T>(
    private val presenter: FriendsKtvRoomAdjustDialog
) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(t: Any?) {
    
        val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 74998)
        if (proxy.isSupported) {
            return
        }


        // Null is passed on as null, but a non-null value of another type throws
        // ClassCastException here.
        val item = t as TuningEffectItem?
        presenter.onSelectedEffectChanged(item)
    }
}
