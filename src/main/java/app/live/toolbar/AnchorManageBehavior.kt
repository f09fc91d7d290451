/*
 * Toolbar listener that, on a tap, opens the anchor's own profile dialog in admin mode and logs
 * analytics events around it. onLoad must run first, because it stores the DataCenter that onClick
 * later reads the room from. onClick does nothing if onLoad has not run or the room is absent.
 * Each patched method first asks the patch proxy whether a replacement handles the call, and
 * returns early if so.
 */
package app.live.toolbar

import app.prefs.LiveSettingKeys2
import android.os.Bundle
import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import app.common.util.ToastUtils
import app.common.util.CoroutineUtils
import app.live.admin.AdminTracker
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.interaction.LiveProfileDialog
import app.prefs.LivePluginProperties
import app.reddot.DotInfo
import app.common.util.LiveTypeHelper
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils

class AnchorManageBehavior : ToolbarManager3.ToolbarListener {
	/**
	 * Null until onLoad runs; while it is null, onClick returns without opening anything.
	 */
	private var dataCenter: DataCenter? = null

	override fun onLoad(view: View, dataCenter: DataCenter) {

		if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 46894).isSupported) {
			return
		}

		this.dataCenter = dataCenter
	}

	override fun onClick(v: View) {
		if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 46895).isSupported) {
			return
		}

		// Offline taps only show a toast: no dialog opens and no event is sent.
		if (!NetworkUtils.isNetworkAvailable(v.context)) {
			ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
			return
		}
		val dataCenter = this.dataCenter ?: return
		val room = dataCenter.get<Room>("data_room") ?: return
		// The click event is sent before the dialog is built, and the show event only after show()
		// returns.
		AdminTracker.trackAnchorSetPageClick(true)
		LiveProfileDialog(
			v.context,
			room,
			room.owner,
			true,
			true,
			extraBundle = getPayload()
		).show()
		AdminTracker.trackAnchorSetPageShow(true)
		// The record-status event is sent only while the LIVE_GEN_PLAY_SHOW plugin value is true.
		// Its to_status is "on" or "off" to match LIVE_GEN_PLAY_OPEN.
		if (LiveUtils.getPluginValue(LiveSettingKeys2.LIVE_GEN_PLAY_SHOW, "LiveSettingKeys2.LIVE_GEN_PLAY_SHOW", "LiveSettingKeys2.LIVE_GEN_PLAY_SHOW.value") as Boolean) {
			val map = LiveUtils.singletonMap("live_status_type", "live_on") as HashMap<String, String>
			map["to_status"] = if (LiveUtils.getPluginValue(LiveSettingKeys2.LIVE_GEN_PLAY_OPEN, "LiveSettingKeys2.LIVE_GEN_PLAY_OPEN", "LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.value") as Boolean) "on" else "off"
			map["live_type"] = LiveTypeHelper.typeToString(null)
			map["anchor_id"] = room.ownerUserId.toString()
			map["room_id"] = room.idStr.toString()

			EventTracker.getInstance().sendLog("livesdk_live_record_status_show", map, EventParams().apply {
				category = "live_take"
				eventType = "click"
				page = "live_take_page"
			})
		}
		// Sent on every click that passed the network and room checks, whatever the setting above.
		EventTracker.getInstance().sendLog("livesdk_anchor_live_mgnt_click", CoroutineUtils.emptyMap())

	}

	/**
	 * Builds the extra arguments for the profile dialog: the new anchor admin page on, the new
	 * anchor setting page off, and opened from a live room. A patch may return its own Bundle
	 * instead.
	 */
	private fun getPayload(): Bundle {
		val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 46893)
		if (result.isSupported) {
			return result.result as Bundle
		}
		val payload = Bundle()
		payload.putBoolean("new_anchor_admin_page", true)
		payload.putBoolean("new_anchor_setting_page", false)
		payload.putBoolean("is_from_live_room", true)
		return payload
	}

	override fun getDotInfo(): DotInfo? {
		return super.getDotInfo()
	}

	override fun onUnload(behaviorView: View, dataCenter: DataCenter) {
		super.onUnload(behaviorView, dataCenter)
	}

	override fun onCommand(t: ToolbarEvent) {
		super.onCommand(t)
	}

	override fun shouldShow(): Boolean {
		return super.shouldShow()
	}

	/**
	 * Patch redirect consulted by every PatchProxy.proxy call in this class.
	 */
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
