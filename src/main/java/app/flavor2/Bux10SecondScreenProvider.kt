/*
 * Returns a FlavorItem for checking whether the app runs on the secondary screen of bux10A08,
 * linked to Bux10ScreenHelper.isBux10A08InSecondScreen.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.comment.device.Bux10ScreenHelper

object Bux10SecondScreenProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134448)
		// Only a supported patch result skips the default item below.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("bux10A08抖音是否运行在副屏上", Bux10ScreenHelper::class.java.name, "isBux10A08InSecondScreen")
	}
}
