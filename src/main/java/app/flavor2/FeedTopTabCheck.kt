/*
 * Supplies a FlavorItem naming DefaultCarplayTabInfo.create under a feed top-tab label.
 * DefaultTabDataCheck points at the same class through another member.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo

/**
 * Feed页上方Tab显示
 */
object FeedTopTabCheck : () -> FlavorItem {
    const val NAME = "FeedTopTabCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134433)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        // Each call without a patch builds a new FlavorItem, and nothing is cached on the object.
        return FlavorItem(
            "Feed页上方Tab显示",
            DefaultCarplayTabInfo::class.java.name,
            "create"
        )
    }
}
