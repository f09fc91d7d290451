/*
 * Returns a FlavorItem for playback problems when a northPeakBux10 system app overlays this app,
 * targeting VideoControlViewHolder.doOnReady.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

object VideoControlDoOnReadyProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134425)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// VideoControlOnResumeProvider uses the same text and class and differs only in the method
		// name.
		return FlavorItem("处理northPeakBux10 系统应用叠加在抖音上时播放问题", VideoControlViewHolder::class.java.name, "doOnReady")
	}
}
