/*
 * Supplies a FlavorItem naming a long network-availability member on the NetworkUtils class
 * imported here. NetworkAvailableCheck targets a NetworkUtils class in another package.
 */
package app.flavor2

import com.bytedance.common.utility.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 检查网络可用性
 */
object NetworkAvailableBCheck : () -> FlavorItem {
    const val NAME = "NetworkAvailableBCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134437)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        // Unlike the sibling object, this takes the class from a class reference. The member name
        // is still an unchecked string that must match character for character.
        return FlavorItem(
            "检查网络可用性",
            NetworkUtils::class.java.name,
            "com_bytedance_common_utility_NetworkUtils_com_ss_android_ugc_aweme_lancet_NetworkLancet_isNetworkAvailableB"
        )
    }
}
