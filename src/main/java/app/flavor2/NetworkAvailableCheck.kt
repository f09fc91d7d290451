/*
 * Supplies a FlavorItem for a network-availability member of a NetworkUtils class that this file
 * names only by string, with no import.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 检查网络可用性
 */
object NetworkAvailableCheck : () -> FlavorItem {
    const val NAME = "NetworkAvailableCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134436)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        // Both the class and the member are string literals, so the compiler checks neither, and a
        // moved or renamed target leaves this item stale.
        return FlavorItem(
            "检查网络可用性",
            "com.ss.android.common.util.NetworkUtils",
            "com_ss_android_common_util_NetworkUtils_com_ss_android_ugc_aweme_lancet_NetworkLancet_isNetworkAvailable"
        )
    }
}
