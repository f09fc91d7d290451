/*
 * LiveData Observer that forwards each changed value, unchanged and possibly null, to the wrapped
 * callback unless its PatchProxy check claims the call first.
 */
package app.ktv.room.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsChangedObserver(val callback: (Any?) -> Unit) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 78899).isSupported) {
            return
        }
        this.callback(value)
    }
}
