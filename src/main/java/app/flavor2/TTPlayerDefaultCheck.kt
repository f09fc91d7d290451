/*
 * Supplies a FlavorItem naming TTPlayerConfig.create under a label for the TTPlayer switch
 * default. It declares no NAME constant.
 */
package app.flavor2

import app.settings.model.TTPlayerConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * TTPlayer开关默认值
 */
object TTPlayerDefaultCheck : () -> FlavorItem {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Without a patch, control falls through to a fresh FlavorItem built from fixed values.
     */
    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134465)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "TTPlayer开关默认值",
            TTPlayerConfig::class.java.name,
            "create"
        )
    }
}
