/*
 * Supplies a FlavorItem for the wrong status bar color on northPeakBux10 after the system switches
 * to light mode, targeting DayNightModeHelper.updateStatusBarColor.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object StatusBarColorProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134427)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// DayNightModeHelper is named only by string, so the compiler does not check it.
		return FlavorItem("处理northPeakBux10下，系统切到浅色模式后状态栏颜色异常问题", "com.ss.android.ugc.aweme.app.DayNightModeHelper", "updateStatusBarColor")
	}
}
