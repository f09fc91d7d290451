/*
 * Supplies a FlavorItem naming a platform-level flavor member of PlatformFlavor. Unlike most
 * sibling objects, it declares no NAME constant.
 */
package app.flavor2

import app.ads.flavor.PlatformFlavor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 判断车机的Platform级Flavor
 */
object GreatWallPlatformCheck : () -> FlavorItem {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134435)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "判断redhillCar的Platform级Flavor",
            PlatformFlavor::class.java.name,
            "isGreatWallBuxPlatform"
        )
    }
}
