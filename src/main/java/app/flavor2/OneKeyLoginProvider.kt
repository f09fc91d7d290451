package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ads.guide.OneKeyLoginHelper

object OneKeyLoginProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134450)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// Marks this flavor as supporting one-key login through OneKeyLoginHelper.canUseOneKeyLogin;
		// the method is looked up by its string name.
		return FlavorItem("支持一键登录的flavor", OneKeyLoginHelper::class.java.name, "canUseOneKeyLogin")
	}
}
