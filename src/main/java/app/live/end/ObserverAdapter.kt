/*
 * Adapts a Kotlin lambda to a LiveData Observer. Each onChanged value, null included, is passed
 * straight to the callback unless the PatchProxy redirect handles the call first.
 */
package app.live.end

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ObserverAdapter<T>(val callback: (t: T?) -> Unit) : Observer<T> {

    override fun onChanged(t: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 37704).isSupported) {
            return
        }
        callback.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
