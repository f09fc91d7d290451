/*
 * Gives a FlavorItem for the temporary A/B strategy, pointing at TempAbStrategy.create.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.settings.model.TempAbStrategy

object TempAbStrategyProvider : () -> FlavorItem{
	/**
	 * A string copy of the object's name, which goes stale if the object is renamed.
	 */
	const val NAME = "TempAbStrategyProvider"

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134455)
		// A supported patch result takes precedence.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("临时Ab策略", TempAbStrategy::class.java.name, "create")
	}
}
