/*
 * Waits for the host's content layout to get a real height, then reports that height through
 * sendFennevanStateChange.
 */
package app.interact.fennevan

import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HeightReadyListener(val host: BaseEqualFenneVan) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // When the patch proxy takes the call, the body is skipped.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22694).isSupported) return

        val layout = host.contentLayout
        // Layout passes with height 0 are ignored, and the listener stays registered for the next
        // pass.
        if (layout.height > 0) {
            val observer = layout.viewTreeObserver
            if (observer != null) {
                // The listener removes itself before it reports, so it fires only once.
                observer.removeOnGlobalLayoutListener(this)
            }

            host.sendFennevanStateChange(layout.height)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
