/*
 * Supplies a FlavorItem for restarting the client when the lumo system configuration changes,
 * linked to AmeSSActivity.onConfigurationChanged.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

object ConfigChangeRestartProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134475)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// A new FlavorItem is built on each invoke; none is cached.
		return FlavorItem("lumo系统配置改变时重启客户端", AmeSSActivity::class.java.name, "onConfigurationChanged")
	}
}
