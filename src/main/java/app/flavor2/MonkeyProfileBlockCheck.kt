/*
 * Supplies a FlavorItem naming VideoEnterNavigator.route2UserProfile, labelled as blocking entry
 * to the profile page while Monkey testing is on.
 */
package app.flavor2

import app.video.carplay.VideoEnterNavigator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 渠道，开启moneky测试时，禁止进入个人页
 */
object MonkeyProfileBlockCheck : () -> FlavorItem {
    const val NAME = "MonkeyProfileBlockCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns the patch's item when a patch handles this call, and the built-in one otherwise. A
     * patch result that is not a FlavorItem fails the cast.
     */
    override fun invoke(): FlavorItem {
        // Hot-patch hook
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134461)
        if (result.isSupported) {
            return result.result as FlavorItem
        }
        return FlavorItem(
            "枫市渠道，开启moneky测试时，禁止进入个人页",
            VideoEnterNavigator::class.java.name,
            "route2UserProfile"
        )
    }
}
