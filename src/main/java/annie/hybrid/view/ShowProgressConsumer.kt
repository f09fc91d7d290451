/*
 * Turns each emitted Long into a stateListener.onStateChanged(true) call on the fragment. The
 * value itself only goes to the PatchProxy redirect, and a null stateListener makes the event a
 * no-op.
 */
package annie.hybrid.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * RxJava Consumer — 收到事件后通知 Fragment 的 stateListener（onStateChanged(true)）。
 */
class ShowProgressConsumer<T>(private val fragment: AnnieFragment) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(obj: T) {
        val arg = obj as Long
        if (!PatchProxy.proxy(
                arrayOf(arg),
                this,
                changeQuickRedirect,
                false,
                934
            ).isSupported
        ) {
            fragment.stateListener?.onStateChanged(true)
        }
    }
}
