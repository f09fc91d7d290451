/*
 * This sends the clicked view and its widget to PriviNixAudienceWidget.onIconClick, as
 * IconClickHandler does. It differs only in the number given to its patch hook, which can take
 * over the click.
 */
package app.ktv.audience.sei

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IconClickHandlerTwo(private val widget: PriviNixAudienceWidget) :
    (View) -> Unit {

    override fun invoke(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view), this, changeQuickRedirect, false, 77511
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
