/*
 * Returns a FlavorItem for checking vehicle speed after launch, a check that speakers and internet
 * home appliances skip. It names SpeedJudge.checkSpeedSetting.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.comment.device.SpeedJudge

object SpeedCheckProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134454)
		// When supported, the patch's result is returned as is.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("启动后车速判断（音箱或互联网家电无需判断）", SpeedJudge::class.java.name, "checkSpeedSetting")
	}
}
