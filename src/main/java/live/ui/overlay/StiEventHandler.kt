/*
 * Implements (IconEvent) -> Unit so it can be passed wherever a plain function of IconEvent is
 * expected, and offers each call to a Robust patch first.
 */
package live.ui.overlay

import app.feature.icon.IconEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Forwards short-term indicator events to the presenter's onStiEvent.
internal class StiEventHandler(private val presenter: AnimatedOverlayPresenter<*>) : (IconEvent) -> Unit {

    override fun invoke(event: IconEvent) {
        // A handled patch skips the forwarding entirely.
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 38448).isSupported) {
            return
        }
        presenter.onStiEvent(event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
