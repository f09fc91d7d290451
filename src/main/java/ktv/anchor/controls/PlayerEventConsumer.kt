/*
 * An RxJava consumer that asks the fragment to refresh its echo controls for each EmptyHolder
 * item. The item carries nothing used here, but an item of another type fails the cast.
 */
package ktv.anchor.controls

import app.ktv.placeholder.EmptyHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PlayerEventConsumer<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(it as EmptyHolder), this, changeQuickRedirect, false, 78378).isSupported) return
        presenter.refreshEchoControls()
    }
}
