/*
 * Supplies a FlavorItem naming AdsAppActivity.interceptUserTeenMode. Its label describes a
 * cold-start call that blocks jumps to non-teen-mode resources while teen mode is on.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.AdsAppActivity

/**
 * 渠道冷启调用，拦截非青模资源在青模状态下的跳转
 */
object TeenModeInterceptCheck : () -> FlavorItem {
    const val NAME = "TeenModeInterceptCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134463)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "枫市渠道冷启调用，拦截非青模资源在星视青模状态下的跳转",
            AdsAppActivity::class.java.name,
            "interceptUserTeenMode"
        )
    }
}
