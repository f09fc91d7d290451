/*
 * Rx consumer that formats each incoming value with TimeFormatter2 and shows it in the total-time
 * label, as TimeLabelUpdater does for a plain function call.
 */
package app.player.thumb.anim

import app.ui.util.TimeFormatter2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class TimeTextConsumer internal constructor(private val panel: ThumbProcessViewHolder) :
    Consumer<Any> {
    override fun accept(value: Any) {
        // Each value must be a Long; anything else makes this cast throw.
        val v = value as Long
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 52551)
        if (proxy.isSupported) {
            return
        }

        panel.totalTimeText?.text = TimeFormatter2.format(v)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
