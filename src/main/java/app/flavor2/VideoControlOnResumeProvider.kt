/*
 * Returns a FlavorItem for the same northPeakBux10 overlay playback problem, targeting
 * VideoControlViewHolder.onResume instead of doOnReady.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder

object VideoControlOnResumeProvider : () -> FlavorItem{
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134426)
		// When a patch supports the call, its result replaces this item and must be a non-null
		// FlavorItem.
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		return FlavorItem("处理northPeakBux10 系统应用叠加在抖音上时播放问题", VideoControlViewHolder::class.java.name, "onResume")
	}
}
