/*
 * Yields a FlavorItem for the lumo cold-start call that blocks jumps to non-teen content while the
 * app is in teen mode, naming AdsAppActivity.interceptUserTeenMode.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.AdsAppActivity

object ColdStartInterceptProvider : () -> FlavorItem{
	/**
	 * Same text as the object's name, kept in step by hand.
	 */
	const val NAME = "ColdStartInterceptProvider"

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134479)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("lumo渠道冷启调用，拦截非青模资源在抖音青模状态下的跳转", AdsAppActivity::class.java.name, "interceptUserTeenMode")
	}
}
