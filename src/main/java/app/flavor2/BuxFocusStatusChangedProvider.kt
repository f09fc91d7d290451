/*
 * Gives a FlavorItem with the same description and target class as BuxFocusLossProvider, about
 * northPeakBux10 media session release timing, but naming focusStatusChanged.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object BuxFocusStatusChangedProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134422)
		// A null or non-FlavorItem patch result makes this cast throw.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("处理northPeakBux10 media session release时机问题", "com.ss.android.ugc.aweme.carplay.arm.BuxBaseApplication\$3", "focusStatusChanged")
	}
}
