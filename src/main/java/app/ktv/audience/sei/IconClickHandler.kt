/*
 * A click listener that passes the clicked view and its widget to
 * PriviNixAudienceWidget.onIconClick, unless the patch hook handles the click first.
 */
package app.ktv.audience.sei

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IconClickHandler(private val widget: PriviNixAudienceWidget) : (View) -> Unit {

    override fun invoke(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view), this, changeQuickRedirect, false, 77505
            ).isSupported
        ) {
            return
        }
        // The static helper is given the widget this handler holds.
        PriviNixAudienceWidget.onIconClick(widget, view)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
