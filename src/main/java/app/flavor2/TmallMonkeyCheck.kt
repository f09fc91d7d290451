/*
 * Supplies a FlavorItem naming a Monkey-test flag member of AdFeatureFlags, labelled as the helper
 * used when Monkey testing is on for one channel.
 */
package app.flavor2

import appnav.AdFeatureFlags
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 渠道，开启moneky测试时,工具类
 */
object TmallMonkeyCheck : () -> FlavorItem {
    const val NAME = "TmallMonkeyCheck"

    /**
     * This is a public mutable static field. Any code that sets it routes later invoke calls
     * through the patch.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134458)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "枫市渠道，开启moneky测试时,工具类",
            AdFeatureFlags::class.java.name,
            "isTmallMonkey"
        )
    }
}
