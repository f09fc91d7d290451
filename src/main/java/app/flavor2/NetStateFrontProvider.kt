/*
 * Supplies a FlavorItem for the bux10 rewrite of VideoControlFragmentPanel#isFront, which treats a
 * paused activity as being in the background. It targets an invoke method.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.feed.panel.VideoControlFragmentPanel
import live.util2.LiveUtils

object NetStateFrontProvider : () -> FlavorItem{
	const val NAME = "NetStateFrontProvider"

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134428)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// LiveUtils.buildClassName gets the panel class and the literal suffix
		// $onNetStateChanged$1.
		return FlavorItem("bux10 VideoControlFragmentPanel#isFront方法改写，activity处于paused就认为在后台", LiveUtils.buildClassName(VideoControlFragmentPanel::class.java, StringBuilder(), "\$onNetStateChanged\$1"), "invoke")
	}
}
