/*
 * Produces a FlavorItem for the northPeakBux audio focus grab problem, naming
 * VideoControlViewHolder.onReady.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

object AudioFocusGrabProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134429)
		// A supported patch result replaces the item, and this cast throws if that result is null
		// or not a FlavorItem.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("northPeakBux 音频焦点抢占问题", VideoControlViewHolder::class.java.name, "onReady")
	}
}
