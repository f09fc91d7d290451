/*
 * Returns a FlavorItem for the kestrel check of whether teenager mode is supported, at
 * CarplayMenuFragment.supportTeenagerMode.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment

object CarplayTeenModeProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134449)
		// When a patch handles the call, its result is returned in place of the kestrel entry.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("判断支持青少年模式: kestrel", CarplayMenuFragment::class.java.name, "supportTeenagerMode")
	}
}
