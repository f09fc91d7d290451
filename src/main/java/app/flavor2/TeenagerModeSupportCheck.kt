/*
 * Supplies a FlavorItem naming CarplayMenuFragment.supportTeenagerMode under a teenager-mode
 * support label, beside TeenModeInterceptCheck's interception target.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment

/**
 * 判断支持青少年模式
 */
object TeenagerModeSupportCheck : () -> FlavorItem {
    const val NAME = "TeenagerModeSupportCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134462)
        // isSupported is true when an installed patch chose to handle this method. The patch's
        // result then replaces the built-in item.
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "判断支持青少年模式: maplemart",
            CarplayMenuFragment::class.java.name,
            "supportTeenagerMode"
        )
    }
}
