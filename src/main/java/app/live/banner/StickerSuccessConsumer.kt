/*
 * On an appointment-status reply, copies hasSubscribe into the mic seat's reservation.isReserved
 * and then calls onDecorationHidden on the widget with the stored visible flag.
 */
package app.live.banner

import app.live.model3.MicSeat
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.chatroom.proto.AppointmentStatusData
import com.bytedance.android.livesdk.chatroom.viewmodule.StickerWrapperWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StickerSuccessConsumer(
	@JvmField val widget: StickerWrapperWidget,
	@JvmField val model: MicSeat,
	@JvmField val visible: Boolean
) : Consumer<Any?> {
	override fun accept(value: Any?) {
		// This cast runs before the PatchProxy check, so a value that is not an ApiResponse throws
		// even when the call would be redirected.
		val response: ApiResponse3<*> = value as ApiResponse3<*>
		if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 44994).isSupported) {
			return
		}
		// response.data must be an AppointmentStatusData, or the cast throws before
		// onDecorationHidden runs.
		model.reservation.isReserved =
			(response.data as AppointmentStatusData).hasSubscribe
		widget.onDecorationHidden(model, visible)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
