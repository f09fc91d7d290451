/*
 * Supplies a FlavorItem naming CarPlayFragment.onViewCreated. Its label is about stopping the
 * input method, opened by a report action, from squeezing the layout on one car unit.
 */
package app.flavor2

import app.carplay.fragment.CarPlayFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 避免举报操作调出输入法后，在该车机上造成界面挤压
 */
object InputMethodOverlayCheck : () -> FlavorItem {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134431)
        // A patch that handles the call fully replaces the item below.
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "避免举报操作调出输入法后，在红山CAR06上造成界面挤压",
            CarPlayFragment::class.java.name,
            "onViewCreated"
        )
    }
}
