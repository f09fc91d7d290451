/*
 * A lifecycle observer that passes each non-null Boolean change to its callback. A null change
 * reaches only the patch hook, and a value of any other type throws from the cast.
 */
package privinix.ui.observers

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 作用：布尔观察者
 */
class BooleanObserver<T>(
    private val callback: (Boolean) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 77465).isSupported) {
            return
        }
        (t as Boolean?)?.let(callback)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
