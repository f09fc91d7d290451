/*
 * Writes a duration, formatted by TimeFormatter2, into the holder's total-time label; nothing
 * happens when the label is null or the patch proxy handles the call.
 */
package app.player.thumb.anim

import app.ui.util.TimeFormatter2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TimeLabelUpdater internal constructor(private val panel: ThumbProcessViewHolder) :
    (Long) -> Unit {
    override fun invoke(duration: Long) {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(duration), this, changeQuickRedirect, false, 52550)
        if (proxy.isSupported) {
            return
        }

        panel.totalTimeText?.text = TimeFormatter2.format(duration)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
