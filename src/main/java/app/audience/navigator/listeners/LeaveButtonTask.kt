/*
 * Wires a click handler onto the navigator's clearScreenView. Unless an interceptor objects, a
 * click posts a RoomResult, logs a live_leave event and reports the e-commerce leave event. Two
 * guards run first, in fixed order: the room service's feedback intercept, then any
 * RoomActionGuard stored under data_room_action in the data center.
 */
package app.audience.navigator.listeners

import android.view.View
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.navi.tetris.AudienceRoomNavigatorTetris
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.RoomResult
import app.live.room.callback.RoomActionGuard
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.task.BaseTask

class LeaveButtonTask(private val navigator: AudienceRoomNavigatorTetris, s: String) : BaseTask(s) {

	override fun run() {
		if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31749).isSupported) {
			return
		}
		val clearScreen = navigator.clearScreenView
		if (clearScreen != null) {
			clearScreen.setOnClickListener(object : View.OnClickListener {
				override fun onClick(view: View?) {
					if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 31748).isSupported) {
						return
					}
					//反馈拦截 & room action
					val iRoomService = ServiceLocator.getService(IRoomService::class.java)
					// A missing room service does not veto the leave; only a true answer from
					// shouldFeedbackInterceptLeaveRoom stops it, and it receives the same value
					// later posted in RoomResult.
					if (iRoomService != null &&
						iRoomService.shouldFeedbackInterceptLeaveRoom(
								navigator.dataCenter,
								6
							)
					) {
						return
					}
					// Fetched on every click, so a guard stored after run still takes effect; a
					// value of another type, or an absent data center, is ignored.
					var handler: Any? =
						navigator.dataCenter?.get("data_room_action", null)
					if (handler is RoomActionGuard && handler.interceptClose()) {
						return
					}

					EventBus.getInstance()
						.post(RoomResult(6));
					//点击back按钮
					val map = mutableMapOf<String, String>()
					// leave_type is set first, then the map goes through putReportParams before
					// sendLog sends it.
					map["leave_type"] = "click"
					navigator.putReportParams(map)
					EventTracker.getInstance().sendLog("live_leave", map, EventParams::class.java, Room::class.java);
					navigator.reportLeaveEcomMergeEvent();
				}
			})
		}
		// Called outside the null check, so run finishes even when there is no view to wire.
		setDone(true)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
