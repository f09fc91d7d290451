/*
 * Passes each value from an RxJava stream, together with one fixed BannerController, to the
 * emitter function of a GiftPanelAdapter, whose bindService creates and subscribes it.
 */
package app.gift.banner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmitterConsumer<T>(private val store: GiftPanelAdapter<T>, private val emitter: BannerController) :
        Consumer<T> {
    override fun accept(o: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 62290).isSupported) {
            return
        }
        store.emitter.invoke(o, emitter)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
