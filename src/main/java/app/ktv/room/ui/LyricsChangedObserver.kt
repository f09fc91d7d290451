/*
 * Adapts a Kotlin function to a lifecycle Observer: each onChanged value goes straight to
 * callback, unless the PatchProxy hook handles it first.
 */
package app.ktv.room.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsChangedObserver<T>(val callback: (T) -> Unit) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 78899).isSupported) {
            return
        }
        // The value is passed on unchanged; when T is nullable, null reaches callback too.
        this.callback(value)
    }
}
