/*
 * A lifecycle observer that gives each non-null Long change to its callback. A null value is
 * dropped after the patch hook, and a value that is not a Long throws from the cast.
 */
package privinix.ui.observers

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 作用：长整数观察者
 */
class LongObserver<T>(
    private val callback: (Long) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 77467).isSupported) {
            return
        }
        (t as Long?)?.let(callback)
    }


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
