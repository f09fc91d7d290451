/*
 * Supplies a FlavorItem naming DefaultCarplayTabInfo.provideDefaultValue under a default-tab-data
 * label. A hot patch may replace the returned item.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo

/**
 * 渠道默认tab数据
 */
object DefaultTabDataCheck : () -> FlavorItem {
    const val NAME = "DefaultTabDataCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134464)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        // The member name is a plain string, so renaming provideDefaultValue leaves it stale and
        // the compiler will not flag the mismatch.
        return FlavorItem(
            "枫市青禾渠道，默认tab数据",
            DefaultCarplayTabInfo::class.java.name,
            "provideDefaultValue"
        )
    }
}
