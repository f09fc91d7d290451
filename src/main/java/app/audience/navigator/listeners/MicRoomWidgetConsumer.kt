/*
 * Swaps the user info widget inside the navigator's userInfoLayout whenever a room value arrives.
 * accept unwraps an Option into a Room and removes whatever widget userInfoElement holds. It then
 * adds either the mic room official widget or the regular navigation user info widget and stores
 * the result back, so the navigator holds only the widget added last.
 */
package app.audience.navigator.listeners

import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.room.api.INavigationService
import com.bytedance.android.live.room.navi.tetris.AudienceRoomNavigatorTetris
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.event.value.Option
import app.event.value.getOrNull
import io.reactivex.functions.Consumer

class MicRoomWidgetConsumer(private val navigator: AudienceRoomNavigatorTetris) : Consumer<Any?> {


	override fun accept(t: Any?) {
		if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31744).isSupported) {
			return
		}
		// The value must be an Option, or the cast throws; an empty Option returns early and
		// leaves the current widget in place.
		val current = (t as Option<*>).getOrNull()
		if (current == null) {
			return
		} else {
			val room = current as Room
			val navigator = navigator
			// Drop the current info widget; mic rooms get the official one, other rooms the regular one
			navigator.userInfoElement?.apply {
				navigator.removeWidget(this)
				navigator.userInfoElement = null
			}
			val service = ServiceLocator.getService(IMicRoomService::class.java)
			val mainFl = navigator.userInfoLayout
			// Without a layout, the old widget is still removed and nothing replaces it.
			if (mainFl != null) {
				// A missing IMicRoomService is treated as not a mic room, so the regular user info
				// widget is added.
				if (service != null && service.isMicRoom(room)) {
					val master =
						service.getMicRoomOfficialInfoWidget()
					navigator.userInfoElement = navigator.addWidget(master, mainFl, false)
				} else {
					navigator.userInfoElement = navigator.addWidget(
						ServiceLocator.getService(INavigationService::class.java).getUserInfoWidget(), mainFl, false)
				}
			}
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
