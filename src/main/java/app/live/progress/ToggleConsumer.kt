/*
 * Observer that calls onPlayResumed on every ProgressController callback each time a true value
 * arrives.
 */
package app.live.progress

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

internal class ToggleConsumer<T>(private val owner: ProgressController) : y_2<Boolean?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: Boolean?) {
        val patchProxy = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 40032)
        if (patchProxy.isSupported) {
            return
        }
        // False and null are both ignored, so only true triggers the callbacks.
        if (data == true) {
            owner.callbacks.forEach { it.onPlayResumed() }
        }
    }

}
