/*
 * Wraps a Kotlin lambda as an androidx.lifecycle Observer, handing each onChanged value to
 * function unchanged.
 */
package app.renberex.shortvideo.linker

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionObserver<T : Any?>(val function: (T) -> Unit) : Observer<T> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(o: T) {
        // A supported PatchProxy result takes the call over, and function is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 26025).isSupported) {
            return
        }
        function.invoke(o)
    }
}
