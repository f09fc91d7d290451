/*
 * Wraps a no-argument action as an RxJava Consumer that ignores the emitted value, so repeatHourly
 * can have each interval tick simply run the block.
 */
package app.rank.entrance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class ActionConsumer<T>(private val action: () -> Unit) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When the patch redirect reports the call as supported, the action is skipped entirely.
     */
    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                83812
            ).isSupported
        ) {
            return
        }
        action()
    }

}
