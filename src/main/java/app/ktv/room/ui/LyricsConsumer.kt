/*
 * RxJava Consumer adapter: accept hands each emitted value, null included, straight to the wrapped
 * callback unless the PatchProxy check claims it.
 */
package app.ktv.room.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LyricsConsumer(val callback: (Any?) -> Unit) : Consumer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 78900).isSupported) {
            return
        }
        this.callback(value)
    }
}
