/*
 * Disposable that holds its target only weakly and runs a callback on it when disposed. dispose
 * passes the target to onDispose if it has not been collected, then drops the reference.
 * isDisposed reports true once the reference is empty, whether dispose emptied it or garbage
 * collection did.
 */
package live.base.robust.disposable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class WeakDisposable<T> constructor(
    t: T,
    val onDispose: (T) -> Unit
) : Disposable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val reference = WeakReference(t)

    override fun dispose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28364).isSupported) {
            return
        }
        reference.get()?.let {
            onDispose.invoke(it)
        }
        // Clearing the reference after the callback makes a second dispose call a no-op.
        reference.clear()
    }

    override fun isDisposed(): Boolean {
        return PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28363).let {
            if (it.isSupported) {
                return@let it.result as Boolean
            }
            return@let reference.get() == null
        }
    }
}
