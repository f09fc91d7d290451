/*
 * Supplies a FlavorItem for not reselecting the tab when a new search page opens, which avoids the
 * music page updating its UI only on touch. It targets SearchFragment.openSearch.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.search.hotspot.SearchFragment

object SearchTabProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134451)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("打开新的搜索页时不重新selectTab，规避音乐页在触屏时才会改变UI的bug", SearchFragment::class.java.name, "openSearch")
	}
}
