/*
 * This does the same forwarding as IconClickHandler: the clicked view and the held widget go to
 * PriviNixAudienceWidget.onIconClick. Only the number passed to its own patch hook differs.
 */
package app.ktv.audience.sei

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IconClickHandlerFour(private val widget: PriviNixAudienceWidget) : (View) -> Unit {

    override fun invoke(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view), this, changeQuickRedirect, false, 77515
            ).isSupported
        ) {
            return
        }
        PriviNixAudienceWidget.onIconClick(widget, view)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
