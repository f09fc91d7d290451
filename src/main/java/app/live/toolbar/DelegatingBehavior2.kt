/*
 * Toolbar listener that wraps another listener: clicks are forwarded to the wrapped
 * parentBehavior, while loading is handled here by logging a show event and making the view
 * visible. Unload, dot info, shouldShow and commands fall back to the interface defaults and never
 * reach the wrapped listener. Only onClick is delegated.
 */
package app.live.toolbar

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.reddot.DotInfo
import app.live.stats.EventTracker
import live.search.params.EventParams

class DelegatingBehavior2(private val parentBehavior: ToolbarManager3.ToolbarListener) : ToolbarManager3.ToolbarListener {
	override fun onClick(v: View) {
		if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 47293).isSupported) {
			return
		}
		parentBehavior.onClick(v)
	}

	override fun onLoad(view: View, dataCenter: DataCenter) {
		if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 47292).isSupported) {
			return
		}
		// The show event is logged before the view is made visible. 0 is View.VISIBLE, so the
		// button appears whatever its earlier visibility was.
		sendAdLoadedEvent()
		view.visibility = 0
	}

	private fun sendAdLoadedEvent() {
		if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 47294).isSupported) {
			return
		}
		// LinkedHashMap keeps program_type ahead of source in the logged parameters.
		val hashMap = LinkedHashMap<String, String>()
		hashMap["program_type"] = "more"
		hashMap["source"] = "bottom_toolbar"
		EventTracker.getInstance().sendLog("livesdk_small_program_audience_icon_show", hashMap, Room::class.java, EventParams::class.java)
	}

	override fun getDotInfo(): DotInfo? {
		return super.getDotInfo()
	}

	override fun onUnload(behaviorView: View, dataCenter: DataCenter) {
		super.onUnload(behaviorView, dataCenter)
	}

	override fun shouldShow(): Boolean {
		return super.shouldShow()
	}

	override fun onCommand(t: ToolbarEvent) {
		super.onCommand(t)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
