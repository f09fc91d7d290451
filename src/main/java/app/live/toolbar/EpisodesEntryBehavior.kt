/*
 * Provides a toolbar entry that opens an episode selection page. onLoad keeps the DataCenter and
 * attaches EpisodesListTracker to the interaction view model's logger. onClick reads the stored
 * DataCenter back, so a tap before onLoad does nothing. The remaining overrides defer to the
 * interface defaults. Each patched method returns early when the redirect in changeQuickRedirect
 * claims the call.
 */
package app.live.toolbar

import android.view.View
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.RoomUrlBuilder
import app.common.util.vsCompatRoom
import app.core.ServiceManager
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import app.reddot.DotInfo
import live.search.params.EventParams

class EpisodesEntryBehavior : ToolbarManager3.ToolbarListener {

	/**
	 * Stays null until onLoad runs, and onClick does nothing while it is null.
	 */
	private var dataCenter: DataCenter? = null

	override fun onLoad(view: View, center: DataCenter) {
		if (PatchProxy.proxy(arrayOf<Any>(view, center), this, changeQuickRedirect, false, 46890).isSupported) {
			return
		}
		this.dataCenter = center
		registerEventModule(center)
	}

	private fun registerEventModule(dataCenter: DataCenter) {
		if (PatchProxy.proxy(arrayOf<Any>(dataCenter), this, changeQuickRedirect, false, 46891).isSupported) {
			return
		}
		// If the view model or its loggerHelper is null, the tracker is silently not attached.
		InteractionViewModel.getOrCreate(dataCenter)?.loggerHelper?.observe(EpisodesListTracker)
	}

	override fun onClick(v: View) {
		if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 46892).isSupported) {
			return
		}
		val dataCenter1 = this.dataCenter
		if (dataCenter1 != null) {
			// A missing episode detail or selection URL becomes an empty string, which is still
			// passed on to buildSelectionUri.
			val roomId = vsCompatRoom(dataCenter1).getEpisodeDetail()?.selectionUrl.orEmpty()
			val schemaUrl = RoomUrlBuilder.buildSelectionUri(dataCenter1, roomId)
			val liveActionHandler = ServiceManager.getService(ILiveActionHandler::class.java)
			liveActionHandler.handle(v.context, schemaUrl)
			val dataCenter2 = this.dataCenter
			// The field is read again and a second redirect check is made, so the click log is
			// sent only after the handler has run, and only if that check is not claimed.
			if (dataCenter2 != null && !PatchProxy.proxy(arrayOf<Any>(dataCenter2), this, changeQuickRedirect, false, 46889).isSupported) {
				EventTracker.getInstance().sendLog("episodes_list_click", null, EventParams::class.java, Room::class.java)
			}
		}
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
