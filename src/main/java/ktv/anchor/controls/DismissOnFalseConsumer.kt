/*
 * An RxJava consumer that dismisses the adjust dialog when a Boolean event arrives as false, while
 * true events leave the dialog open.
 */
package ktv.anchor.controls

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DismissOnFalseConsumer<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: T) {
        // The cast runs before the redirect check, so a null or non-Boolean item throws before
        // anything else happens.
        val event = it as Boolean
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 78352).isSupported) return
        if (!event) {
            presenter.dismiss()
        }
    }
}
