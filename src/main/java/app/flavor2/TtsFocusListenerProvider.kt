/*
 * Yields a FlavorItem for lumo, where playback could not resume after the login box closed during
 * TTS speech. It names LoginHelper.ttsSpeakAndRegisterFocusListener.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ads.guide.LoginHelper

object TtsFocusListenerProvider : () -> FlavorItem{
	/**
	 * Spelled like the object name but kept in step by hand.
	 */
	const val NAME = "TtsFocusListenerProvider"

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134478)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("lumoTTS播报的同时，登录框退出后无法恢复播放", LoginHelper::class.java.name, "ttsSpeakAndRegisterFocusListener")
	}
}
