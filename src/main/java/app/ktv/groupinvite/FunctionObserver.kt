/*
 * Adapts a Kotlin function into a LiveData Observer. Every changed value goes straight to that
 * function unless PatchProxy reports the call as supported.
 */
package app.ktv.groupinvite

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 将函数包装为 Observer。
 */
class FunctionObserver<T>(private val consumer: (T) -> Unit) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 78326).isSupported) {
            return
        }
        consumer(t)
    }
}
