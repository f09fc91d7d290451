/*
 * A click listener that sends each click on a view, together with its widget, to the static
 * onIconClick helper. A patch hook can handle the click first and stop it.
 */
package app.ktv.audience.sei

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IconClickHandlerThree(private val widget: PriviNixAudienceWidget) : (View) -> Unit {

    override fun invoke(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view), this, changeQuickRedirect, false, 77513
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
