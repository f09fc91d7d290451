/*
 * Forwards every click on the view it is attached to as presenter.onClick(true), unless PatchProxy
 * handles the call; the clicked view itself is not passed on.
 */
package app.live.shorttouch2

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OnClickDelegate(
    private val presenter: SettingItem2
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 45792).isSupported) {
            return
        }
        presenter.onClick(true)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
