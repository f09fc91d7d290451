/*
 * Returns a FlavorItem for checking whether the lumo system is in teenager mode, linked to
 * TeenModeHelper.checkSysTeenMode.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.teen.mode.TeenModeHelper

object SysTeenModeProvider : () -> FlavorItem{
	/**
	 * Mirrors the object name as a literal and does not follow renames.
	 */
	const val NAME = "SysTeenModeProvider"

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134476)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("判断lumo系统是否处于青少年模式", TeenModeHelper::class.java.name, "checkSysTeenMode")
	}
}
