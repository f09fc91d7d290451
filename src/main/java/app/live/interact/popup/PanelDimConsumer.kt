/*
 * Dims a panel container while the observed flag is true and restores full opacity when it is
 * false.
 */
package app.live.interact.popup

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PanelDimConsumer(private val container: ViewGroup?) : Consumer<Boolean> {
    override fun accept(dimmed: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(dimmed), this, changeQuickRedirect, false, 53891).isSupported) {
            return
        }

        // The value 0.3 gives a faint look; a null container makes both branches do nothing.
        if (dimmed) {
            container?.alpha = 0.3f
        } else {
            container?.alpha = 1f
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
