/*
 * Adapts a Kotlin lambda into a LiveData Observer. Each changed value, null included, is passed to
 * the callback unchanged.
 */
package app.ktv.anchor.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 函数观察者
 */
class FunctionObserver(
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(t: Any?) {
    
        // When a patch reports isSupported, it has handled the change and the callback is not
        // invoked.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 75008)
        if (proxy.isSupported) {
            return
        }


        callback(t)
    }
}
