/*
 * Click listener that posts a new Constants object on the shared EventBus instance each time the
 * view is tapped, unless the PatchProxy result reports that a patch handled the click.
 */
package app.debug.panel

import android.view.View
import app.events.EventBus
import app.model.constants.Constants
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Fires an [Constants] event from a debug-panel button. */
object EventPostClickListener : View.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View) {
        val patch =
            PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 37170)
        if (patch.isSupported) {
            return
        }
        EventBus.getInstance().post(Constants())
    }
}
