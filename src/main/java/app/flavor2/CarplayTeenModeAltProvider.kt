/*
 * Returns a FlavorItem for the lumo check of whether teenager mode is supported, pointing at
 * CarplayMenuFragment.supportTeenagerMode.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment

object CarplayTeenModeAltProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134477)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// CarplayTeenModeProvider names the same method, and only the flavor label in the
		// description differs.
		return FlavorItem("判断支持青少年模式: lumo", CarplayMenuFragment::class.java.name, "supportTeenagerMode")
	}
}
