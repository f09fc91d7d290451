/*
 * Supplies, as a no-argument function object, a FlavorItem naming AmeSSActivity.onCreate under a
 * child-mode label, unless a hot patch returns its own item first.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * 儿童模式接入时判断
 */
object ChildModeCheck : () -> FlavorItem {
    const val NAME = "ChildModeCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134438)
        // A supported result must be a non-null FlavorItem, or the cast throws.
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "儿童模式接入时判断",
            AmeSSActivity::class.java.name,
            "onCreate"
        )
    }
}
