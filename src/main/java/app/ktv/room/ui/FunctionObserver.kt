/*
 * Adapts a Kotlin function to the observer interface. Each changed value, null included, goes
 * unchanged to callback, and whatever the callback returns is dropped.
 */
package app.ktv.room.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class FunctionObserver(@JvmField val callback: (Any?) -> Any?) : y_2<Any?> {
    override fun onChanged(t: Any?) {
        if (PatchProxy.`proxy`(arrayOf(t), this, changeQuickRedirect, false, 78898).`isSupported`) {
            return
        }
        callback.invoke(t)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
