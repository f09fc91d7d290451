/*
 * Controls the anchor's in-room resolution button. onLoad stores the DataCenter and room, then
 * hides the button when no resolution key is selected. Otherwise it logs a show event and either
 * passes the cannot-switch text to enableButton while an interaction is active, or sets the icon
 * for the current resolution. onClick repeats the interaction check, marks the one-off dot as
 * used, logs, and opens the picker. dataCenter is lateinit, so isInteractActive and onClick need
 * onLoad to have run first.
 */
package app.live.toolbar

import app.prefs.LiveSettingKeys2
import android.view.View
import com.bytedance.android.live.broadcast.api.model.AnchorVideoResolutionManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.LiveTypeHelper
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.common
import app.core.ServiceManager
import app.common.util.CoroutineUtils
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.callback.BitFlags
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import app.reddot.DotInfo
import kotlin.Pair

class ResolutionToolbarBehavior : ToolbarManager3.ToolbarListener {

	/**
	 * Read by isInteractActive, so calling it before onLoad throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var dataCenter: DataCenter
	private var room: Room? = null

	override fun onLoad(view: View, dataCenter: DataCenter) {
		if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 46918).isSupported) {
			return
		}

		this.dataCenter = dataCenter
		room = common(dataCenter).room
		val isEmpty = AnchorVideoResolutionManager.selectedKey.isEmpty()
		if (isEmpty) {
			// Returns before the show event is logged; onUnload shows the button again.
			ToolbarManager2.getInstance().hide(ToolbarButton.IN_ROOM_RESOLUTION.extended())
			return
		}

		sendEvent("livesdk_anchor_definition_setting_button_show")

		if (isInteractActive()) {
			// Returns here, so the icon background is not set while an interaction is active.
			ToolbarManager2.getInstance().enableButton(ToolbarButton.IN_ROOM_RESOLUTION.extended(), ScreenUtils2.getString(R.string.garvinia_live_cannot_switch))
			return
		}

		val icon = view.findViewById<View>(R.id.icon)
		// A null result from findViewById fails this check, so a missing icon view is skipped.
		if (icon is View) {
			icon.setBackgroundResource(AnchorVideoResolutionManager.getResolutionBackground())
		}
	}


	private fun isInteractActive(): Boolean {
		val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 46923)
		if (result.isSupported) {
			return result.result as Boolean
		}
		// A missing link state defaults to 0, which fails every flag test below; bits 4, 64, 32
		// and 8 are tested, so for example 36 (32 plus 4) counts as active.
		val linkState = dataCenter.get("data_link_state", 0) as Int
		val minorStatusSet = BitFlags.hasFlags(linkState, 4)
		val isInPk = (ServiceManager.getService(IInteractService::class.java) as IInteractService).pkService.isPkInProgress
		val hasFlags = BitFlags.hasFlags(linkState, 64)
		(ServiceManager.getService(IInteractService::class.java) as IInteractService).multiAnchorService.refresh()
		val isShowing = (ServiceManager.getService(IInteractService::class.java) as IInteractService).interactAudienceService.isLinking
		val hasFlags2 = BitFlags.hasFlags(linkState, 32) || BitFlags.hasFlags(linkState, 8)
		// Returns false only when all five checks are false; any single one makes this method
		// report true.
		if (!minorStatusSet && !isInPk && !hasFlags && !isShowing && !hasFlags2) {
			return false
		}
		return true
	}

	private fun sendEvent(event: String) {
		if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 46922).isSupported) {
			return
		}

		// With a null room, anchor_id becomes the string "null", because toString on a null
		// receiver yields that text.
		EventTracker.getInstance().sendLog(event, CoroutineUtils.toMap(Pair("live_type", LiveTypeHelper.typeToString(room?.streamType)), Pair("anchor_id", room?.ownerUserId.toString()), Pair("event_page", "live_take_detail"), Pair("show_type", "icon")), Room::class.java)
	}

	override fun onClick(v: View?) {
		if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 46921).isSupported) {
			return
		}

		// A null view returns before the interaction check, so no toast is shown.
		if (v == null) {
			return
		}

		if (isInteractActive()) {
			ToastUtils.showResToast(R.string.garvinia_live_cannot_switch)
			return
		}
		// Marking the dot as used is persisted before the picker opens; shouldShow then
		// returns false from now on.
		val currSettingValue = LiveSettingKeys2.ANCHOR_RESOLUTION_ONE_OFF_KEYS
		// copy keeps the other one-off fields and changes only dot_in_room_used.
		currSettingValue.setValue(
			currSettingValue.value.copy(
				dot_in_room_used = true
			)
		)
		sendEvent("livesdk_anchor_definition_setting_button")

		AnchorVideoResolutionManager.showResolutionPicker(v.context, room, true)
	}

	override fun getDotInfo(): DotInfo? {
		return super.getDotInfo()
	}

	override fun onUnload(view: View, dataCenter: DataCenter) {

		if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 46920).isSupported) {
			return
		}

		// Undoes the hide that onLoad applies when no resolution key is selected.
		ToolbarManager2.getInstance().show(ToolbarButton.IN_ROOM_RESOLUTION.extended())
	}

	override fun shouldShow(): Boolean {
		val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 46919)
		if (result.isSupported) {
			return result.result as Boolean
		}
		val dotUsedStateOnlyInRoom = LiveSettingKeys2.ANCHOR_RESOLUTION_ONE_OFF_KEYS
		// The dot is shown until onClick sets dot_in_room_used to true.
		return !dotUsedStateOnlyInRoom.value.dot_in_room_used
	}

	override fun onCommand(t: ToolbarEvent) {
		super.onCommand(t)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
