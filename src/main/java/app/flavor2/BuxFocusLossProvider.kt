/*
 * Gives a FlavorItem about when the northPeakBux10 media session is released, targeting
 * focusLossPermanently on BuxBaseApplication$3.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object BuxFocusLossProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134423)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// The class is a string literal, not a class reference, so the compiler does not check
		// that it exists.
		return FlavorItem("处理northPeakBux10 media session release时机问题", "com.ss.android.ugc.aweme.carplay.arm.BuxBaseApplication\$3", "focusLossPermanently")
	}
}
