/*
 * Supplies a FlavorItem for placing the retry button against the body text on bux10 when there is
 * no network, at StatusViewHost.initStatusView.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.search.hotspot.StatusViewHost

object Bux10RetryButtonProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134424)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// initStatusView is a plain string, so the compiler won't catch a rename.
		return FlavorItem("bux10 无网状态下 重试按钮贴合正文", StatusViewHost::class.java.name, "initStatusView")
	}
}
