/*
 * Returns a FlavorItem for showing the default value of the Gaussian blur settings, pointing at
 * AnyFlagEnabledProvider.create.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.settings.model.AnyFlagEnabledProvider

object NoiseSettingsProvider : () -> FlavorItem{
	/**
	 * A hand-written copy of the object's name, so a rename must update it too.
	 */
	const val NAME = "NoiseSettingsProvider"

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134453)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("展示高斯模糊settings默认值", AnyFlagEnabledProvider::class.java.name, "create")
	}
}
